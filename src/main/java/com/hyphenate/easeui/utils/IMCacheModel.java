/*
 * Caches a chat partner's display details (nickname, student name, avatar) in the local LitePal
 * database, keyed by the pair of local account id and partner id. localSave acts as an upsert: it
 * looks up rows by that pair, inserts this object if none exist, and otherwise overwrites the
 * display fields on every match. It returns 0 for an insert, 1 for an update and -1 on any
 * exception. getCacheModel reads a row back by partner id alone.
 */
package com.hyphenate.easeui.utils;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * IM 本地缓存模型
 */

public class IMCacheModel extends DataSupport {

    /**
     * Together with conversationUserId, this forms the lookup key used by localSave.
     */
    private long accountId;
    private long conversationUserId;

    private String conversationUserNickName;
    private String conversationUserStudentName;
    private String conversationUserAvatar;

    public IMCacheModel() {

    }

    public IMCacheModel(long accountId,
                        long conversationUserId,
                        String conversationUserNickName,
                        String conversationUserStudentName,
                        String conversationUserAvatar) {
        this.accountId = accountId;
        this.conversationUserId = conversationUserId;
        this.conversationUserNickName = conversationUserNickName;
        this.conversationUserStudentName = conversationUserStudentName;
        this.conversationUserAvatar = conversationUserAvatar;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public long getConversationUserId() {
        return conversationUserId;
    }

    public void setConversationUserId(long conversationUserId) {
        this.conversationUserId = conversationUserId;
    }

    public String getConversationUserNickName() {
        return conversationUserNickName;
    }

    public void setConversationUserNickName(String conversationUserNickName) {
        this.conversationUserNickName = conversationUserNickName;
    }

    public String getConversationUserStudentName() {
        return conversationUserStudentName;
    }

    public void setConversationUserStudentName(String conversationUserStudentName) {
        this.conversationUserStudentName = conversationUserStudentName;
    }

    public String getConversationUserAvatar() {
        return conversationUserAvatar;
    }

    public void setConversationUserAvatar(String conversationUserAvatar) {
        this.conversationUserAvatar = conversationUserAvatar;
    }

    @Override
    public String toString() {
        return "IMCacheModel{" +
                "accountId=" + accountId +
                ", conversationUserId=" + conversationUserId +
                ", conversationUserNickName='" + conversationUserNickName + '\'' +
                ", conversationUserAvatar='" + conversationUserAvatar + '\'' +
                '}';
    }

    /**
     * The lock is this instance, so concurrent calls are serialized only when they go through the
     * same object.
     */
    public synchronized int localSave() {
        int result = -1;
        try {
            // The long keys are turned into strings because the where arguments are passed as
            // strings.
            List<IMCacheModel> modelList = DataSupport
                    .where("accountId = ? and conversationUserId = ?",
                            String.valueOf(getAccountId()),
                            String.valueOf(getConversationUserId()))
                    .find(IMCacheModel.class);
            // No row yet for this account and partner pair means a new row is inserted, for
            // example the first time partner 42 is cached under account 7.
            if (modelList.size() == 0) {
                // 不存在执行保存操作
                save();
                result = 0;
            } else {
                // The template's key fields stay at their defaults, and LitePal's updateAll does
                // not write default-valued fields, so only the display fields change on the
                // matched rows.
                IMCacheModel model = new IMCacheModel();
                model.setConversationUserAvatar(getConversationUserAvatar());
                model.setConversationUserNickName(getConversationUserNickName());
                model.setConversationUserStudentName(getConversationUserStudentName());
                model.updateAll("accountId = ? and conversationUserId = ?",
                        String.valueOf(getAccountId()),
                        String.valueOf(getConversationUserId()));
                result = 1;
            }
        } catch (Exception e) {
            // Any failure in the lookup, insert or update ends up here and is reported only as -1,
            // with the exception discarded.
            result = -1;
        }
        return result;
    }

    public static IMCacheModel getCacheModel(String conversationUserId) {
        // The account id is not part of this lookup, so if several accounts cached the same
        // partner, whichever row the query lists first is returned.
        List<IMCacheModel> modelList = DataSupport.where("conversationUserId = ?", conversationUserId).find(IMCacheModel.class);
        // No cached row gives null, so callers must handle a missing entry.
        if (modelList.size() == 0)
            return null;
        else
            return modelList.get(0);
    }

}
