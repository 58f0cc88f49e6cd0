/*
 * Hosts four customer-statistics tabs, each a fragment swapped into fl_container when its radio
 * button is checked, plus an explanation panel and a prompt overlay. onCreate sets the layout,
 * then initViews looks up the views and loads the first tab, and setListener wires the clicks and
 * the RadioGroup. Each fragment gets two callbacks: a click report that posts a message numbered 1
 * to 4 to mHandler, which fills the explanation rows for that tab and shows the panel, and a
 * result code where 8 reveals rl_prompt. The prompt's buttons either hide it or open
 * ExpireTimeAct.
 */
package com.welvolio.yzjypresident.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.fragment.CustomerFourFra;
import com.welvolio.yzjypresident.fragment.CustomerOneFra;
import com.welvolio.yzjypresident.fragment.CustomerThreeFra;
import com.welvolio.yzjypresident.fragment.CustomerTwoFra;
import com.welvolio.yzjypresident.model.BossInfo;
import com.welvolio.yzjypresident.model.CustomerState;
import com.welvolio.yzjypresident.utils.UIUtils;
import com.welvolio.yzjypresident.utils.onCodeListener;
import com.welvolio.yzjypresident.utils.onCustomerFragListener1;

import java.util.ArrayList;
import java.util.List;

public class CustomerManageNewAct extends FragmentActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {
	
	private TextView titleText;
	private ImageView backButton;
	private RadioGroup rg_edumanagment;
	private RadioButton rb_service;
	private RadioButton rb_finish;
	/**
	 * Wait dialog built once in initViews; showDialog and dismissDialog both check it for null
	 * before touching it.
	 */
	private ProgressDialog mDialog;
	
	private RelativeLayout rl_prompt;
	private Button bt_prompt_exit;
	private Button bt_prompt_kt;
	private Button bt_prompt_back;
	
	/**
	 * customer_manage_ll is the explanation panel and ll1 to ll5 are its rows; in each row, tvN1
	 * holds a label and tvN2 its description, and mHandler fills both.
	 */
	private LinearLayout customer_manage_ll;
	private LinearLayout customer_manage_ll1;
	private LinearLayout customer_manage_ll2;
	private LinearLayout customer_manage_ll3;
	private LinearLayout customer_manage_ll4;
	private LinearLayout customer_manage_ll5;
	
	private TextView customer_manage_tv11;
	private TextView customer_manage_tv12;
	private TextView customer_manage_tv21;
	private TextView customer_manage_tv22;
	private TextView customer_manage_tv31;
	private TextView customer_manage_tv32;
	private TextView customer_manage_tv41;
	private TextView customer_manage_tv42;
	private TextView customer_manage_tv51;
	private TextView customer_manage_tv52;
	
	private Button customer_manage_bt;
	
