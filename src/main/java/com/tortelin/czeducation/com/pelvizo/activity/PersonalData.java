/*
 * Shows a user's profile fetched from the server, either for the signed-in user or for another
 * user given by the userId extra. onCreate binds the views, initEvent reads userId and decides
 * whether the edit button shows, then getUserInfo posts an encrypted request whose callback
 * decrypts the reply, stores resultMap in info and messages the handler. The handler is where
 * loading is hidden and showInfo runs, so info is always set before showInfo reads it. Editing
 * opens UpdateUserInfo with the current values; a RESULT_UPDATED return reloads the profile and
 * posts an event so the personal centre refreshes too.
 */
package com.tortelin.czeducation.com.pelvizo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ChangePersonalCenter;
import com.tortelin.czeducation.com.pelvizo.customgridview.CircleImageView;
import com.tortelin.czeducation.com.pelvizo.customhttpservice.BaseStringRequest;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.AddStatusBarPadding;
import com.tortelin.czeducation.utils.GetDisplayImageOptions;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 个人资料
 * 传入 userId：空字符串表示查看自己的资料（可以编辑），否则查看该同学的资料。
 */
public class PersonalData extends BaseActivity implements View.OnClickListener {

    /**
     * Handler message codes; they only need to differ from each other within this handler.
     */
    private static final int GET_INFO_SUCCESS = 6401;
    private static final int HIDE_LOADING = 6402;
    //修改资料页面的请求码和修改成功的结果码
    private static final int REQUEST_UPDATE = 6403;
    /**
     * Must match the result code the edit page sets; any other result, including a cancel, skips
     * the reload.
     */
    private static final int RESULT_UPDATED = 8987;

    private RelativeLayout backLayout;
    private TextView editTv;
    private CircleImageView iconIv;
    private TextView nicknameTv;
    private TextView nameTv;
    private TextView phoneTv;
    private TextView signatureTv;
    private TextView sexTv;
    private TextView companyTv;
    private TextView emailTv;
    private TextView cityTv;
    private TextView birthdayTv;

    /**
     * Never null after initEvent; empty means the signed-in user, and getParams reads it when the
     * request is sent.
     */
    private String userId;
    //服务器返回的用户资料
    private JSONObject info;

