/*
 * Home screen listing the feature entries and letting the user pick an organization. The
 * organization list arrives as an intent extra. Tapping the title opens a chooser that changes
 * orgPosition. Tapping an entry saves that organization's id and position to the userInfo
 * preferences and then starts the matching screen; the list screens read those values in init.
 */
package com.welvolio.yzjypresident.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.base.BaseAct;
import com.welvolio.yzjypresident.model.OrgnizationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 校长主页：各功能入口
 */
public class MainAct extends BaseAct implements AdapterView.OnItemClickListener {
	/**
	 * Indexed by list position, so its order and length must match entries in initUI; a tapped
	 * position with no class here throws.
	 */
	private static final Class<?>[] ENTRY_CLASSES = {OperationStatisticsAct.class, IncomeConditionAct.class,
			OtherMsgAct.class, ChargeAct.class, CustomerManageNewAct.class, AdmissonsAct.class,
			CounselCourseAct.class, ApplyCourseAct.class, ChargeCourseAct.class, MessageActivity.class,
			AboutUsAct.class};
	private List<OrgnizationBean> orgnizationList;
	/**
	 * Index into orgnizationList; it changes only through the title chooser.
	 */
	private int orgPosition = 0;// 选中的机构
	private ListView mLvContainer;

	@Override
	@SuppressWarnings("unchecked")
	protected void init() {
		orgnizationList = (List<OrgnizationBean>) getIntent().getSerializableExtra("orgnizationList");
	}

	@Override
	protected void initUI() {
		setContentView(R.layout.act_common_admissisoms);
		((ImageButton) findViewById(R.id.title_bar_ib_back)).setVisibility(View.GONE);
		((TextView) findViewById(R.id.title_bar_tv_title)).setText(orgnizationList.get(orgPosition).getName());
		String[] entries = {"课费统计", "运营总计", "费用支出", "课时消费", getString(R.string.mainList_text5),
				"人员流动", "待咨课管理", "报名管理", "待交费管理", "消息", getString(R.string.settings_text9)};
		mLvContainer = findViewById(R.id.common_lv_container);
		mLvContainer.setAdapter(new ArrayAdapter<String>(this, R.layout.listview_item, R.id.tv_listview_item_number, entries));
	}

	@Override
	protected void setListener() {
		mLvContainer.setOnItemClickListener(this);
		findViewById(R.id.title_bar_tv_title).setOnClickListener(this);//显示机构选择
	}

	@Override
	protected void initData() {
	}

	@Override
	@Instrumented
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VdsAgent.onItemClick(this, parent, view, position, id);
		SharedPreferences.Editor edit = getSharedPreferences("userInfo", MODE_PRIVATE).edit();
		// commit writes synchronously before the next screen starts, so BaseListAct.init and
		// BaseFra.putParams read the chosen orgId.
		edit.putInt("orgId", orgnizationList.get(orgPosition).getId());
		edit.putInt("orgposition", orgPosition);
		edit.commit();
		Intent intent = new Intent(this, ENTRY_CLASSES[position]);
		// Wrapped in an ArrayList, which is Serializable, for the intent extra.
		intent.putExtra("orgnizationList", new ArrayList<OrgnizationBean>(orgnizationList));
		startActivity(intent);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// Only the title registers this listener, so every click here opens the organization
		// chooser.
		String[] names = new String[orgnizationList.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = orgnizationList.get(i).getName();
		}
		VdsAgent.showDialog(new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the in-memory choice and the title change here; preferences are written on
				// the next entry tap.
				orgPosition = which;
				((TextView) findViewById(R.id.title_bar_tv_title)).setText(orgnizationList.get(which).getName());
			}
		}).create());
	}
}
