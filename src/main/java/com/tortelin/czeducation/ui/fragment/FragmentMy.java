/*
 * Shows the personal-center screen: avatar, real name and company read from SP, plus entries that
 * open other activities, and lets the user replace the avatar. Taps reach onClick, or RxView
 * subscriptions throttled to one tap per two seconds. Replacing the avatar is a chain of activity
 * results: gallery (request 2) or camera (request 1) returns a Uri, startPhotoZoom compresses that
 * image, records the file in path and starts a square crop (request 3), and a successful crop
 * calls upBase64 to upload it. photoUri and path carry state between these steps.
 */
package com.tortelin.czeducation.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.downtool.DownToolActivity;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.net.UserCenterModel;
import com.tortelin.czeducation.ui.Bean.CommonBean;
import com.tortelin.czeducation.ui.PersonalCenter.AddressManageActivity;
import com.tortelin.czeducation.ui.PersonalCenter.MyJiangYiActivity;
import com.tortelin.czeducation.ui.PersonalCenter.MyOrderActivity;
import com.tortelin.czeducation.ui.activitys.ChangePwdActivity;
import com.tortelin.czeducation.activities.ClassManageActivity;
import com.tortelin.czeducation.ui.activitys.ConsultBackActivity;
import com.tortelin.czeducation.ui.activitys.InvitationCodeActivity;
import com.tortelin.czeducation.ui.activitys.MyCollectActivity;
import com.tortelin.czeducation.ui.activitys.MyExamActivity;
import com.tortelin.czeducation.ui.activitys.MyGradeActivity;
import com.tortelin.czeducation.ui.activitys.MyRecommendActivity;
import com.tortelin.czeducation.ui.activitys.PersonalSettingActivity;
import com.tortelin.czeducation.ui.common.BaseFragment;
import com.tortelin.czeducation.utils.Base64Helper;
import com.tortelin.czeducation.utils.BitmapUtils;
import com.tortelin.czeducation.utils.GlideCircle;
import com.tortelin.czeducation.utils.SP;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 个人中心
 */
