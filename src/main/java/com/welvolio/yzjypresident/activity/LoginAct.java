/*
 * Runs the president app's login screen. It refills the form from cached credentials and shows a
 * consent panel until the user accepts it. It then sends a login request whose JSON reply decides
 * the next screen. A successful login stores user identifiers in the userInfo preferences, then
 * either opens a verification screen or requests the user's organizations; when any come back, it
 * opens the main screen with them and closes itself. The single asynTask field is rebuilt before
 * each request, so the login task and the organization task run one after the other on the same
 * field.
 */
package com.welvolio.yzjypresident.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.base.BaseAct;
import com.welvolio.yzjypresident.model.LoginBean;
import com.welvolio.yzjypresident.model.OrgnizationBean;
import com.welvolio.yzjypresident.utils.CacheUtils;
import com.welvolio.yzjypresident.utils.LogUtil;
import com.welvolio.yzjypresident.utils.NetAsynTask;
import com.welvolio.yzjypresident.utils.StringUtils;
import com.welvolio.yzjypresident.utils.UIUtils;
import com.welvolio.yzjypresident.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 校长登录界面
 */
public class LoginAct extends BaseAct{
	/**
	 * Static reference set in initUI; the clickable spans use it as the Context for their intents.
	 */
	public static LoginAct instance = null;
	private NetAsynTask asynTask;
	private TextView login_bt_user_notes;
	private CheckBox mCbAgree; // 同意

	private TextView mTvAgreement; // 用户协议
	private EditText mEtAccount; // 账号
	private EditText mEtPassword; // 密码
	private Button mBtnSignIn; // 登录
	private boolean isChecked = false;
	protected SharedPreferences sp;
	TextView mTvForgetPsw;
	private String strAccount;
	private String userUuid = "";// 用户的唯一标识
	private String uuid = "";// 子女的唯一标识
	private TextView user_privacy;
	/**
	 * Stored as false only when sign-in is pressed with the agreement box checked, and auto-login
	 * is skipped while it is still true.
	 */
	private boolean isFirstOpenApp = true;
	private TextView loginProTv;
	private Button loginProBt1;
	private Button loginProBt2;
	private RelativeLayout loginProRl;
	/**
	 * Becomes true once the second consent-panel button stores showPrePro_gf, after which the
	 * panel stays hidden on later launches.
	 */
	private boolean showPro=false;
	@Override
	protected void initUI() {
		setContentView(R.layout.act_login);
		UIUtils.setWindStatusBarGone(this);
		instance = this;
		// The same userInfo preference file is read by MessageActivity and written again by the
		// login callbacks.
		sp = getSharedPreferences("userInfo", MODE_PRIVATE);
		isChecked = sp.getBoolean("presidentIsCheckedUserAgreement", false);
		isFirstOpenApp = sp.getBoolean("presidentIsFirst", true);
		showPro=sp.getBoolean("showPrePro_gf",false);
		mTvForgetPsw = findViewById(R.id.login_tv_forget_psw);
		mEtAccount = findViewById(R.id.login_et_sign_in_account);
		mEtPassword = findViewById(R.id.login_et_sign_in_pwd);
		mEtPassword.addTextChangedListener(new EditChangedList(mEtPassword));
		mCbAgree = findViewById(R.id.login_cb_agree);
		mBtnSignIn = findViewById(R.id.login_btn_sign_in);
		mTvAgreement = findViewById(R.id.login_tv_user_agreement);
		login_bt_user_notes = findViewById(R.id.login_bt_user_notes);
		user_privacy = findViewById(R.id.user_privacy);
		loginProTv = findViewById(R.id.login_pro_tv);
		loginProBt1 = findViewById(R.id.login_pro_bt1);
		loginProBt2 = findViewById(R.id.login_pro_bt2);
		loginProRl = findViewById(R.id.login_pro_rl);

		String strAccount = CacheUtils.getString("account");
		String strPassword = CacheUtils.getString("password");
		if (strAccount != null && !"".equals(strAccount)) {
			mEtAccount.setText(strAccount);
		}
		if (strPassword != null && !"".equals(strPassword)) {
			mEtPassword.setText(strPassword);
		}
		// The consent panel covers the screen until it has been accepted once.
		if(!showPro){
			loginProRl.setVisibility(View.VISIBLE);
		}
		else {
			loginProRl.setVisibility(View.GONE);
		}
		setTextHighLightWithClick(loginProTv);
		// The box always starts checked, whatever presidentIsCheckedUserAgreement holds.
		mCbAgree.setChecked(true);
		//直接登录---begin
		if(isFirstOpenApp == false)
			if(CacheUtils.getBoolean("auto_login") && showPro ){//登录成功后保留状态
				doLogin();
			}
		//直接登录---end
	}

