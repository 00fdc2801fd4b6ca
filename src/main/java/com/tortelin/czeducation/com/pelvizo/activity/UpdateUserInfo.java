/*
 * Lets the user edit profile fields that arrive as Intent extras and sends the edits to the server
 * as one encrypted POST. onCreate inflates the layout, binds the views and calls initEvent, which
 * fills the inputs and registers this activity as the click listener. Clicks on the three sex rows
 * keep exactly one of manSelect, womanSelect and secretSelect true, and the birthday label opens a
 * date picker whose listener stores changedBirthday. The confirm button builds a query-style
 * string in getChangedMessage and passes it to getUserInfo, and a successful decrypted reply sets
 * result code 8987 and closes the screen.
 */
package com.tortelin.czeducation.com.pelvizo.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.DeleteSuccessModel;
import com.tortelin.czeducation.com.pelvizo.customhttpservice.BaseStringRequest;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.AddStatusBarPadding;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ShowLog;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息的修改
 */
public class UpdateUserInfo extends BaseActivity implements View.OnClickListener {


	@Bind(R.id.Dzw_Activity_updateUserInfo_nameLayout_editNickname)
	EditText editNickname;
	@Bind(R.id.Dzw_Activity_updateUserInfo_nameLayout_editName)
	EditText editName;
	@Bind(R.id.Dzw_Activity_updateUserInfo_phoneLayout_tv)
	TextView phoneTv;
	@Bind(R.id.Dzw_Activity_updateUserInfo_nameLayout_editSignature)
	EditText editSignature;
	@Bind(R.id.Dzw_Activity_updateUserInfo_sexLayout_man)
	RelativeLayout manLayout;
	@Bind(R.id.Dzw_Activity_updateUserInfo_sexLayout_man_checkbox)
	CheckBox manCheckBox;
	@Bind(R.id.Dzw_Activity_updateUserInfo_sexLayout_woman)
	RelativeLayout womanLayout;
	@Bind(R.id.Dzw_Activity_updateUserInfo_sexLayout_women_checkbox)
	CheckBox womanCheckBox;
	@Bind(R.id.Dzw_Activity_updateUserInfo_sexLayout_secret)
	RelativeLayout secretLayout;
	@Bind(R.id.Dzw_Activity_updateUserInfo_sexLayout_secret_checkbox)
	CheckBox secretCheckBox;
	@Bind(R.id.Dzw_Activity_updateUserInfo_nameLayout_editCompany)
	EditText editCompany;
	@Bind(R.id.Dzw_Activity_updateUserInfo_nameLayout_editEmail)
	EditText editEmail;
	@Bind(R.id.Dzw_Activity_updateUserInfo_nameLayout_cityEdit)
	EditText editCity;
	@Bind(R.id.Dzw_Activity_updateUserInfo_birthdayLayout_birthdSelected)
	TextView editBirthday;
	@Bind(R.id.Dzw_Activity_updateUserInfo_ensureEdit)
	TextView ensureEdit;
	@Bind(R.id.Dzw_Activity_updateUserInfo_backLayout)
	RelativeLayout backLayout;


