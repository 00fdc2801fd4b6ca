/*
 * Login screen that refills the saved phone number and, when remembered, the password, then wires
 * throttled click streams for login, registration, password reset and third-party sign-in. A login
 * tap first makes sure the phone-state and storage permissions and a device id are present,
 * validates the input, then calls the login API on an IO thread and handles the reply on the main
 * thread. On success it stores the credentials and user, then posts message 2005 to HxHandler,
 * which logs into the chat client and finishes this screen. Third-party sign-in results come back
 * through the PlatformActionListener methods, are posted to handler and shown as toasts.
 */
package com.tortelin.czeducation.ui.activitys;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.tortelin.czeducation.MainActivity;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ThirdParty.OnLoginListener;
import com.tortelin.chatui.ChatUIHelper;
import com.tortelin.chatui.db.ChatUIDBManager;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.runtimepermissions.PermissionsManager;
import com.tortelin.czeducation.runtimepermissions.PermissionsResultAction;
import com.tortelin.czeducation.ui.Bean.UserBean;
import com.tortelin.czeducation.utils.DialogUtils;
import com.tortelin.czeducation.utils.MyApp;
import com.tortelin.czeducation.utils.PhoneUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ShowLog;
import com.tortelin.czeducation.utils.T;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 登录界面
 */
public class LoginActivity extends RxAppCompatActivity implements Handler.Callback, PlatformActionListener {
    /** 短信SDK回调消息的What值 */
    private static final int MSG_SMSSDK_CALLBACK = 1;



    /** 授权操作取消的What值 */
    private static final int MSG_AUTH_CANCEL = 2;
    /** 授权操作错误的What值 */
    private static final int MSG_AUTH_ERROR= 3;
    /** 授权操作完成的What值 */
    private static final int MSG_AUTH_COMPLETE = 4;


    /**
     * These fields are filled by ButterKnife.bind in onCreate through the view binder, which
     * assigns them directly, so they must stay non-private.
     */
    @Bind(R.id.tel)
    EditText tel;
    @Bind(R.id.pwd)
    EditText pwd;
    @Bind(R.id.login)
    Button login;
    @Bind(R.id.register)
    TextView register;
    @Bind(R.id.forgetPwd)
    TextView forgetPwd;
    @Bind(R.id.ckb_login_remeber_pwd)
    CheckBox ckbLoginRemeberPwd;
    @Bind(R.id.img_weixin)
    ImageView imgWeixin;
    @Bind(R.id.img_qq)
    ImageView imgQq;
    private OnLoginListener signupListener;



    public void setOnLoginListener(OnLoginListener l) {
        signupListener = l;
    }

    private String smssdkAppkey;
    private String smssdkAppSecret;


    /**
     * Created in onCreate with this activity as its Callback, so messages posted from the
     * third-party listener methods are processed by handleMessage on the main looper.
     */
    private Handler handler;

