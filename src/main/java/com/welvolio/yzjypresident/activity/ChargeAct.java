/*
 * Shows a principal's class-hour spending: three monthly totals plus a bar chart of the current
 * month split either by teacher or by subject. initUI works out the start of the current and two
 * previous months and fires the three-month totals request, then the per-teacher request. The
 * radio group later re-fetches per-teacher or per-subject data. Each request reuses the shared
 * asynTask field, and its callback fills a shared list and posts a message to the handler. The
 * handler then updates the labels, or swaps which of the two charts is visible and rebuilds it
 * from that list.
 */
package com.welvolio.yzjypresident.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.base.BaseAct;
import com.welvolio.yzjypresident.model.BossOrgSubjectIncomings;
import com.welvolio.yzjypresident.model.TeacherOutputs;
import com.welvolio.yzjypresident.model.TimePeriod;
import com.welvolio.yzjypresident.utils.DateUtil;
import com.welvolio.yzjypresident.utils.NetAsynTask;
import com.welvolio.yzjypresident.utils.StringUtils;
import com.welvolio.yzjypresident.utils.UIUtils;
import com.welvolio.yzjypresident.utils.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 校长客户端-课时消费
 */
public class ChargeAct extends BaseAct implements
		OnChartValueSelectedListener {

	/**
	 * Per-subject chart; only this chart is wired to the activity's own onValueSelected.
	 */
	private BarChart mChart;
	/**
	 * Data last built from subList for mChart.
	 */
	private BarData mBarData;
	/**
	 * Data last built from teaList for charge_bc_bar_chart_tea.
	 */
	private BarData mTeaBarData;

	/** view声明 */
	private View v;
	private ImageButton mIbBack;
	private TextView mTvTitle;
	private TextView charge_details_month;
	private RadioGroup charge_details_rg;
	private RadioButton charge_details_rb_sub;
	private RadioButton charge_details_rb_tea;
	private ListView mLvCourse;

	// 从网络上取的
	private BarChart charge_bc_bar_chart_tea;

	private TextView charge_tv_chart_prompt;

	private TextView charge_tv_month;
	private TextView charge_tv_monmey;
	private TextView charge_tv_month_1;
	private TextView charge_tv_monmey_1;
	private TextView charge_tv_month_2;
	private TextView charge_tv_monmey_2;

	private Button charge_bt_details;
	/** 帐户数据 */
	private SharedPreferences userSp;
	/**
	 * Account identity read from the "userInfo" preferences in init and sent with every request;
	 * defaults to "" and 0 when absent.
	 */
	private String userUuid = "";
	private int orgId = 0;

	private Typeface mTf;

	/**
	 * Shared by every request: each initTask* method replaces it with a new task before execute is
	 * called on it.
	 */
	private NetAsynTask asynTask;

	/**
	 * The current date from DateUtil.now_1 split on "-", so index 1 is the month string reused in
	 * the chart titles.
	 */
	private String[] dates = null;

	/**
	 * Filled in response order by the three-month request; handler case 1 reads index 0, 1 and 2
	 * as current, last and last-last month.
	 */
	private List<Integer> totalCosts;

	/**
	 * Subject and teacher results; the callbacks only append, so callers clear them before
	 * re-fetching.
	 */
	private List<BossOrgSubjectIncomings> subList;
	private List<TeacherOutputs> teaList;

	private int currTotalCost = 0;
	private int lastTotalCost = 0;
	private int lastLastTotalCost = 0;

	/**
	 * Current-month window: begin is the first of the month from DateUtil, end is now in epoch
	 * seconds; both the subject and teacher requests reuse it.
	 */
	private long currTimeBegin = 0;
	private long currTimeEnd = 0;

	/**
	 * Created as a field, so it binds to the looper of the thread building the activity; request
	 * callbacks post here to update the views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 近3个月的总额
				// Reads three entries, matching the three TimePeriods sent in initUI; the amounts
				// get comma grouping and a fullwidth yuan sign.
				if (totalCosts.size() > 0) {
					String currMonthCost = totalCosts.get(0) + "";
					String lastMonthCost = totalCosts.get(1) + "";
					String lastLastMonthCost = totalCosts.get(2) + "";
					currMonthCost = StringUtils.addComma(currMonthCost);
					lastMonthCost = StringUtils.addComma(lastMonthCost);
					lastLastMonthCost = StringUtils.addComma(lastLastMonthCost);
					charge_tv_monmey.setText("\uffe5" + currMonthCost);
					charge_tv_monmey_1.setText("\uffe5" + lastMonthCost);
					charge_tv_monmey_2.setText("\uffe5" + lastLastMonthCost);
				}
				break;
			case 3:// 当月老师上课总额
				// Teacher data arrived: discard subject results and the subject chart so only one
				// chart holds data.
				if (subList.size() > 0) {
					subList.clear();
					if(!mChart.isEmpty()){
						mChart.clear();
						mChart.clearAllJobs();
					}
				}
				// An empty teacher list leaves the current chart as is and only shows the no-data
				// prompt.
				if(teaList!=null && teaList.size()>0){
					mChart.setVisibility(View.GONE);
					charge_bc_bar_chart_tea.setVisibility(View.VISIBLE);
					charge_tv_chart_prompt.setVisibility(View.GONE);
					if(!charge_bc_bar_chart_tea.isEmpty()){
						charge_bc_bar_chart_tea.clear();
					}
					mTeaBarData = getTeaBarData(teaList);
					showTeaBarChart(charge_bc_bar_chart_tea, mTeaBarData);	
				}else{
					charge_tv_chart_prompt.setVisibility(View.VISIBLE);
				}
				
				// Runs in both branches so the teacher chart redraws; dismissDialog closes the
				// dialog shown in the request's beforeTask.
				charge_bc_bar_chart_tea.notifyDataSetChanged();
				charge_bc_bar_chart_tea.invalidate();

				dismissDialog();
				break;
			case 4:// 当月各科目总额
				// Mirror of case 3 for subject data: drop teacher results and the teacher chart
				// first.
				if (teaList.size() > 0) {
					teaList.clear();
					if(!charge_bc_bar_chart_tea.isEmpty()){
						charge_bc_bar_chart_tea.clear();
						charge_bc_bar_chart_tea.clearAllJobs();
					}
				}
				if(subList!=null && subList.size()>0){
					mChart.setVisibility(View.VISIBLE);
					charge_bc_bar_chart_tea.setVisibility(View.GONE);
					charge_tv_chart_prompt.setVisibility(View.GONE);
					if(!mChart.isEmpty()){
						mChart.clear();
					}
					// Costs are divided by 10000 so bars read in units of ten thousand yuan,
					// matching the subject title set in the radio listener.
					mBarData = getBarData(subList, 10000);
					showBarChart(mChart, mBarData);
				}else{
					charge_tv_chart_prompt.setVisibility(View.VISIBLE);
				}
				
				
				mChart.notifyDataSetChanged();
				mChart.invalidate();

				dismissDialog();
				break;
			default:
				break;
			}
		}

	};

	String[] mMonths = new String[] { "一月", "二月", "三月", "四月", "五月", "六月",
			"七月", "八月", "九月", "十月", "十一月", "十二月" };

	String[] mParties = new String[] { "Party A", "Party B", "Party C",
			"Party D", "Party E", "Party F", "Party G", "Party H", "Party I",
			"Party J", "Party K", "Party L", "Party M", "Party N", "Party O",
			"Party P", "Party Q", "Party R", "Party S", "Party T", "Party U",
			"Party V", "Party W", "Party X", "Party Y", "Party Z" };

	/**
	 * Loads the account values and creates the three result lists; the handler and callbacks call
	 * size and add on these lists without null checks.
	 */
	@Override
	protected void init() {
		// 获取帐户数据
		userSp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		userUuid = userSp.getString("userUuid", "");
		orgId = userSp.getInt("orgId", 0);

		subList = new ArrayList<BossOrgSubjectIncomings>();
		teaList = new ArrayList<TeacherOutputs>();
		totalCosts = new ArrayList<Integer>();

	}

	@Override
	protected void initUI() {
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/aas.ttf");
		v = View.inflate(this, R.layout.act_charge_header, null);
		setContentView(v);

		// 使用自定义的标题栏
		mIbBack = v.findViewById(R.id.title_bar_ib_back);

		mTvTitle = v.findViewById(R.id.title_bar_tv_title);
		mTvTitle.setText("课时消费");

		charge_details_month = (TextView) v
				.findViewById(R.id.charge_details_month);

		charge_details_rg = v.findViewById(R.id.charge_details_rg);
		charge_details_rb_sub = (RadioButton) v
				.findViewById(R.id.charge_details_rb_sub_new);
		charge_details_rb_tea = (RadioButton) v
				.findViewById(R.id.charge_details_rb_tea_new);

		// 查询最近 3个月的时间段
		String now = DateUtil.now_1();
		// For example "…-03-15" gives dates[1] "03" and currMonth 3, so the previous months are 2
		// and 1 of the same year.
		dates = now.split("-");// 0年 1月 2日
		String month = dates[1];
		int currMonth = Integer.parseInt(month);
		int lastYear = Integer.parseInt(dates[0]);// 上个月所在的年
		int lastLastYear = Integer.parseInt(dates[0]);// 上上个月所在的年
		// Subtracting can leave 0 or -1; the checks below wrap into the previous year. For
		// currMonth 1: monthLast becomes 12 and monthLastLast is -1, which becomes 11, both with
		// year minus one. For currMonth 2: monthLastLast is 0 and becomes 12 of the prior year.
		int monthLast = currMonth - 1;
		int monthLastLast = currMonth - 2;

		// 跨年的误差
		if (monthLast == 0) {
			lastYear = lastYear - 1;
			monthLast = 12;
		}
		// A negative result only occurs in January, where two months back is November.
		if (monthLastLast == 0) {
			lastLastYear = lastLastYear - 1;
			monthLastLast = 12;
		} else if (monthLastLast < 0) {
			monthLastLast = 11;
			lastLastYear = lastLastYear - 1;
		}

		// Builds "year-month-1 00:00:00" strings for the first day of each month;
		// DateUtil.formatDateLong turns them into the period bounds.
		StringBuilder currDatesBuilder = new StringBuilder();
		currDatesBuilder.append(dates[0]).append("-").append(month)
				.append("-1").append(" 00:00:00");

		StringBuilder lastDatesBuilder = new StringBuilder();
		lastDatesBuilder.append(lastYear).append("-").append(monthLast)
				.append("-1").append(" 00:00:00");

		StringBuilder lastLastDatesBuilder = new StringBuilder();
		lastLastDatesBuilder.append(lastLastYear).append("-")
				.append(monthLastLast).append("-1").append(" 00:00:00");

		String currDates = currDatesBuilder.toString();
		String lastDates = lastDatesBuilder.toString();
		String lastLastDates = lastLastDatesBuilder.toString();

		currTimeBegin = DateUtil.formatDateLong(currDates);
		// Dividing milliseconds by 1000 makes the end an epoch-seconds value.
		currTimeEnd = System.currentTimeMillis() / 1000;
		long lastTimeBegin = DateUtil.formatDateLong(lastDates);
		long lastLastTimeBegin = DateUtil.formatDateLong(lastLastDates);

		// find widget--添加数据
		mChart = v.findViewById(R.id.charge_bc_bar_chart);

		charge_bc_bar_chart_tea = (BarChart) v
				.findViewById(R.id.charge_bc_bar_chart_tea);

		charge_tv_chart_prompt = (TextView) v
				.findViewById(R.id.charge_tv_chart_prompt);
		charge_tv_chart_prompt.setVisibility(View.GONE);
		charge_tv_month = v.findViewById(R.id.charge_tv_month);
		charge_tv_monmey = v.findViewById(R.id.charge_tv_monmey);

		charge_tv_month_1 = v.findViewById(R.id.charge_tv_month_1);
		charge_tv_monmey_1 = v.findViewById(R.id.charge_tv_monmey_1);
		charge_tv_month_2 = v.findViewById(R.id.charge_tv_month_2);
		charge_tv_monmey_2 = v.findViewById(R.id.charge_tv_monmey_2);

		charge_bt_details = v.findViewById(R.id.charge_bt_details);

		charge_tv_monmey.setTypeface(tf);

		// 设置月份标题
		charge_details_month.setText(dates[1]
				+ "月份课时消费数据图（已考勤+旷课）");

		// 资源有参数设置
		String str_first = getResources().getString(R.string.charge_tv_month);
		// The resource string has two format slots, filled with the month and the day of today.
		String str_first_format = String.format(str_first, month, dates[2]);
		charge_tv_month.setText(str_first_format);
		charge_tv_month_1.setText(monthLast + "月课时消费总数");
		charge_tv_month_2.setText(monthLastLast + "月课时消费总数");

		// The three periods are contiguous: last-last month start to last month start, last month
		// start to current month start, and current month start to now. The order here fixes the
		// order of the returned totals.
		List<TimePeriod> timeList = new ArrayList<TimePeriod>();

		TimePeriod tp1 = new TimePeriod();
		tp1.setBegin(currTimeBegin);
		tp1.setEnd(currTimeEnd);
		timeList.add(tp1);

		// Last month ends where the current month begins.
		TimePeriod tp2 = new TimePeriod();
		tp2.setBegin(lastTimeBegin);
		tp2.setEnd(currTimeBegin);
		timeList.add(tp2);

		TimePeriod tp3 = new TimePeriod();
		tp3.setBegin(lastLastTimeBegin);
		tp3.setEnd(lastTimeBegin);
		timeList.add(tp3);

		// The whole period list goes under the "timeBegin" key, unlike the single-window requests
		// that send separate timeBegin and timeEnd values.
		Map<String, Object> curr = new HashMap<String, Object>();
		curr.put("clientType", "3");
		curr.put("userUuid", userUuid);
		curr.put("orgId", orgId);
		curr.put("timeBegin", timeList);

		// initTaskCurr must run before execute, because it is what puts the new task into
		// asynTask.
		initTaskCurr();
		asynTask.execute(curr);// 3个月的总额

		// The teacher view is the first chart requested; findTeacherData overwrites asynTask after
		// the totals task has already been started.
		findTeacherData();

		mChart.setOnChartValueSelectedListener(this);

		charge_bc_bar_chart_tea
				.setOnChartValueSelectedListener(new TeaBarChartListener());

	}

	/**
	 * Requests per-subject totals for the current-month window; the result reaches the handler as
	 * message 4.
	 */
	private void findData() {
		Map<String, Object> bossOrgSubTotalIn = new HashMap<String, Object>();
		bossOrgSubTotalIn.put("clientType", "3");
		bossOrgSubTotalIn.put("userUuid", userUuid);
		bossOrgSubTotalIn.put("orgId", orgId);
		bossOrgSubTotalIn.put("timeBegin", currTimeBegin);
		bossOrgSubTotalIn.put("timeEnd", currTimeEnd);

		initTaskSubTotal();
		asynTask.execute(bossOrgSubTotalIn);// 获得数据
	}

	/** 当月老师上课数据 */
	private void findTeacherData() {
		// Same parameters as the subject request; the result reaches the handler as message 3.
		Map<String, Object> bossTeacherTotalIn = new HashMap<String, Object>();
		bossTeacherTotalIn.put("clientType", "3");
		bossTeacherTotalIn.put("userUuid", userUuid);
		bossTeacherTotalIn.put("orgId", orgId);
		bossTeacherTotalIn.put("timeBegin", currTimeBegin);
		bossTeacherTotalIn.put("timeEnd", currTimeEnd);

		initTaskTeacherTotal();
		asynTask.execute(bossTeacherTotalIn);// 获得数据
	}

	/** 近3个月的总额 */
	private void initTaskCurr() {
		// Expects {"code":1,"totalCosts":[int,…]}; a blank reply or another code shows a toast and
		// leaves the labels untouched.
		asynTask = new NetAsynTask("bossorg_total_ident",
				"http://app-server.example:8801/AppSvr/BossOrgTotalOutputs/",
				new NetAsynTask.NetTaskCallback() {

					@Override
					public void beforeTask() {
					}

					@Override
					public void afterTask(String result) {
						if (StringUtils.isBlank(result)) {
							Utils.toast(ChargeAct.this, "获取当月数据出错！");
						} else {
							try {
								JSONObject dataJson = new JSONObject(result);
								int code = dataJson.getInt("code");
								if (code == 1) {
									JSONArray dataArray = dataJson
											.getJSONArray("totalCosts");

									// Appends in server order, so the first value is shown as the
									// current month.
									for (int k = 0; k < dataArray
											.length(); k++) {
										int total = dataArray
												.getInt(k);
										totalCosts.add(total);
									}
									// The empty message only signals; handler case 1 reads
									// totalCosts directly.
									handler.sendEmptyMessage(1);
								} else {
									Utils.toast(ChargeAct.this, "获取当月数据出错，错误码（"
											+ code + "）");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

				});
	}

	/** 上个月总额 */
	private void initTaskLast() {
		asynTask = new NetAsynTask("bossorg_total_ident",
				"http://app-server.example:8801/AppSvr/BossOrgTotalOutputs/",
				new NetAsynTask.NetTaskCallback() {

					@Override
					public void beforeTask() {
					}

					@Override
					public void afterTask(String result) {
						if (StringUtils.isBlank(result)) {
							Utils.toast(ChargeAct.this, "获取上个月数据出错！");
						} else {
							try {
								JSONObject dataJson = new JSONObject(result);
								int code = dataJson.getInt("code");
								if (code == 1) {
									lastTotalCost = dataJson
											.getInt("totalCost");

									handler.sendEmptyMessage(2);
								} else {
									Utils.toast(ChargeAct.this, "获取上个月数据出错，错误码（"
											+ code + "）");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

				});
	}

	/** 上上个月 */
	private void initTaskLastLast() {
		asynTask = new NetAsynTask("bossorg_total_ident",
				"http://app-server.example:8801/AppSvr/BossOrgTotalOutputs/",
				new NetAsynTask.NetTaskCallback() {

					@Override
					public void beforeTask() {
					}

					@Override
					public void afterTask(String result) {
						if (StringUtils.isBlank(result)) {
							Utils.toast(ChargeAct.this, "获取上上个月数据出错！");
						} else {
							try {
								JSONObject dataJson = new JSONObject(result);
								int code = dataJson.getInt("code");
								if (code == 1) {
									lastLastTotalCost = dataJson
											.getInt("totalCost");

									handler.sendEmptyMessage(3);
								} else {
									Utils.toast(ChargeAct.this, "获取上上个月数据出错，错误码（"
											+ code + "）");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

				});
	}

	/** 当月各科目总额 */
	private void initTaskSubTotal() {
		// Its beforeTask hook shows a progress dialog; each later path that reaches the handler or
		// shows an error toast also dismisses it.
		asynTask = new NetAsynTask("bossorg_subject_total_ident",
				"http://app-server.example:8801/AppSvr/BossOrgSubjectOutputs/",
				new NetAsynTask.NetTaskCallback() {

					@Override
					public void beforeTask() {
						showDialog();
					}

					@Override
					public void afterTask(String result) {
						// Blank reply: the dialog is closed here because no handler message will
						// follow.
						if (StringUtils.isBlank(result)) {
							Utils.toast(ChargeAct.this, "获取当月购课总额失败！");
							dismissDialog();
						} else {
							try {
								JSONObject dataJson = new JSONObject(result);
								int code = dataJson.getInt("code");
								if (code == 1) {
									JSONArray dataArray = dataJson
											.getJSONArray("totalCosts");
									// Each array item must carry id, name and cost; a missing key
									// throws and is caught below, so no message is sent.
									for (int k = 0; k < dataArray.length(); k++) {
										JSONObject totals = dataArray
												.getJSONObject(k);
										int id = totals.getInt("id");
										String name = totals.getString("name");
										int cost = totals.getInt("cost");

										BossOrgSubjectIncomings bosi = new BossOrgSubjectIncomings();
										bosi.setId(id);
										bosi.setName(name);
										bosi.setCost(cost);
										subList.add(bosi);
									}
									// Message 4 makes the handler clear teacher data and draw the
									// subject chart from subList.
									handler.sendEmptyMessage(4);
								} else {
									Utils.toast(ChargeAct.this,
											"获取当月购课总额出错，错误码（" + code + "）");
									dismissDialog();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * 老师对应的上课数
	 */
	private void initTaskTeacherTotal() {
		// Teacher variant: items carry name, photoURL and output; the result goes to the handler
		// as message 3.
		asynTask = new NetAsynTask("bossorg_subject_total_ident",
				"http://app-server.example:8801/AppSvr/BossOrgTeacherOutputs/",
				new NetAsynTask.NetTaskCallback() {

					@Override
					public void beforeTask() {
						showDialog();
					}

					@Override
					public void afterTask(String result) {
						if (StringUtils.isBlank(result)) {
							Utils.toast(ChargeAct.this, "获取老师当月上课总额失败！");
							dismissDialog();
						} else {
							try {
								JSONObject dataJson = new JSONObject(result);
								int code = dataJson.getInt("code");
								if (code == 1) {
									JSONArray dataArray = dataJson
											.getJSONArray("totalOutputs");
									// For example two items with outputs 5 and 8 add two
									// TeacherOutputs, which become bars of height 5 and 8.
									for (int k = 0; k < dataArray.length(); k++) {
										JSONObject totals = dataArray
												.getJSONObject(k);
										String name = totals
												.getString("name");
										String photoURL = totals
												.getString("photoURL");
										int output = totals.getInt("output");

										TeacherOutputs teaOut = new TeacherOutputs();
										teaOut.setName(name);
										teaOut.setPhotoURL(photoURL);
										teaOut.setOutput(output);

										teaList.add(teaOut);
									}
									// Message 3 makes the handler clear subject data and draw the
									// teacher chart from teaList.
									handler.sendEmptyMessage(3);
								} else {
									Utils.toast(ChargeAct.this,
											"获取老师当月上课总额出错，错误码（" + code + "）");
									dismissDialog();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * Configures a bar chart and loads the given data into it, with values drawn above the bars,
	 * no grid, no legend and no right-axis labels, then animates both axes over 1500 ms.
	 */
	private void showTeaBarChart(BarChart barChart, BarData barData) {

		barChart.setDrawBorders(false);
		barChart.setDescription("");
		barChart.setNoDataTextDescription("没有数据呢");
		barChart.setDrawGridBackground(false); // 是否显示表格颜色
		barChart.setGridBackgroundColor(Color.parseColor("#00000000")); // 表格的的颜色
		barChart.setPinchZoom(false); // 设置X,Y轴同时缩放，X或Y轴
		barChart.setBackgroundColor(Color.WHITE);// 设置背景
		barChart.setDrawBarShadow(true);
		barChart.setTranslationX(10);

		barChart.setData(barData);
		barChart.setDrawBarShadow(false);
		barChart.setDrawValueAboveBar(true); // 数值绘制在柱子上方

		barChart.setDescription("");// 不显示描述文字

		// if more than 60 entries are displayed in the chart, no values will
		// be
		// drawn
		barChart.setMaxVisibleValueCount(60);

		// scaling can now only be done on x- and y-axis separately
		barChart.setPinchZoom(false);

		barChart.setAlwaysDrawnWithCacheEnabled(!barChart
				.isAlwaysDrawnWithCacheEnabled());// 是否使用绘制图的高速缓存

		barChart.setDrawGridBackground(false);

		barChart.setPadding(10, 5, 0, 10);

		// At most 8 bars fit on one screen and the rest are reached by scrolling; with 12 teachers
		// 8 are visible, with 5 all 5 are.
		if (barData.getXValCount() > 8) {
			barChart.setVisibleXRange(8); // X轴一屏显示的范围
		} else {
			barChart.setVisibleXRange(barData.getXValCount());
		}

		XAxis xAxis = barChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTypeface(mTf);
		xAxis.setDrawGridLines(false);
		xAxis.setSpaceBetweenLabels(4); // 标签之间的间隔
		xAxis.setLabelsToSkip(0); // 不跳过标签
		xAxis.resetLabelsToSkip();
		xAxis.setDrawLabels(true);
		xAxis.setAvoidFirstLastClipping(false);

		YAxis leftAxis = barChart.getAxisLeft();
		leftAxis.setDrawGridLines(false);

		YAxis rightAxis = barChart.getAxisRight();
		rightAxis.setDrawGridLines(false);
		rightAxis.setDrawAxisLine(false);
		rightAxis.setDrawLabels(false);
		rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

		Legend l = barChart.getLegend();

		l.setEnabled(false); // 不显示图例

		barChart.animateXY(1500, 1500);

	}

	/**
	 * 生成x,y轴的Bardata
	 * 
	 * @param range
	 * @return
	 */
	private BarData getBarData(List<BossOrgSubjectIncomings> list, float range) {

		// 分块
		ArrayList<String> xValues = new ArrayList<String>();

		for (int i = 0; i < list.size(); i++) {
			xValues.add(list.get(i).getName());
		}

		ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();// y轴的数据

		for (int i = 0; i < list.size(); i++) {

			// Scales the cost, then rounds it to two decimals through the formatter; for example
			// cost 123456 with range 10000 gives 12.3456, which becomes "12.35" and then 12.35f.
			float value = list.get(i).getCost() / range;
			DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)); // 保留小数点后2位，小数点为"."，供parseFloat读取
			// Each bar's x-index i matches the position of its name in xValues.
			float va = Float.parseFloat(df.format(value));
			yValues.add(new BarEntry(va, i));
		}

		// y轴的集合
		BarDataSet barDataSet = new BarDataSet(yValues, "比例图样式");
		barDataSet.setValueTextSize(12f);
		// 统计图形的颜色
		barDataSet.setColor(Color.rgb(114, 188, 223));

		ArrayList<BarDataSet> barDataSets = new ArrayList<BarDataSet>();
		barDataSets.add(barDataSet); // add the datasets

		// create a data object with the datasets
		return new BarData(xValues, barDataSets);
	}

	/**
	 * The back button and the details button share the activity's onClick; tab switches go to the
	 * radio listener.
	 */
	@Override
	protected void setListener() {
		mIbBack.setOnClickListener(this);
		charge_bt_details.setOnClickListener(this);

		charge_details_rg
				.setOnCheckedChangeListener(new RadioCheckedChangeListener());

	}

	/**
	 * RadioGroup状态改变的监听器
	 */
	class RadioCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Switches on the group's checked id, which is the same value as checkedId here.
			switch (group.getCheckedRadioButtonId()) {
			case R.id.charge_details_rb_tea_new:
				// Cleared before re-fetching because the callback appends; otherwise names would
				// repeat on each tab switch.
				if (teaList != null && teaList.size() > 0) {
					teaList.clear();
				}
				findTeacherData();
				charge_details_month.setText(dates[1]
						+ "月份课时消费数据图（已考勤+旷课）");
				
				break;
			case R.id.charge_details_rb_sub_new:
				// Same reason as the teacher branch, for subject results.
				if (subList != null && subList.size() > 0) {
					subList.clear();
				}
				findData();
				// The subject title adds the ten-thousand-yuan unit because getBarData scales
				// costs by 10000.
				charge_details_month.setText(dates[1]
						+ "月份课时消费数据图（单位：万元）（已考勤+旷课）");
				
				break;

			default:
				break;
			}
		}
	}

	/**
	 * AA附带数据
	 */
	class AAAdapter extends BaseAdapter {
		@Override
		public int getCount() {

			return 10;
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return UIUtils.inflate(R.layout.item_common_course);
		}

	}

	@Override
	protected void initData() {

	}

	class TeaBarChartListener implements OnChartValueSelectedListener {

		@Override
		public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
		}

		@Override
		public void onNothingSelected() {
		}
	}

	/**
	 * Same settings as showTeaBarChart, applied to the per-subject chart.
	 */
	private void showBarChart(BarChart barChart, BarData barData) {

		barChart.setDrawBorders(false);
		barChart.setDescription("");
		barChart.setNoDataTextDescription("没有数据呢");
		barChart.setDrawGridBackground(false); // 是否显示表格颜色
		barChart.setGridBackgroundColor(Color.parseColor("#00000000")); // 表格的的颜色
		barChart.setPinchZoom(false); // 设置X,Y轴同时缩放，X或Y轴
		barChart.setBackgroundColor(Color.WHITE);// 设置背景
		barChart.setDrawBarShadow(true);
		barChart.setTranslationX(10);

		barChart.setData(barData);
		barChart.setDrawBarShadow(false);
		barChart.setDrawValueAboveBar(true); // 数值绘制在柱子上方

		barChart.setDescription("");// 不显示描述文字

		// if more than 60 entries are displayed in the chart, no values will
		// be
		// drawn
		barChart.setMaxVisibleValueCount(60);

		// scaling can now only be done on x- and y-axis separately
		barChart.setPinchZoom(false);

		barChart.setAlwaysDrawnWithCacheEnabled(!barChart
				.isAlwaysDrawnWithCacheEnabled());// 是否使用绘制图的高速缓存

		barChart.setDrawGridBackground(false);

		barChart.setPadding(10, 5, 0, 10);

		if (barData.getXValCount() > 8) {
			barChart.setVisibleXRange(8); // X轴一屏显示的范围
		} else {
			barChart.setVisibleXRange(barData.getXValCount());
		}

		XAxis xAxis = barChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTypeface(mTf);
		xAxis.setDrawGridLines(false);
		xAxis.setSpaceBetweenLabels(4); // 标签之间的间隔
		xAxis.setLabelsToSkip(0); // 不跳过标签
		xAxis.resetLabelsToSkip();
		xAxis.setDrawLabels(true);
		xAxis.setAvoidFirstLastClipping(false);

		YAxis leftAxis = barChart.getAxisLeft();
		leftAxis.setDrawGridLines(false);

		YAxis rightAxis = barChart.getAxisRight();
		rightAxis.setDrawGridLines(false);
		rightAxis.setDrawAxisLine(false);
		rightAxis.setDrawLabels(false);
		rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

		Legend l = barChart.getLegend();

		l.setEnabled(false); // 不显示图例

		barChart.animateXY(1500, 1500);

	}

	/**
	 * 老师上课
	 * 
	 * @param teaOutList
	 * @return
	 */
	private BarData getTeaBarData(List<TeacherOutputs> teaOutList) {

		// 分块
		ArrayList<String> xValues = new ArrayList<String>();

		// Names become the x labels in list order; each output is used unscaled as the bar height
		// at the same index.
		for (int i = 0; i < teaOutList.size(); i++) {
			xValues.add(teaOutList.get(i).getName());
		}
		ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();// y轴的数据

		for (int i = 0; i < teaOutList.size(); i++) {

			int value = teaOutList.get(i).getOutput();
			yValues.add(new BarEntry(value, i));
		}

		// y轴的集合
		BarDataSet barDataSet = new BarDataSet(yValues, "");
		// 统计图形的颜色
		barDataSet.setColor(Color.rgb(114, 188, 223));
		barDataSet.setValueTextSize(12f);

		ArrayList<BarDataSet> barDataSets = new ArrayList<BarDataSet>();
		barDataSets.add(barDataSet); // add the datasets

		// create a data object with the datasets
		return new BarData(xValues, barDataSets);
	}

	/**
	 * Only registered on mChart, whose entries are BarEntry objects, so the cast holds; it logs
	 * the tapped bar's bounds, its position on the left axis and the visible x-index range.
	 */
	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
		if (e == null)
			return;
		RectF bounds = mChart.getBarBounds((BarEntry) e);
		PointF position = mChart.getPosition(e, YAxis.AxisDependency.LEFT);

		Log.i("bounds", bounds.toString());
		Log.i("position", position.toString());

		Log.i("x-index",
				"low: " + mChart.getLowestVisibleXIndex() + ", high: "
						+ mChart.getHighestVisibleXIndex());

	}

	@Override
	public void onNothingSelected() {
	}

	/**
	 * 实现相关的监听
	 */
	@Override
	public void onClick(View v) {
		// Back plays the slide-out animation and then closes this screen; details opens
		// ChargeDetailsAct on top of it.
		switch (v.getId()) {
		case R.id.title_bar_ib_back:// 返回
			overridePendingTransition(R.anim.move_left_in_activity,
					R.anim.move_right_out_activity);
			finish();
			break;
		
		case R.id.charge_bt_details: // 支出明细
			Intent intent = new Intent(this, ChargeDetailsAct.class);
			startActivity(intent);
			break;


		default:
			break;
		}

	}

}