	/**
	 * These hold snapshots taken from the inputs each time getChangedMessage runs; an empty value
	 * means its key is left out of the request.
	 */
	private String changedNickname = "";
	private String changedName = "";
	private String changeSignature = "";
	/**
	 * Exactly one of these three flags is true once initEvent has run, and every click branch
	 * keeps it that way while mirroring the three check boxes.
	 */
	private boolean manSelect = false;
	private boolean womanSelect = false;
	private boolean secretSelect = false;
	/**
	 * Gender code sent as the first parameter: 0 for the man row, 1 for the woman row, 2 for the
	 * secret row, recomputed before each send.
	 */
	private int lastSex = 2;
	private String changedCompany = "";
	private String changedEmail = "";
	private String changedCity = "";
	/**
	 * Unlike the other snapshots, this is set only by the date picker, so the birthday key is sent
	 * only after a date was picked on this screen.
	 */
	private String changedBirthday = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inflated layout is wrapped by AddStatusBarPadding.getViewGroup before being set,
		// ButterKnife.bind must follow setContentView so the ids can be found, and initEvent must
		// follow bind because it dereferences the bound fields.
		setContentView(AddStatusBarPadding.getViewGroup(getApplicationContext(),
				LayoutInflater.from(getApplicationContext()).inflate(R.layout.dzw_activity_updateuserinfo, null)));
		ButterKnife.bind(this);
		initEvent();
	}


	@Override
	protected void initEvent() {
		Intent oldIntent = getIntent();
		editNickname.setText(oldIntent.getStringExtra("nickname"));
		phoneTv.setText("绑定手机：" + oldIntent.getStringExtra("phone"));
		// Each optional string extra is compared with the empty string: empty shows a hint,
		// anything else becomes the input's text, so the user starts from the current value.
		if (oldIntent.getStringExtra("name").equals("")){
			editName.setHint("请输入姓名");
		}else{
			editName.setText(oldIntent.getStringExtra("name"));
		}
		if (oldIntent.getStringExtra("signature").equals("")){
			editSignature.setHint("请输入您的个性签名");
		}else{
			editSignature.setText(oldIntent.getStringExtra("signature"));
		}
		// The sex extra defaults to 0 when absent, which preselects the man row; any value other
		// than 0 or 1 selects the secret row.
		if (oldIntent.getIntExtra("sex",0) == 0){
			manSelect = true;
			manCheckBox.setChecked(true);
		} else if (oldIntent.getIntExtra("sex",0) == 1){
			womanSelect = true;
			womanCheckBox.setChecked(true);
		} else{
			secretSelect = true;
			secretCheckBox.setChecked(true);
		}
		if (oldIntent.getStringExtra("company").equals("")){
			editCompany.setHint("请输入所在公司");
		}else{
			editCompany.setText(oldIntent.getStringExtra("company"));
		}
		if (oldIntent.getStringExtra("email").equals("")){
			editEmail.setHint("请输入邮箱地址");
		}else{
			editEmail.setText(oldIntent.getStringExtra("email"));
		}
		if (oldIntent.getStringExtra("city").equals("")){
			editCity.setHint("请输入所在城市");
		}else{
			editCity.setText(oldIntent.getStringExtra("city"));
		}
		// The incoming birthday is only displayed; changedBirthday stays empty here.
		editBirthday.setTextColor(getResources().getColor(R.color.c999999));
		if (oldIntent.getStringExtra("birthday").equals("")){
			editBirthday.setText("请选择生日");
		}else{
			editBirthday.setText(oldIntent.getStringExtra("birthday"));
		}
		// Exactly these six views get this listener, matching the six cases handled in onClick.
		manLayout.setOnClickListener(this);
		womanLayout.setOnClickListener(this);
		editBirthday.setOnClickListener(this);
		ensureEdit.setOnClickListener(this);
		secretLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.Dzw_Activity_updateUserInfo_backLayout:
				onBackPressed();
				break;
			case R.id.Dzw_Activity_updateUserInfo_sexLayout_man:
				// Clicking the man row when it is already chosen unchecks it and falls back to
				// secret instead of leaving nothing chosen; otherwise man becomes the only checked
				// box.
				if (manSelect){
					manCheckBox.setChecked(false);
					manSelect = false;
					womanCheckBox.setChecked(false);
					womanSelect = false;
					secretCheckBox.setChecked(true);
					secretSelect = true;
				}else{
					manCheckBox.setChecked(true);
					manSelect = true;
					womanCheckBox.setChecked(false);
					womanSelect = false;
					secretCheckBox.setChecked(false);
					secretSelect = false;
				}
				break;
			case R.id.Dzw_Activity_updateUserInfo_sexLayout_woman:
				// Same toggle as the man row: a second click moves the choice to secret.
				if (womanSelect){
					womanCheckBox.setChecked(false);
					womanSelect = false;
					manCheckBox.setChecked(false);
					manSelect = false;
					secretCheckBox.setChecked(true);
					secretSelect = true;
				}else{
					womanCheckBox.setChecked(true);
					womanSelect = true;
					manCheckBox.setChecked(false);
					manSelect = false;
					secretCheckBox.setChecked(false);
					secretSelect = false;
				}
				break;
			case R.id.Dzw_Activity_updateUserInfo_sexLayout_secret:
				// Clicking secret when it is already chosen does nothing, so secret cannot be
				// unchecked on its own.
				if (!secretSelect){
					womanCheckBox.setChecked(false);
					womanSelect = false;
					manCheckBox.setChecked(false);
					manSelect = false;
					secretCheckBox.setChecked(true);
					secretSelect = true;
				}
				break;
			case R.id.Dzw_Activity_updateUserInfo_birthdayLayout_birthdSelected:
				// 获取系统时间
				Calendar objTime = Calendar.getInstance();
				int iYear = objTime.get(Calendar.YEAR);
				int iMonth = objTime.get(Calendar.MONTH);
				int iDay = objTime.get(Calendar.DAY_OF_MONTH);
				// The picker opens on today's date, not on the shown birthday; Calendar.MONTH is
				// zero-based, which onDateSet compensates for.
				new DatePickerDialog(UpdateUserInfo.this, DatePickerListener, iYear, iMonth, iDay).show();
				break;
			case R.id.Dzw_Activity_updateUserInfo_ensureEdit:
				// getChangedMessage runs twice, once for the log and once for the request; it only
				// reads views and overwrites fields, so both calls return the same string.
				ShowLog.E("message","------ " + getChangedMessage());
				getUserInfo(getChangedMessage());
				break;
		}
	}

	/** 获取改变的信息*/
	private String getChangedMessage() {
		changedNickname = editNickname.getText().toString();
		changedName = editName.getText().toString();
		changeSignature = editSignature.getText().toString();
		// secretSelect is tested first, and if neither it nor manSelect is set the code falls to
		// 1, which relies on exactly one flag being true.
		if (secretSelect){		//保密
			lastSex = 2;
		} else{
			if (manSelect){
				lastSex = 0;
			}else{
				lastSex = 1;
			}
		}
		changedCompany = editCompany.getText().toString();
		changedCity = editCity.getText().toString();
		changedEmail = editEmail.getText().toString();
		// gender always comes first and each non-empty input appends "&key=value" as typed; for
		// example woman checked, nickname Tom and all else empty gives lastSex 1 and
		// "gender=1&userName=Tom".
		String params = "gender="+lastSex;
		if (!changedNickname.equals("")){
			params +="&userName=" + changedNickname;
		}
		if (!changedName.equals("")){
			params += "&realName=" + changedName;
		}
		if (!changedCompany.equals("")){
			params += "&company=" + changedCompany;
		}
		if (!changeSignature.equals("")){
			params += "&signature=" + changeSignature;
		}
		if (!changedEmail.equals("")){
			params += "&email=" + changedEmail;
		}
		if (!changedCity.equals("")){
			params += "&city=" + changedCity;
		}
		if (!changedBirthday.equals("")){
			params += "&" + "birthday=" + changedBirthday;
		}
		return params;
	}

	/** 选择生日的监听 */
	private DatePickerDialog.OnDateSetListener DatePickerListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int myYear, int myMonth, int myDay) {
			editBirthday.setTextColor(UpdateUserInfo.this.getResources().getColor(R.color.c999999));
			// month + 1 ，表示真正的月份
			changedBirthday = myYear + "-" + (myMonth + 1) + "-" + myDay;

			editBirthday.setText(changedBirthday);
		}
	};

	/** 改变个人信息 */
	private void getUserInfo(final String params) {
		// The body comes from getParams below and the reply is handled in onResponse; nothing is
		// sent until the request is added to the queue at the end.
		BaseStringRequest baseStringRequest = new BaseStringRequest(
				getApplicationContext(),
				Request.Method.POST,
				"http://app.example:8080/api/restful/app/ecp/user/updateUserInfo",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String getString) {
						try {
							// json
							Gson gson = new Gson();
							// The reply is JSON whose aed field holds ciphertext, decrypted with
							// the per-user secret from SP and parsed a second time, so a failure
							// at any of these steps lands in the catch.
							EncryptionBean encryptionBean = gson.fromJson(getString,
									EncryptionBean.class);
							String userData = encryptionBean.getAed();
							String decryptData = AESTool.decrypt(userData,
									SP.getUserSecret(getApplicationContext()));
							DeleteSuccessModel deleteSuccessModel = gson.fromJson(
									decryptData, DeleteSuccessModel.class);
							// resultCode 1 means success: the caller receives result code 8987 and
							// this screen finishes, while any other code shows the server's
							// message and leaves the screen open for another try.
							if ((deleteSuccessModel.getResultCode()) == 1){
								Toast.makeText(getApplicationContext(), "信息修改成功", Toast.LENGTH_SHORT).show();
								UpdateUserInfo.this.setResult(8987);
								finish();
							}else{
								Toast.makeText(getApplicationContext(),
										deleteSuccessModel.getResultMap().getMessage(), Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							// Any parse or decrypt failure shows a failure message and the screen
							// stays open.
							e.printStackTrace();
							Toast.makeText(getApplicationContext(), "信息修改失败", Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Network and HTTP errors are only logged; the user sees no message and the screen
				// stays open.
				Log.i("getUserInfo", "----- " + error.toString());
			}
		}

		) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<>();
				// The params string is encrypted as typed into the single "aed" form field. No
				// other field is sent.
				map.put("aed", MyUtil.encryptParams(params, getApplicationContext()));
				return map;
			}
		};

		// Volley sends the request off the main thread and delivers both listeners back on it, so
		// the Toasts and finish in the callbacks run on the UI thread.
		Mapplication.getHttpQueue().add(baseStringRequest);
	}
}