    /**
     * REQUEST_CODE tags both the register and forget-password launches, and onActivityResult
     * reacts only when one of them returns RESULT_CODE (3).
     */
    private final int REQUEST_CODE = 2;
    private final int RESULT_CODE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler must exist before any third-party callback can post to it.
        handler = new Handler(this);
        setContentView(R.layout.activity_login);
        // The translucent status bar applies only from API 19 on, and older versions keep the
        // default bar.
        if(Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        //在Activity中加入ButterKnife
        ButterKnife.bind(this);

        // Skips straight to MainActivity only when the chat client still has a session and the
        // stored isLogin flag is true. finish() does not end onCreate, so initView and initEvent
        // still run afterwards.
        if (ChatUIHelper.getInstance().isLoggedIn()&&(boolean)SP.get(this, "isLogin", false)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        initView();
        initEvent();
    }


    /**
     * Asks PermissionsManager for every permission declared in the manifest, and ignores both
     * outcomes.
     */
    @TargetApi(23)
    private void requestPermissions() {

        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {

            }
        });
    }

    /**
     * Creates the API model that login() uses, then refills the form from the values remember()
     * saved. The password is restored and the box checked only when isPwd is true.
     */
    private void initView()
    {
        baseModel = new BaseModel();
        String telStr = (String)SP.get(this,"tel","");

        String pwdStr = (String)SP.get(this,"pwd","");

        tel.setText(telStr);
        // Puts the cursor after the restored number. With no saved number the default is an empty
        // string, so the position is 0.
        tel.setSelection(telStr.length());
        if((boolean)SP.get(this,"isPwd",false))
        {
            pwd.setText(pwdStr);
            ckbLoginRemeberPwd.setChecked(true);
        }
    }

    protected void initEvent() {
        login();
        clickRegister();
        clickForgetPwd();
        clickQQ();
        clickWeiXin();
        // homeUserBean starts as an empty bean and is replaced by the server's reply on a
        // successful login, before HxLogin reads it.
        homeUserBean=new UserBean();
    }

    private void clickWeiXin() {
        // A tap, throttled to one per MyApp.throttleFirst milliseconds, initializes ShareSDK and
        // starts authorization on the WeChat platform. The outcome arrives later through
        // onComplete, onError or onCancel.
        RxView.clicks(imgWeixin)
                .throttleFirst(MyApp.throttleFirst, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ShareSDK.initSDK(LoginActivity.this);
                        //初始化平台从相应平台获取用户资料
                        Platform WeiXin = ShareSDK.getPlatform(Wechat.NAME);
                        authorize(WeiXin);
                    }
                });
    }

    private void clickQQ() {
        // Same flow as the WeChat button, but for the QQ platform.
        RxView.clicks(imgQq)
                .throttleFirst(MyApp.throttleFirst, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ShareSDK.initSDK(LoginActivity.this);
                        //初始化平台从相应平台获取用户资料
                        Platform qzone = ShareSDK.getPlatform(QQ.NAME);
                        authorize(qzone);
                    }
                });
    }

    private void clickRegister() {
        RxView.clicks(register)
                .throttleFirst(MyApp.throttleFirst, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Opened for result with REQUEST_CODE so that onActivityResult can clear
                        // the form when this screen returns RESULT_CODE.
                        startActivityForResult(new Intent(LoginActivity.this,RegisterActivity.class),REQUEST_CODE);
                    }
                });
    }

    private void clickForgetPwd() {
        RxView.clicks(forgetPwd)
                .throttleFirst(MyApp.throttleFirst, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivityForResult(new Intent(LoginActivity.this,ForgetPwdActivity.class),REQUEST_CODE);

                    }
                });
    }

    BaseModel baseModel;
    private void login() {
        // Only the first tap in any 2000 ms window is handled, so a quick double tap sends one
        // login request, not two.
        RxView.clicks(login)
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // On API 23 and up, READ_PHONE_STATE and READ_EXTERNAL_STORAGE must both
                        // be granted. If either is missing, both are requested with REQUESTCORD
                        // and this tap ends, so the user has to tap again after granting.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)
                                    != PackageManager.PERMISSION_GRANTED||ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED)
                            {
                                MPermissions.requestPermissions(LoginActivity.this, REQUESTCORD, Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE);
                                return;
                            }
                            else
                            {
                                TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                                deviceCode = tm.getDeviceId();
                            }
                        }
                        // Reached below API 23, or when the id came back null or empty. Any
                        // exception while reading it is treated as a missing phone permission, and
                        // login stops with a toast.
                        if(deviceCode == null || deviceCode.equals(""))
                        {
                            try{
                                TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                                deviceCode = tm.getDeviceId();
                            }catch (Exception e)
                            {
                                T.showShort(LoginActivity.this,"请至手机设置中打开小锤1号“电话”权限，否则无法登录");
                                return;
                            }



                        }
                        // Validation runs in order: the number must pass PhoneUtil.isMobileNO,
                        // then the password must be non-empty. Only when both hold is a request
                        // sent.
                        if (!PhoneUtil.isMobileNO(tel.getText().toString())) {
                            T.showShort(LoginActivity.this, "手机号输入错误");
                        } else if (pwd.getText().toString().equals("")) {
                            T.showShort(LoginActivity.this, "密码不能为空");
                        }
                        else {

                            ShowLog.E("deviceCode","-------- "+deviceCode);
                            // bindToLifecycle drops the subscription when the activity is torn
                            // down. doOnSubscribe sits below subscribeOn, so showLoading runs on
                            // the tapping (main) thread before the call moves to the IO scheduler.
                            // observeOn then delivers the reply on the main thread.
                            baseModel.getAPi().login(tel.getText().toString(), pwd.getText().toString(),deviceCode)
                                    .compose(LoginActivity.this.<UserBean>bindToLifecycle())
                                    .subscribeOn(Schedulers.io())
                                    .doOnSubscribe(new Action0() {
                                        @Override
                                        public void call() {
                                            showLoading();
                                        }

                                    }).doOnTerminate(new Action0() {
                                        @Override
                                        public void call() {
                                        }

                                    }).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<UserBean>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // Every error from the call is shown as a network
                                            // error, and the loading dialog is dismissed.
                                            hideLoading();
                                            T.showShort(LoginActivity.this, "网络错误");
                                        }

                                        @Override
                                        public void onNext(UserBean userBean) {
                                            // resultCode 1 means success. In that case the reply
                                            // is kept for HxLogin, the form values and user are
                                            // saved, and message 2005 starts the chat login, while
                                            // the loading dialog stays up. Any other code hides
                                            // the dialog and shows the server's own message.
                                            if (userBean.getResultCode() == 1) {
                                                homeUserBean = userBean;
                                                remember();
                                                SP.saveUser(LoginActivity.this, userBean);
                                                SP.saveLogin(LoginActivity.this);
                                                T.showShort(LoginActivity.this, "登录成功");
                                                // HxHandler runs on the main looper, so HxLogin runs
                                                // only after this onNext returns.
                                                HxHandler.sendEmptyMessage(2005);
                                                Intent intent = new Intent(LoginActivity.this,MainActivity.class);
                                                startActivity(intent);
                                            } else {
                                                hideLoading();
                                                T.showShort(LoginActivity.this, userBean.getMessage());//错误消息返回提示
                                            }

                                        }
                                    });

                        }


                    }
                });

    }

    public static final int WRITE_EXTERNAL_STORAGE = 123;
    public static final int REQUESTCORD = 10;
    /**
     * Requests READ_PHONE_STATE through PermissionsManager. When it is granted, the device id that
     * login() sends is stored, and on denial only a toast is shown.
     */
    @TargetApi(23)
    private void getRead_PHONE_STATE_Permissions() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                new String[]{Manifest.permission.READ_PHONE_STATE},
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                        deviceCode = tm.getDeviceId();
                    }

                    @Override
                    public void onDenied(String permission) {
                        Toast.makeText(getApplicationContext(), "请打开手机权限,否则无法登录", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Starts empty so that login()'s null-or-empty check reads the id on first use. After that the
     * stored id is reused on later taps.
     */
    String deviceCode = "";
    /**
     * Built in a field initializer on the main thread, so it uses the main looper. Message 2005 is
     * posted here after a successful server login.
     */
    private Handler HxHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case 2005:
                    //环信登陆
                    HxLogin();
                    break;
            }
        };
    };
    private UserBean homeUserBean;
    /**
     * Logs into the chat SDK with the user id and trimmed password from the server's login reply,
     * so homeUserBean must already hold that successful reply. The local chat database is closed
     * first. On success it loads groups and conversations, sets the nickname and fetches the
     * profile. Both success and error finish this screen, which by then sits behind MainActivity.
     */
    private void HxLogin(){
        // Appending "" turns the id into its string form, so an id of 42 becomes "42".
        final String currentUserName = homeUserBean.getResultMap().getUserLoginResult().getUserId()+"";
        final String currentPassword = homeUserBean.getResultMap().getUserLoginResult().getPassword().trim();

        ChatUIDBManager.getInstance().closeDB();
        EMClient.getInstance().login(currentUserName, currentPassword ,new EMCallBack() {

            @Override
            public void onSuccess() {
                //登录内部初始化
                EMClient.getInstance().groupManager().loadAllGroups();// 刷新群组
                EMClient.getInstance().chatManager().loadAllConversations(); // 刷新最近聊天列表
                EMClient.getInstance().updateCurrentUserNick(Mapplication.currentUserNick.trim());
                ChatUIHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                finish();
            }

            @Override
            public void onError(int i, String s) {
                // A failed chat login is only logged, and the user stays signed in to the app.
                ShowLog.E("HxLogin","------ onError "+s);
                finish();
            }

            @Override
            public void onProgress(int i, String s) {
                ShowLog.E("HxLogin","------ onProgress "+s);
            }
        });

    }
    //显示加载LoadingDialog
    private Dialog loadingDialog;
    /**
     * Every startActivity call from this screen, including the jump to MainActivity, slides the
     * new screen in from the right while this one stays in place.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in,
                R.anim.slide_remain);
    }
    /**
     * Does nothing if the dialog was never created.
     */
    private void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }
    private void showLoading()
    {
        // The dialog is built once and reused on later login attempts.
        if (loadingDialog == null) loadingDialog = DialogUtils.createLoadingDialog(this, "请稍等...");
        loadingDialog.show();
    }
    /**
     * Always saves the phone number. The password and isPwd=true are saved only when the box is
     * checked; otherwise the password is blanked and isPwd set false, and initView reads these
     * values on the next launch.
     */
    private void remember()
    {
        if(ckbLoginRemeberPwd.isChecked())
        {
            SP.put(this,"isPwd",true);
            SP.put(this,"pwd",pwd.getText().toString());
        }
        else
        {
            SP.put(this,"isPwd",false);
            SP.put(this,"pwd","");
        }
        SP.put(this,"tel",tel.getText().toString());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When register or forget-password returns RESULT_CODE (3), the form and the saved tel and
        // pwd are cleared. isPwd is left unchanged.
        if(requestCode==REQUEST_CODE&&resultCode==RESULT_CODE)
        {
            tel.setText("");
            pwd.setText("");
            SP.put(this,"tel","");
            SP.put(this,"pwd","");
        }

    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {


        // Only ACTION_USER_INFOR results are forwarded. The message carries {name, info map,
        // platform} in that order, and handleMessage reads indexes 1 and 2.
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            msg.obj = new Object[] { platform.getName(), res ,platform};
            handler.sendMessage(msg);
        }

    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // Only user-info failures reach the handler, but the stack trace is printed for every
        // action.
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(MSG_AUTH_ERROR);
        }
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Like onComplete, only a cancelled ACTION_USER_INFOR is forwarded.
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(MSG_AUTH_CANCEL);
        }
    }

    /**
     * Handles the three outcome messages from the platform callbacks on the main looper and shows
     * a toast for each. Returning false lets the Handler go on to its own handleMessage, which
     * does nothing for a plain Handler.
     */
    @Override
    public boolean handleMessage(Message msg) {

        switch(msg.what) {
            case MSG_AUTH_CANCEL: {
                //取消授权
                Toast.makeText(LoginActivity.this, "取消授权", Toast.LENGTH_SHORT).show();
            } break;
            case MSG_AUTH_ERROR: {
                //授权失败
                Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
            } break;
            case MSG_AUTH_COMPLETE: {
                //授权成功
                Toast.makeText(LoginActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
                // Only the MSG_AUTH_COMPLETE message carries obj, and it is the three-element
                // array built in onComplete.
                Object[] objs = (Object[]) msg.obj;

                Platform platform = (Platform) objs[2];

                String snsUserID;//第三方平台返回的用户id

                String token;//第三方平台返回的token


                // The id and token come from the platform's local store after authorization, while
                // the profile fields come from the map passed to onComplete. A key missing from
                // that map gives null.
                snsUserID = platform.getDb().getUserId();//获取用户账号
                token = platform.getDb().getToken();
                Log.e("tag",snsUserID+"ddd");
                HashMap<String,Object> res = (HashMap<String, Object>) objs[1];
                for(Iterator iter = res.keySet().iterator();iter.hasNext();){
                    Object key = iter.next();
                    Object value = res.get(key);

                }
                String name = (String) res.get("nickname");
                String gender = (String) res.get("gender");
                String iconNetWork = (String) res.get("figureurl_qq_2");

            } break;
        }
        return false;
    }
    //第三方登录开始
    private void authorize(Platform plat) {
        // A null platform is ignored. A platform that already holds a valid session is logged out
        // first, so each tap starts a fresh authorization.
        if (plat != null) {
            if(plat.isValid()) {
                plat.removeAccount();
            }

            // The listener must be set before showUser(null), which fetches the current user's
            // info and reports back through the callbacks with ACTION_USER_INFOR.
            plat.setPlatformActionListener(this);
            // 关闭SSO授权
            plat.SSOSetting(true);
            plat.showUser(null);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions passes the result to the @PermissionGrant or @PermissionDenied method for
        // REQUESTCORD through the permission proxy before the superclass sees it.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    // 成功的回调，必须要有注解  @PermissionGrant，参数是请求码
    @PermissionGrant(REQUESTCORD)
    public void requestSdcardSuccess() {

    }

    // 失败的回调
    @PermissionDenied(REQUESTCORD)
    public void requestSdcardFailed() {
        // Reached when either the phone-state or the storage permission is refused. Login stays
        // blocked until both are granted.
        Toast.makeText(this, "请打开相应权限，否则无法注册", Toast.LENGTH_SHORT).show();
    }
}
