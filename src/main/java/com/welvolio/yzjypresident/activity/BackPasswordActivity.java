/*
 * Password-reset screen. The submit button reads the phone and new password and rejects blanks
 * with a toast. Otherwise it posts them through NetAsynTask to APP_PASSWORD while a progress
 * dialog covers the request. The reply's code decides whether the screen closes or a message is
 * shown.
 */
package com.welvolio.yzjypresident.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.base.BaseAct;
import com.welvolio.yzjypresident.http.manager.RequestURL;
import com.welvolio.yzjypresident.utils.NetAsynTask;
import com.welvolio.yzjypresident.utils.StringUtils;
import com.welvolio.yzjypresident.utils.Utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码：输入手机号和新密码
 */
public class BackPasswordActivity extends BaseAct {
	private ImageButton mIbBack;
	private EditText mEtPhone;
	private EditText mEtPassword;
	private Button mBtnSubmit;

	@Override
	protected void init() {
	}

	@Override
	protected void initUI() {
		setContentView(R.layout.act_back_password);
		mIbBack = findViewById(R.id.title_bar_ib_back);
		((TextView) findViewById(R.id.title_bar_tv_title)).setText("找回密码");
		mEtPhone = findViewById(R.id.back_et_phone);
		mEtPassword = findViewById(R.id.back_et_password);
		mBtnSubmit = findViewById(R.id.back_btn_submit);
	}

	@Override
	protected void setListener() {
		mIbBack.setOnClickListener(this);
		mBtnSubmit.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		// Reports the click to the GrowingIO agent before it is handled.
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.title_bar_ib_back:
				finish();
				break;
			case R.id.back_btn_submit:
				submit();
				break;
		}
	}

	private void submit() {
		// Both inputs are trimmed, so a value of only spaces counts as blank and no request is
		// sent.
		String phone = mEtPhone.getText().toString().trim();
		String password = mEtPassword.getText().toString().trim();
		if (StringUtils.isBlank(phone) || StringUtils.isBlank(password)) {
			Utils.toast(this, "请输入手机号和新密码");
			return;
		}
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("clientType", 3);
		data.put("userPhone", phone);
		data.put("newPassword", password);
		new NetAsynTask("password_ident", RequestURL.APP_PASSWORD, new NetAsynTask.NetTaskCallback() {
			@Override
			public void beforeTask() {
				showDialog();
			}

			@Override
			public void afterTask(String result) {
				dismissDialog();
				// An empty or null result skips JSON parsing and shows the one-argument
				// Utils.toast.
				if (StringUtils.isBlank(result)) {
					Utils.toast(BackPasswordActivity.this);
					return;
				}
				try {
					int code = new JSONObject(result).getInt("code");
					// Code 1 shows the success toast and closes the screen, and 24 shows the
					// phone_NotRegistered text. Any other code is passed to Utils.toast as is;
					// parse errors are only printed.
					if (code == 1) {
						Utils.toast(BackPasswordActivity.this, "密码已修改，请重新登录");
						finish();
					} else if (code == 24) {
						Utils.toast(BackPasswordActivity.this, getString(R.string.phone_NotRegistered));
					} else {
						Utils.toast(BackPasswordActivity.this, code);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).execute(data);
	}
}
