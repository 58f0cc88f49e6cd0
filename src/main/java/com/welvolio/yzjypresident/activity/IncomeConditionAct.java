/*
 * Shows yearly revenue and expenditure totals for one organisation or for all of them, as a
 * per-month bar chart and two month-by-month tables. Picking an organisation from the title
 * overlay, or stepping the year with the arrows, updates the shared dataMap ("orgId" ids and
 * "timeBegin" periods from getYearDate), rebuilds asynTask through initSundryData and executes it.
 * afterTask clears and refills resDataes, the totals and priceList from the JSON answer, then
 * posts message 1 to the handler, which writes the totals, reverses the months into resDataesDes
 * and attaches new adapters. A reply with code 8 posts message 2 instead and shows the prompt
 * overlay. The chosen organisation is kept in the "userInfo" preferences under "orgposition",
 * counted without the inserted "全部" entry.
 */
package com.welvolio.yzjypresident.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.base.BaseAct;
import com.welvolio.yzjypresident.model.BossInfo;
import com.welvolio.yzjypresident.model.OrgnizationBean;
import com.welvolio.yzjypresident.model.ResTotalData;
import com.welvolio.yzjypresident.model.TimePeriod;
import com.welvolio.yzjypresident.utils.DateUtil;
import com.welvolio.yzjypresident.utils.NetAsynTask;
import com.welvolio.yzjypresident.utils.StringUtils;
import com.welvolio.yzjypresident.utils.UIUtils;
import com.welvolio.yzjypresident.utils.Utils;
import com.welvolio.yzjypresident.widget.MyListView;
import com.welvolio.yzjypresident.widget.RoundLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class IncomeConditionAct extends BaseAct {
	private ImageView backButton, date_select_left, date_select_right,
			iv_arrow;
	/**
	 * Preferences file "userInfo"; this class reads and writes only its "orgposition" key.
	 */
	private SharedPreferences userSp;
	private TextView titleText, date_show_tv, total_incomeTv, total_expendTv,income_changeTv1,
			income_changeTv2,income_dateTv,income_tuitionTv,income_salesTv,income_othersRevTv,income_salaryTv,income_purchaseTv,income_otherExpTv;
	private MyListView incomeChat_list,income_list,pay_list;
	private LinearLayout income_linear,pay_linear;
	private ListView select_orgLv;
	private RelativeLayout select_orgRl,income_popRl,income_relative;
	private IncomeChartAdapter chartAdapter;
	private IncomeAdapter mIncomeAdapter;
	private ExpendAdapter mExpendAdapter;
	private RoundLinearLayout income_closeTv;
	private static final String ORGPOSITION = "orgposition";
	/**
	 * orgPosition indexes orgnizationList with the "全部" placeholder at 0. year, mon and day hold
	 * today's date from initDate. tempYear is the year on screen, and the arrows keep it between
	 * 2012 and year; tempMon is the last month shown for it.
	 */
	private int orgPosition = 0,year = -1, mon = -1, day = -1, tempYear = -1, tempMon = -1, tempYear1 = -1;
	private OrgListAdapter mOrgListAdapter;
	/**
	 * Format pattern from R.string.operation_date, filled with the first and last shown month as
	 * "Y.1" and "Y.M".
	 */
	private String textString;
	/**
	 * Organisations passed in the Intent, with the "全部" placeholder (id -2) inserted at index 0 by
	 * init.
	 */
	private List<OrgnizationBean> orgnizationList;
	/**
	 * Replaced by initSundryData before each request; every call site builds it right before
	 * execute, so each request runs its own task object.
	 */
	private NetAsynTask asynTask;
	private RelativeLayout rl_prompt;
	private Button bt_prompt_exit,bt_prompt_kt,bt_prompt_back;
	/**
	 * Request parameters kept across requests. "orgId" holds the orgs list object itself and
	 * "timeBegin" the period list, so changing the organisation keeps the chosen year and changing
	 * the year keeps the organisation.
	 */
	private Map<String,Object> dataMap = new HashMap<>();
	/**
	 * Ids sent as orgId; filled in place, so edits show through dataMap without another put.
	 */
	private List<Integer> orgs = new ArrayList<>();
	/**
	 * Months in answer order; the chart adapter reads this list directly.
	 */
	private List<ResTotalData> resDataes = new ArrayList<>();
	private List<ResTotalData> resDataesDes = new ArrayList<>();
	private List<String> dateList = new ArrayList<>(), paddedDateList = new ArrayList<>();
	private double totalRevenue = 0, totalExpenditure = 0;
	/**
	 * Two entries per month, the revenue and expenditure totals; its maximum becomes priceMax, the
	 * full-width reference of the chart bars.
	 */
	private List<Double> priceList    = new ArrayList<>();
	private double       priceMax     = 0;
	/**
	 * Built on the main thread as an activity field, so handleMessage runs on the UI thread.
	 * Message 1 refreshes the totals and lists after a successful parse; message 2 shows the
	 * prompt overlay.
	 */
	private Handler handler = new Handler(){
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				total_incomeTv.setText(totalRevenue + "");
				total_expendTv.setText(totalExpenditure + "");
				// Recomputes the same maximum afterTask already tracked; when no month arrived,
				// priceMax stays at the 0 set before parsing.
				if (priceList.size() > 0) {
					priceMax = priceList.get(0);
					for (int i = 0; i < priceList.size(); i++) {
						if (priceMax < priceList.get(i)) {
							priceMax = priceList.get(i);
						}
					}
				}
				if (resDataes.size() > 0) {
					income_relative.setVisibility(View.VISIBLE);
					//重新排列集合，让新的数据显示在上面
					//如果集合的数量大于0
					if(resDataesDes.size()>0){
						resDataesDes.clear();
					}
					// Copies from the last index down, e.g. months 1, 2, 3 give 3, 2, 1, so the
					// latest month heads both tables.
					for (int i = resDataes.size(); i > 0; i--) {
						resDataesDes.add(resDataes.get(i - 1));
					}
					//重新添加一个ListView适配器
					chartAdapter = new IncomeChartAdapter(resDataes, IncomeConditionAct.this);
					incomeChat_list.setAdapter(chartAdapter);
					mIncomeAdapter = new IncomeAdapter(resDataesDes);
					income_list.setAdapter(mIncomeAdapter);
					mExpendAdapter = new ExpendAdapter(resDataesDes);
					pay_list.setAdapter(mExpendAdapter);
				}else{
					// With no months the chart and table area is hidden, while the year totals
					// above still show.
					income_relative.setVisibility(View.GONE);
				}
				break;
			case 2:
				rl_prompt.setVisibility(View.VISIBLE);
				break;
			}
		}
	};
	private void initDate() {
		// Splits the current date on "-" and reads the first three parts as year, month and day,
		// so the string must start with three numeric parts in that order.
		String now1 = DateUtil.now_1();
		String[] nowArray = now1.split("-");
		year = Integer.parseInt(nowArray[0]);
		mon = Integer.parseInt(nowArray[1]);
		day = Integer.parseInt(nowArray[2]);
		// The screen starts on the current year, ending at the current month.
		tempYear = year;
		tempMon = mon;
		tempYear1 = year;
	}

	@Override
	protected void init() {
		setContentView(R.layout.income_condition);
		UIUtils.setWindStatusBarGone(this);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		disWidth = dm.widthPixels;
		userSp = getSharedPreferences("userInfo", MODE_PRIVATE);
		Intent intent = getIntent();
		// Copied so the placeholder insert below leaves the Intent's list untouched; the Intent
		// must carry "orgnizationList".
		orgnizationList = new ArrayList<>((List<OrgnizationBean>)intent.getSerializableExtra("orgnizationList"));
		OrgnizationBean orgnizationBean = new OrgnizationBean();
		orgnizationBean.setName("全部");
		// Id -2 marks the placeholder; it is never sent, since picking it expands to the real ids
		// from index 1.
		orgnizationBean.setId(-2);
		orgnizationList.add(0,orgnizationBean);

		// Index 0 now belongs to the inserted "全部" entry. The stored value counts the real
		// organisations only, with -1 for "全部", so it is shifted by one here and stored unshifted.
		orgPosition = userSp.getInt(ORGPOSITION, 0);
		// Both branches add one: a stored 0 becomes 1, a stored -1 ("全部") becomes 0, a stored 2
		// becomes 3.
		if (orgPosition == 0) {
			orgPosition = 1;
		} else {
			orgPosition += 1;
		}
		SharedPreferences.Editor edit = userSp.edit();
		// Writes the same value back unshifted, e.g. orgPosition 3 stores 2.
		edit.putInt(ORGPOSITION, orgPosition - 1);
		edit.commit();
		// initUI and getYearDate read the year and mon set here.
		initDate();
	}

	@Override
	protected void initUI() {
		// 初始化标题
		backButton = findViewById(R.id.backButton);
		iv_arrow = findViewById(R.id.iv_arrow);
		titleText = findViewById(R.id.titleText);
		//初始化按钮、文本、列表等
		date_select_left = findViewById(R.id.date_select_left);
		date_select_right = findViewById(R.id.date_select_right);
		date_show_tv = findViewById(R.id.date_show_tv);
		total_expendTv = findViewById(R.id.total_expendTv);
		total_incomeTv = findViewById(R.id.total_incomeTv);
		select_orgRl = findViewById(R.id.select_orgRl);
		select_orgLv = findViewById(R.id.select_orgLv);
		pay_linear = findViewById(R.id.pay_linear);
		income_linear = findViewById(R.id.income_linear);
		income_changeTv1 = findViewById(R.id.income_changeTv1);
		income_changeTv2 = findViewById(R.id.income_changeTv2);
		income_list = findViewById(R.id.income_list);
		incomeChat_list = findViewById(R.id.incomeChat_list);
		pay_list = findViewById(R.id.pay_list);
		income_popRl = findViewById(R.id.income_popRl);
		income_dateTv = findViewById(R.id.income_dateTv);
		income_tuitionTv = findViewById(R.id.income_tuitionTv);
		income_salesTv = findViewById(R.id.income_salesTv);
		income_othersRevTv = findViewById(R.id.income_othersRevTv);
		income_salaryTv = findViewById(R.id.income_salaryTv);
		income_purchaseTv = findViewById(R.id.income_purchaseTv);
		income_otherExpTv = findViewById(R.id.income_otherExpTv);
		income_closeTv = findViewById(R.id.income_closeTv);
		income_relative = findViewById(R.id.income_relative);
		//指标是否到期提示框
		rl_prompt = findViewById(R.id.rl_prompt);
		bt_prompt_exit = findViewById(R.id.bt_prompt_exit);
		bt_prompt_kt = findViewById(R.id.bt_prompt_kt);
		bt_prompt_back = findViewById(R.id.bt_prompt_back);
		textString = UIUtils.getString(R.string.operation_date);
		// Shows January to the current month, e.g. with mon 5 the slots get "Y.1" and "Y.5".
		String showText = String.format(textString, year + ".1",year + "." + mon);
		date_show_tv.setText(showText);

		iv_arrow.setVisibility(View.VISIBLE);
		//如果集合的大小大于0，则顶部显示“运营总计”和当前选中的项，否则只显示“运营总计”
		if(orgnizationList.size()>0){
			// Names the restored selection, e.g. "运营总计-全部" for position 0.
			titleText.setText("运营总计-"+orgnizationList.get(orgPosition).getName());
		}else{
			titleText.setText("运营总计");
		}
		// OrgListAdapter reads orgnizationList and the stored position itself, so it takes no
		// constructor data.
		mOrgListAdapter = new OrgListAdapter();
		select_orgLv.setAdapter(mOrgListAdapter);
		// 初始化标题结束
		//默认添加一个机构
		if(orgnizationList.size()>0){
			// Position 0 ("全部") expands to every id after the placeholder, as a pick of it does.
			if (orgPosition == 0) {
				for (int j = 1; j < orgnizationList.size(); j++) {
					orgs.add(orgnizationList.get(j).getId());
				}
			} else {
				orgs.add(orgnizationList.get(orgPosition).getId());
			}
		}

		// These first adapters all share resDataes; the handler replaces them after the first
		// answer.
		chartAdapter = new IncomeChartAdapter(resDataes, IncomeConditionAct.this);
		incomeChat_list.setAdapter(chartAdapter);
		mIncomeAdapter = new IncomeAdapter(resDataes);
		income_list.setAdapter(mIncomeAdapter);
		mExpendAdapter = new ExpendAdapter(resDataes);
		pay_list.setAdapter(mExpendAdapter);
	}

	@Override
	protected void setListener() {
		// All these clicks land in onClick below, chosen by view id.
		backButton.setOnClickListener(this);
		titleText.setOnClickListener(this);
		select_orgRl.setOnClickListener(this);
		date_select_left.setOnClickListener(this);
		date_select_right.setOnClickListener(this);
		income_changeTv1.setOnClickListener(this);
		income_changeTv2.setOnClickListener(this);
		income_closeTv.setOnClickListener(this);
		bt_prompt_exit.setOnClickListener(this);
		bt_prompt_kt.setOnClickListener(this);
		bt_prompt_back.setOnClickListener(this);
		select_orgLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				VdsAgent.onItemClick(this, parent, view, position, id);
				//保存当前选中的position以便刷新view
				SharedPreferences.Editor edit = userSp.edit();
				// The stored value leaves the placeholder out (-1 for "全部"); OrgListAdapter shifts
				// it back to place the check mark.
				edit.putInt(ORGPOSITION, position - 1);
				edit.commit();
				// orgs is the same object stored in dataMap, so it is emptied and refilled in
				// place.
				if (orgs.size() > 0) {
					orgs.clear();
				}
				// Position 0 sends every real id and skips the placeholder at index 0; e.g. [全部,
				// A, B] sends the ids of A and B.
				if(position == 0){
					for (int j = 0; j < orgnizationList.size(); j ++) {
						if(j != 0){
							orgs.add(orgnizationList.get(j).getId());
						}
					}
				}else{
					orgs.add(orgnizationList.get(position).getId());
				}
				//显示集合的position位置的机构名称
				titleText.setText("运营总计-"+orgnizationList.get(position).getName());
				// 刷新机构列表
				if (mOrgListAdapter != null) {
					// Redraws the check mark, which getView reads from the preference just
					// committed.
					mOrgListAdapter.notifyDataSetChanged();
				}
				select_orgRl.setVisibility(View.GONE);
				// timeBegin keeps its last value, so the shown year stays the same.
				dataMap.put("orgId", orgs);
				initSundryData();
				asynTask.execute(dataMap);
			}
		});
		//点击图表Listview显示每个月具体的数据情况
		incomeChat_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				VdsAgent.onItemClick(this, parent, view, position, id);
				// Positions follow resDataes order, the same list the chart adapter renders.
				ResTotalData item = (ResTotalData) chartAdapter.getItem(position);
				//显示在弹出层上
				income_dateTv.setText(item.getMonthString());
				// Amounts are cast to int, which drops decimals, e.g. 1234.9 shows as 1234.
				income_tuitionTv.setText("学费收入："+(int)item.getTuitionRevenue());
				income_salesTv.setText("商品收入："+(int)item.getSalesRevenue());
				income_othersRevTv.setText("其他收入："+(int)item.getOthersRevenue());
				income_salaryTv.setText("工资："+(int)item.getSalaryExpenditure());
				income_purchaseTv.setText("采购："+(int)item.getPurchaseExpenditure());
				income_otherExpTv.setText("其它支出："+(int)item.getOthersExpenditure());
				income_popRl.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	protected void initData() {
		// First request: current-year periods, with orgs filled by initUI from the restored
		// selection.
		dataMap.put("orgId", orgs);
		dataMap.put("timeBegin", getYearDate(year));
		initSundryData();
		asynTask.execute(dataMap);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.bt_prompt_exit:
			rl_prompt.setVisibility(View.GONE);
			break;
		case R.id.bt_prompt_kt:
			BossInfo bossInfo = new BossInfo();
			// Starts ExpireTimeAct with a newly constructed BossInfo under the "bossInfo" key.
			Intent intent = new Intent(IncomeConditionAct.this,ExpireTimeAct.class);
			intent.putExtra("bossInfo",bossInfo);
			startActivity(intent);
			break;
		case R.id.bt_prompt_back:
			finish();
			break;
		case R.id.select_orgRl:
			// Tapping the overlay itself closes the organisation list without changing the choice.
			select_orgRl.setVisibility(View.GONE);
			break;
		case R.id.backButton:
			finish();
			break;
		case R.id.titleText:
			select_orgRl.setVisibility(View.VISIBLE);
			break;
		case R.id.date_select_left:
			// 2012 is the earliest reachable year; a past year shows all twelve months.
			if(tempYear > 2012){
				tempYear--;
				tempMon = 12;
				String showText = String.format(textString, tempYear + ".1",tempYear + "." + tempMon);
				date_show_tv.setText(showText);
				// Only timeBegin changes; orgId keeps the current selection.
				dataMap.put("timeBegin", getYearDate(tempYear));
				initSundryData();
				asynTask.execute(dataMap);
			}else{
				Utils.toast(IncomeConditionAct.this, getResources().getString(R.string.not_data));
			}
			break;
		case R.id.date_select_right:
			// Cannot go past the current year; on reaching it the range ends at the current month,
			// e.g. mon 5 gives "Y.1" to "Y.5".
			if (tempYear < year) {
				tempYear++;
				if (tempYear == year) {
					tempMon = mon;
					String showText = String.format(textString, tempYear + ".1",tempYear + "." + tempMon);
					date_show_tv.setText(showText);
				}else{
					tempMon = 12;
					String showText = String.format(textString, tempYear + ".1",tempYear + "." + tempMon);
					date_show_tv.setText(showText);
				}
				dataMap.put("timeBegin", getYearDate(tempYear));
				initSundryData();
				// 请求网络加载数据
				asynTask.execute(dataMap);
			}else {
                Utils.toast(IncomeConditionAct.this, getResources().getString(R.string.not_data));
            }
			break;
		case R.id.income_closeTv:
			income_popRl.setVisibility(View.GONE);
			break;
		case R.id.income_changeTv1:
			// Switches from the income table to the expenditure table; income_changeTv2 switches
			// back.
			income_linear.setVisibility(View.GONE);
			pay_linear.setVisibility(View.VISIBLE);
			break;
		case R.id.income_changeTv2:
			income_linear.setVisibility(View.VISIBLE);
			pay_linear.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	private void initSundryData() {
		// Builds a new task for the stats request whose callback parses the answer; every call
		// site runs this right before asynTask.execute, so each request gets its own task and
		// callback.
		asynTask = new NetAsynTask("sundry_stats",
				"https://www.service.example:443/app/boss/getRevenueAndExpenditureStats", new NetAsynTask.NetTaskCallback() {
					@Override
					public void beforeTask() {
						showDialog();
					}

					@Override
					public void afterTask(String result) {
						// A blank answer only toasts and closes the dialog; the lists keep their
						// previous contents.
						if (StringUtils.isBlank(result)) {
							Utils.toast(IncomeConditionAct.this, "数据返回错误");
							dismissDialog();
						} else {
							try {
								// Everything derived from the previous answer is reset before
								// parsing, so an error reply leaves empty lists rather than stale
								// ones.
								if (resDataes.size() > 0) {
									resDataes.clear();
								}
								if (dateList.size() > 0) {
									dateList.clear();
								}
								if (paddedDateList.size() > 0) {
									paddedDateList.clear();
								}
								resDataesDes.clear();
								priceList.clear();
								priceMax = 0;
								JSONObject json = new JSONObject(result);
								boolean success = json.getBoolean("success");
								// When success is false the server's "message" is toasted and the
								// lists stay empty.
								if (success) {
									int code = json.getInt("code");
									// Code 8 shows the prompt overlay through message 2; the
									// return still passes through finally, which notifies the
									// adapters and closes the dialog.
									if (code == 8) {
										handler.sendEmptyMessage(2);
										return;
									}
									JSONObject jsonObject = json.getJSONObject("data");
									// Year totals written to the two summary views by message 1.
									totalRevenue = jsonObject.getDouble("totalRevenue");
									totalExpenditure = jsonObject.getDouble("totalExpenditure");
									JSONArray jsonArray = jsonObject.getJSONArray("monthRevenueAndExpenditureStats");
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject monthJson = jsonArray.getJSONObject(i);
										ResTotalData item = new ResTotalData();
										int month = monthJson.getInt("month");
										double tuitionRevenue = monthJson.getDouble("tuitionRevenue");
										double salesRevenue = monthJson.getDouble("salesRevenue");
										double othersRevenue = monthJson.getDouble("othersRevenue");
										// These locals shadow the fields of the same name and hold
										// one month only.
										double totalRevenue = monthJson.getDouble("totalRevenue");
										double salaryExpenditure = monthJson.getDouble("salaryExpenditure");
										double purchaseExpenditure = monthJson.getDouble("purchaseExpenditure");
										double othersExpenditure = monthJson.getDouble("othersExpenditure");
										double totalExpenditure = monthJson.getDouble("totalExpenditure");
										// Two-digit month label for the tables, e.g. 3 becomes
										// "03" and 11 stays "11".
										if (month < 10) {
											item.setMonthZreo("0" + month);
										} else if (month >= 10) {
											item.setMonthZreo(month + "");
										}
										item.setMonthString(month + "月");
										item.setMonth(month);
										item.setTuitionRevenue(tuitionRevenue);
										item.setSalesRevenue(salesRevenue);
										item.setOthersRevenue(othersRevenue);
										item.setTotalRevenue(totalRevenue);
										item.setSalaryExpenditure(salaryExpenditure);
										item.setPurchaseExpenditure(purchaseExpenditure);
										item.setOthersExpenditure(othersExpenditure);
										item.setTotalExpenditure(totalExpenditure);
										priceList.add(totalRevenue);
										priceList.add(totalExpenditure);
										// Tracks the chart maximum while reading, so it is set
										// before any row is laid out.
										priceMax = Math.max(priceMax, Math.max(totalRevenue, totalExpenditure));
										resDataes.add(item);
									}
									// dateList gets labels like "3月" and paddedDateList labels
									// like "03", one per month in answer order.
									if (resDataes.size() > 0) {
										for (int i = 0; i < resDataes.size(); i++) {
											int month = resDataes.get(i).getMonth();
											dateList.add(month + "月");
											if (month < 10) {
												paddedDateList.add("0" + month);
											} else if (month >= 10) {
												paddedDateList.add(month + "");
											}
										}
									}
									// The view refresh is posted to the handler rather than done
									// here.
									handler.sendEmptyMessage(1);
								} else {
									Utils.toast(IncomeConditionAct.this, json.getString("message"));
								}
							} catch (Exception e) {
								// A missing key or wrong JSON type lands here; the partly filled
								// lists are still notified in finally.
								e.printStackTrace();
								Utils.toast(IncomeConditionAct.this, "数据返回错误");
							} finally {
								// The lists may have been emptied above, so their views are told.
								chartAdapter.notifyDataSetChanged();
								mIncomeAdapter.notifyDataSetChanged();
								mExpendAdapter.notifyDataSetChanged();
								dismissDialog();
							}
						}
					}
				});
	}

	/**
	 * Builds one period per month for the given year, with start and end values from
	 * DateUtil.formatDateLong_1 on unpadded strings such as "Y-3-1 00:00:00". For the current year
	 * it stops at month mon and ends that last period at System.currentTimeMillis(); e.g. with mon
	 * 3, January and February run in full and March runs from the 1st until now. Any other year
	 * gets twelve periods, each ending at 23:59:59 on its last day.
	 */
	private List<TimePeriod> getYearDate(int year) {
		List<TimePeriod> list = new ArrayList<>();
		// The parameter shadows the field; this.year is the current year from initDate.
		if (year == this.year) {
			for (int i = 0; i < mon; i++) {
				TimePeriod tempTime = new TimePeriod();
				String beginDateString = year + "-" + (i + 1) + "-" + 1 + " 00:00:00";
				tempTime.setStartTime(DateUtil.formatDateLong_1(beginDateString));
				if ((i + 1) == mon) {
					tempTime.setEndTime(System.currentTimeMillis());
				} else {
					int days = DateUtil.getDaysByYearMonth(year, i + 1);
					String endDateString = year + "-" + (i + 1) + "-" + days + " 23:59:59";
					tempTime.setEndTime(DateUtil.formatDateLong_1(endDateString));
				}
				list.add(tempTime);
			}
		} else {
			for (int i = 0; i < 12; i++) {
				TimePeriod tempTime = new TimePeriod();
				String beginDateString = year + "-" + (i + 1) + "-" + 1 + " 00:00:00";
				tempTime.setStartTime(DateUtil.formatDateLong_1(beginDateString));
				int days = DateUtil.getDaysByYearMonth(year, i + 1);
				String endDateString = year + "-" + (i + 1) + "-" + days + " 23:59:59";
				tempTime.setEndTime(DateUtil.formatDateLong_1(endDateString));
				list.add(tempTime);
			}
		}
		return list;
	}

	/**
	 * Rows for the organisation overlay; each position equals the index in orgnizationList,
	 * placeholder included.
	 */
	class OrgListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return orgnizationList.size();
		}

		@Override
		public Object getItem(int position) {
			return orgnizationList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			OrgViewHolder viewHolder;
			if (convertView == null) {
				convertView = View.inflate(IncomeConditionAct.this, R.layout.listview_item, null);
				viewHolder = new OrgViewHolder();
                viewHolder.tvNumber = convertView.findViewById(R.id.tv_listview_item_number);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (OrgViewHolder) convertView.getTag();
			}
			OrgnizationBean orgnizationBean = orgnizationList.get(position);
			viewHolder.tvNumber.setText(orgnizationBean.getName());
			Drawable d = getResources().getDrawable(R.drawable.selected_org);
			// setCompoundDrawables does not size drawables, so bounds come from the drawable's
			// minimum size.
			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
			// Only the row one after the stored "orgposition" (which leaves "全部" out) gets the check mark.
			int point = userSp.getInt(ORGPOSITION, 0) + 1;
			// E.g. stored -1 marks row 0 and stored 2 marks row 3; the else clears a mark left on
			// a recycled row.
			if (point == position) {
				viewHolder.tvNumber.setCompoundDrawables(d, null, null, null);
			}else{
				viewHolder.tvNumber.setCompoundDrawables(null, null, null, null);
			}
			return convertView;
		}

		class OrgViewHolder {
			TextView tvNumber;
		}
	}

	/**
	 * Draws one row per month: an income bar (income_linear1, split into tuition, sales and other
	 * segments income_text1 to 3) and an expenditure bar (income_linear2, split into salary,
	 * purchase and other segments income_text4 to 6).
	 */
	class IncomeChartAdapter extends BaseAdapter {
		private List<ResTotalData> resDataes;
		private Context context;
		private LayoutInflater inflater;
		
		public IncomeChartAdapter(List<ResTotalData> resDataes,Context context){
			// Keeps the list it is given, not a copy, so notifyDataSetChanged sees in-place
			// changes to that list.
			this.resDataes = resDataes;
			this.context = context;
			this.inflater = LayoutInflater.from(this.context);
		}
		
		@Override
		public int getCount() {
			return resDataes.size();
		}

		@Override
		public Object getItem(int position) {
			return resDataes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			IncomeViewHolder holder;
			if(convertView == null){
				holder = new IncomeViewHolder();
				convertView = inflater.inflate(R.layout.income_item2, null);
				holder.income_monthTv = convertView.findViewById(R.id.income_monthTv);
				holder.income_text1 = convertView.findViewById(R.id.income_text1);
				holder.income_text2 = convertView.findViewById(R.id.income_text2);
				holder.income_text3 = convertView.findViewById(R.id.income_text3);
				holder.income_text4 = convertView.findViewById(R.id.income_text4);
				holder.income_text5 = convertView.findViewById(R.id.income_text5);
				holder.income_text6 = convertView.findViewById(R.id.income_text6);
				holder.income_linear1 = convertView.findViewById(R.id.income_linear1);
				holder.income_linear2 = convertView.findViewById(R.id.income_linear2);
				convertView.setTag(holder);
			}else{
				holder = (IncomeViewHolder) convertView.getTag();
			}
			ResTotalData item = resDataes.get(position);
			// Bars share the screen width minus 60dp, e.g. 1080px minus 180px at density 3 leaves
			// 900px.
			float layoutWidth = dip2px(context, 60);
			float linearWidth1 = 0;
			float linearWidth2 = 0;
			double rat1 = 0;
			double rat2 = 0;
			// A ratio is only taken for a positive total. priceMax is raised to every total as the
			// answer is read, before any layout, so it is at least that total and is not zero here.
			if (item.getTotalRevenue() > 0) {
				rat1 = Utils.div(item.getTotalRevenue(), priceMax, 2);
			}
			if(item.getTotalExpenditure() > 0){
				rat2 = Utils.div(item.getTotalExpenditure(), priceMax, 2);
			}
			// The larger total is scaled against priceMax and the smaller against the larger, so
			// both bars keep their ratio. E.g. revenue 5000, expenditure 2000, priceMax 10000 and
			// 900px give a revenue bar of 0.5 × 900 = 450 and an expenditure bar of 450 × 0.4 =
			// 180.
			if (item.getTotalRevenue() > item.getTotalExpenditure()) {
				linearWidth1 = (float) ((disWidth - layoutWidth) * rat1);
				if (item.getTotalExpenditure() > 0 && item.getTotalRevenue() > 0) {
					double ratio2 = Utils.div(item.getTotalExpenditure(), item.getTotalRevenue(), 2);
					linearWidth2 = (float) (linearWidth1 * ratio2);
				}
			} else if (item.getTotalRevenue() < item.getTotalExpenditure()) {
				linearWidth2 = (float) ((disWidth - layoutWidth) * rat2);
				if (item.getTotalExpenditure() > 0 && item.getTotalRevenue() > 0) {
					double ratio2 = Utils.div(item.getTotalRevenue(), item.getTotalExpenditure(), 2);
					linearWidth1 = (float) (linearWidth2 * ratio2);
				}
			} else {
				linearWidth1 = (float) ((disWidth - layoutWidth) * rat1);
				if (item.getTotalExpenditure() > 0 && item.getTotalRevenue() > 0) {
					double ratio2 = Utils.div(item.getTotalExpenditure(), item.getTotalRevenue(), 2);
					linearWidth2 = (float) (linearWidth1 * ratio2);
				}
			}
			
			holder.income_monthTv.setText(item.getMonthString());
			
			// Each segment takes its share of the revenue bar, e.g. tuition 3000 of 5000 on a
			// 450px bar gives 0.6 × 450 = 270px; a zero part is hidden.
			if (item.getTotalRevenue() > 0) {
				LinearLayout.LayoutParams linearParams0 = (LinearLayout.LayoutParams) holder.income_linear1.getLayoutParams();
				linearParams0.width = (int) linearWidth1;
				holder.income_linear1.setLayoutParams(linearParams0);
				
				double subText1 = Utils.div(item.getTuitionRevenue(), item.getTotalRevenue(), 2);
				double subText2 = Utils.div(item.getSalesRevenue(), item.getTotalRevenue(), 2);
				double subText3 = Utils.div(item.getOthersRevenue(), item.getTotalRevenue(), 2);
				
				if (item.getTuitionRevenue() > 0) {
					LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) holder.income_text1.getLayoutParams();
					linearParams1.width = (int) (linearWidth1 * subText1);
					holder.income_text1.setLayoutParams(linearParams1);
					holder.income_text1.setVisibility(View.VISIBLE);
				}else{
					holder.income_text1.setVisibility(View.GONE);
				}
				
				if (item.getSalesRevenue() > 0) {
					LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) holder.income_text2.getLayoutParams();
					linearParams2.width = (int) (linearWidth1 * subText2);
					holder.income_text2.setLayoutParams(linearParams2);
					holder.income_text2.setVisibility(View.VISIBLE);
				}else{
					holder.income_text2.setVisibility(View.GONE);
				}
				
				if (item.getOthersRevenue() > 0) {
					LinearLayout.LayoutParams linearParams3 = (LinearLayout.LayoutParams) holder.income_text3.getLayoutParams();
					linearParams3.width = (int) (linearWidth1 * subText3);
					holder.income_text3.setLayoutParams(linearParams3);
					holder.income_text3.setVisibility(View.VISIBLE);
				}else{
					holder.income_text3.setVisibility(View.GONE);
				}
			}else{
				holder.income_text1.setVisibility(View.GONE);
				holder.income_text2.setVisibility(View.GONE);
				holder.income_text3.setVisibility(View.GONE);
			}
			
			// The expenditure bar is split the same way into salary, purchase and other segments.
			if (item.getTotalExpenditure() > 0) {
				LinearLayout.LayoutParams linearParams0 = (LinearLayout.LayoutParams) holder.income_linear2.getLayoutParams();
				linearParams0.width = (int) linearWidth2;
				holder.income_linear2.setLayoutParams(linearParams0);
				
				double subText1 = Utils.div(item.getSalaryExpenditure(), item.getTotalExpenditure(), 2);
				double subText2 = Utils.div(item.getPurchaseExpenditure(), item.getTotalExpenditure(), 2);
				double subText3 = Utils.div(item.getOthersExpenditure(), item.getTotalExpenditure(), 2);
				
				if (item.getSalaryExpenditure() > 0) {
					LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) holder.income_text4.getLayoutParams();
					linearParams1.width = (int) (linearWidth2 * subText1);
					holder.income_text4.setLayoutParams(linearParams1);
					holder.income_text4.setVisibility(View.VISIBLE);
				}else{
					holder.income_text4.setVisibility(View.GONE);
				}
				
				if (item.getPurchaseExpenditure() > 0) {
					LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) holder.income_text5.getLayoutParams();
					linearParams2.width = (int) (linearWidth2 * subText2);
					holder.income_text5.setLayoutParams(linearParams2);
					holder.income_text5.setVisibility(View.VISIBLE);
				}else{
					holder.income_text5.setVisibility(View.GONE);
				}
				
				if (item.getOthersExpenditure() > 0) {
					LinearLayout.LayoutParams linearParams3 = (LinearLayout.LayoutParams) holder.income_text6.getLayoutParams();
					linearParams3.width = (int) (linearWidth2 * subText3);
					holder.income_text6.setLayoutParams(linearParams3);
					holder.income_text6.setVisibility(View.VISIBLE);
				}else{
					holder.income_text6.setVisibility(View.GONE);
				}
			}else{
				holder.income_text4.setVisibility(View.GONE);
				holder.income_text5.setVisibility(View.GONE);
				holder.income_text6.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
	
	/**
	 * One holder type serves all three adapters; the two table adapters fill only the month and
	 * text1 to text4.
	 */
	class IncomeViewHolder {
		TextView income_monthTv;
		TextView income_text1;
		TextView income_text2;
		TextView income_text3;
		TextView income_text4;
		TextView income_text5;
		TextView income_text6;
		LinearLayout income_linear1;
		LinearLayout income_linear2;
    }

	/**
	 * Income table rows from income_item1: the padded month, then tuition, sales and total revenue
	 * in blue, with the third column hidden.
	 */
	class IncomeAdapter extends BaseAdapter{
		private List<ResTotalData> resDataes;
		private LayoutInflater mInflater;
		
		public IncomeAdapter(List<ResTotalData> resDataes){
			this.resDataes = resDataes;
			mInflater = LayoutInflater.from(IncomeConditionAct.this);
		}
		@Override
		public int getCount() {
			return resDataes.size();
		}

		@Override
		public Object getItem(int position) {
			return resDataes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			IncomeViewHolder holder;
			if(convertView == null){
				holder = new IncomeViewHolder();
				 convertView =  mInflater.inflate(R.layout.income_item1, null);
				 holder.income_monthTv = convertView.findViewById(R.id.income_monthTv);
				 holder.income_text1 = convertView.findViewById(R.id.income_text1);
				 holder.income_text2 = convertView.findViewById(R.id.income_text2);
				 holder.income_text3 = convertView.findViewById(R.id.income_text3);
				 holder.income_text4 = convertView.findViewById(R.id.income_text4);
				 convertView.setTag(holder);
			}else{
				holder = (IncomeViewHolder) convertView.getTag();
			}
			ResTotalData item = resDataes.get(position);
			holder.income_monthTv.setText(item.getMonthZreo());
			holder.income_text1.setText((int) item.getTuitionRevenue()+"");
			holder.income_text1.setTextColor(Color.parseColor("#4FAFED"));
			holder.income_text2.setText((int) item.getSalesRevenue()+"");
			holder.income_text2.setTextColor(Color.parseColor("#4FAFED"));
			holder.income_text4.setText((int) item.getTotalRevenue()+"");
			holder.income_text4.setTextColor(Color.parseColor("#4FAFED"));
			holder.income_text3.setVisibility(View.GONE);
			return convertView;
		}
		
	}
	
	/**
	 * Expenditure table rows from income_item1: salary, purchase, other and total expenditure in
	 * orange; all four columns are shown.
	 */
	class ExpendAdapter extends BaseAdapter{
		private List<ResTotalData> resDataes;
		private LayoutInflater mInflater;
		
		public ExpendAdapter(List<ResTotalData> resDataes){
			this.resDataes = resDataes;
			mInflater = LayoutInflater.from(IncomeConditionAct.this);
		}
		@Override
		public int getCount() {
			return resDataes.size();
		}

		@Override
		public Object getItem(int position) {
			return resDataes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			IncomeViewHolder holder;
			if(convertView == null){
				holder = new IncomeViewHolder();
				 convertView =  mInflater.inflate(R.layout.income_item1, null);
				 holder.income_monthTv = convertView.findViewById(R.id.income_monthTv);
				 holder.income_text1 = convertView.findViewById(R.id.income_text1);
				 holder.income_text2 = convertView.findViewById(R.id.income_text2);
				 holder.income_text3 = convertView.findViewById(R.id.income_text3);
				 holder.income_text4 = convertView.findViewById(R.id.income_text4);
				 convertView.setTag(holder);
			}else{
				holder = (IncomeViewHolder) convertView.getTag();
			}
			ResTotalData item = resDataes.get(position);
			holder.income_monthTv.setText(item.getMonthZreo());
			holder.income_text1.setText((int) item.getSalaryExpenditure()+"");
			holder.income_text1.setTextColor(Color.parseColor("#F39800"));
			holder.income_text2.setText((int) item.getPurchaseExpenditure()+"");
			holder.income_text2.setTextColor(Color.parseColor("#F39800"));
			holder.income_text3.setText((int) item.getOthersExpenditure()+"");
			holder.income_text3.setTextColor(Color.parseColor("#F39800"));
			holder.income_text4.setText((int) item.getTotalExpenditure()+"");
			holder.income_text4.setTextColor(Color.parseColor("#F39800"));
			return convertView;
		}
		
	}
	
	/**
	 * Screen width in pixels, set in init and read by IncomeChartAdapter to size its bars.
	 */
	int disWidth = 0;
	/**
	 * Converts dp to pixels with the display density and truncates, e.g. 60dp at density 3 gives
	 * 180.
	 */
	private int dip2px(Context context, float dipValue) {
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics()));
	}
}
