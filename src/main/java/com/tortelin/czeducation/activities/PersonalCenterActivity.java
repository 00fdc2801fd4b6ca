/*
 * Shows and edits the signed-in user's profile: name, gender, masked phone, email, company, city
 * and portrait. initEvent first fills the views from the SP cache and creates the presenter.
 * onResume then asks the presenter for the server profile, which getUserInfoSuccess caches and
 * displays. Edits come back through InputFragment dialogs (setResultContent), the gender dialog
 * and the city picker (onSelected), and the header's right button sends them with
 * presenter.saveUserInfo. A new portrait goes through a permission check, a gallery or camera
 * pick, a crop, and then presenter.uploadUserIcon, linked by activity request codes 2, 1 and 3.
 */
package com.tortelin.czeducation.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.fragments.CitySelectFragment;
import com.tortelin.czeducation.fragments.InputFragment;
import com.tortelin.czeducation.interfaceSet.BECitySelectedListener;
import com.tortelin.czeducation.interfaceSet.InputServiceListener;
import com.tortelin.czeducation.netServiceManage.implManage.IPersonalCenterActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.PersonalCenterActivityPresenter;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.dataModelSet.UserModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.Base64Helper;
import com.pelvizo.mainlibrary.utils.BitmapUtils;
import com.pelvizo.mainlibrary.utils.SP;

import java.io.File;

public class PersonalCenterActivity extends BaseActivity implements IPersonalCenterActivity, InputServiceListener, BECitySelectedListener {


    private static final String TAG = "PersonalCenterActivity";

    @BindView(R.id.activity_personalcenter_headerLayout)
    DefaultHeaderLayout headerLayout;
    /**
     * The index order matters: changeIcon maps index 0 to the gallery and index 1 to the camera.
     */
    String photoOptions[] = {"从相册中选取", "拍照",};
    @BindView(R.id.activity_personalcenter_userImg)
    ImageView userImg;
    @BindView(R.id.activity_personalcenter_userNameTv)
    TextView userNameTv;
    @BindView(R.id.activity_personalcenter_sexTv)
    TextView sexTv;
    @BindView(R.id.activity_personalcenter_phoneTv)
    TextView phoneTv;
    @BindView(R.id.activity_personalcenter_emailTv)
    TextView emailTv;
    @BindView(R.id.activity_personalcenter_companyNameTv)
    TextView companyNameTv;
    @BindView(R.id.activity_personalcenter_cityTv)
    TextView cityTv;
    /**
     * Set by takePhoto to the MediaStore row the camera writes into, so onActivityResult can use
     * it when the result Intent carries no image.
     */
    private Uri photoUri;

    /**
     * Request code for the runtime permission request, answered in onRequestPermissionsResult
     * rather than onActivityResult.
     */
    private static final int CAMERAREQUEST = 10;

    private PersonalCenterActivityPresenter presenter;
    /**
     * Compressed file path built in startPhotoZoom; the crop writes to it and upBase64 uploads it.
     */
    private String path = "";

    /**
     * Positions passed to CitySelectFragment.setShowLocation. getUserInfoSuccess sets them one
     * above the array indices it looks up, and onSelected stores fpos and cpos as given.
     */
    private int provinceLocation = 1, cityLocation = 1;

    private UserModel userModel = new UserModel();

    private String cityCode = "";

