/*
 * Static helpers that build an explicit Intent for one screen, attach that screen's extras and
 * start it. Some take a BaseActivity so they can use startActivityForResult, with a fixed request
 * code of 300 or one chosen by the caller. exitLogin also clears the stored user and login data
 * and removes the ShareSDK WeChat authorization. Extra types differ between helpers for similar
 * data, such as the id under "questionId", which is a String in jump2Exercise and an int in
 * jump2ExamActivity, so the receiving screen must read the matching type.
 */
package com.tortelin.czeducation.utils;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.tortelin.chatui.ui.activity.ChatActivity;
import com.tortelin.czeducation.activities.CommonWebActivity;
import com.tortelin.czeducation.activities.CourseDetailsActivity2;
import com.tortelin.czeducation.activities.DiplomaDownloadActivity;
import com.tortelin.czeducation.activities.EnterpriseDepartmentMembersActivity;
import com.tortelin.czeducation.activities.EnterpriseGroupMembersActivity;
import com.tortelin.czeducation.activities.ExamActivity;
import com.tortelin.czeducation.activities.ExerciseActivity;
import com.tortelin.czeducation.activities.LoginActivity;
import com.tortelin.czeducation.activities.OnlineExamActivity;
import com.tortelin.czeducation.activities.OrderFormActivity;
import com.tortelin.czeducation.activities.PdfShowActivity;
import com.tortelin.czeducation.activities.PersonalDetailsActivity;
import com.tortelin.czeducation.activities.PersonalTaskActivity;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.utils.SP;
import com.hyphenate.easeui.EaseConstant;

/**
 * common page jumping control
 */

public class UIManager {

    /**
     * jump 2 Login Activity
     * @param context
     * @param isFinish
     */
    public static void jump2Login(Context context, boolean isFinish){
        // isFinish is passed under the "invalidLogin" key; no task flags are set, so the login
        // screen goes on top of the current stack, unlike exitLogin.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("invalidLogin",isFinish);
        context.startActivity(intent);
    }

    /**
     * jump 2 Course Details Activity
     * @param context
     * @param id
     * @param tradeType
     */
    public static void jump2Course(Context context, int id, int tradeType, String courseImg){
        Intent intent = new Intent(context, CourseDetailsActivity2.class);
        // The course id is turned into a String, and tradeType goes under "startType".
        intent.putExtra("courseId", String.valueOf(id));
        intent.putExtra("startType", tradeType);
        intent.putExtra("courseImg", courseImg);
        context.startActivity(intent);
    }

    /**
     * jump 2 exercise Activity
     * @param context
     * @param id
     * @param qType
     */
    public static void jump2Exercise(Context context, int id, String qType){
        Intent intent = new Intent(context, ExerciseActivity.class);
        // The question id is sent as a String here.
        intent.putExtra("questionId",String.valueOf(id));
        intent.putExtra("qType",qType);
        context.startActivity(intent);
    }

    /**
     * jump 2 Enterprise Department Members Activity
     * @param context
     * @param enterpriseName
     * @param departmentName
     * @param deparmentId
     */
    public static void jump2EnterpriseDepartmentMembersActivity(Context context, String enterpriseName, String departmentName, int deparmentId){
        Intent intent = new Intent(context, EnterpriseDepartmentMembersActivity.class);
        intent.putExtra("enterpriseName", enterpriseName);
        intent.putExtra("departmentName", departmentName);
        // The department id goes in as an int under the key "deparmentId".
        intent.putExtra("deparmentId", deparmentId);
        context.startActivity(intent);
    }