    /**
     * Created on the main thread, so messages sent from the request callback are handled on the UI
     * thread where the views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_INFO_SUCCESS:
                    // Loading is hidden first, then the fields are filled from info.
                    hideLoading();
                    showInfo();
                    break;
                // Reached from failed replies and from the 5-second timeout sent in onCreate.
                case HIDE_LOADING:
                    hideLoading();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dzw_activity_personaldata, null);
        setContentView(AddStatusBarPadding.getViewGroup(getApplicationContext(), rootView));
        backLayout = (RelativeLayout) findViewById(R.id.Dzw_Activity_PersonalData_backLayout);
        editTv = (TextView) findViewById(R.id.Dzw_Activity_PersonalData_edit);
        iconIv = (CircleImageView) findViewById(R.id.Dzw_Activity_PersonalData_icon);
        nicknameTv = (TextView) findViewById(R.id.Dzw_Activity_PersonalData_nickname);
        nameTv = (TextView) findViewById(R.id.Dzw_Activity_PersonalData_name);
        phoneTv = (TextView) findViewById(R.id.Dzw_Activity_PersonalData_phone);
        signatureTv = (TextView) findViewById(R.id.Dzw_Activity_PersonalData_signature);
        sexTv = (TextView) findViewById(R.id.Dzw_Activity_PersonalData_sex);
        companyTv = (TextView) findViewById(R.id.Dzw_Activity_PersonalData_company);
        emailTv = (TextView) findViewById(R.id.Dzw_Activity_PersonalData_email);
        cityTv = (TextView) findViewById(R.id.Dzw_Activity_PersonalData_city);
        birthdayTv = (TextView) findViewById(R.id.Dzw_Activity_PersonalData_birthday);
        // initEvent has to run before getUserInfo because the request's getParams reads userId,
        // which initEvent sets.
        initEvent();
        showLoading();
        getUserInfo();
        // Hides loading after 5000 ms even if the request never calls back; the error listener
        // below only logs.
        handler.sendEmptyMessageDelayed(HIDE_LOADING, 5000);
    }

    @Override
    protected void initEvent() {
        userId = getIntent().getStringExtra("userId");
        // A missing extra is treated the same as an empty one, meaning the signed-in user.
        if (userId == null) {
            userId = "";
        }
        //只有自己的资料可以编辑
        editTv.setVisibility(isSelf() ? View.VISIBLE : View.GONE);
        backLayout.setOnClickListener(this);
        editTv.setOnClickListener(this);
    }

    private boolean isSelf() {
        // Also true when the given id matches the stored user id compared as text, e.g. userId
        // "25" with a stored id of 25.
        return userId.equals("") || userId.equals("" + SP.getUserId(getApplicationContext()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Dzw_Activity_PersonalData_backLayout:
                onBackPressed();
                break;
            case R.id.Dzw_Activity_PersonalData_edit:
                // info stays null until the first successful reply, so editing is refused until
                // then.
                if (info == null) {
                    showToast(mcontext, "资料加载中，请稍后", 3000);
                    break;
                }
                Intent intent = new Intent(getApplicationContext(), UpdateUserInfo.class);
                // optString gives an empty string for a missing key, so the edit page always
                // receives a non-null value for each text field.
                intent.putExtra("nickname", info.optString("user_name"));
                intent.putExtra("phone", info.optString("telephone"));
                intent.putExtra("name", info.optString("real_name"));
                intent.putExtra("signature", info.optString("signature"));
                // gender defaults to 2 when absent, the value showInfo displays as undisclosed.
                intent.putExtra("sex", info.optInt("gender", 2));
                intent.putExtra("company", info.optString("company"));
                intent.putExtra("email", info.optString("email"));
                intent.putExtra("city", info.optString("city"));
                intent.putExtra("birthday", info.optString("birthday"));
                startActivityForResult(intent, REQUEST_UPDATE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UPDATE && resultCode == RESULT_UPDATED) {
            // The reload replaces info and refreshes the fields through the same handler path as
            // the first load.
            getUserInfo();
            //个人中心也刷新
            EventBus.getDefault().post(new ChangePersonalCenter(1, 1, 1));
        }
    }

    /**
     * 获取用户资料
     */
    private void getUserInfo() {
        // The reply is JSON whose aed field holds the payload, decrypted with AESTool using the
        // user secret from SP before its resultCode is read.
        BaseStringRequest baseStringRequest = new BaseStringRequest(getApplicationContext(), Request.Method.POST,
                "http://app.example:8080/api/restful/app/ecp/user/getUserInfo",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson = new Gson();
                            EncryptionBean bean = gson.fromJson(response, EncryptionBean.class);
                            String result = AESTool.decrypt(bean.getAed(), SP.getUserSecret(getApplicationContext()));
                            JSONObject jsonObject = new JSONObject(result);
                            // resultCode 1 is success; any other code shows the server's message,
                            // or a default text when it has none.
                            if (jsonObject.getInt("resultCode") == 1) {
                                // Set in the response callback and read by showInfo after the
                                // handler message; Volley delivers responses on the main thread,
                                // so both happen there.
                                info = jsonObject.getJSONObject("resultMap");
                                handler.sendEmptyMessage(GET_INFO_SUCCESS);
                            } else {
                                handler.sendEmptyMessage(HIDE_LOADING);
                                showToast(mcontext, jsonObject.optString("message", "获取资料失败"), 3000);
                            }
                        } catch (Exception e) {
                            // Any parse or decryption failure, including a reply without the
                            // expected fields, ends here, hides loading and shows a failure toast.
                            e.printStackTrace();
                            handler.sendEmptyMessage(HIDE_LOADING);
                            showToast(mcontext, "获取资料失败", 3000);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged; on the first load the delayed HIDE_LOADING from
                // onCreate is what clears the loading state.
                Log.i("getUserInfoError", "----- " + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                //不传 userId 时取自己的资料
                String params = userId.equals("") ? "" : "userId=" + userId;
                // The whole parameter string, e.g. userId=25, is encrypted by MyUtil.encryptParams
                // into one aed form field.
                map.put("aed", MyUtil.encryptParams(params, getApplicationContext()));
                return map;
            }
        };
        // Queued on the shared Volley queue kept by Mapplication.
        Mapplication.getHttpQueue().add(baseStringRequest);
    }

    private void showInfo() {
        // A missing portrait_url comes back empty, which falls back to the default head image.
        String portraitUrl = info.optString("portrait_url");
        if (!portraitUrl.equals("")) {
            Mapplication.getImageLoader().displayImage(portraitUrl, iconIv, GetDisplayImageOptions.getOption());
        } else {
            iconIv.setImageResource(R.mipmap.head);
        }
        nicknameTv.setText(textOr(info.optString("user_name"), "未设置"));
        nameTv.setText(textOr(info.optString("real_name"), "未填写"));
        phoneTv.setText(textOr(info.optString("telephone"), "未绑定"));
        signatureTv.setText(textOr(info.optString("signature"), "这个人很懒，什么都没写"));
        // 0 shows male, 1 female, and any other value, including the default 2, shows undisclosed.
        int gender = info.optInt("gender", 2);
        if (gender == 0) {
            sexTv.setText("男");
        } else if (gender == 1) {
            sexTv.setText("女");
        } else {
            sexTv.setText("保密");
        }
        companyTv.setText(textOr(info.optString("company"), "未填写"));
        emailTv.setText(textOr(info.optString("email"), "未填写"));
        cityTv.setText(textOr(info.optString("city"), "未填写"));
        birthdayTv.setText(textOr(info.optString("birthday"), "未填写"));
    }

    private String textOr(String text, String empty) {
        // A literal "null" counts as empty too, because optString turns a JSON null into that
        // text.
        return text == null || text.equals("") || text.equals("null") ? empty : text;
    }
}
