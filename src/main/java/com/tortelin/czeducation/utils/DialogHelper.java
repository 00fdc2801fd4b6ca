/*
 * Builds and shows AlertDialogs for the older screens: plain notices with one dismiss button, a
 * buy-or-preview choice that starts VipPayActivity or PlayerActivity, and a logout confirmation
 * that clears local user data and restarts at the login page. Each method creates and shows its
 * dialog at once, so the context passed in must be able to host a dialog, such as a visible
 * Activity.
 */
package com.tortelin.czeducation.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.hyphenate.EMCallBack;
import com.tortelin.chatui.ChatUIHelper;
import com.tortelin.czeducation.ui.activitys.LoginActivity;
import com.tortelin.czeducation.ui.activitys.PlayerActivity;
import com.tortelin.czeducation.ui.activitys.VipPayActivity;

/**
 * 旧版界面的提示对话框
 */
public class DialogHelper {

    /**
     * 未购买的课程点视频或知识点时的提示
     */
    public static void isVideo(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您还没有购买该课程，购买后才能观看")
                .setPositiveButton("知道了", null)
                .create().show();
    }

    /**
     * 收费且未购买的课时：可以先试看短视频，或去购买（按课时价格）
     */
    public static void isBuy(final Context context, final String key, final int lessonId, final String videoLongUrl,
                             final String videoShortUrl, final String price) {
        // A null price prints as an empty amount, e.g. price "98" gives "（￥98）" and null gives
        // "（￥）".
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("该课时为收费课程（￥" + (price == null ? "" : price) + "），购买后可观看完整视频")
                .setPositiveButton("立即购买", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The pay screen gets the lesson as strings: goodsId is lessonId turned
                        // into text (lesson 12 becomes "12") and goodsType is the fixed "3".
                        context.startActivity(new Intent(context, VipPayActivity.class)
                                .putExtra("goodsId", lessonId + "")
                                .putExtra("goodsType", "3")
                                .putExtra("goodsName", key)
                                .putExtra("price", price));
                    }
                })
                .setNegativeButton("试看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The preview plays videoShortUrl and passes lessonId as an int, unlike
                        // the string goodsId sent to the pay screen.
                        context.startActivity(new Intent(context, PlayerActivity.class)
                                .putExtra("key", key)
                                .putExtra("lessonId", lessonId)
                                .putExtra("videoUrl", videoShortUrl));
                    }
                })
                .create().show();
    }

    /**
     * 退出登录：清除本地用户、退出聊天账号，回到登录页
     */
    public static void Exit(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("确定要退出登录吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // clearUser removes the stored user keys and already sets isLogin to
                        // false; SP.put then stores false for isLogin once more.
                        SP.clearUser(activity);
                        SP.put(activity, "isLogin", false);
                        // The code below does not wait for this callback, which only logs the
                        // outcome.
                        ChatUIHelper.getInstance().logout(true, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                ShowLog.E("HxLogin", "------Logout onSuccess");
                            }

                            @Override
                            public void onError(int i, String s) {
                                ShowLog.E("HxLogin", "------Logout onError" + s);
                            }

                            @Override
                            public void onProgress(int i, String s) {
                            }
                        });
                        Intent intent = new Intent(activity, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK empties the back stack so Back on the login
                        // page cannot return to the logged-out user's screens; finish() then ends
                        // this activity too.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                })
                .setNegativeButton("取消", null)
                .create().show();
    }

    /**
     * 考试剩余 15 分钟的提醒
     */
    public static void Have5(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("距离考试结束还有15分钟，请抓紧时间答题")
                .setPositiveButton("知道了", null)
                .create().show();
    }

    /**
     * 证书制作保存成功
     */
    public static void saveOk(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("保存成功")
                .setPositiveButton("确定", null)
                .create().show();
    }
}