    /**
     * jump 2 Enterprise Group Members Activity
     * @param context
     * @param classId
     * @param hxId
     * @param classType
     */
    public static void jump2EnterpriseGroupMembersActivity(Context context, String classId, String hxId, String classType){
        Intent intent = new Intent(context, EnterpriseGroupMembersActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("hxId", hxId);
        intent.putExtra("classType", classType);
        context.startActivity(intent);
    }

    /**
     * jump 2 PersonalDetails Activity
     * @param context
     * @param classId
     * @param studentId
     * @param userId
     * @param userIconUrl
     * @param userTel
     * @param companyName
     * @param userName
     * @param studentName
     * @param className
     */
    public static void jump2PersonalDetailsActivity(BaseActivity context, int classId, int studentId, int userId, String userIconUrl, String userTel, String companyName, String userName, String studentName, String className){
        // Every id goes in as an int; both jump2PersonalDetailsActivity overloads use request code
        // 300, so the caller's onActivityResult sees the same code for either.
        Intent intent = new Intent(context, PersonalDetailsActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("studentId", studentId);
        intent.putExtra("userId", userId);
        intent.putExtra("userIconUrl", userIconUrl);
        intent.putExtra("userTel", userTel);
        intent.putExtra("companyName", companyName);
        intent.putExtra("userName", userName);
        intent.putExtra("studentName", studentName);
        intent.putExtra("className", className);
        context.startActivityForResult(intent, 300);
    }

    /**
     * jump 2 PersonalDetails Activity（群成员列表进入，只带班级、用户和班级类型）
     * @param context
     * @param classId
     * @param userId
     * @param classType
     */
    public static void jump2PersonalDetailsActivity(BaseActivity context, String classId, int userId, String classType){
        Intent intent = new Intent(context, PersonalDetailsActivity.class);
        // Stays 0 when parsing fails; "12" gives 12.
        int id = 0;
        try {
            id = Integer.parseInt(classId);
        } catch (NumberFormatException e) {
            // 班级信息还没加载时 classId 可能不是数字，按 0 处理
        }
        // Only class, user and class type are sent, so studentId and the other fields of the
        // longer overload are absent from this intent.
        intent.putExtra("classId", id);
        intent.putExtra("userId", userId);
        intent.putExtra("classType", classType);
        context.startActivityForResult(intent, 300);
    }

    /**
     * jump 2 Personal Task Activity
     * @param context
     * @param classId
     * @param studentId
     * @param userId
     * @param type
     */
    public static void jump2PersonalTaskActivity(Context context, int classId, int studentId, int userId, int type){
        Intent intent = new Intent(context, PersonalTaskActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("studentId", studentId);
        intent.putExtra("userId", userId);
        // type is sent under "startType".
        intent.putExtra("startType", type);
        context.startActivity(intent);
    }

    public static void exitLogin(Context context){
        //跳转到登录页面
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to logged-in
        // screens, and allows starting from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        //清除用户持久化信息，包括登录信息
        SP.clearUser(context);
        SP.removeLogin(context);
        SP.put(context,"isLogin",false);

        context.startActivity(intent);

        //退出微信授权
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        // The WeChat account is removed only when its authorization is still valid.
        if (weChat.isAuthValid()) {
            weChat.removeAccount(true);
        }
    }

    /**
     * The caller supplies the request code; courseId goes under "goodsId" and type under
     * "tradeType".
     */
    public static void jump2OrderFormActivity(BaseActivity context, int type, String courseId, String img, int requestCode){
        Intent intent = new Intent(context,OrderFormActivity.class);
        intent.putExtra("tradeType",type);
        intent.putExtra("goodsId",courseId);
        intent.putExtra("imgUrl",img);
        context.startActivityForResult(intent,requestCode);
    }

    /**
     * Title and address go straight through to the general web screen.
     */
    public static void jump2CommonWebActivity(Context context, String title, String url){
        Intent intent = new Intent(context,CommonWebActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    public static void jump2ShareWebActivity(Context context){
        Intent intent = new Intent(context,CommonWebActivity.class);
        // The title is left empty and the share page address is fixed in code.
        intent.putExtra("title","");
        String url = "http://app-server.example:9090/service/src/static/share/share.html?imt=0";
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    public static void jump2OnlineExamActivity(Context context, @NonNull int examType, int classId){
        Intent intent = new Intent(context,OnlineExamActivity.class);
        // examType and classId are both sent as ints.
        intent.putExtra("examType",examType);
        intent.putExtra("classId",classId);
        context.startActivity(intent);
    }

    public static void jump2PdfShowActivity(Context context, String fileTitle, String fileUrl){
        Intent intent = new Intent(context, PdfShowActivity.class);
        intent.putExtra("directoryName",fileTitle);
        intent.putExtra("directoryUrl",fileUrl);
        // The file name is the text after the last '/': "a/b/c.pdf" gives "c.pdf", and with no '/'
        // lastIndexOf gives -1, so the whole string is used.
        intent.putExtra("fileName",fileUrl.substring(fileUrl.lastIndexOf("/")+1));
        context.startActivity(intent);
    }

    public static void jump2DiplomaDownloadActivity(Context context, int ceClassId){
        Intent intent = new Intent(context,DiplomaDownloadActivity.class);
        intent.putExtra("ceClassId",ceClassId);
        context.startActivity(intent);
    }

    public static void jump2ExamActivity(Context context, int id, int type){
        Intent intent = new Intent(context,ExamActivity.class);
        // The id and type go in as ints, unlike jump2Exercise, which sends Strings under the same
        // keys.
        intent.putExtra("questionId",id);
        intent.putExtra("qType",type);
        context.startActivity(intent);
    }

    /**
     * jump 2 Chat Activity
     * @param context
     * @param type 1 单聊/频道，2 群聊
     * @param id 对方用户id、频道id或群组id
     * @param title 聊天页面标题
     */
    public static void jump2ChatActivity(Context context, int type, String id, String title){
        Intent intent = new Intent(context, ChatActivity.class);
        // Only type 2 maps to a group chat; every other value opens a single chat.
        intent.putExtra(EaseConstant.EXTRA_CHAT_TYPE, type == 2 ? EaseConstant.CHATTYPE_GROUP : EaseConstant.CHATTYPE_SINGLE);
        // The id goes in as the EaseUI user id extra whichever chat type was chosen.
        intent.putExtra(EaseConstant.EXTRA_USER_ID, id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

}