public class FragmentMy extends BaseFragment implements View.OnClickListener{
    /**
     * Request code for the camera permission; onRequestPermissionsResult matches it to decide
     * whether to call takePhoto.
     */
    public static  final int CAMERA=123;
    private static final String ALBUM_PATH = Environment.getExternalStorageDirectory() + "/cn.bocweb.cz/";
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.lin_myzs)
    LinearLayout linMyZs;
    @Bind(R.id.lin_myks)
    LinearLayout linMyKs;
    @Bind(R.id.lin_mypx)
    LinearLayout linMyPx;
    @Bind(R.id.rel_chengji)
    RelativeLayout relChengji;
    @Bind(R.id.rel_zixun)
    RelativeLayout relZixun;
    @Bind(R.id.rel_pwd)
    RelativeLayout relPwd;
    @Bind(R.id.rel_shoucang)
    RelativeLayout relShoucang;
    @Bind(R.id.ll_vip_pay)
    LinearLayout llVipPay;
    @Bind(R.id.ll_app_recommend)
    LinearLayout llAppRecommend;
    @Bind(R.id.rel_mydown)
    RelativeLayout relMydown;
    /**
     * Stored portraitUrl that initEvent loads into coverUserPhoto.
     */
    String url;
    /**
     * Created in initEvent; upBase64 sets the token on it and sends the upload through its API.
     */
    BaseModel baseModel;

    @Bind(R.id.cover_user_photo)
    ImageView coverUserPhoto;
    @Bind(R.id.wfqdhd)
    ImageButton wfqdhd;
    @Bind(R.id.textView10)
    TextView textView10;
    @Bind(R.id.imageButton)
    ImageButton imageButton;
    @Bind(R.id.wdsq)
    ImageButton wdsq;
    @Bind(R.id.textView_wdsq)
    TextView textViewWdsq;
    @Bind(R.id.imageButton_wdsq)
    ImageButton imageButtonWdsq;
    @Bind(R.id.wfqdhds)
    ImageButton wfqdhds;
    @Bind(R.id.shoucang)
    ImageButton shoucang;///////收藏
    @Bind(R.id.mydown)
    ImageButton mydown;
    UserCenterModel userCenterModel;
    @Bind(R.id.main_content)
    CoordinatorLayout mainContent;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_cpmpay)
    TextView tvCpmpay;
    /**
     * The dialog reports the tapped index, so index 0 opens the gallery and index 1 the camera
     * path; reordering this array means changing that switch too.
     */
    String[] photoSourceOptions = new String[]{"从相册中选取", "拍照"};
    @Bind(R.id.rel_order)
    RelativeLayout relOrder;
    @Bind(R.id.rel_jiangyi)
    RelativeLayout relJiangyi;
    /**
     * realName and company hold the SP values read in initEvent and again in onResume.
     */
    String realName;
    String company;
    /**
     * File path returned by the compression in startPhotoZoom; upBase64 encodes this file after
     * the crop succeeds.
     */
    String path;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Binding has to come before initEvent and initClick, because both register listeners on
        // the bound fields and would find them null otherwise.
        ButterKnife.bind(this,view);
        ((TextView) view.findViewById(R.id.title)).setText("个人中心");
        initEvent();
        initClick();
        // The menu's action_search item opens PersonalSettingActivity; the listener returns false
        // for every item.
        toolbar.inflateMenu(R.menu.menu_setting);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_search:
                        startActivity(new Intent(getActivity(), PersonalSettingActivity.class));
                        break;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
      // Re-reads name and company on every resume so values stored while another screen was open
      // appear on return.
      realName=(String)SP.get(getContext(),"realName","");
        company=(String)SP.get(getContext(),"company","");
        tvName.setText(realName);
        tvCpmpay.setText(company);

    }

    private void initClick() {
        // throttleFirst passes the first tap and drops the rest for 2000 ms: taps at 0, 500 and
        // 2100 ms open the activity twice, at 0 and 2100.
        RxView.clicks(llAppRecommend).throttleFirst(2000,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(getActivity(),InvitationCodeActivity.class));

            }
        });
        // relMyclass is handled only by this subscription; onClick has no case for it.
        RxView.clicks(relMyclass).throttleFirst(2000,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(getActivity(), ClassManageActivity.class));

            }
        });
        // Tapping the avatar opens a chooser built from photoSourceOptions.
        RxView.clicks(coverUserPhoto).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setItems(photoSourceOptions, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                onChoosePhoto();
                                break;
                            case 1:
                                // Runtime camera permission applies only from Android M; on older
                                // versions takePhoto is called directly.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
                                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                                        // When shouldShowRequestPermissionRationale is false, the
                                        // request goes through a custom dialog whose positive
                                        // button asks for the permission, and the return skips the
                                        // direct request below; when it is true, the permission is
                                        // requested at once.
                                        if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                                            showMessageOKCancel("您需要获取拍照权限", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA);
                                                }
                                            });
                                            return;
                                        }
                                        // The outcome arrives later in onRequestPermissionsResult
                                        // under the CAMERA code, not here.
                                        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA);
                                    } else {
                                        takePhoto();
                                    }
                                } else {
                                    takePhoto();
                                }
                                break;
                        }
                    }
                }).show();
            }
        });
    }

    /**
     * Only the positive button runs the supplied listener; the negative button just closes the
     * dialog.
     */
    private void showMessageOKCancel(String s, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(getActivity())
                .setMessage(s)
                .setPositiveButton("允许", onClickListener)
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * Called once from onCreateView after binding. Loads the saved portrait into the avatar as a
     * circle, showing R.mipmap.head while it loads and if it fails. It then fills name and
     * company, creates both models and wires click handling.
     */
    @Override
    public void initEvent() {
        userCenterModel = new UserCenterModel();
         url = (String) SP.get(getContext(), "portraitUrl", "");
        Glide.with(getContext()).load(url).centerCrop().error(R.mipmap.head).placeholder(R.mipmap.head).bitmapTransform(new GlideCircle(getContext())).into(coverUserPhoto);
       realName = (String) SP.get(getContext(), "realName", "");
      company = (String) SP.get(getContext(), "company", "");
        tvCpmpay.setText(company);
        tvName.setText(realName);
        baseModel = new BaseModel();
        // These views route to onClick, while relPwd and relMyclass use throttled subscriptions.
        // llAppRecommend also gets a subscription in initClick, which runs after this method.
        linMyZs.setOnClickListener(this);
        linMyKs.setOnClickListener(this);
        linMyPx.setOnClickListener(this);
        relChengji.setOnClickListener(this);
        relShoucang.setOnClickListener(this);
        relZixun.setOnClickListener(this);
        llAppRecommend.setOnClickListener(this);
        llVipPay.setOnClickListener(this);
        relJiangyi.setOnClickListener(this);
        relOrder.setOnClickListener(this);
        relMydown.setOnClickListener(this);
        relAddress.setOnClickListener(this);
        RxView.clicks(relPwd).throttleFirst(2000,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(getActivity(),ChangePwdActivity.class));

            }
        });


    }


    /**
     * Dispatches on the clicked view's id: lin_myzs and lin_mypx only show a toast, the other
     * cases open an activity, and ids without a case are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_vip_pay://///我要推荐
                startActivity(new Intent(getActivity(),MyRecommendActivity.class));
                break;
            case R.id.lin_myzs:
                showToast(getContext(), "开发中", 3000);
                break;
            case R.id.lin_myks:
                startActivity(new Intent(getActivity(),MyExamActivity.class));
                break;
            case R.id.lin_mypx:
                showToast(getContext(), "开发中", 3000);
                break;
            case R.id.rel_chengji:
                startActivity(new Intent(getActivity(),MyGradeActivity.class));
                break;
            case R.id.rel_zixun:
                startActivity(new Intent(getActivity(),ConsultBackActivity.class));
                break;
            case R.id.rel_mydown:///我的下载
                startActivity(new Intent(getActivity(), DownToolActivity.class));
                break;
            case R.id.rel_shoucang://收藏
                startActivity(new Intent(getActivity(), MyCollectActivity.class));
                break;
            case R.id.rel_order://我的订单
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.rel_jiangyi://我的讲义
                startActivity(new Intent(getActivity(), MyJiangYiActivity.class));
                break;
            case R.id.rel_address://地址
                startActivity(new Intent(getActivity(), AddressManageActivity.class));
                break;
        }

    }

    /**
     * Opens the system image picker; the chosen image returns to onActivityResult under request
     * code 2 with its Uri in the result data.
     */
    protected void onChoosePhoto() {

        Intent choosePictureIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(choosePictureIntent, 2);

    }

    /**
     * Content Uri that takePhoto creates before starting the camera; onActivityResult falls back
     * to it when the camera result carries no image of its own.
     */
    private Uri photoUri;

    /**
     * Does nothing unless external storage is mounted. Inserts an empty MediaStore image row to
     * get a target Uri and passes it as EXTRA_OUTPUT, so the camera writes its picture there. It
     * then starts the camera under request code 1. A null Uri from insert means the camera is not
     * started, and any exception here shows a toast asking to enable the camera permission.
     */
    private void takePhoto() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                photoUri = getActivity().getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                if (photoUri != null) {
                    Log.e("tag", "photoUri" + photoUri);
                    Intent takePictureInt = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    takePictureInt.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

                    startActivityForResult(takePictureInt, 1);
                }
            } catch (Exception e) {
                showToast(getContext(), "请打开拍照权限", 3000);
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the three request codes of the avatar chain. A result other than RESULT_OK, or an
     * unknown code, is ignored, so a cancelled pick, photo or crop ends the chain there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 3:
                // Request 3 is the crop started by startPhotoZoom, whose output file is the one
                // stored in path.
                if (resultCode == Activity.RESULT_OK) {
                    upBase64();
                }
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = null;
                    // When the result holds a bitmap in the data extra, the result's own Uri is
                    // used if present; otherwise the bitmap is inserted into MediaStore and the
                    // returned string is parsed as the Uri.
                    if (data != null && data.hasExtra("data")) {
                        Bitmap parcelableBitmap = data.getParcelableExtra("data");
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        if (data.getData() != null) {
                            uri = data.getData();
                        } else {
                            ContentResolver cr = getContext().getContentResolver();
                            uri = Uri.parse(MediaStore.Images.Media.insertImage(cr, bitmap, null, null));
                        }
                    }
                    // Without a Uri from the result, the photoUri handed to the camera in
                    // takePhoto is used.
                    if ((uri) == null && photoUri != null) {
                        uri = photoUri;
                        Log.e("tag", uri + "1111");
                    }
                    startPhotoZoom(uri);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    startPhotoZoom(uri);
                }
                break;
        }

    }

    /**
     * Starts the crop activity with a fixed 1:1 aspect, 500 x 500 output, JPEG format and face
     * detection off. First it resolves uri to a file path through BitmapUtils, compresses it, and
     * stores the returned path in this.path. The crop gets that same file as EXTRA_OUTPUT with
     * return-data false, so upBase64 later reads the cropped image from path.
     */
    private void startPhotoZoom(Uri uri) {
        int size = 500;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        String path = BitmapUtils.INSTANCE.getPhotoPathFromContentUri(getContext(), uri).toString();
        String compressPath = BitmapUtils.INSTANCE.compress(path);
        this.path = compressPath;
        Uri outputUri = Uri.fromFile(new File(compressPath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, 3);
    }

    /**
     * Shows the loading indicator, Base64-encodes the file at path, sets the stored token on
     * baseModel and sends the text with the stored user id. The request runs on the io scheduler,
     * results arrive on the main thread, and the subscription is composed with bindToLifecycle.
     * hideLoading is called in both onNext and onError, because onCompleted does nothing.
     */
    private void upBase64() {
        showLoading();
        String params = Base64Helper.encodeBase64File(path);
        int userId = SP.getUserId(getContext());
        // Each slash in the encoding becomes a dash and line breaks are dropped: ab/c, a line
        // break, then d, is sent as ab-cd.
        params = params.replace("/", "-");
        params = params.replace("\n", "");
        baseModel.setToken(SP.getToken(getContext()), getContext());
        baseModel.getAPi().upUserHead(params, userId).compose(this.<CommonBean>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonBean>() {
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
                // A resultCode of 1 counts as success. The new portrait is shown as a circle and
                // saved under portraitUrl, the key initEvent reads, so it also appears the next
                // time the view is created. Any other code shows the server's message.
                if (commonBean.getResultCode() == 1) {
                    Glide.with(getContext()).load(commonBean.getResultMap().getPortraitUrl())
                            .bitmapTransform(new GlideCircle(getContext()))
                            .error(R.mipmap.head).into(coverUserPhoto);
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
     * Prefixes the argument with portrait=, so x.jpg becomes portrait=x.jpg.
     */
    public String formatParams(String path) {

        return "portrait=" + path;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every @Bind field is null until onCreateView binds again.
        ButterKnife.unbind(this);
    }
    /**
     * Only the CAMERA code is handled here: a grant in the first result starts takePhoto, anything
     * else shows a toast, and other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CAMERA:
                // an interrupted permission request delivers empty results
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    Toast.makeText(getContext(), "无法拍照,请手动打开拍照权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Declared after the methods but bound like the other fields; relAddress is handled in
     * onClick, and relMyclass by the throttled subscription in initClick.
     */
    @Bind(R.id.rel_address)
    RelativeLayout relAddress;
    @Bind(R.id.rel_myclass)
    RelativeLayout relMyclass;
}
