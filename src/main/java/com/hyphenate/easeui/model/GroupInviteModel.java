/*
 * Stores group invitations in the local LitePal database, each row tied to the account id of the
 * signed-in user and carrying a handled state from the three DISPOSED_ constants. Both static
 * helpers read that account id from the same private shared preferences entry. getInviteList then
 * loads the current account's rows, and updateInviteState rewrites the handled state of rows
 * matching a cid under that account.
 */
package com.hyphenate.easeui.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 群组邀请模型
 */

public class GroupInviteModel extends DataSupport {

    /**
     * 默认处理状态
     */
    public static final int DISPOSED_NORMAL = 0x1F;
    /**
     * 接受状态
     */
    public static final int DISPOSED_AGREE = 0x20;
    /**
     * 已拒绝状态
     */
    public static final int DISPOSED_REFUSE = 0x21;

    private String enterpriseName;
    private String cid;
    private long inviteTime;
    private long accountId;
    /**
     * 处理状态
     */
    private int disposed;
    /**
     * 操作类型
     */
    private int optionType;

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public long getInviteTime() {
        return inviteTime;
    }

    public void setInviteTime(long inviteTime) {
        this.inviteTime = inviteTime;
    }

    public int getOptionType() {
        return optionType;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public int getDisposed() {
        return disposed;
    }

    public void setDisposed(int disposed) {
        this.disposed = disposed;
    }

    public static List<GroupInviteModel> getInviteList(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "pelvizo_share_data", Context.MODE_PRIVATE);
        // With no stored user id, the query still runs, using an empty string as the account id.
        String accountId = sharedPreferences.getString("user_id", "");
        return DataSupport.where("accountId = ?", accountId).find(GroupInviteModel.class);
    }

    /**
     * disposedVal is expected to be one of the DISPOSED_ constants; it is written to every row of
     * the current account whose cid matches.
     */
    public static void updateInviteState(Context context, int disposedVal, String cid) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "pelvizo_share_data", Context.MODE_PRIVATE);
        // This fresh instance only serves as the source of new column values for updateAll, so
        // only the disposed value set on it is applied to the matched rows.
        GroupInviteModel model = new GroupInviteModel();
        model.setDisposed(disposedVal);
        model.updateAll("accountId = ? and cid = ?",
                sharedPreferences.getString("user_id", ""),
                cid);
    }

}
