/*
 * Lets the user write a question of up to 200 characters, pick a category, optionally attach a
 * cropped picture, and submit it through the presenter. Categories arrive from
 * presenter.getAllCategory into typeList through loadTypesSuccess; AskQuestionTypeFragment shows
 * them and reports back through onTypeSelected, which stores typeId and the picker positions. A
 * picture goes through a permission check, then a gallery pick (request 2) or a camera shot
 * (request 1), then a crop (request 3), then an upload whose URL updateImgSuccess stores in
 * imgUrl. Submission needs a nonzero typeId and non-empty text, and saveTopicSuccess returns
 * RESULT_OK and closes the screen.
 */
package com.tortelin.czeducation.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.fragments.AskQuestionTypeFragment;
import com.tortelin.czeducation.interfaceSet.OnTypeSelectedListener;
import com.tortelin.czeducation.netServiceManage.implManage.IQuestionSettingActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.QuestionSettingActivityPresenter;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankTypeModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.Base64Helper;
import com.pelvizo.mainlibrary.utils.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QuestionSettingActivity extends BaseActivityT implements IQuestionSettingActivity, OnTypeSelectedListener {
    @BindView(R.id.activity_question_setting_headerLayout)
    DefaultHeaderLayout headerLayout;
    @BindView(R.id.activity_question_setting_editText)
    EditText editText;
    @BindView(R.id.activity_question_setting_leftTextTv)
    TextView leftTextTv;
    @BindView(R.id.activity_question_setting_typeTv)
    TextView typeTv;
    @BindView(R.id.activity_question_setting_realIv)
    ImageView realIv;
    @BindView(R.id.activity_question_setting_selectedIcon)
    ImageView selectedIcon;
    //请求代码
    private static final int CAMERAREQUEST = 10;
    /**
     * Created in initEvent with this activity as its view, so every network outcome comes back
     * through the IQuestionSettingActivity callbacks below.
     */
    private QuestionSettingActivityPresenter presenter;
    /**
     * The same list instance is handed to each picker fragment, so it stays empty until
     * loadTypesSuccess appends the loaded categories.
     */
    private List<QuestionBankTypeModel> typeList;
    //当前选择的type索引
    private int typeLeftPositon = 0;
    private int typeRightPosition = 0;
    /**
     * Zero means no category has been confirmed yet, and the ensure button refuses to submit while
     * it is zero.
     */
    private int typeId = 0;
    //图片获取
    private String[] changeIconItems = new String[]{"从相册中选取", "拍照"};
    //剪切之后的地址
    private String path = "";
    /**
     * MediaStore entry created in takePhoto for the camera to write into, used as a fallback URI
     * when the camera result carries none.
     */
    private Uri photoUri;
    //请求参数
    private String typeName = null;
    private String imgUrl = null;
    private String remark = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_setting);
        bindbutterknife();
        initHeaderLayout(headerLayout, "我要提问");
        // The loading indicator covers the category request started in initEvent and is hidden by
        // loadTypesSuccess or loadDataFailed.
        showLoading(false);
        initEvent();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        editText.setHint("请输入您的问题" + "\n\n\n\n\n\n\n");
        typeList = new ArrayList<>();
        presenter = new QuestionSettingActivityPresenter(this, this);
        presenter.getAllCategory();
        editText.addTextChangedListener(new TextWatcher() {
            // Holds the text as it was before each edit, so an edit that goes past the limit can
            // be undone.
            private String tempStr = null;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tempStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with 198 characters, pasting 5 gives 203, which is over 200, so the
                // text goes back to the 198 captured in tempStr and the cursor moves to the end;
                // calling setText runs this watcher again on the restored text.
                if (s.toString().length() > 200) {
                    editText.setText(tempStr);
                    toastNormal("最多可输入200字");
                    editText.setSelection(editText.getText().toString().length());
                }
                // The counter is computed after any rollback, so it shows the length that is
                // actually kept, for example 200 − 198 = 2.
                leftTextTv.setText("剩余" + (200 - editText.getText().toString().length()) + "字");
            }
        });
    }

    @OnClick({R.id.activity_question_setting_selectedIcon, R.id.activity_question_setting_ensureTv, R.id.activity_question_setting_realIv, R.id.activity_question_setting_typeSelectLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_question_setting_typeSelectLayout:
                AskQuestionTypeFragment fragment = new AskQuestionTypeFragment();
                // The picker is seeded with the last saved positions so it opens on the previous
                // selection.
                fragment.setDataList(typeList, typeLeftPositon, typeRightPosition);
                fragment.show(getSupportFragmentManager(), null);
                break;
            case R.id.activity_question_setting_ensureTv:
                // With no category chosen, the picker opens right away and the break skips both
                // the text check and the submission.
                if (typeId == 0) {
                    toastNormal("请选择问题分类");
                    AskQuestionTypeFragment questionTypeFragment = new AskQuestionTypeFragment();
                    questionTypeFragment.setDataList(typeList, typeLeftPositon, typeRightPosition);
                    questionTypeFragment.show(getSupportFragmentManager(), null);
                    break;
                }
                if (editText.getText().toString().length() == 0) {
                    toastNormal("请简要叙述您的问题");
                    break;
                }
                presenter.saveTopic(typeId, editText.getText().toString(), imgUrl, remark, typeName);
                break;
            case R.id.activity_question_setting_realIv:
            // Both image views fall through to the same permission check, so tapping the preview
            // replaces the picture.
            case R.id.activity_question_setting_selectedIcon:
                checkPersonalCenterChangeIconPermission();
                break;
        }
    }

    @Override
    public void loadDataFailed(String errorMsg) {
        hideLoading();
        toastError(errorMsg);
    }

    @Override
    public void loadTypesSuccess(List<QuestionBankTypeModel> data) {
        // Appends rather than replaces, into the list the picker fragments already share.
        typeList.addAll(data);
        hideLoading();
    }

    @Override
    public void updateImgSuccess(String url) {
        // The uploaded picture replaces the placeholder icon, and its URL is kept in imgUrl for
        // submission.
        realIv.setVisibility(View.VISIBLE);
        selectedIcon.setVisibility(View.GONE);
        GlideUtils.show(this, url, realIv);
        hideLoading();
        imgUrl = url;
    }

    @Override
    public void saveTopicSuccess() {
        // RESULT_OK tells the starting screen that a question was saved before this screen closes.
        setResult(RESULT_OK);
        toastNormal("保存成功");
        onBackPressed();
    }

    @Override
    public void onTypeSelected(boolean ensure, int leftPosition, int rightPosition, int typeId, String leftContent, String rightContent) {
        this.typeLeftPositon = leftPosition;
        this.typeRightPosition = rightPosition;
        // A cancelled selection only records the positions. On confirm, the label drops the dash
        // when the right part is empty ("A" and "" show "A"), while typeName always joins both
        // parts with "-" (giving "A-").
        if (ensure) {
            this.typeId = typeId;
            typeTv.setText(leftContent + (rightContent.length() == 0 ? "" : "-" + rightContent));
            typeName = leftContent + "-" + rightContent;
        }
    }

    /**
     * 权限回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERAREQUEST:
                // Only when every requested permission is granted does the picture dialog open;
                // otherwise the user is sent to the app's system settings page.
                if (checkAllPermissionGranted(grantResults)) {
                    changeIcon();
                } else {
                    toastError("请打开 拍照 ,存储 权限，否则无法继续操作");
                    startAppDetailsSettingActivity();
                }
                break;
        }
    }

    public void checkPersonalCenterChangeIconPermission() {
        // All four permissions must already be held to go straight to the dialog; otherwise they
        // are requested under CAMERAREQUEST and the answer comes back in
        // onRequestPermissionsResult.
        if (checkPermission(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            changeIcon();
        } else {
            requestPermissions(CAMERAREQUEST, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    public void changeIcon() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        builder.setItems(changeIconItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        onChoosePhoto();
                        break;
                    case 1:
                        takePhoto();
                        break;
                }
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks, shots and crops are ignored. Code 1 is the camera, 2 the gallery and 3
        // the finished crop.
        if (resultCode == Activity.RESULT_OK) {
            Uri imageUri = null;
            switch (requestCode) {
                case 1:
                    if (intent != null) {
                        // When the camera returns a bitmap in the data extra, its own URI is used
                        // if present; otherwise the bitmap is inserted into MediaStore to obtain
                        // one.
                        if (intent.hasExtra("data")) { // 得到隐式引用返回的值，当然我们指定将照片保存在多媒体responser表中会是null
                            Bitmap thumbnail = (Bitmap) intent.getParcelableExtra("data");
                            Bitmap bitmap = (Bitmap) intent.getExtras().get("data");
                            if (intent.getData() != null) {
                                imageUri = intent.getData();
                            }// 判断是否成功保存到了多媒体responser中
                            else {
                                imageUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
                            }
                        }
                    }
                    // If the camera result gave no URI, the MediaStore entry that takePhoto passed
                    // as EXTRA_OUTPUT is used instead.
                    if (imageUri == null) {
                        if (photoUri != null) {
                            imageUri = photoUri;
                            Log.e("tag", imageUri + "1111");
                        }
                    }
                    startPhotoZoom(imageUri);
                    break;
                case 2:
                    // 相册
                    Uri uri = intent.getData();
                    startPhotoZoom(uri);
                    break;
                case 3:
                    // The crop has written its output to path, so that file can now be uploaded.
                    upBase64();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Launches the system crop action with a 1:1 aspect ratio at 500×500 JPEG. Before launching,
     * it resolves the source image's file path, compresses it with BitmapUtils, stores the
     * returned path in path and passes that same file as the crop output, so request 3 can upload
     * it.
     */
    private void startPhotoZoom(Uri uri) {
        final int dp = 500;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        //设置裁切比例，暂时为1:1
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", dp);
        intent.putExtra("outputY", dp);
        //图片格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);//关闭人脸

        //图片压缩
        String imgPath = BitmapUtils.INSTANCE.getPhotoPathFromContentUri(this, uri).toString();//获取选择图片真实地址
        path = BitmapUtils.INSTANCE.compress(imgPath);//调用压缩图片方法
        // path为保存图片的路径，执行compress()方法后返回压缩后的图片的路径
        intent.putExtra("output", Uri.fromFile(new File(path)));

        // With return-data false, the cropper writes to the output file instead of returning a
        // bitmap, which is the file upBase64 later reads from path.
        intent.putExtra("return-data", false);//如果为true就返回data；如果为false就返回定义的路径output
        startActivityForResult(intent, 3);
    }

    private void upBase64() {
        // The presenter receives the file path; its result arrives in updateImgSuccess or
        // loadDataFailed, and both hide this loading indicator.
        showLoading(false);
        String picBase64 = Base64Helper.encodeBase64File(path);
        picBase64 = picBase64.replace("/", "-");
        picBase64 = picBase64.replace("\n", "");
        presenter.uploadUserIcon(path);
    }

    //获取本地图片
    protected void onChoosePhoto() {
        // Opens the image picker over external MediaStore images; the result comes back as request
        // code 2.
        Intent choosePictureIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(choosePictureIntent, 2);
    }

    //拍照
    private void takePhoto() {
        // Runs only when external storage is mounted. An empty MediaStore row is inserted to get
        // photoUri for the camera to write into, and if the insert returns null or throws, no
        // camera is launched.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                ContentValues values = new ContentValues();
                photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (photoUri != null) {
                    Log.e("tag", "photoUri" + photoUri);
                    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//"android.media.action.IMAGE_CAPTURE"
                    i.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(i, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