	@Override
	protected void initData() {

	}



	@Override
	@Instrumented
	public void onClick(View v) {// 公用点击事件
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.login_btn_sign_in: {
				if (mCbAgree.isChecked()) {
					// commit writes synchronously, so presidentIsFirst is stored as false before
					// the request starts.
					SharedPreferences.Editor ed = sp.edit();
					ed.putBoolean("presidentIsFirst",false);
					ed.commit();
					doLogin();
				} else {
					Toast toast = Toast.makeText(UIUtils.getContext(), "请同意用户协议", Toast.LENGTH_SHORT);
					VdsAgent.showToast(toast);
				}
				break;

			}
			case R.id.login_tv_forget_psw:
				Intent backForgetPas = new Intent(UIUtils.getContext(), BackPasswordActivity.class);
				startActivity(backForgetPas);
				break;
			case R.id.login_bt_user_notes:
                Intent userNote = new Intent(UIUtils.getContext(), EnterPromptAct.class);
                startActivity(userNote);
				break;
			case R.id.login_tv_user_agreement:// 用户协议
				Intent i = new Intent(UIUtils.getContext(),
						UserAgreementAct.class);
				startActivity(i);
				break;
			case R.id.user_privacy: {
				Intent intent = new Intent(UIUtils.getContext(), UserPrivacyAct.class);
				startActivity(intent);
			}
			break;
			// The first panel button ends the whole process; the second accepts and persists the
			// consent.
			case R.id.login_pro_bt1:
				System.exit(0);
				break;
			case R.id.login_pro_bt2:
				sp.edit().putBoolean("showPrePro_gf",true).commit();
				loginProRl.setVisibility(View.GONE);
				break;
		}
	}

	// 点击登陆
	private void doLogin() {
		String version = Utils.getVersionName(this);
		String model = android.os.Build.DEVICE;
		String os = "Android " + android.os.Build.VERSION.RELEASE;
		strAccount = mEtAccount.getText().toString().trim();

		String strPassword = mEtPassword.getText().toString().trim();

		// Credentials are cached before the reply arrives, so the form is refilled on the next
		// launch even when this login fails.
		CacheUtils.setString("account", strAccount);
		CacheUtils.setString("password", strPassword);

		Map<String, Object> data = new HashMap<String, Object>();
		data.put("clientType", 3);
		data.put("userPhone", strAccount);
		data.put("password", strPassword);
		data.put("version", version);
		data.put("model", model);
		data.put("os", os);

		// A fresh task is bound to this request's callback; findOrgData later swaps the field for
		// the organization task.
		initLoginTask();
		asynTask.execute(data);
	}

	private Response.Listener<LoginBean> createListener() {
		return new Response.Listener<LoginBean>() {
			@Override
			public void onResponse(LoginBean response) {
				LogUtil.info("uuid   "+ response.getUserUuid());
				LogUtil.info("code   "+ response.getCode());
				String useruuid = response.getUserUuid();
				sp = getSharedPreferences("userInfo", MODE_PRIVATE);
				SharedPreferences.Editor edit = sp.edit();
				edit.putString("userUuid", useruuid);
				edit.putString("userPhone", strAccount);
				edit.commit();

			}
		};
	}

	// 创建登录请求任务，服务器返回结果在 afterTask 中处理
	private void initLoginTask() {
		asynTask = new NetAsynTask("login_ident", "https://api.example:8902/AppSvr/Login/", new NetAsynTask.NetTaskCallback() {


			@Override
			public void beforeTask() {
				showDialog();
			}
				@Override
				public void afterTask(String result) {
					// A blank reply gets a generic toast, and the dialog is closed here because
					// this branch skips the finally below.
					if (StringUtils.isBlank(result)) {
						Utils.toast(LoginAct.this);
						dismissDialog();
					} else {
						try {
							JSONObject dataJson = new JSONObject(result);
							int code = dataJson.getInt("code");
							// Code 1 is success, 24 or 26 mean an unregistered phone, and any
							// other code is reported as a wrong account or password.
							if (code == 1) {
								// The flag is set before the keys are read. If userUuid, uuid or
								// IsActived is missing, the exception below fires with auto_login
								// already true.
								CacheUtils.setBoolean("auto_login", true);
								userUuid = dataJson.getString("userUuid");
								uuid =dataJson.getString("uuid");
								boolean IsActived = dataJson.getBoolean("IsActived");

								// 保存userUuid到sp中
								SharedPreferences.Editor ed = sp.edit();
								ed.putString("userUuid", userUuid);
								ed.putString("userPhone",strAccount );
								ed.putString("child_uuid",uuid );
								ed.commit();
								// Only a non-blank uuid that is not activated goes to
								// verification; a blank uuid goes straight to the organization
								// lookup.
								if(StringUtils.isNotBlank(uuid)){
									if (IsActived) {
										findOrgData();
									} else {
										Intent fillIn = new Intent(UIUtils.getContext(), AuthorityVerifyAct.class);
										startActivity(fillIn);

									}
								}else{

									findOrgData();

								}


							} else if(code ==24 || code ==26){
								CacheUtils.setBoolean("auto_login", false);
								UIUtils.showToastSafe(getResources().getString(R.string.phone_NotRegistered));

							} else {
								CacheUtils.setBoolean("auto_login", false);
								UIUtils.showToastSafe(getResources().getString(R.string.userORpass_error));
							}
						} catch (Exception e) {
							e.printStackTrace();
							Utils.toast(LoginAct.this, "数据返回错误");
						} finally {
							dismissDialog();
						}
					}

				}
		});
	}


	@Override
	protected void setListener() {
		mBtnSignIn.setOnClickListener(this);
		mTvAgreement.setOnClickListener(this);
		mTvForgetPsw.setOnClickListener(this);
		login_bt_user_notes.setOnClickListener(this);
		user_privacy.setOnClickListener(this);
		loginProBt1.setOnClickListener(this);
		loginProBt2.setOnClickListener(this);
		loginProRl.setOnClickListener(this);
		mCbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			@Instrumented
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				VdsAgent.onCheckedChanged(this, buttonView, isChecked);
				SharedPreferences.Editor ed = sp.edit();
				ed.putBoolean("presidentIsCheckedUserAgreement",isChecked);
				ed.commit();
			}
		});
	}

	/**
	 * EditText监听器
	 */
	class EditChangedList implements TextWatcher {
		@SuppressWarnings("unused")
		private TextView tv;

		public EditChangedList(TextView tv) {
			this.tv = tv;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!TextUtils.isEmpty(s)) {
				mBtnSignIn
						.setBackgroundResource(R.drawable.login_bt_bg);
			} else {
				mBtnSignIn
						.setBackgroundResource(R.drawable.login_bt_bg);
			}
		}
	}

	@Override
	protected void init() {

	}

	private void findOrgData() {
		Map<String, Object> data = new HashMap<String, Object>();
		// clientType is sent as the string "3" here, while the login request sends the integer 3.
		data.put("clientType", "3");
		data.put("userUuid", userUuid);
		// getOrgData must come first because it replaces asynTask. Executing before it would rerun
		// the login task with this organization map.
		getOrgData();
		asynTask.execute(data);
	}
	private void getOrgData() {
		asynTask = new NetAsynTask("bossorg_ident", "https://api.example:8902/AppSvr/BossOrganizations/", new NetAsynTask.NetTaskCallback() {

			@Override
			public void beforeTask() {

			}

			@Override
			public void afterTask(String result) {
				if (StringUtils.isBlank(result)) {
					Utils.toast(LoginAct.this, getResources().getString(R.string.orgBack_error));

				} else {
					try {
						JSONObject dataJson = new JSONObject(result);
						int code = dataJson.getInt("code");
						if (code == 1) {
							JSONArray dataArray = dataJson.getJSONArray("organizations");
							List<OrgnizationBean> orgData = new ArrayList<OrgnizationBean>();
							// Each element must have an integer id and a string name; a missing
							// key throws and falls into the catch below.
							for (int i = 0; i < dataArray.length(); i++) {
								JSONObject orgJson = dataArray.getJSONObject(i);
								int id = orgJson.getInt("id");
								String name= orgJson.getString("name");
								OrgnizationBean org = new OrgnizationBean();
								org.setId(id);
								org.setName(name);
								orgData.add(org);
							}
							// The list is passed as a Serializable extra, and this screen finishes
							// only when at least one organization came back.
							if(orgData.size()>0){

								Intent mainIntent = new Intent(UIUtils.getContext(), MainAct.class);
								mainIntent.putExtra("orgnizationList", (java.io.Serializable) orgData);
								startActivity(mainIntent);
								finish();
							}else{

								Utils.toast(LoginAct.this, getResources().getString(R.string.not_orgData));

							}
						}else {
							// A failing code is appended to the message, so code 5 shows the error
							// text followed by "(5)".
							Utils.toast(LoginAct.this, getResources().getString(R.string.orgBack_error)+"("+code+")");
						}

					} catch (Exception e1) {
						e1.printStackTrace();
						Utils.toast(LoginAct.this, getResources().getString(R.string.orgBack_error));
					}
				}
			}
		});

	}
	/**
	 * Turns the fixed consent text into a string with two orange, non-underlined clickable ranges
	 * that open the agreement and privacy screens.
	 */
	public void setTextHighLightWithClick(TextView tv) {
		String s = "艺点点校长非常重视您的隐私和个人信息保护，请您在使用前务必仔细阅读并充分理解《用户协议》及《隐私政策》，您同意后方可使用艺点点校长的全部功能，否则无法使用艺点点校长的各项功能和服务。";

		SpannableString ss = new SpannableString(s);
		MyClickSpan agreementSpan = new MyClickSpan(this, Color.parseColor("#FF9600"), false) {
			@Override
			@Instrumented
			public void onClick(View widget) {
				VdsAgent.onClick(this, widget);
				super.onClick(widget);
				Intent intent = new Intent(instance, UserAgreementAct.class);
				startActivity(intent);
			}
		};
		// The offsets are fixed character indexes into s: 38 to 44 for the agreement and 45 to 51
		// for privacy. Any edit to the text must move them too.
		ss.setSpan(agreementSpan, 38, 44, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		MyClickSpan privacySpan = new MyClickSpan(this, Color.parseColor("#FF9600"), false) {
			@Override
			@Instrumented
			public void onClick(View widget) {
				VdsAgent.onClick(this, widget);
				super.onClick(widget);
				Intent intent = new Intent(instance, UserPrivacyAct.class);
				startActivity(intent);
			}
		};
		ss.setSpan(privacySpan, 45, 51, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		// LinkMovementMethod is what delivers taps to the spans; the transparent highlight hides
		// the pressed background.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		tv.setHintTextColor(Color.TRANSPARENT);
		tv.setHighlightColor(Color.TRANSPARENT);
		tv.setText(ss);

	}
	/**
	 * ClickableSpan that draws its text in the given color with optional underline. Subclasses add
	 * the click action and call super so the tracking call still runs.
	 */
	public static class MyClickSpan extends ClickableSpan {

		private Context context;
		private int color;
		private boolean isUnderline;

		public MyClickSpan(Context context, int color, boolean isUnderline) {
			this.context = context;
			this.color = color;
			this.isUnderline = isUnderline;
		}

		@Override
		@Instrumented
		public void onClick(View widget) {
			VdsAgent.onClick(this, widget);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(color);// span 文字颜色
			ds.setUnderlineText(isUnderline);// 是否显示下划线

		}

	}
	private long touchTime = 0;
	@Override
	public void onBackPressed() {
		// Two back presses within 1500 ms close the screen. A press at 10000 ms shows the toast;
		// one at 11000 ms differs by 1000 and finishes. Because touchTime starts at 0, the first
		// press always shows the toast.
		if (System.currentTimeMillis() - touchTime>1500) {
			UIUtils.showToastSafe(getResources().getString(R.string.exit_app));
			touchTime = System.currentTimeMillis();
		}else{
			finish();
		}
	}
}
