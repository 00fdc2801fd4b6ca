/*
 * Form for creating or editing a shipping address, chosen by the flag extra. Flag 0 adds, and any
 * other value updates; flag 1 also pre-fills the form from the intent extras. Tapping the default
 * row toggles the checkbox and isDefault together. Tapping save checks the fields in order, then
 * builds a query string, encrypts it, sets the stored token and sends it. Either request decrypts
 * its response into CommonBean and closes the screen when the result code is 1.
 */
package com.tortelin.czeducation.ui.PersonalCenter;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.CommonBean;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.PhoneUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ToolbarHelper;
import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AddAddressManageActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.et_youbian)
    EditText etYoubian;
    @Bind(R.id.ll_set)
    LinearLayout llSet;
    @Bind(R.id.cb)
    CheckBox cb;
    BaseModel baseModel;
    /**
     * Read from the intent: 0 makes save add an address, and any other value makes it update the
     * address held in id.
     */
    int flag;
    /**
     * Sent as addressId on update. It is read from the intent only when flag is 1, otherwise it
     * stays 0.
     */
    int id;
    String name;
    String phone;
    String address;
    String youbian;
    /**
     * 1 marks the address as default and 0 does not. It is sent in both requests, and onClick
     * keeps it matched to cb.
     */
    int isDefault;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addaddress_manage);
        ButterKnife.bind(this);
        initEvent();
    }

    @Override
    protected void initEvent() {
        // getExtras() is used without a check, so the caller must always start this screen with
        // extras. A missing flag key reads as 0, which is add mode.
        flag = getIntent().getExtras().getInt("flag");
        if (flag == 1) {
            id = getIntent().getExtras().getInt("id");
            name = getIntent().getStringExtra("name");
            phone = getIntent().getStringExtra("phone");
            address = getIntent().getStringExtra("address");
            youbian = getIntent().getStringExtra("youbian");
            isDefault = getIntent().getExtras().getInt("isDefault");
            etName.setText(name);
            etPhone.setText(phone);
            etAddress.setText(address);
            etYoubian.setText(youbian);
            // Only 1 checks the box; otherwise the box keeps its layout state, while isDefault
            // still holds the value that was passed in.
            if (isDefault == 1) {
                cb.setChecked(true);
            }

        }
        baseModel = new BaseModel();
        ToolbarHelper.setup(this, "添加地址", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both views go to onClick, which picks the action by view id.
        tvSave.setOnClickListener(this);
        llSet.setOnClickListener(this);
    }

    /**
     * Joins the raw field texts in a fixed order. For example, name Li, phone p, address X,
     * postcode 100 and isDefault 1 give
     * "realName=Li&telephone=p&address=X&postCode=100&isDefault=1".
     */
    public String formatParams() {
        return "realName=" + etName.getText().toString() + "&telephone=" + etPhone.getText().toString() + "&address=" + etAddress.getText().toString() + "&postCode=" + etYoubian.getText().toString() + "&isDefault=" + isDefault;
    }

    /**
     * Encrypts formatParams with MyUtil.encryptParams and sends it with the stored token. The work
     * runs on the io scheduler, results come on the main thread, and the subscription is bound to
     * the activity lifecycle.
     */
    private void addUserAddress() {
        String params = formatParams();
        String aed = MyUtil.encryptParams(params, mcontext);
        baseModel.setToken(String.valueOf(SP.getToken(mcontext)), this);
        baseModel.getAPi().addUserAddress(aed)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EncryptionBean, CommonBean>() {
                    @Override
                    public CommonBean call(EncryptionBean mbean) {
                        // If decryption or parsing fails, the error is passed on to the subscriber's error path.
                        CommonBean n = null;
                        try {
                            String s = AESTool.decrypt(mbean.getAed(), SP.getUserSecret(mcontext));
                            Gson gson = new Gson();
                            Log.e("tag", s);
                            n = gson.fromJson(s, CommonBean.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return n;
                    }
                }).subscribe(new Action1<CommonBean>() {
            @Override
            public void call(CommonBean n) {
                // Only code 1 shows the success toast and closes. Any other code leaves the form
                // open with no message, so the user can try again.
                if (n.getResultCode() == 1) {
                    showToast(mcontext, "添加成功", 3000);
                    finish();
                }
                hideLoading();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Catches both request failures and exceptions from the map step, shown with the
                // same network error toast.
                showToast(mcontext, "网络错误", 3000);
                hideLoading();
            }
        });
    }

    /**
     * Sends the same fields as formatParams with addressId placed first, and uses the same
     * encryption, token and scheduling steps as addUserAddress.
     */
    private void updateUserAddress() {
        String params = "addressId=" + id + "&realName=" + etName.getText().toString() + "&telephone=" + etPhone.getText().toString() + "&address=" + etAddress.getText().toString() + "&postCode=" + etYoubian.getText().toString() + "&isDefault=" + isDefault;
        String aed = MyUtil.encryptParams(params, mcontext);
        baseModel.setToken(String.valueOf(SP.getToken(mcontext)), this);
        baseModel.getAPi().updateUserAddress(aed)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EncryptionBean, CommonBean>() {
                    @Override
                    public CommonBean call(EncryptionBean mbean) {
                        // Any decryption or Gson failure is wrapped unchecked so it reaches the
                        // error callback below, which shows the network error toast.
                        CommonBean n = null;
                        try {
                            String s = AESTool.decrypt(mbean.getAed(), SP.getUserSecret(mcontext));
                            Gson gson = new Gson();
                            Log.e("tag", s);
                            n = gson.fromJson(s, CommonBean.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return n;
                    }
                }).subscribe(new Action1<CommonBean>() {
            @Override
            public void call(CommonBean n) {
                // Only code 1 closes the screen after the edit toast; other codes leave the form
                // as it is.
                if (n.getResultCode() == 1) {
                    showToast(mcontext, "编辑成功", 3000);
                    finish();
                }
                hideLoading();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showToast(mcontext, "网络错误", 3000);
                hideLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_set:
                // Flips the checkbox and isDefault in the same step so the value sent always
                // matches what the user sees.
                if(cb.isChecked()){
                    cb.setChecked(false);
                    isDefault = 0;
                }else{
                    cb.setChecked(true);
                    isDefault = 1;
                }
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    /**
     * Checks in order that the name is not empty, that PhoneUtil.isMobileNO accepts the phone,
     * that the address is not empty and that the postcode is not empty. The first failure shows
     * its toast and stops. Text made only of spaces passes the empty checks. Only when all checks
     * pass does flag choose between add (0) and update.
     */
    private void save() {
        if (etName.getText().toString().equals("")) {
            showToast(mcontext, "请填写收货人", 3000);
        } else if (!PhoneUtil.isMobileNO(etPhone.getText().toString())) {
            showToast(mcontext, "手机号错误", 3000);
        } else if (etAddress.getText().toString().equals("")) {
            showToast(mcontext, "请填写收货地址", 3000);
        } else if (etYoubian.getText().toString().equals("")) {
            showToast(mcontext, "请填写邮编", 3000);
        } else {
            if (flag == 0) {
                addUserAddress();
            }else{
                updateUserAddress();
            }
        }
    }

}
