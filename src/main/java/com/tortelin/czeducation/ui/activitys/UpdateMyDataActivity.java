/*
 * Lets the signed-in user edit their profile and send it to the server. onCreate fills the form
 * from the MyInfo entity passed in the intent and then registers click handling. The sex picker
 * and the date picker write back into the form, and the sex picker also sets the gender field,
 * which holds "0" or "1". On the update button the form is joined into a query string, encrypted
 * and sent on an IO thread. The encrypted reply is then decrypted and parsed, and on success the
 * new values are stored in SP and the screen closes.
 */
package com.tortelin.czeducation.ui.activitys;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.CommonBean;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.Bean.MyInfoBean;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.DateUtil;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ToolbarHelper;
import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 更新我的资料
 */
public class UpdateMyDataActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.et_user_name)
    EditText etUserName;
    @Bind(R.id.et_tel)
    TextView etTel;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_company)
    EditText etCompany;
    @Bind(R.id.et_email)
    EditText etEmail;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.btn_sex)
    ImageView btnSex;
    @Bind(R.id.et_city)
    EditText etCity;
    @Bind(R.id.et_birthday)
    TextView etBirthday;
    @Bind(R.id.btn_update)
    Button btnUpdate;
    /**
     * Created on the first birthday click and reused afterwards, so its initial date is the day it
     * was first built.
     */
    private DatePickerDialog datePickerDialog;
    private BaseModel mBaseModel;
    private MyInfoBean.ResultMapEntity.UserInfoEntity mUserInfoEntity;

    /**
     * These values are read from the intent's entity. Only gender is later changed by a picker and
     * sent; the others only fill the form.
     */
    String userName, telephone, realName, company, email, gender, city, birthday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_my_data);
        // Binding must come before initView and initEvent, which both use the bound views.
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "我的资料", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateMyDataActivity.this.onBackPressed();
            }
        });
        initView();
        initEvent();
    }


    private void initView() {
        // Is null when the intent has no "myInfo" extra. The strings then stay null and the form
        // shows empty text.
        mUserInfoEntity = (MyInfoBean.ResultMapEntity.UserInfoEntity) getIntent().getSerializableExtra("myInfo");
        if (mUserInfoEntity != null) {
            userName = mUserInfoEntity.getUserName();
            // Appending "" turns a null telephone into the text "null", which is why the display
            // below maps "null" to an empty string.
            telephone = mUserInfoEntity.getTelephone() + "";
            realName = mUserInfoEntity.getRealName();
            company = mUserInfoEntity.getCompany();
            email = mUserInfoEntity.getEmail();
            // Same conversion: a null gender becomes "null" and falls to the else branch below.
            gender = mUserInfoEntity.getGender() + "";
            city = mUserInfoEntity.getCity();
            birthday = mUserInfoEntity.getBirthday();
        }
        etUserName.setText(userName);
        etTel.setText(telephone == null || "null".equals(telephone) ? "" : telephone);
        etName.setText(realName);
        etCompany.setText(company);
        etEmail.setText(email);

        etCity.setText(city);
        etBirthday.setText(birthday);
        // Normalises gender to "0" or "1". "1" shows 女; anything else, such as "null" or "2",
        // shows 男 and is reset to "0".
        if ("1".equals(gender)) {
            tvSex.setText("女");
            gender = "1";
        } else {
            tvSex.setText("男");
            gender = "0";
        }


    }

    @Override
    protected void initEvent() {
        btnSex.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        // The birthday view opens a date picker on click rather than relying on typed input.
        etBirthday.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update:
                UpdateRequest();
                break;
            case R.id.btn_sex:
                String geneder[] = new String[]{"男", "女"};
                dialog(geneder, tvSex);
                break;
            case R.id.et_birthday:
                createDatePickerDialog();
                break;
        }
    }

    private void createDatePickerDialog() {
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(UpdateMyDataActivity.this,
                    new DatePickerDialog.OnDateSetListener() {
                        // Today's date is read when a date is picked, so the check stays correct
                        // even if the dialog was built on an earlier day.
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // 把日期放到 TextView 上
                            int currentYear = DateUtil.getTime(0);
                            // getTime(1) counts months from 1, monthOfYear from 0.
                            int currentMonth = DateUtil.getTime(1) - 1;
                            int currentDay = DateUtil.getTime(2);
                            // Compares (year, month, day) field by field, and today itself is
                            // accepted. On 10 May (currentMonth 4), 11 May is rejected and 30 April
                            // is accepted.
                            boolean notAfterToday = year < currentYear
                                    || (year == currentYear && (monthOfYear < currentMonth
                                    || (monthOfYear == currentMonth && dayOfMonth <= currentDay)));
                            // A picked date such as 3 March 1990 (monthOfYear 2) is written as
                            // "1990-3-3", without zero padding. A later date leaves the text
                            // unchanged and only shows a toast.
                            if (notAfterToday) {
                                // monthOfYear 从 0 开始
                                etBirthday.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                            } else {
                                showToast(mcontext, "请选择今天以前的日期", 3000);
                            }

                        }
                    },
                    DateUtil.getTime(0),   // 初始显示的年份
                    DateUtil.getTime(1) - 1,   // 初始显示的月份(0 - 11)
                    DateUtil.getTime(2));     // 初始显示的日期
        }
        // The kept dialog reopens on the date last picked in it, not necessarily today.
        datePickerDialog.show();
    }

    /**
     * Shows the items as a list and puts the tapped one into view. gender is set to the tapped
     * index, so index 0 gives "0" for 男 and index 1 gives "1" for 女, matching initView.
     */
    private void dialog(final String[] items, final TextView view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                view.setText(items[which]);
                gender = which + "";
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * Sends the form only when SP holds a user id other than -1. Otherwise nothing is sent and no
     * loading indicator appears.
     */
    private void UpdateRequest() {
        // A new model is built for each request and given the stored token before the API is
        // called.
        mBaseModel = new BaseModel();
        mBaseModel.setToken(String.valueOf(SP.getToken(this)), this);
        int userId = SP.getUserId(this);
        if (userId != -1) {
            // Values are read from the views at click time, so edits made after initView are sent.
            // gender comes from the field set by initView and the dialog. Telephone is not part of
            // the update.
            String params = formatParams(userId, etUserName.getText().toString(), etName.getText().toString(), etCompany.getText().toString(), etEmail.getText().toString(), gender, etCity.getText().toString(), etBirthday.getText().toString());
            String encryptParams = MyUtil.encryptParams(params, UpdateMyDataActivity.this);

            showLoading();
            mBaseModel.getAPi()
                    .updateMyInfo(encryptParams)
                    .compose(this.<EncryptionBean>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<EncryptionBean, CommonBean>() {
                        @Override
                        public CommonBean call(EncryptionBean encryptionBean) {
                            // A decryption or JSON failure is passed on to the error callback.
                            CommonBean mBean = null;
                            try {
                                String data = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(UpdateMyDataActivity.this));
                                Gson gs = new Gson();
                                mBean = gs.fromJson(data, CommonBean.class);
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }

                            return mBean;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CommonBean>() {
                        @Override
                        public void call(CommonBean data) {
                            // resultCode 1 marks success. Any other code shows the server's
                            // message and keeps the screen open, so the user can send again.
                            if (data.getResultCode() == 1) {
                                showToast(UpdateMyDataActivity.this, "编辑成功", 3000);
                                // SP gets the same values that were sent, read again from the
                                // views, plus the gender field.
                                SP.put(mcontext, "realName", etName.getText().toString());
                                SP.put(mcontext, "userName", etUserName.getText().toString());
                                SP.put(mcontext, "company", etCompany.getText().toString());
                                SP.put(mcontext, "email", etEmail.getText().toString());
                                SP.put(mcontext, "gender", gender);
                                SP.put(mcontext, "city", etCity.getText().toString());
                                SP.put(mcontext, "birthday", etBirthday.getText().toString());
                                finish();

                            } else {
                                showToast(UpdateMyDataActivity.this, data.getMessage(), 3000);
                            }
                            hideLoading();


                        }
                    }, new Action1<Throwable>() {

                        @Override
                        public void call(Throwable throwable) {
                            // Errors from the request or from the map step end here with a generic
                            // network-error toast, and the loading indicator is hidden.
                            showToast(UpdateMyDataActivity.this, "网络错误", 3000);
                            hideLoading();
                        }
                    });

        }
    }

    /**
     * Joins the values as key=value pairs separated by &, inserted as they are. For userId 7,
     * userName "ann", gender "0" and all other fields empty, the result is
     * "userId=7&userName=ann&realName=&company=&email=&gender=0&city=&birthday=".
     */
    private String formatParams(int userId, String userName, String name, String company, String email, String gender, String city, String birthday) {
        return "userId=" + userId + "&userName=" + userName + "&realName=" + name + "&company=" + company + "&email=" + email + "&gender=" + gender + "&city=" + city + "&birthday=" + birthday;

    }
}
