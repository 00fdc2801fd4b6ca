/*
 * Shows the logged-in user's personal center: portrait, name, balance and an update hint, plus
 * rows that open other screens. On view creation it binds the views, routes every row's click to
 * one onClick, shows a loading indicator and fires two Volley POSTs. Their listeners store parsed
 * models in fields and post message codes to the handler, which updates the views. Tapping the
 * portrait starts a chain through onActivityResult: pick or capture an image, crop it into a file
 * whose path is kept in a field, then upload that file as Base64 through an Rx call and show the
 * returned portrait. The balance row reads a balance cached by the handler, so it acts only after
 * a nonzero balance has arrived.
 */
package com.tortelin.czeducation.com.pelvizo.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortelin.czeducation.R;
import com.tortelin.chatui.ChatUIHelper;
import com.tortelin.chatui.db.ChatUIDBManager;
import com.tortelin.czeducation.com.pelvizo.activity.FriendCircleActivity;
import com.tortelin.czeducation.com.pelvizo.activity.MsgNotifySetting;
import com.tortelin.czeducation.com.pelvizo.activity.MyClassInfo2;
import com.tortelin.czeducation.com.pelvizo.activity.MyCollectApply;
import com.tortelin.czeducation.com.pelvizo.activity.MyCollectCourse;
import com.tortelin.czeducation.com.pelvizo.activity.MyCollectNews;
import com.tortelin.czeducation.com.pelvizo.activity.MyExamination;
import com.tortelin.czeducation.com.pelvizo.activity.MyExercise;
import com.tortelin.czeducation.com.pelvizo.activity.MyVideo;
import com.tortelin.czeducation.com.pelvizo.activity.OrdersActivity;
import com.tortelin.czeducation.com.pelvizo.activity.PersonalData;
import com.tortelin.czeducation.com.pelvizo.activity.ShoppingCartActivity;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ChangePersonalCenter;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.CheckUpdateModel;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.UserHomePageModel;
import com.tortelin.czeducation.com.pelvizo.customgridview.CircleImageView;
import com.tortelin.czeducation.com.pelvizo.customhttpservice.BaseStringRequest;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.CommonBean;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.PersonalCenter.TiXianActivity;
import com.tortelin.czeducation.ui.activitys.LoginActivity;
import com.tortelin.czeducation.ui.common.BaseFragment;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.Base64Helper;
import com.tortelin.czeducation.utils.BitmapUtils;
import com.tortelin.czeducation.utils.GetDisplayImageOptions;
import com.tortelin.czeducation.utils.GlideCircle;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ShowLog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DzwPersonalCenterFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.Dzw_fragmentPC_icon)
    CircleImageView iconIv;
    @Bind(R.id.Dzw_fragmentPC_Info)
    ImageView infoIv;
    @Bind(R.id.Dzw_fragmentPC_name)
    TextView nameTv;
    @Bind(R.id.Dzw_fragmentPC_balance)
    TextView balanceTv;
    @Bind(R.id.Dzw_fragmentPC_accountManager)
    RelativeLayout accountManagerLayout;
    @Bind(R.id.Dzw_fragmentPC_myAttentionCourse)
    RelativeLayout myAttentionCourseLayout;
    @Bind(R.id.Dzw_fragmentPC_myAttentionNews)
    RelativeLayout myAttentionNewsLayout;
    @Bind(R.id.Dzw_fragmentPC_myAttentionApply)
    RelativeLayout myAttentionApplyLayout;
    @Bind(R.id.Dzw_fragmentPC_myVideoLayout)
    RelativeLayout myVideoLayout;
    @Bind(R.id.Dzw_fragmentPC_myExerciseLayout)
    RelativeLayout myExerciseLayout;
    @Bind(R.id.Dzw_fragmentPC_myExaminationLayout)
    RelativeLayout myExaminationLayout;
    @Bind(R.id.Dzw_fragmentPC_myOrderLayout)
    RelativeLayout myOrderLayout;
    @Bind(R.id.Dzw_fragmentPC_shoppingCartLayout)
    RelativeLayout shoppingCartLayout;
    @Bind(R.id.Dzw_fragmentPC_myClassLayout)
    RelativeLayout myClassLayout;
    @Bind(R.id.Dzw_fragmentPC_friendsLayout)
    RelativeLayout friendsLayout;
    @Bind(R.id.Dzw_fragmentPC_shareLayout)
    RelativeLayout shareLayout;
    @Bind(R.id.Dzw_fragmentPC_abloutUsLayout)
    RelativeLayout aboutUsLayout;
    @Bind(R.id.Dzw_fragmentPC_updateLayout)
    RelativeLayout updateLayout;
    @Bind(R.id.Dzw_fragmentPC_updatePoint)
    TextView updatePointTv;
    @Bind(R.id.Dzw_fragmentPC_updateState)
    TextView updateStateTv;
    @Bind(R.id.Dzw_fragmentPC_msgSettingLayout)
    RelativeLayout msgSettingLayout;
    /**
     * Supplies the Rx API that upBase64 uses; it is created in initEvent.
     */
    private BaseModel baseModel;
    /**
     * Holds the latest decoded home-page response. Each successful getUserInfo replaces it, and
     * the handler and the balance click read it.
     */
    private UserHomePageModel userHomePageModel;
    /**
     * Holds the parsed update-check response. The handler's update message and the update row
     * click both read it.
     */
    private CheckUpdateModel checkUpdateModel;
    private View rootView;
    private Bitmap bitmap;
    /**
     * The MediaStore row that takePhoto creates for the camera to write into. onActivityResult
     * falls back to it when the camera returns no usable data or Uri.
     */
    private Uri photoUri;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dzw_fragment_personalcenter, container, false);
        // Binding must run before initEvent, which dereferences the bound views to attach
        // listeners.
        ButterKnife.bind(this, rootView);
        initEvent();
        showLoading();
        // The two requests run concurrently, and neither depends on the other's result.
        getUserInfo();
        checkUpdate();
        // The info response hides the loading indicator. Message 6230 hides it after 5000 ms as a
        // fallback, because the info request's error path only logs.
        handler.sendEmptyMessageDelayed(6230,5000);
        return rootView;
    }

    @Override
    public void initEvent() {
        // The models created here must exist before any click or upload, since onClick, the
        // handler and upBase64 dereference them.
        baseModel = new BaseModel();
        userHomePageModel = new UserHomePageModel();
        iconIv.setOnClickListener(this);
        accountManagerLayout.setOnClickListener(this);
        myAttentionCourseLayout.setOnClickListener(this);
        myAttentionNewsLayout.setOnClickListener(this);
        myAttentionApplyLayout.setOnClickListener(this);
        myVideoLayout.setOnClickListener(this);
        myExerciseLayout.setOnClickListener(this);
        myExaminationLayout.setOnClickListener(this);
        myOrderLayout.setOnClickListener(this);
        shoppingCartLayout.setOnClickListener(this);
        myClassLayout.setOnClickListener(this);
        friendsLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        balanceTv.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        msgSettingLayout.setOnClickListener(this);
        checkUpdateModel = new CheckUpdateModel();
    }


    private void getUserInfo() {
        BaseStringRequest baseStringRequest = new BaseStringRequest(getContext(), Request.Method.POST,
                "http://app.service.example:8080/service/restful/app/ecp/user/getUserHomePage",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            hideLoading();
                            Gson gson = new Gson();
                            // The response body is JSON whose encrypted field is decrypted with
                            // the stored user secret. The plaintext is then parsed a second time
                            // into UserHomePageModel.
                            String result = AESTool.decrypt(gson.fromJson(response, EncryptionBean.class).getAed(), SP.getUserSecret(getContext()));
                            userHomePageModel = gson.fromJson(result, UserHomePageModel.class);
                            Mapplication.getImageLoader();
                            // The portrait is drawn here, and the 6201 handler case draws it
                            // again; that case also handles an empty URL.
                            ImageLoader.getInstance().displayImage(userHomePageModel.getResultMap().getPortrait_url(), iconIv, GetDisplayImageOptions.getOption());
                            // Name and balance are set through the handler's 6201 case, not in
                            // this listener.
                            handler.sendEmptyMessage(6201);
                        } catch (Exception e) {
                            // Any decryption or parse failure only shows a toast, and 6201 is not
                            // sent, so the name and balance shown stay as they were.
                            e.printStackTrace();
                            showToast(getContext(), "获取个人信息失败", 3000);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure is only logged, so the loading indicator waits for the 6230
                // timer.
                Log.i("getUserInfoError", "----- " + error.toString());

            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<>();
            }
        };
        Mapplication.getHttpQueue().add(baseStringRequest);
    }

    private void checkUpdate() {
        BaseStringRequest baseStringRequest = new BaseStringRequest(getContext(), Request.Method.POST,
                "http://app.service.example:8080/service/restful/app/pub/user/checkUpdate",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson = new Gson();
                            // Unlike the user info response, this one is parsed directly as plain
                            // JSON without decryption.
                            checkUpdateModel = gson.fromJson(response, CheckUpdateModel.class);
                            // The view change is deferred to the handler's 6207 case.
                            handler.sendEmptyMessage(6207);
                        } catch (Exception e) {
                            // A parse failure leaves checkUpdateModel as the instance created in
                            // initEvent.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("checkUpdateError", "----- " + error.toString());

            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<>();
            }
        };
        Mapplication.getHttpQueue().add(baseStringRequest);

    }

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that
     * constructs the fragment. Every view update from the network listeners passes through it,
     * keyed by msg.what.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6230:
                // Fallback that ends the loading indicator 5000 ms after onCreateView, whatever
                // the requests did.
                hideLoading();
                break;
                case 6201:
                    hideLoading();
                    // A null or empty portrait URL falls back to the bundled head image, set as
                    // the view's background.
                    if (userHomePageModel.getResultMap().getPortrait_url() != null && !userHomePageModel.getResultMap().getPortrait_url().equals("")) {
                        Mapplication.getImageLoader().displayImage(userHomePageModel.getResultMap().getPortrait_url(), iconIv, GetDisplayImageOptions.getOption());
                    } else {
                        iconIv.setBackgroundResource(R.mipmap.head);
                    }
                    nameTv.setText(userHomePageModel.getResultMap().getUser_name());
                    // An empty name is replaced by a placeholder text. Both branches overwrite the
                    // setText just above.
                    if (userHomePageModel.getResultMap().getUser_name().equals("")) {
                        nameTv.setText("未设置");
                    } else {
                        nameTv.setText(userHomePageModel.getResultMap().getUser_name());
                    }

                    // The balance is cached in homeMoney because onClick uses it to decide whether
                    // the withdraw screen may open. For example, 0 gives a label ending in 0.0
                    // with no withdraw text, while 12.5 gives a label ending in 12.5 followed by
                    // the withdraw hint.
                    homeMoney = userHomePageModel.getResultMap().getVirtual_money();
                    if (homeMoney == 0) {
                        balanceTv.setText("账户余额：" + homeMoney);
                    } else {
                        balanceTv.setText("账户余额：" + homeMoney + "       提现");
                    }
                    break;
                case 6207:
                    // Any nonzero result code counts as an update being available, which shows the
                    // red point and invites updating. Code 0 shows the current version from
                    // GetDisplayImageOptions.
                    if (checkUpdateModel.getResultCode() != 0) {
                        updatePointTv.setVisibility(View.VISIBLE);
                        updateStateTv.setText("有新版本啦，点击更新");
                    } else {
                        updateStateTv.setText("已经是最新版本，当前版本 " + GetDisplayImageOptions.getVersionCord());
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. infoIv gets no listener in initEvent, so it never
        // arrives here.
        switch (v.getId()) {
            case R.id.Dzw_fragmentPC_icon:
                changeIcon();
                break;
            case R.id.Dzw_fragmentPC_balance:
                // Withdrawal opens only for a nonzero cached balance. It passes the model's
                // balance as a double extra named money.
                if (homeMoney != 0) {
                    Intent tixainIntent = new Intent(getContext(), TiXianActivity.class);
                    double money = userHomePageModel.getResultMap().getVirtual_money();
                    tixainIntent.putExtra("money", money);
                    startActivity(tixainIntent);
                }
                break;
            case R.id.Dzw_fragmentPC_accountManager:
                //个人资料
                Intent myData = new Intent(getContext(), PersonalData.class);
                myData.putExtra("userId", "");
                startActivity(myData);
                break;
            case R.id.Dzw_fragmentPC_myAttentionCourse:
                //我收藏的课程
                Intent attentionCourse = new Intent(getContext(), MyCollectCourse.class);
                startActivity(attentionCourse);
                break;
            case R.id.Dzw_fragmentPC_myAttentionNews:
                //我收藏的新闻
                Intent collectNews = new Intent(getContext(), MyCollectNews.class);
                startActivity(collectNews);
                break;
            case R.id.Dzw_fragmentPC_myAttentionApply:
                //我收藏的职位
                Intent collectApply = new Intent(getContext(), MyCollectApply.class);
                startActivity(collectApply);
                break;
            case R.id.Dzw_fragmentPC_myVideoLayout:
                Intent myVideo = new Intent(getContext(), MyVideo.class);
                startActivity(myVideo);
                break;
            case R.id.Dzw_fragmentPC_myExerciseLayout:
                Intent myExercise = new Intent(getContext(), MyExercise.class);
                startActivity(myExercise);
                break;
            case R.id.Dzw_fragmentPC_myExaminationLayout:
                Intent myExamination = new Intent(getContext(), MyExamination.class);
                startActivity(myExamination);
                break;
            case R.id.Dzw_fragmentPC_msgSettingLayout:
                Intent msgNotifySetting = new Intent(getContext(), MsgNotifySetting.class);
                startActivity(msgNotifySetting);
                break;
            case R.id.Dzw_fragmentPC_myOrderLayout:
                Intent order = new Intent(getContext(), OrdersActivity.class);
                startActivity(order);
                break;
            case R.id.Dzw_fragmentPC_shoppingCartLayout:
                // 购物车
                Intent shoppingCart = new Intent(getContext(), ShoppingCartActivity.class);
                startActivity(shoppingCart);
                break;
            // The class screen opens only while the chat helper reports a login. Otherwise logout
            // sends the user back to the login screen.
            case R.id.Dzw_fragmentPC_myClassLayout:
                //我的班级
                if (ChatUIHelper.getInstance().isLoggedIn()) {
                    startActivityForResult(new Intent(getContext(), MyClassInfo2.class).putExtra("entrance", 2), 3689);
                } else {
                    logout();
                }
                break;
            case R.id.Dzw_fragmentPC_friendsLayout:
                //我的好友
                Intent friendCircle = new Intent(getContext(), FriendCircleActivity.class);
                // FriendCircleActivity serves three rows, told apart by the type extra: 0 for
                // friends, 2 for share and 1 for about-us.
                friendCircle.putExtra("type", 0);
                startActivity(friendCircle);
                break;
            case R.id.Dzw_fragmentPC_shareLayout:
                //分享
                Intent shareApp = new Intent(getContext(), FriendCircleActivity.class);
                shareApp.putExtra("type", 2);
                startActivity(shareApp);
                break;
            case R.id.Dzw_fragmentPC_abloutUsLayout:
                //关于我们
                Intent aboutUs = new Intent(getContext(), FriendCircleActivity.class);
                aboutUs.putExtra("type", 1);
                startActivity(aboutUs);
                break;
            case R.id.Dzw_fragmentPC_updateLayout:
                // Uses the same nonzero rule as the handler's 6207 case; with code 0 the row does
                // nothing.
                if (checkUpdateModel.getResultCode() != 0) {
                    showDialog(checkUpdateModel.getResultMap().getAppurl());
                }
                break;
        }
    }

    /**
     * Clears the local login state and starts LoginActivity without waiting for the chat SDK
     * logout, whose three callbacks only log. NEW_TASK with CLEAR_TASK removes the existing
     * activities, so back does not return to this screen.
     */
    private void logout() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SP.clearUser(getContext());
        SP.put(getContext(), "isLogin", false);
        ChatUIHelper.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                ShowLog.E("HxLogin", "------Logout onSuccess");
            }

            @Override
            public void onError(int i, String s) {
                ShowLog.E("HxLogin", "------Logout onError"+s);
            }

            @Override
            public void onProgress(int i, String s) {
                ShowLog.E("HxLogin", "------Logout onProgress"+s);
            }
        });
        startActivity(intent);//执行
    }

    /**
     * Closes the chat database, then logs into the chat SDK with the stored user id and password.
     * On success it loads groups and conversations, sets the nickname from
     * Mapplication.currentUserNick, requests the profile and opens the class screen.
     */
    private void HxLogin() {
        String currentUserName = SP.getUserId(getContext()) + "";
        String currentPassword = SP.getPassword(getContext());
        ChatUIDBManager.getInstance().closeDB();
        EMClient.getInstance().login(currentUserName, currentPassword, new EMCallBack() {
            @Override
            public void onSuccess() {
                ShowLog.E("HxLogin", "------ onSuccess");
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // A failed nickname update is only logged and does not stop the class screen from
                // opening.
                boolean updatenick = EMClient.getInstance().updateCurrentUserNick(Mapplication.currentUserNick.trim());
                if (!updatenick) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
                //获取个人信息
                ChatUIHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                startActivityForResult(new Intent(getContext(), MyClassInfo2.class).putExtra("entrance", 2), 3689);
            }

            @Override
            public void onProgress(int progress, String status) {
                ShowLog.E("HxLogin", "------ onProgress " + status);
            }

            @Override
            public void onError(int code, String message) {
                Looper.prepare();
                Toast.makeText(getContext(), "请重新点击或者联系示例客服人员", Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        });
    }

    private void showDialog(final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("温馨提示");
        builder.setMessage("确定下载新版本？");
        builder.setIcon(R.mipmap.icon);
        builder.setPositiveButton("去下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Uri uri = Uri.parse("http://" + url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * Starts at 0.0, so the balance row ignores taps until a 6201 message stores a nonzero
     * balance.
     */
    private double homeMoney = 0.0;

    private void changeIcon() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // which is the index into pickOptions: 0 picks from the gallery and 1 takes a photo.
        builder.setItems(pickOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        //相册
                        onChoosePhoto();
                        break;
                    case 1:
                        // On API 23 and above the camera permission is checked at run time. Below
                        // that it is granted at install, so the camera starts directly.
                        if (Build.VERSION.SDK_INT >= 23) {
                            int checkCallPhonePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
                            if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                                //拍照
                                takePhoto();
                            } else {
                                // shouldShowRequestPermissionRationale is false both on a first
                                // request and after the user chose not to be asked again. In that
                                // case an explanation dialog comes first, and its OK button makes
                                // the request. Either way the answer arrives in
                                // onRequestPermissionsResult with code CAMERA.
                                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                                    showMessageOKCancel("您需要获取拍照权限", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            requestPermissions(new String[]{Manifest.permission.CAMERA},
                                                    CAMERA);
                                        }
                                    });
                                    // Leaves the item listener once the explanation dialog is up,
                                    // so the direct request below is skipped.
                                    return;
                                }
                                requestPermissions(new String[]{Manifest.permission.CAMERA},
                                        CAMERA);
                            }
                        } else {
                            //拍照
                            takePhoto();
                        }
                        break;
                }
            }
        })
                .show();
    }


    /**
     * Does nothing when external storage is not mounted. An empty MediaStore row supplies the Uri
     * the camera writes into. It is kept in photoUri because the camera result may carry no data.
     */
    private void takePhoto() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            try {
                ContentValues values = new ContentValues();
                // 设置保存信息
                photoUri = getActivity().getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (photoUri != null) {
                    Log.e("tag", "photoUri" + photoUri);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intent, PHOTO_WITH_CAMERA);
                }
            } catch (Exception e) {
                // An exception from insert or from starting the camera ends the attempt with a
                // permission toast.
                showToast(getContext(), "请打开拍照权限", 3000);
                e.printStackTrace();
            }
        }
    }

    protected void onChoosePhoto() {
        Intent choosePictureIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image's Uri comes back in onActivityResult under PHOTO_WITH_DATA.
        startActivityForResult(choosePictureIntent, PHOTO_WITH_DATA);
    }

    /**
     * The order must match the which indices handled in changeIcon.
     */
    String[] pickOptions = new String[]{"从相册中选取", "拍照"};
    /**
     * Path of the cropped, compressed image file. startPhotoZoom writes it and upBase64 reads it,
     * so an upload depends on a crop having been started first.
     */
    private String path = "";
    /**
     * These request codes route the steps in onActivityResult: capture or pick, then crop.
     */
    private static final int PHOTO_WITH_CAMERA = 1;//拍照
    private static final int PHOTO_WITH_DATA = 2;//从相册中选择
    private static final int PHOTO_WITH_ZOOM = 3;//截图
    /**
     * Permission request code, matched in onRequestPermissionsResult.
     */
    public final static int CAMERA = 123;

    /**
     * Used for the camera explanation. The cancel button has a null listener, so it only
     * dismisses.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("允许", okListener)
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * Refetches user info only when all three event flags are 1. For example, N1=1, N2=1, N3=0 is
     * ignored.
     */
    public void onEventMainThread(ChangePersonalCenter event) {
        if (event.getN1() == 1 && event.getN2() == 1 && event.getN3() == 1) {
            getUserInfo();
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick, capture or crop ends the chain silently.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            switch (requestCode) {
                case PHOTO_WITH_CAMERA://拍照
                    Uri uri1 = null;
                    // When the result carries a data extra, the code uses the intent's Uri if
                    // there is one. Otherwise it inserts the thumbnail into MediaStore to obtain a
                    // Uri.
                    if (intent != null && intent.hasExtra("data")) {
                        Bitmap bitmap = intent.getParcelableExtra("data");
                        Bitmap thumbnail = (Bitmap) intent.getExtras().get("data");
                        if (intent.getData() != null) {
                            uri1 = intent.getData();
                        } else {
                            uri1 = Uri.parse(MediaStore.Images.Media.insertImage(getContext().getContentResolver(), thumbnail, null, null));
                        }
                    }
                    // If neither gave a Uri, the one prepared by takePhoto is cropped.
                    if ((uri1 == null) && photoUri != null) {
                        uri1 = photoUri;
                        Log.e("tag", uri1 + "1111");
                    }
                    startPhotoZoom(uri1);
                    break;
                case PHOTO_WITH_DATA://相册选取

                    // A gallery pick uses the returned Uri directly.
                    uri = intent.getData();
                    startPhotoZoom(uri);
                    break;
                case PHOTO_WITH_ZOOM://执行截图

                    // After cropping, the image is read from path rather than from the result
                    // intent, because the crop was told to write to a file and not return data.
                    upBase64();
                    break;
            }
        }
    }

    /**
     * Asks a crop activity for a 1:1 crop scaled to 500 by 500 JPEG. Before starting it, the
     * source Uri is resolved to a file path and passed through BitmapUtils.compress. The returned
     * path becomes both the crop output and the path field that upBase64 reads.
     */
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);// 黑边
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG
                .toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        path = BitmapUtils.INSTANCE.getPhotoPathFromContentUri(getContext(), uri).toString();
        path = BitmapUtils.INSTANCE.compress(path);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        intent.putExtra("return-data", false);
        startActivityForResult(intent, PHOTO_WITH_ZOOM);
    }

    private void upBase64() {
        showLoading();
        String base64 = Base64Helper.encodeBase64File(path);

        int portraitId = SP.getUserId(getContext());
        // Slashes become dashes and newlines are dropped; for example "ab/c\nd" becomes "ab-cd".
        base64 = base64.replace("/", "-").replace("\n", "");
        // The call runs on the io scheduler and delivers on the main thread. bindToLifecycle from
        // the base class ties the subscription to the fragment's lifecycle.
        baseModel.getAPi()
                .upUserHead(base64, portraitId)
                .compose(this.<CommonBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(getContext(), "网络错误", 3000);
                        hideLoading();
                    }

                    @Override
                    public void onNext(CommonBean commonBean) {
                        // Only result code 1 counts as success. On success the returned portrait
                        // is drawn circular with Glide and its URL is saved under portraitUrl. Any
                        // other code shows the server's message. The loading indicator is hidden
                        // in onNext and onError.
                        if (commonBean.getResultCode() == 1) {
                            Glide.with(getContext()).load(commonBean.getResultMap().getPortraitUrl()).bitmapTransform(new GlideCircle(getContext())).error(R.mipmap.head).into(iconIv);
                            SP.put(getContext(), "portraitUrl", commonBean.getResultMap().getPortraitUrl());
                            showToast(getContext(), "头像修改成功", 3000);
                        } else {
                            showToast(getContext(), commonBean.getMessage(), 3000);
                        }
                        hideLoading();
                    }
                });
    }

    /**
     * Starts the camera only when the CAMERA request returned a grant. A denial or an empty result
     * array does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //拍照
            takePhoto();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