    private boolean userInfoLoaded = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        // Binding must follow setContentView so the @BindView fields find their views, and
        // initEvent must follow binding because it writes into those views and creates the
        // presenter that onResume uses.
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }

    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        headerLayout.setTitle("个人信息");
        headerLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               PersonalCenterActivity.this.onBackPressed();
            }
        });
        headerLayout.setRightTv("保存");
        headerLayout.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator stays up until saveUserInfoSuccess or loadDataFailed hides
                // it.
                showLoading(false);
                // sexTv holds "男" or "女" from showSexDialog or the male/female string resources,
                // or is empty for a server gender other than 0 and 1. These map to 0 and 1, and any
                // other text is sent as 2.
                int sex = 2;
                if ("男".equalsIgnoreCase(sexTv.getText().toString().trim())) {
                    sex = 0;
                } else if ("女".equalsIgnoreCase(sexTv.getText().toString().trim())) {
                    sex = 1;
                }
                // cityCode holds the server's city until a city is committed in the picker, and
                // that value is what is sent here.
                presenter.saveUserInfo(userNameTv.getText().toString().trim(), sex, emailTv.getText().toString().trim(), cityCode, companyNameTv.getText().toString().trim());
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        if (!SP.getUserPortraiturl(this).equals("")){
            GlideUtils.showCircle(this, SP.getUserPortraiturl(this), userImg);
        }else {
            GlideUtils.showCircle(this,R.mipmap.default_user_icon, userImg);
        }
        // Shows the cached profile at once, before the server reply in getUserInfoSuccess
        // overwrites it.
        userNameTv.setText(notNull(SP.getUserName(this)));
        StringBuilder phoneBuilder = new StringBuilder(SP.getUserTelephone(this));
        // An empty cached phone leaves phoneTv unchanged. A stored value equal to the literal
        // below shows "无". Any other value has characters 3 to 6 masked, so 13812345678 becomes
        // 138****5678.
        if (phoneBuilder.length() > 0) {
            if("10000000000".equals(SP.getUserTelephone(this))){
                phoneTv.setText("无");
            }else {
                phoneBuilder.replace(3, 7, "****");
                phoneTv.setText(phoneBuilder);
            }
        }
        emailTv.setText(SP.getUserEmail(this));
        companyNameTv.setText(SP.getUserWorkPlace(this));
        cityTv.setText(SP.getUserCity(this));
        // 0 shows as male and 1 as female. Any other stored value, including 2, leaves it empty.
        if (SP.getUserGender(this) == 0) {
            sexTv.setText(R.string.male);
        } else if (SP.getUserGender(this) == 1) {
            sexTv.setText(R.string.female);
        } else {
            sexTv.setText("");
        }

        presenter = new PersonalCenterActivityPresenter(this, this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on resume until the server profile has loaded once, so returning from the
        // camera, gallery or crop screens keeps unsaved edits.
        if (!userInfoLoaded) {
            presenter.getUserInfo();
            // loadDataFailed and getUserInfoSuccess both hide this indicator again.
            showLoading(false);
        }
    }
    @Override
    public void loadDataFailed(String errorMsg) {
        toastError(errorMsg);
        hideLoading();
    }

    @Override
    public void getUserInfoSuccess(UserModel model) {
        userModel = model;
        userInfoLoaded = true;
        hideLoading();
        // The profile is cached first, and the name and phone are then read back from SP instead
        // of from model, so they show exactly what was cached.
        SP.saveUser(this, model);
        userNameTv.setText(notNull(SP.getUserName(this)));
        StringBuilder phoneBuilder = new StringBuilder(SP.getUserTelephone(this));
        if (phoneBuilder.length() > 0) {
            if("10000000000".equals(SP.getUserTelephone(this))){
                phoneTv.setText("无");
            }else {
                phoneBuilder.replace(3, 7, "****");
                phoneTv.setText(phoneBuilder);
            }
        }
        emailTv.setText(userModel.getEmail());
        if (userModel.getGender() == 0) {
            sexTv.setText(R.string.male);
        } else if (userModel.getGender() == 1) {
            sexTv.setText(R.string.female);
        } else {
            sexTv.setText("");
        }
        // A null or empty portrait URL keeps whatever image initEvent drew.
        if (userModel.getPortraitUrl() != null && !userModel.getPortraitUrl().equals("")) {
            GlideUtils.showCircle(this, userModel.getPortraitUrl(), userImg);
        }
        // A postal code is mapped to province and city indices. Here the text is always province
        // plus city, while onSelected shows only the city outside the four municipalities. The
        // stored positions are the indices plus one, so indices {2, 5} become 3 and 6.
        if (legalString(userModel.getPostalCode())){
            int location[] = CitySelectFragment.getCityName(userModel.getPostalCode());
            cityTv.setText(CitySelectFragment.PROVINCES[location[0]] + CitySelectFragment.CITIES[location[0]][location[1]]);
            provinceLocation = location[0] + 1;
            cityLocation = location[1] + 1;
            cityCode = userModel.getPostalCode();
        }
    }

    @Override
    public void saveUserInfoSuccess(String msg) {
        hideLoading();
        // The server accepted the save, so the values on screen are copied into userModel and the
        // SP cache. The gender text uses the same mapping as the header save button.
        if (userModel != null){
            int sex = 2;
            if ("男".equalsIgnoreCase(sexTv.getText().toString().trim())) {
                sex = 0;
            } else if ("女".equalsIgnoreCase(sexTv.getText().toString().trim())) {
                sex = 1;
            }
            userModel.setUserName(userNameTv.getText().toString().trim());
            userModel.setGender(sex);
            userModel.setEmail(emailTv.getText().toString().trim());
            userModel.setWorkPlace(companyNameTv.getText().toString().trim());
            userModel.setPostalCode(cityCode);
            SP.saveUser(this, userModel);
        }
        toastSuccess(msg);
    }

    @Override
    public void uploadUserIconSuccess(String url) {
        hideLoading();
        // The URL is cached even when empty, but the image is redrawn only for a non-empty URL.
        SP.saveUserPortraiturl(this, url);
        userModel.setPortraitUrl(url);
        if (url != null && !url.equals("")) {
            GlideUtils.showCircle(this, url, userImg);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @OnClick({R.id.activity_personalcenter_imgLayout, R.id.activity_personalcenter_nikeLayout, R.id.activity_personalcenter_sexLayout, R.id.activity_personalcenter_phoneLayout, R.id.activity_personalcenter_emailLayout, R.id.activity_personalcenter_companyLayout, R.id.activity_personalcenter_cityLayout})
    public void onViewClicked(View view) {
        // The request codes 0, 1 and 2 given to the input dialogs pick name, email and company in
        // setResultContent.
        switch (view.getId()) {
            case R.id.activity_personalcenter_imgLayout:
                checkPersonalCenterChangeIconPermission();
                break;
            case R.id.activity_personalcenter_nikeLayout:
                InputFragment inputFragment = new InputFragment();
                inputFragment.setRequestCode(0);
                inputFragment.setTitle("请输入真实姓名");
                inputFragment.setAlreadyText(userNameTv.getText().toString());
                inputFragment.show(getSupportFragmentManager(), TAG);
                break;
            case R.id.activity_personalcenter_sexLayout:
                showSexDialog();
                break;
            case R.id.activity_personalcenter_emailLayout:
                InputFragment inputFragment2 = new InputFragment();
                inputFragment2.setRequestCode(1);
                inputFragment2.setTitle("请输入您的邮箱");
                inputFragment2.setAlreadyText(emailTv.getText().toString());
                inputFragment2.show(getSupportFragmentManager(), TAG);
                break;
            case R.id.activity_personalcenter_companyLayout:
                InputFragment inputFragment3 = new InputFragment();
                inputFragment3.setRequestCode(2);
                inputFragment3.setTitle("请输入您的公司全称");
                inputFragment3.setAlreadyText(companyNameTv.getText().toString());
                inputFragment3.show(getSupportFragmentManager(), TAG);
                break;
            case R.id.activity_personalcenter_cityLayout:
                CitySelectFragment beBottomFragment = new CitySelectFragment();
                beBottomFragment.setBeCitySelectedListener(this);
                // The picker opens at the last positions, taken from the server profile or from
                // the previous selection.
                beBottomFragment.setShowLocation(provinceLocation, cityLocation);
                beBottomFragment.show(getSupportFragmentManager(), "null");
                break;
        }
    }

    public void checkPersonalCenterChangeIconPermission() {
        // All four permissions must already be held to open the chooser directly. Otherwise
        // onRequestPermissionsResult opens it once every one is granted.
        if (checkPermission(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            changeIcon();
        } else {
            requestPermissions(CAMERAREQUEST, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }


    public void changeIcon() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PersonalCenterActivity.this, R.style.dialog);
        builder.setItems(photoOptions, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        onChoosePhoto();
                        break;
                    case 1:
                        takePhoto();
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled camera, gallery or crop, is
        // ignored.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 1://拍照
                    Uri uri = null;
                    // When the camera returns a bitmap extra, its own URI is used, or else the
                    // bitmap is inserted into MediaStore to get one. When no usable URI results,
                    // the row prepared in takePhoto is used instead.
                    if (data != null && data.hasExtra("data")) {//防止拍照时候 data数据丢失

                        Bitmap thumbnail = data.getParcelableExtra("data");
                        Bitmap photo = (Bitmap) data.getExtras().get("data");

                        if (data.getData() != null) {
                            uri = data.getData();
                        } else {
                            uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), photo, null, null));
                        }
                    }
                    if (uri == null && photoUri != null) {//防止data数据丢失
                        uri = photoUri;
                        Log.e("tag", uri + "1111");
                    }
                    startPhotoZoom(uri);
                    break;
                case 2://从相册
                    // Gallery pick: the chosen image's content URI goes straight to cropping.
                    Uri uri1 = data.getData();
                    //执行裁剪
                    startPhotoZoom(uri1);
                    break;
                case 3://裁剪返回
                    // The crop has finished writing to path, so the upload can start.
                    upBase64();
                    break;
            }
    }

    /**
     * 裁剪图片
     */
    private void startPhotoZoom(Uri uri) {
        // The crop asks for a 1:1 aspect and a 500 by 500 JPEG.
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
        intent.putExtra("noFaceDetection", true); // no face detection

        // The content URI is resolved to a file path and compressed. The crop then writes its
        // output over that compressed file, and return-data false makes the result arrive as that
        // file rather than as a bitmap.
        String realPath = BitmapUtils.INSTANCE.getPhotoPathFromContentUri(this, uri).toString();
        path = BitmapUtils.INSTANCE.compress(realPath);
        intent.putExtra("output", Uri.fromFile(new File(path)));

        intent.putExtra("return-data", false);
        // Request code 3 brings control back to onActivityResult, which calls upBase64.
        startActivityForResult(intent, 3);
    }

    /**
     * 上传头像
     */
    private void upBase64() {
        // Only path is passed to the presenter, and uploadUserIconSuccess hides the loading
        // indicator.
        showLoading(false);
        String realString = Base64Helper.encodeBase64File(path);
        realString = realString.replace("/", "-");
        realString = realString.replace("\n", "");
        presenter.uploadUserIcon(path);
    }

    protected void onChoosePhoto() {
        // Request code 2 marks a gallery result in onActivityResult.
        Intent choosePictureIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(choosePictureIntent, 2);
    }

    private void takePhoto() {
        //判断SD卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                ContentValues values = new ContentValues();
                // An empty MediaStore row supplies the URI where the camera saves the full-size
                // photo. It is kept in photoUri for the fallback in onActivityResult.
                photoUri = PersonalCenterActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (photoUri != null) {
                    Log.e("tag", "photoUri" + photoUri);
                    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    i.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    // Request code 1 marks a camera result. When storage is not mounted, the
                    // method does nothing.
                    startActivityForResult(i, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Failure to create the row or start the camera shows an error toast instead of
                // crashing.
                toastError("无法打开相机");
            }
        }
    }

    @Override
    public void setResultContent(int requestCode, String result, EditText ediText) {
        // The keyboard is hidden first, even when the result is then discarded.
        hideSoftInput();
        // An empty result keeps the previous text, so these fields can't be cleared here.
        if (!result.equals("")) {
            switch (requestCode) {
                case 0:
                    userNameTv.setText(result);
                    break;
                case 1:
                    emailTv.setText(result);
                    break;
                case 2:
                    companyNameTv.setText(result);
                    break;
            }
        }
    }

    private void hideSoftInput() {
        // peekDecorView returns null when no decor view exists yet, and then there is no window
        // token to hide the keyboard from.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSexDialog() {
        final String[] sexs = {"男", "女",};
        AlertDialog.Builder builder = new AlertDialog.Builder(PersonalCenterActivity.this, R.style.dialog);
        builder.setItems(sexs, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The chosen label is written directly, and the save mapping reads it back to get
                // 0 for "男" and 1 for "女".
                sexTv.setText(sexs[which]);
            }
        }).show();
    }

    @Override
    public void onSelected(String province, String city, int fpos, int cpos, boolean doCommit, String code) {
        // Positions update even without a commit, so the next picker opens where the user left it.
        // The code and the text change only on commit.
        provinceLocation = fpos;
        cityLocation = cpos;
        if (doCommit){
            cityCode = code;
            // The four municipalities show province plus city, and every other province shows only
            // the city name.
            if ("上海市".equals(province) || "北京市".equals(province) || "天津市".equals(province) || "重庆市".equals(province)){
                cityTv.setText(province + city);
            }else {
                cityTv.setText(city);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERAREQUEST:
                // Every permission must be granted. Otherwise an error toast is shown and the
                // app's settings screen is opened so the user can grant them by hand.
                if (checkAllPermissionGranted(grantResults)) {
                    changeIcon();
                } else {
                    toastError("请打开 拍照 ,存储 权限，否则无法继续操作");
                    startAppDetailsSettingActivity();
                }
                break;
        }

    }

}