	private List<CustomerState> mStates = new ArrayList<CustomerState>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initViews must run before setListener, because setListener calls methods on the views
		// that initViews looks up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_manage_new);
		UIUtils.setWindStatusBarGone(CustomerManageNewAct.this);
		initViews();
		setListener();
		
	}

	
	private void initViews() {
		// The null guard means a repeated call keeps the existing dialog, and a tap outside the
		// dialog does not dismiss it.
		if (mDialog == null) {
			mDialog = new ProgressDialog(this);
			mDialog.setMessage(getResources().getString(R.string.please_wait));
			mDialog.setCanceledOnTouchOutside(false);
		}
		
		titleText = findViewById(R.id.titleText);
		backButton = findViewById(R.id.backButton);
		rg_edumanagment = findViewById(R.id.rg_edumanagment);
		rb_service = findViewById(R.id.rb_service);
		customer_manage_ll = findViewById(R.id.customer_manage_ll);
		customer_manage_ll1 = findViewById(R.id.customer_manage_ll1);
		customer_manage_ll2 = findViewById(R.id.customer_manage_ll2);
		customer_manage_ll3 = findViewById(R.id.customer_manage_ll3);
		customer_manage_ll4 = findViewById(R.id.customer_manage_ll4);
		customer_manage_ll5 = findViewById(R.id.customer_manage_ll5);
		customer_manage_tv11 = findViewById(R.id.customer_manage_tv11);
		customer_manage_tv12 = findViewById(R.id.customer_manage_tv12);
		customer_manage_tv21 = findViewById(R.id.customer_manage_tv21);
		customer_manage_tv22 = findViewById(R.id.customer_manage_tv22);
		customer_manage_tv31 = findViewById(R.id.customer_manage_tv31);
		customer_manage_tv32 = findViewById(R.id.customer_manage_tv32);
		customer_manage_tv41 = findViewById(R.id.customer_manage_tv41);
		customer_manage_tv42 = findViewById(R.id.customer_manage_tv42);
		customer_manage_tv51 = findViewById(R.id.customer_manage_tv51);
		customer_manage_tv52 = findViewById(R.id.customer_manage_tv52);
		customer_manage_bt = findViewById(R.id.customer_manage_bt);
		rl_prompt = findViewById(R.id.rl_prompt);
		bt_prompt_exit = findViewById(R.id.bt_prompt_exit);
		bt_prompt_kt = findViewById(R.id.bt_prompt_kt);
		bt_prompt_back = findViewById(R.id.bt_prompt_back);
		
		// Called by hand because setListener has not yet attached the RadioGroup listener, so this
		// call is what puts the first tab's fragment in place at start.
		onCheckedChanged(rg_edumanagment, R.id.rb_service);
		titleText.setText(R.string.mainList_text5);
	}

	private void showDialog() {
		if (mDialog != null) {
			VdsAgent.showDialog(mDialog);
		}
	}

	private void dismissDialog() {
		// The isShowing check turns a call made while the dialog is already hidden into a no-op.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}
	
	private void setListener(){
		backButton.setOnClickListener(this);
		rg_edumanagment.setOnCheckedChangeListener(this);
		customer_manage_bt.setOnClickListener(this);
		customer_manage_ll.setOnClickListener(this);
		// rl_prompt gets a listener that has no case in onClick, which makes it clickable, so
		// while the overlay is shown it takes taps meant for the views beneath it.
		rl_prompt.setOnClickListener(this);
		bt_prompt_exit.setOnClickListener(this);
		bt_prompt_kt.setOnClickListener(this);
		bt_prompt_back.setOnClickListener(this);
	}
	
	/**
	 * Created during field initialization, so it is bound to the thread that constructs the
	 * activity. Fragment click callbacks post here, and the panel changes when the message is
	 * handled.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.what is the tab number 1 to 4. Cases 1 to 3 show two rows and blank the texts of
			// rows 3 and 4, case 4 shows four rows, and row 5 stays hidden in every case; any
			// other number changes nothing.
			switch (msg.what) {
			case 1:
				customer_manage_ll3.setVisibility(View.GONE);
				customer_manage_ll4.setVisibility(View.GONE);
				customer_manage_ll5.setVisibility(View.GONE);
				customer_manage_tv11.setText("线索有效："); customer_manage_tv12.setText("线索被标记为【有效】线索");
				customer_manage_tv21.setText("线索无效："); customer_manage_tv22.setText("线索被标记为【无效】线索");
				customer_manage_tv31.setText(""); customer_manage_tv32.setText("");
				customer_manage_tv41.setText(""); customer_manage_tv42.setText("");
				customer_manage_ll.setVisibility(View.VISIBLE);
				break;
			case 2:
				customer_manage_ll3.setVisibility(View.GONE);
				customer_manage_ll4.setVisibility(View.GONE);
				customer_manage_ll5.setVisibility(View.GONE);
				customer_manage_tv11.setText("已报名："); customer_manage_tv12.setText("已经报名的线索，包括直接报名跟试课后报名的线索");
				customer_manage_tv21.setText("不报名："); customer_manage_tv22.setText("不跟进，跟进后不报名，试课后不报名的线索总和");
				customer_manage_tv31.setText(""); customer_manage_tv32.setText("");
				customer_manage_tv41.setText(""); customer_manage_tv42.setText("");
				customer_manage_ll.setVisibility(View.VISIBLE);
				break;
			case 3:
				customer_manage_ll3.setVisibility(View.GONE);
				customer_manage_ll4.setVisibility(View.GONE);
				customer_manage_ll5.setVisibility(View.GONE);
				customer_manage_tv11.setText("试课后报名："); customer_manage_tv12.setText("通过试课后才报名的线索");
				customer_manage_tv21.setText("试课不报名："); customer_manage_tv22.setText("通过试后后不报名的线索");
				customer_manage_tv31.setText(""); customer_manage_tv32.setText("");
				customer_manage_tv41.setText(""); customer_manage_tv42.setText("");
				customer_manage_ll.setVisibility(View.VISIBLE);
				break;
			case 4:
				// Only tab 4 has four terms to explain, so rows 3 and 4 are shown here rather than
				// hidden.
				customer_manage_ll3.setVisibility(View.VISIBLE);
				customer_manage_ll4.setVisibility(View.VISIBLE);
				customer_manage_ll5.setVisibility(View.GONE);
				customer_manage_tv11.setText("跟进中："); customer_manage_tv12.setText("累计到今天的有效线索中的跟进状态的线索");
				customer_manage_tv21.setText("需要试课："); customer_manage_tv22.setText("累计到今天的需要试课的线索");
				customer_manage_tv31.setText("待报名："); customer_manage_tv32.setText("累计到今天的需要教务办理待报名的线索");
				customer_manage_tv41.setText("已试课："); customer_manage_tv42.setText("累计到今天的已经试课并考勤的线索");
				customer_manage_ll.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			
			
		};
	};
	
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.customer_manage_bt:
			// Closes the explanation panel that mHandler opened.
			customer_manage_ll.setVisibility(View.GONE);
			break;
		case R.id.bt_prompt_exit:
			// The exit and back buttons both do the same thing: they only hide the prompt overlay.
			rl_prompt.setVisibility(View.GONE);
			break;
		case R.id.bt_prompt_kt:
			// Opens ExpireTimeAct with a newly built BossInfo under the extra key "bossInfo"; the
			// prompt is not hidden, so it is still visible on return.
			BossInfo bossInfo = new BossInfo();
			Intent intent = new Intent(CustomerManageNewAct.this, ExpireTimeAct.class);
			intent.putExtra("bossInfo", bossInfo);
			startActivity(intent);
			break;
		case R.id.bt_prompt_back:
			rl_prompt.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
	}

	@Override
	@Instrumented
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		VdsAgent.onCheckedChanged(this, group, checkedId);
		
		// A new transaction begins on every check change, and a new fragment replaces whatever
		// fl_container holds, so going back to a tab builds a new fragment with new listeners.
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		
		switch (checkedId) {
		case R.id.rb_service:
			CustomerOneFra oneFra = new CustomerOneFra();
			transaction.replace(R.id.fl_container, oneFra);
			// commit() only schedules the transaction on the main thread, so both listeners below
			// are attached before the fragment is actually added.
			transaction.commit();
			oneFra.setOnCustomerFragListener1(new onCustomerFragListener1() {
				
				@Override
				public void onCustomerFraglistener1(int number, boolean isClicked) {
					// Only a report with isClicked true posts message 1, which fills the panel
					// with the first tab's two terms.
					if (isClicked) {
						mHandler.sendEmptyMessage(1);
					}
				}
			});
			oneFra.setOnCodeListener(new onCodeListener() {
				@Override
				public void onSetCodeListener(int result) {
					// Result code 8 reveals the prompt overlay; any other code is ignored.
					if (result == 8) {
						rl_prompt.setVisibility(View.VISIBLE);
					}
				}
			});
			break;
		case R.id.rb_finish:
			// Same wiring as the first tab, except that a click report posts message 2.
			CustomerTwoFra twoFra = new CustomerTwoFra();
			transaction.replace(R.id.fl_container, twoFra);
			transaction.commit();
			
			twoFra.setOnCustomerFragListener1(new onCustomerFragListener1() {
				
				@Override
				public void onCustomerFraglistener1(int number, boolean isClicked) {
					if (isClicked) {
						mHandler.sendEmptyMessage(2);
					}
				}
			});
			twoFra.setOnCodeListener(new onCodeListener() {
				@Override
				public void onSetCodeListener(int result) {
					if (result == 8) {
						rl_prompt.setVisibility(View.VISIBLE);
					}
				}
			});
			break;
		case R.id.rb_attendance:
			// Same wiring as the first tab, except that a click report posts message 3.
			CustomerThreeFra threeFra = new CustomerThreeFra();
			transaction.replace(R.id.fl_container, threeFra);
			transaction.commit();
			
			threeFra.setOnCustomerFragListener1(new onCustomerFragListener1() {
				
				@Override
				public void onCustomerFraglistener1(int number, boolean isClicked) {
					if (isClicked) {
						mHandler.sendEmptyMessage(3);
					}
				}
			});
			threeFra.setOnCodeListener(new onCodeListener() {
				@Override
				public void onSetCodeListener(int result) {
					if (result == 8) {
						rl_prompt.setVisibility(View.VISIBLE);
					}
				}
			});
			break;
		case R.id.rb_four:
			// Same wiring as the first tab, except that a click report posts message 4, the only
			// case that shows four explanation rows.
			CustomerFourFra fourFra = new CustomerFourFra();
			transaction.replace(R.id.fl_container, fourFra);
			transaction.commit();
			
			fourFra.setOnCustomerFragListener1(new onCustomerFragListener1() {
				
				@Override
				public void onCustomerFraglistener1(int number, boolean isClicked) {
					if (isClicked) {
						mHandler.sendEmptyMessage(4);
					}
				}
			});
			fourFra.setOnCodeListener(new onCodeListener() {
				@Override
				public void onSetCodeListener(int result) {
					if (result == 8) {
						rl_prompt.setVisibility(View.VISIBLE);
					}
				}
			});
			break;
		default:
			break;
		}
		
	}
	
	
}
