/*
 * Shows an organisation's income, consumption and arrears for either a whole year or a single
 * month, as a line chart plus a table. Each date change, view switch or organisation choice puts
 * new periods into shared request maps and starts a chain of network calls. The income call
 * launches the consumption and previous-year calls. The consumption call then launches the arrears
 * call. The arrears result posts message 1, and the handler turns the four shared integer lists
 * into chart lines and table rows. All calls go through the single asynTask field, which each init
 * method replaces just before its execute.
 */
package com.welvolio.yzjypresident.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.model.BossInfo;
import com.welvolio.yzjypresident.model.OperationBean;
import com.welvolio.yzjypresident.model.OrgnizationBean;
import com.welvolio.yzjypresident.model.TimePeriod;
import com.welvolio.yzjypresident.utils.DateUtil;
import com.welvolio.yzjypresident.utils.NetAsynTask;
import com.welvolio.yzjypresident.utils.StringUtils;
import com.welvolio.yzjypresident.utils.UIUtils;
import com.welvolio.yzjypresident.utils.Utils;
import com.welvolio.yzjypresident.widget.MyListView;
import com.welvolio.yzjypresident.ztest.MyMarkerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 经营统计界面。可按年、月查看收入、消耗和欠费。
 *
 */
public class OperationStatisticsAct extends FragmentActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener{

	/** 标题栏控件和布局控件 */
	private ImageView backButton;				// 返回按钮
	private TextView titleText;					//标题
	private ImageView titleImage; 				//标题分类
	private RadioGroup date_select_radio; 		// 周期选择
	private RadioButton date_select_year_rb,date_select_mon_rb; //年，月  rb  组成周期选择
	private ImageView date_select_left;		// 周期左侧选择
	private ImageView date_select_right;	// 周期右侧选择
	private TextView operation_total;		// 总消费
	private TextView date_show_tv;			// 显示日期
	private TextView operation_RZTV;		// 总收入
	private TextView operation_QFTV;		// 总欠费
	private LinearLayout operation_QFLL;	// 总欠费--两个TV
	private LinearLayout operation_linear_3;// 线性布局，包含总欠费选项栏
	private LinearLayout operation_classify_ll;	//总收入消费分类

	private TextView operation_classify_subTv, operation_classify_teaTv;	//科目  老师

	private LineChart operation_chart;		// 图表控件
	private ScrollView operation_body_ll;	// 内容
	private RelativeLayout rl_prompt;			// 过期提示信息布局
	private Button bt_prompt_exit;				//退出
	private Button bt_prompt_kt;				//续费
	private Button bt_prompt_back;				//返回

	private MyListView operation_yearList;	// 年视图
	private MyListView operation_monList;	// 月视图

	/**
	 * Request parameter maps that live across requests. Only "orgId" and "timeBegin" change after
	 * setup, and "timeBegin" holds a List of TimePeriod built by the get*Date helpers.
	 */
	private Map<String, Object> rzMap = new HashMap<>();
	private Map<String, Object> xfMap = new HashMap<>();
	private Map<String, Object> qfMap = new HashMap<>();// 欠费
	private Map<String, Object> oldXfMap = new HashMap<>();// 历史消费

	private NetAsynTask asynTask;

	private String userUuid="";

	private int orgId = -2;//全部机构,默认

	private ProgressDialog dialog;

	private int totalRZ=0;

	/**
	 * Each list mirrors the period list that was sent. Index 0 is the all-time period, index 1 the
	 * whole selected year or month, and index 2 onward one value per month or day. Each list is
	 * cleared and refilled only by its own callback, so a skipped callback leaves the previous
	 * values in place.
	 */
	private List<Integer> totalRZList=new ArrayList<>();
	private List<Integer> totalXFList=new ArrayList<>();
	private List<Integer> totalOldXFList = new ArrayList<>();
	private List<Integer> totalQFList=new ArrayList<>();//欠费

	/**
	 * These are the same list objects handed to the two table adapters. They must be cleared and
	 * refilled in place, never reassigned, or the adapters keep showing the old rows.
	 */
	private List<OperationBean> yearList=new ArrayList<>();
	private List<OperationBean> monList=new ArrayList<>();

	private OperationYearTableAdapter yearAdapter;
	private OperationMonTableAdapter monAdapter;
	private OrgListAdapter mOrgListAdapter;

	/**
	 * The default constructor binds to the thread that builds the activity. Network callbacks
	 * reach the views through message 1, which rebuilds the chart and table, or message 2, which
	 * shows the expiry prompt.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case 1://图表显示。
					// The headline figures come from index 1, the selected period's total. Arrears
					// come from index 0, because in year mode the arrears request carries only the
					// all-time period.
					if(totalRZList.size() > 1 || totalXFList.size() > 1 || totalQFList.size() > 0){
						if(totalRZList.size() > 0){
							operation_RZTV.setText(""+totalRZList.get(1));//总收入/创收
						}
						if(totalXFList.size()> 0){
							operation_total.setText(""+totalXFList.get(1));//消耗
						}
						if(totalQFList.size() > 0){//欠费
							operation_QFTV.setText(""+totalQFList.get(0));
						}

						setChartData();				// 设置图表的数据
						operation_chart.animateX(1500);//x轴动画
						operation_chart.invalidate();//刷新图标

					}
					if(date_select_year_rb.isChecked()){//选中年视图
						yearList.clear();
						if(totalRZList.size() > 0) {
							// Row 0 is the "合计" total from index 1, and later indices become
							// zero-padded month labels. For example, i=4 gives "03月" with income
							// totalRZList.get(4).
							for (int i = 1; i < totalRZList.size(); i++) {
								OperationBean operation = new OperationBean();
								if (i == 1) {
									operation.setMonth("合计");
									operation.setShouRu("" + totalRZList.get(i));
								} else {
									if (i - 1 < 10) {
										operation.setMonth("0" + (i - 1)+ "月");
									} else {
										operation.setMonth((i - 1) + "月");
									}
									operation.setShouRu("" + totalRZList.get(i));
								}
								yearList.add(operation);
							}
						}
						// Rows exist only for indices the income list produced, so the consumption
						// list is assumed to be no longer than the income list.
						if(totalXFList.size() > 0){
							for (int i = 1; i < totalXFList.size(); i++) {
								yearList.get(i - 1).setXiaoFei("" + totalXFList.get(i));
							}
						}
						if(yearAdapter != null){
							yearAdapter.notifyDataSetChanged();
						}
						operation_monList.setVisibility(View.GONE);
						operation_yearList.setVisibility(View.VISIBLE);
						operation_body_ll.smoothScrollTo(0, 1);
					}else if(date_select_mon_rb.isChecked()){
						// Same layout as the year table, but with day labels. For example, i=6
						// gives "05日", and i=12 gives "11日".
						monList.clear();
						if(totalRZList.size() > 0) {
							for (int i = 1; i < totalRZList.size(); i++) {
								OperationBean operation = new OperationBean();
								if (i == 1) {
									operation.setDay("合计");
									operation.setShouRu("" + totalRZList.get(i));
								} else {
									if (i - 1 < 10) {
										operation.setDay("0" + (i - 1) + "日");
									} else {
										operation.setDay((i - 1) + "日");
									}
									operation.setShouRu("" + totalRZList.get(i));
								}
								monList.add(operation);
							}
						}
						if(totalXFList.size() > 0){
							for (int i = 1; i < totalXFList.size(); i++) {
								monList.get(i - 1).setXiaoFei("" + totalXFList.get(i));
							}
						}
						if(monAdapter != null){
							monAdapter.notifyDataSetChanged();
						}
						operation_yearList.setVisibility(View.GONE);
						operation_monList.setVisibility(View.VISIBLE);
						operation_body_ll.smoothScrollTo(0, 1);
					}

					// The dialog is shown by the income request, and it is dismissed here once the
					// whole chain has finished.
					if(dialog.isShowing()){
						dialog.dismiss();
					}
					break;
				// Code 8 from any of the calls leads here. The prompt overlay offers exit, renewal
				// or back.
				case 2://机构过期提示信息
					rl_prompt.setVisibility(View.VISIBLE);
					if(dialog.isShowing()){
						dialog.dismiss();
					}
					break;
				default:
					break;
			}
		}
	};

	private String textString;//选择日期

	// 初始化时间
	private int year=-1;
	private int mon=-1;
	private int day=-1;

	/**
	 * The year and month currently displayed. The arrow buttons move these, and the radio switch
	 * resets them to today.
	 */
	private int tempYear=-1;
	private int tempMon=-1;
	private int tempYear1=-1;

	/**
	 * SharedPreferences key for the highlighted row in the organisation list, read by
	 * OrgListAdapter for every row.
	 */
	private static final String ORGPOSITION = "org_position";//sp key 机构位置。

	private SharedPreferences userSp;
	private ImageView iv_arrow;
	private ImageView guide_operationIv;//教程
	private ListView select_orgLv;//选择机构
	private RelativeLayout select_orgRl;//选择机构

	private List<OrgnizationBean> orgnizationList;//机构列表。

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// init must run first because it sets the layout. initDate must come before initUI,
		// because initUI builds the first request from year and mon.
		init();
		initDate();
		initUI();
		setListener();

	}

	private void initDate(){
		// The date string is split on '-' and read as year, month and day, in that order. All
		// three parts must parse as integers, or onCreate throws.
		String dateString=DateUtil.now_1();
		String[] date=dateString.split("-");
		year=Integer.parseInt(date[0]);
		mon=Integer.parseInt(date[1]);
		day=Integer.parseInt(date[2]);

		tempYear=year;
		tempMon=mon;
		tempYear1=year;

	}

	protected void init(){
		setContentView(R.layout.operation_rz_fragment);
		UIUtils.setWindStatusBarGone(OperationStatisticsAct.this);
		userSp = getSharedPreferences("userInfo", MODE_PRIVATE);
		userUuid = userSp.getString("userUuid", "");

		// The list from the Intent is modified in place. A synthetic "全部" entry with id -2 goes at
		// position 0 to match the default orgId, so the list extra must be present and must
		// support adding.
		orgnizationList = (List<OrgnizationBean>) getIntent().getSerializableExtra("orgnizationList");
		OrgnizationBean orgnizationBean = new OrgnizationBean();
		orgnizationBean.setName("全部");
		orgnizationBean.setId(-2);
		orgnizationList.add(0, orgnizationBean);

		/** 默认选中第一个机构（全部） */
		SharedPreferences.Editor edit = userSp.edit();
		edit.putInt(ORGPOSITION, 0);
		edit.commit();
	}

	// 加载控件
	protected void initUI(){

		backButton = findViewById(R.id.backButton);
		iv_arrow = findViewById(R.id.iv_arrow);
		titleText = findViewById(R.id.titleText);
		titleImage = findViewById(R.id.titleImage);

		// The single progress dialog is reused by every request. The income task shows it, and the
		// handler or an error path dismisses it.
		if (dialog == null) {
			dialog = new ProgressDialog(this);
			dialog.setMessage(getResources().getString(R.string.please_wait));
			dialog.setCanceledOnTouchOutside(false);
		}

		date_select_radio = findViewById(R.id.date_select_radio);
		date_select_year_rb = findViewById(R.id.date_select_year_rb);
		date_select_mon_rb = findViewById(R.id.date_select_mon_rb);
		date_select_left = findViewById(R.id.date_select_left);
		date_select_right = findViewById(R.id.date_select_right);
		operation_total = findViewById(R.id.operation_total);
		date_show_tv = findViewById(R.id.date_show_tv);
		operation_RZTV = findViewById(R.id.operation_RZTV);
		operation_QFTV = findViewById(R.id.operation_QFTV);
		operation_QFLL = findViewById(R.id.operation_QFLL);
		operation_linear_3 = findViewById(R.id.operation_linear_3);
		operation_classify_ll = findViewById(R.id.operation_classify_ll);
		operation_body_ll = findViewById(R.id.operation_body_ll);
		operation_classify_subTv = findViewById(R.id.operation_classify_subTv);
		operation_classify_teaTv = findViewById(R.id.operation_classify_teaTv);
		operation_chart = findViewById(R.id.operation_chart);
		operation_yearList = findViewById(R.id.operation_yearList);
		operation_monList = findViewById(R.id.operation_monList);
		rl_prompt = findViewById(R.id.rl_prompt);
		bt_prompt_exit = findViewById(R.id.bt_prompt_exit);
		bt_prompt_kt = findViewById(R.id.bt_prompt_kt);
		bt_prompt_back = findViewById(R.id.bt_prompt_back);
		guide_operationIv = findViewById(R.id.guide_operationIv);
		select_orgLv = findViewById(R.id.select_orgLv);
		select_orgRl = findViewById(R.id.select_orgRl);

		textString = UIUtils.getString(R.string.operation_date);
		// The two-argument format string is filled with the start and end of the current year so
		// far. For example, when mon is 3 it receives "<year>.1" and "<year>.3".
		date_show_tv.setText(String.format(textString,year + ".1", year + "." + mon));
		iv_arrow.setVisibility(View.VISIBLE);
		titleText.setText("课费统计-全部");
		titleImage.setVisibility(View.VISIBLE);
		operation_linear_3.setVisibility(View.GONE);

		// The guide overlay shows until the user taps it once, which writes false under this key.
		boolean isFirst = userSp.getBoolean("isFirstEnterOperation", true);
		if(isFirst){
			guide_operationIv.setVisibility(View.VISIBLE);
		}else{
			guide_operationIv.setVisibility(View.GONE);
		}

		yearAdapter = new OperationYearTableAdapter(OperationStatisticsAct.this,yearList);
		operation_yearList.setAdapter(yearAdapter);

		monAdapter = new OperationMonTableAdapter(OperationStatisticsAct.this,monList);
		operation_monList.setAdapter(monAdapter);

		/** 机构数据适配器 */
		mOrgListAdapter = new OrgListAdapter();
		select_orgLv.setAdapter(mOrgListAdapter);

		setChart(); // 初始化Chart控件

		/** 设置老总收入接口数据 */
		rzMap.put("clientType","3");//手机
		rzMap.put("userUuid", userUuid);
		// rzMap and xfMap get the same periods, oldXfMap gets those of the year before, and qfMap
		// gets its periods only when the consumption result arrives.
		rzMap.put("orgId",orgId);//机构
		rzMap.put("timeBegin", getYearDate(year));//开始时间

		/** 设置老总消费接口数据 */
		xfMap.put("clientType","3");
		xfMap.put("userUuid", userUuid);
		xfMap.put("orgId",orgId);
		xfMap.put("teacheruuid", "");//老师uuid
		xfMap.put("subjectId", 0);//学科id
		xfMap.put("courseId", 0);//课程id
		xfMap.put("timeBegin", getYearDate(year));

		// The first request uses the year periods. Its callback sends xfMap and oldXfMap, so those
		// must be filled before the response is handled.
		initTotalIncomingsTask();//总收入
		asynTask.execute(rzMap);

		/** 设置老总历史消费接口收据 */
		oldXfMap.put("clientType","3");
		oldXfMap.put("userUuid", userUuid);
		oldXfMap.put("orgId",orgId);
		oldXfMap.put("timeBegin", getOldYearDate(year));

		/** 设置老总欠费接口收据 */
		qfMap.put("clientType", "3");
		qfMap.put("userUuid", userUuid);
		qfMap.put("orgId", orgId);//参数申明
	}

	// 返回所选年的开始时间与结束时间，以及每个月的时间段
	private List<TimePeriod> getYearDate(int year){
		// Builds the all-time period, the whole-year period, then one period per month. For the
		// current year, the list runs only up to the current month, and both the year period and
		// that month end at the present moment. When mon is 3, this gives 5 entries. A past year
		// gives 2 + 12 = 14 entries. The ends use System.currentTimeMillis()/1000, so
		// DateUtil.formatDateLong results are combined with values in seconds.
		List<TimePeriod> list = new ArrayList<TimePeriod>();
		TimePeriod time0 = new TimePeriod();// 先获取所有时间
		time0.setBegin(DateUtil.formatDateLong("1970-1-1 00:00:00"));
		time0.setEnd(System.currentTimeMillis()/1000);
		list.add(time0);
		TimePeriod time1 = new TimePeriod();
		// 选择的是当前年份时，以当前时间作为结束时间
		if(year==this.year){
			String beginString=year+"-1-1 00:00:00";
			time1.setBegin(DateUtil.formatDateLong(beginString));
			time1.setEnd(System.currentTimeMillis()/1000);
			list.add(time1);

			for(int i=0;i<mon;i++){
				TimePeriod tempTime=new TimePeriod();

				String beginDateString=year+"-"+(i+1)+"-1 00:00:00";
				tempTime.setBegin(DateUtil.formatDateLong(beginDateString));

				if(i+1==mon){
					tempTime.setEnd(System.currentTimeMillis()/1000);

				}else{
					// Earlier months end at 23:59:59 on their last day.
					// DateUtil.getDaysByYearMonth supplies that day, so February follows the year.
					int days=DateUtil.getDaysByYearMonth(year, i+1);
					String endDateString=year+"-"+(i+1)+"-"+days+" 23:59:59";
					tempTime.setEnd(DateUtil.formatDateLong(endDateString));
				}
				list.add(tempTime);
			}


		}else{
			// 往年取全年12个月
			String beginString=year+"-1-1 00:00:00";
			String endString=year+"-12-31 23:59:59";
			time1.setBegin(DateUtil.formatDateLong(beginString));
			time1.setEnd(DateUtil.formatDateLong(endString));
			list.add(time1);
			for(int i=0;i<12;i++){
				TimePeriod tempTime=new TimePeriod();

				String beginDateString=year+"-"+(i+1)+"-1 00:00:00";
				tempTime.setBegin(DateUtil.formatDateLong(beginDateString));

				int days=DateUtil.getDaysByYearMonth(year, i+1);
				String endDateString=year+"-"+(i+1)+"-"+days+" 23:59:59";
				tempTime.setEnd(DateUtil.formatDateLong(endDateString));

				list.add(tempTime);
			}
		}
		return list;
	}

	//返回所选年的上一年的开始时间与结束时间，以及每个月的时间段
	private List<TimePeriod> getOldYearDate(int year){
		// Builds the comparison periods for the year before the one passed in. For the current
		// year, it takes as many months of last year as have started this year, each as a full
		// month. This keeps the entry count equal to getYearDate's, for example 5 entries when mon
		// is 3. The year-wide slot still runs from last year's January 1 up to now.
		List<TimePeriod> list = new ArrayList<TimePeriod>();
		TimePeriod time0 = new TimePeriod();// 先获取所有时间
		time0.setBegin(DateUtil.formatDateLong("1970-1-1 00:00:00"));
		time0.setEnd(System.currentTimeMillis()/1000);
		list.add(time0);
		TimePeriod time1 = new TimePeriod();
		// 选择的是当前年份时，只取到当前月
		if(year==this.year){
			String beginString=(year-1)+"-1-1 00:00:00";
			time1.setBegin(DateUtil.formatDateLong(beginString));
			time1.setEnd(System.currentTimeMillis()/1000);
			list.add(time1);

			for(int i=0;i<mon;i++){
				TimePeriod tempTime=new TimePeriod();

				String beginDateString=(year-1)+"-"+(i+1)+"-1 00:00:00";
				tempTime.setBegin(DateUtil.formatDateLong(beginDateString));

				int days=DateUtil.getDaysByYearMonth(year-1, i+1);
				String endDateString=(year-1)+"-"+(i+1)+"-"+days+" 23:59:59";
				tempTime.setEnd(DateUtil.formatDateLong(endDateString));
				list.add(tempTime);
			}


		}else{
			// 往年取全年12个月
			String beginString=(year-1)+"-1-1 00:00:00";
			String endString=(year-1)+"-12-31 23:59:59";
			time1.setBegin(DateUtil.formatDateLong(beginString));
			time1.setEnd(DateUtil.formatDateLong(endString));
			list.add(time1);
			for(int i=0;i<12;i++){
				TimePeriod tempTime=new TimePeriod();

				String beginDateString=(year-1)+"-"+(i+1)+"-1 00:00:00";
				tempTime.setBegin(DateUtil.formatDateLong(beginDateString));

				int days=DateUtil.getDaysByYearMonth(year-1, i+1);
				String endDateString=(year-1)+"-"+(i+1)+"-"+days+" 23:59:59";
				tempTime.setEnd(DateUtil.formatDateLong(endDateString));

				list.add(tempTime);
			}
		}
		System.out.println("传入的年份："+year);
		System.out.println("访问个数："+list.size());
		return list;
	}

	// 返回上一年同月的开始时间与结束时间，以及每天的时间段
	private List<TimePeriod> getOldMonDate(int year,int mon){
		// Builds the all-time period, the same month one year earlier, and then that month's days.
		// For the current month, the day count stops at today's day number, so the dashed line has
		// as many points as the current line.
		List<TimePeriod> list = new ArrayList<TimePeriod>();
		TimePeriod time0 = new TimePeriod();// 先获取所有时间
		time0.setBegin(DateUtil.formatDateLong("1970-1-1 00:00:00"));
		time0.setEnd(System.currentTimeMillis()/1000);
		list.add(time0);
		TimePeriod time1 = new TimePeriod();
		if(year==this.year){
			// 当前月只取到今天
			if(mon==this.mon){
				String beginString=(year-1)+"-"+(mon)+"-1 00:00:00";
				time1.setBegin(DateUtil.formatDateLong(beginString));
				time1.setEnd(System.currentTimeMillis()/1000);
				list.add(time1);
				// A 29th of February this year means last year's February had only 28 days, so
				// only days 1 to 28 are built.
				if(mon==2 && day==29){//闰年

					for(int i=0;i<day-1;i++){
						TimePeriod dayTime=new TimePeriod();
						String begin=(year-1)+"-"+mon+"-"+(i+1)+" 00:00:00";
						dayTime.setBegin(DateUtil.formatDateLong(begin));
						String end=(year-1)+"-"+mon+"-"+(i+1)+" 23:59:59";
						dayTime.setEnd(DateUtil.formatDateLong(end));
						list.add(dayTime);
					}
				}else{
					for(int i=0;i<day;i++){
						TimePeriod dayTime=new TimePeriod();
						String begin=(year-1)+"-"+mon+"-"+(i+1)+" 00:00:00";
						dayTime.setBegin(DateUtil.formatDateLong(begin));
						String end=(year-1)+"-"+mon+"-"+(i+1)+" 23:59:59";
						dayTime.setEnd(DateUtil.formatDateLong(end));
						list.add(dayTime);
					}
				}
			}else{
				String beginString=(year-1)+"-"+(mon)+"-1 00:00:00";

				int days=DateUtil.getDaysByYearMonth(year-1, mon);
				String endString=(year-1)+"-"+(mon)+"-"+(days)+" 23:59:59";
				time1.setBegin(DateUtil.formatDateLong(beginString));
				time1.setEnd(DateUtil.formatDateLong(endString));
				list.add(time1);
				// When the earlier February has 29 days, the selected year's February has 28. The
				// loop stops at 28 so both day series have the same length.
				if(mon==2 && days==29){
					for(int i=0;i<days-1;i++){
						TimePeriod dayTime=new TimePeriod();
						String begin=(year-1)+"-"+mon+"-"+(i+1)+" 00:00:00";
						String end=(year-1)+"-"+mon+"-"+(i+1)+" 23:59:59";
						dayTime.setBegin(DateUtil.formatDateLong(begin));
						dayTime.setEnd(DateUtil.formatDateLong(end));
						list.add(dayTime);
					}
				}else{
					for(int i=0;i<days;i++){
						TimePeriod dayTime=new TimePeriod();
						String begin=(year-1)+"-"+mon+"-"+(i+1)+" 00:00:00";
						String end=(year-1)+"-"+mon+"-"+(i+1)+" 23:59:59";
						dayTime.setBegin(DateUtil.formatDateLong(begin));
						dayTime.setEnd(DateUtil.formatDateLong(end));
						list.add(dayTime);
					}
				}
			}
		}else{
			String beginString=(year-1)+"-"+(mon)+"-1 00:00:00";

			int days=DateUtil.getDaysByYearMonth(year-1, mon);
			String endString=(year-1)+"-"+(mon)+"-"+(days)+" 23:59:59";
			time1.setBegin(DateUtil.formatDateLong(beginString));
			time1.setEnd(DateUtil.formatDateLong(endString));
			list.add(time1);
			if(mon==2 && days==29){
				for(int i=0;i<days-1;i++){
					TimePeriod dayTime=new TimePeriod();
					String begin=(year-1)+"-"+mon+"-"+(i+1)+" 00:00:00";
					String end=(year-1)+"-"+mon+"-"+(i+1)+" 23:59:59";
					dayTime.setBegin(DateUtil.formatDateLong(begin));
					dayTime.setEnd(DateUtil.formatDateLong(end));
					list.add(dayTime);
				}
			}else{
				for(int i=0;i<days;i++){
					TimePeriod dayTime=new TimePeriod();
					String begin=(year-1)+"-"+mon+"-"+(i+1)+" 00:00:00";
					String end=(year-1)+"-"+mon+"-"+(i+1)+" 23:59:59";
					dayTime.setBegin(DateUtil.formatDateLong(begin));
					dayTime.setEnd(DateUtil.formatDateLong(end));
					list.add(dayTime);
				}
			}

		}
		return list;
	}

	// 返回所选月的开始时间与结束时间，以及每天的时间段
	private List<TimePeriod> getMonDate(int year,int mon){
		// Builds the all-time period, the whole-month period, then one period per day. For the
		// current month, it stops at today, and today's slot ends now. For example, when day is 15
		// it produces 2 + 15 = 17 entries. Other months produce 2 + their day count.
		List<TimePeriod> list = new ArrayList<TimePeriod>();
		TimePeriod time0 = new TimePeriod();// 先获取所有时间
		time0.setBegin(DateUtil.formatDateLong("1970-1-1 00:00:00"));
		time0.setEnd(System.currentTimeMillis()/1000);
		list.add(time0);
		TimePeriod time1 = new TimePeriod();
		if(year==this.year){
			// 当前月只取到当前时间
			if(mon==this.mon){
				String beginString=year+"-"+(mon)+"-1 00:00:00";
				time1.setBegin(DateUtil.formatDateLong(beginString));
				time1.setEnd(System.currentTimeMillis()/1000);
				list.add(time1);

				for(int i=0;i<day;i++){
					TimePeriod dayTime=new TimePeriod();
					String begin=year+"-"+mon+"-"+(i+1)+" 00:00:00";
					dayTime.setBegin(DateUtil.formatDateLong(begin));
					if(i+1==day){
						dayTime.setEnd(System.currentTimeMillis()/1000);
						list.add(dayTime);
					}else{
						String end=year+"-"+mon+"-"+(i+1)+" 23:59:59";
						dayTime.setEnd(DateUtil.formatDateLong(end));
						list.add(dayTime);
					}

				}
			}else{
				String beginString=year+"-"+(mon)+"-1 00:00:00";

				int days=DateUtil.getDaysByYearMonth(year, mon);
				String endString=year+"-"+(mon)+"-"+(days)+" 23:59:59";
				time1.setBegin(DateUtil.formatDateLong(beginString));
				time1.setEnd(DateUtil.formatDateLong(endString));
				list.add(time1);
				for(int i=0;i<days;i++){
					TimePeriod dayTime=new TimePeriod();
					String begin=year+"-"+mon+"-"+(i+1)+" 00:00:00";
					String end=year+"-"+mon+"-"+(i+1)+" 23:59:59";
					dayTime.setBegin(DateUtil.formatDateLong(begin));
					dayTime.setEnd(DateUtil.formatDateLong(end));
					list.add(dayTime);
				}
			}
		}else{
			String beginString=year+"-"+(mon)+"-1 00:00:00";

			int days=DateUtil.getDaysByYearMonth(year, mon);
			String endString=year+"-"+(mon)+"-"+(days)+" 23:59:59";
			time1.setBegin(DateUtil.formatDateLong(beginString));
			time1.setEnd(DateUtil.formatDateLong(endString));
			list.add(time1);
			for(int i=0;i<days;i++){
				TimePeriod dayTime=new TimePeriod();
				String begin=year+"-"+mon+"-"+(i+1)+" 00:00:00";
				String end=year+"-"+mon+"-"+(i+1)+" 23:59:59";
				dayTime.setBegin(DateUtil.formatDateLong(begin));
				dayTime.setEnd(DateUtil.formatDateLong(end));
				list.add(dayTime);
			}
		}
		return list;
	}

	/** 总收入接口 */
	private void initTotalIncomingsTask(){
		// First link of the chain. On success it stores the income list, then starts the
		// consumption request and the previous-year request, one after the other, through the
		// shared asynTask field.
		asynTask = new NetAsynTask("bossorg_totalincomings_ident",
				"https://www.app-server.example:8902/AppSvr/BossOrgTotalIncomings/", new NetAsynTask.NetTaskCallback() {

			@Override
			public void beforeTask() {
				// This is the only task that shows the dialog. The tasks after it leave it open
				// until the handler or an error path closes it.
				dialog.show();
			}

			@Override
			public void afterTask(String postInfo) {

				if (StringUtils.isBlank(postInfo)) {
					Utils.toast(OperationStatisticsAct.this);
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				}

				try {
					JSONObject jsonData = new JSONObject(postInfo);
					int code = jsonData.getInt("code");
					if (code == 1) {
						JSONArray jsonArray=jsonData.getJSONArray("totalCosts");
						// An empty "totalCosts" array ends the chain here. No follow-up request or
						// handler message is sent, and the lists keep their earlier values.
						if(jsonArray!= null && jsonArray.length() > 0){
							if(totalRZList.size() > 0){
								totalRZList.clear();
							}
							for (int i = 0; i < jsonArray.length(); i++) {
								totalRZList.add(jsonArray.getInt(i));
							}
							// Each init call replaces asynTask, so its execute must come right
							// after it. The second pair points asynTask at the history task once
							// the consumption task has started.
							initTotalOutputsTask();//总消耗
							asynTask.execute(xfMap);

							initOldTotalIncomingsTask();//历史收入
							asynTask.execute(oldXfMap);
						}
					}else if (code == 8) {//机构过期提示
						handler.sendEmptyMessage(2);
					}else{
						Utils.toast(OperationStatisticsAct.this, code);
						if(dialog.isShowing()){
							dialog.dismiss();
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					if(dialog.isShowing()){
						dialog.dismiss();
					}
				}

			}
		});
	}

	/** 历史收入接口 */
	private void initOldTotalIncomingsTask(){
		// Same endpoint as the income call, but it takes oldXfMap's previous-year periods and
		// fills totalOldXFList for the dashed line. It posts no message, so its data appears only
		// in a chart drawn after it arrives.
		asynTask = new NetAsynTask("bossorg_totalincomings_ident",
				"https://www.app-server.example:8902/AppSvr/BossOrgTotalIncomings/", new NetAsynTask.NetTaskCallback() {
			@Override
			public void beforeTask() {
			}

			@Override
			public void afterTask(String postInfo) {

				if (StringUtils.isBlank(postInfo)) {
					Utils.toast(OperationStatisticsAct.this);
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				}

				try {
					JSONObject jsonData = new JSONObject(postInfo);
					int code = jsonData.getInt("code");
					if (code == 1) {
						JSONArray jsonArray=jsonData.getJSONArray("totalCosts");
						if(jsonArray!= null && jsonArray.length() > 0){

							if(totalOldXFList.size()>0){
								totalOldXFList.clear();
							}

							for (int i = 0; i < jsonArray.length(); i++) {
								totalOldXFList.add(jsonArray.getInt(i));
							}
						}
					}else if (code == 8) {//机构过期提示
						handler.sendEmptyMessage(2);
					}else{
						Utils.toast(OperationStatisticsAct.this, code);
						if(dialog.isShowing()){
							dialog.dismiss();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					if(dialog.isShowing()){
						dialog.dismiss();
					}
				}

			}
		});
	}

	/** 总支出接口 */
	private void initTotalOutputsTask(){
		// Second link of the chain. It stores the consumption list and then starts the arrears
		// request, whose periods depend on the selected view.
		asynTask = new NetAsynTask("bossorg_total_ident",
				"https://www.app-server.example:8902/AppSvr/BossOrgTotalOutputs/", new NetAsynTask.NetTaskCallback() {
			@Override
			public void beforeTask() {
			}

			@Override
			public void afterTask(String postInfo) {
				if (StringUtils.isBlank(postInfo)) {
					Utils.toast(OperationStatisticsAct.this);
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				} else {

					try {
						JSONObject jsonData = new JSONObject(postInfo);
						int code = jsonData.getInt("code");
						if (code == 1) {
							JSONArray jsonArray=jsonData.getJSONArray("totalCosts");
							if(jsonArray!= null && jsonArray.length() > 0){

								if(totalXFList.size()>0){
									totalXFList.clear();
								}

								for (int i = 0; i < jsonArray.length(); i++) {
									totalXFList.add(jsonArray.getInt(i));
								}

								// 欠费年Task在这里
								if (date_select_mon_rb
										.isChecked()) {
									qfMap.put("timeBegin", getMonDate(tempYear,tempMon));
									initTotalOwesPicTask();//总欠费
									asynTask.execute(qfMap);
								}else if (date_select_year_rb.isChecked()) {
									List<TimePeriod> tempList=new ArrayList<TimePeriod>();
									TimePeriod time=new TimePeriod();
									time.setBegin(DateUtil.formatDateLong("1970-1-1 00:00:00"));
									time.setEnd(System.currentTimeMillis()/1000);
									tempList.add(time);

									qfMap.put("timeBegin", tempList);

									initTotalOwesPicTask();
									asynTask.execute(qfMap);
								}
							}
						}/** 机构过期提示 */
						else if (code == 8) {
							handler.sendEmptyMessage(2);
						}else{
							Utils.toast(OperationStatisticsAct.this, code);
							if(dialog.isShowing()){
								dialog.dismiss();
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
						if(dialog.isShowing()){
							dialog.dismiss();
						}
					}

				}
			}
		});
	}

	/** 总欠费接口 */
	private void initTotalOwesPicTask(){
		// Last link of the chain. It fills totalQFList and posts message 1, which draws
		// everything.
		asynTask = new NetAsynTask("bossorg_total_owespic_ident",
				"https://www.app-server.example:8902/AppSvr/BossOrgTotalOwesPrice/", new NetAsynTask.NetTaskCallback() {
			@Override
			public void beforeTask() {
			}

			@Override
			public void afterTask(String postInfo) {
				if (StringUtils.isBlank(postInfo)) {
					Utils.toast(OperationStatisticsAct.this);
				} else {
					try {
						JSONObject jsonData = new JSONObject(postInfo);
						int code = jsonData.getInt("code");
						if (code == 1) {
							JSONArray jsonArray=jsonData.getJSONArray("totalOwes");
							// The list is cleared before it is checked for emptiness, so an empty
							// answer never leaves earlier arrears behind.
							if(totalQFList.size()>0){
								totalQFList.clear();
							}
							if(jsonArray!= null && jsonArray.length() > 0){
								for (int i = 0; i < jsonArray.length(); i++) {
									totalQFList.add(jsonArray.getInt(i));
								}
							}else{
								// 没有欠费数据时以0补齐
								if(tempYear==year){
									if(tempMon==mon){
										for(int i=0;i<=(day+1);i++){
											totalQFList.add(0);
										}

									}else{
										int days=DateUtil.getDaysByYearMonth(year, tempMon);
										for(int i=0;i<=(days+1);i++){
											totalQFList.add(0);
										}
									}
								}else {
									int days=DateUtil.getDaysByYearMonth(tempYear, tempMon);
									for(int i=0;i<=(days+1);i++){
										totalQFList.add(0);
									}
								}
							}
							// Message 1 is posted only on code 1. Other codes toast and close the
							// dialog, and this link has no code-8 branch.
							handler.sendEmptyMessage(1);
						}else{
							Utils.toast(OperationStatisticsAct.this, code);
							if(dialog.isShowing()){
								dialog.dismiss();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						if(dialog.isShowing()){
							dialog.dismiss();
						}
					}

				}
			}
		});
	}

	/** 设置图表 */
	private void setChart(){

		operation_chart.setDescription(""); 		// 图表说明文字
		operation_chart.setDrawGridBackground(false); 	// 是否显示表格颜色
		operation_chart.setNoDataText("没有数据");		// 如果没有数据的时候，会显示这个字符串
		operation_chart.setDrawBorders(false);			//画图标border线条
		operation_chart.setAlpha(0.8f); 		// 设置图表透明度
		operation_chart.setHighlightEnabled(false); // 点击图表值高亮
		operation_chart.setDragEnabled(true); 	// 设置可滑动
		operation_chart.setScaleEnabled(true); 	// 设置可缩放
		operation_chart.setPinchZoom(false); 	// 如果禁用,扩展可以在x轴和y轴分别完成
		operation_chart.setBackgroundColor(Color.TRANSPARENT);

		//自定义标记
		MyMarkerView mv = new MyMarkerView(OperationStatisticsAct.this, R.layout.custom_marker_view);
		operation_chart.setMarkerView(mv);

		//设置X轴属性
		XAxis xAxis = operation_chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); 	// 设置X轴显示位置
		xAxis.setDrawGridLines(false); 		// 是否显示x方向的分割线
		xAxis.setSpaceBetweenLabels(0);		//X轴上值显示的密度
		xAxis.setLabelsToSkip(0);			//设置X轴刻度隔多少显示一次值.
		xAxis.resetLabelsToSkip();
		xAxis.setDrawLabels(true);
		xAxis.setAxisLineColor(Color.rgb(223, 223, 223));// 灰
		xAxis.setAvoidFirstLastClipping(true);//避免首尾标签被裁剪
		xAxis.setTextSize(8f);//X轴文字字体大小

		//设置Y轴属性
		YAxis leftAxis = operation_chart.getAxisLeft();
		leftAxis.setDrawGridLines(false);//不显示网格线
		leftAxis.setAxisLineColor(Color.rgb(223, 223, 223));// 灰
		leftAxis.setTextSize(6f);//Y轴文字字体大小
		// Starting the left axis just below zero keeps lines at value 0 from sitting on the bottom
		// axis line.
		leftAxis.setAxisMinValue(-1f);

		YAxis rightAxis = operation_chart.getAxisRight();
		rightAxis.setDrawGridLines(false);
		rightAxis.setDrawAxisLine(false);
		rightAxis.setDrawLabels(false);
		rightAxis.setDrawTopYLabelEntry(false);
		rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

		// The legend is off, so the lines are told apart only by colour and dash. Blue is income,
		// orange is consumption, dashed blue is the previous year and red is arrears.
		Legend l = operation_chart.getLegend();//比例图标
		l.setEnabled(false);

	}

	/** 给表格设置数据 */
	private void setChartData() {

		// Each dataset skips indices 0 and 1 and uses i-2 as the x index, so x=0 is the first
		// month or day. Each list must therefore have exactly two more entries than there are x
		// labels.
		List<LineDataSet> listData=new ArrayList<>();
		listData.clear();

		ArrayList<String> xVals = new ArrayList<String>();
		ArrayList<Entry> yVals = new ArrayList<Entry>();

		if(date_select_year_rb.isChecked()){//按年 收入-消耗
			// For the current year there is one label per month so far, matching getYearDate. For
			// example, when mon is 3 there are labels "1", "2" and "3" with the month suffix, and
			// 3 points per line.
			if(tempYear==year){
				for (int i = 0; i < mon; i++) {
					xVals.add((i+1)+getResources().getString(R.string.month));
				}
			}else{
				for(int i=0;i<12;i++){
					xVals.add((i+1) + getResources().getString(R.string.month));
				}
			}

			/** 总收入 */
			if(totalRZList.size()>0){
				for (int i = 2; i < totalRZList.size(); i++) {
					yVals.add(new Entry(totalRZList.get(i), (i - 2)));
				}
				LineDataSet set1;
				set1 = new LineDataSet(yVals, "");
				set1.setDrawCubic(false);	//不画圆滑曲线
				set1.setDrawFilled(false);	//不填充
				set1.setDrawCircles(false);	//不画圆点
				set1.setDrawValues(false);
				set1.setLineWidth(2f);
				set1.setColor(Color.rgb(79,175,237));//蓝

				listData.add(set1);
			}

			/** 总消费 */
			if(totalXFList.size()> 0){
				ArrayList<Entry> yVals2 = new ArrayList<>();
				for (int i = 2; i < totalXFList.size(); i++) {
					yVals2.add(new Entry(totalXFList.get(i), (i - 2)));
				}

				LineDataSet set2;
				set2 = new LineDataSet(yVals2, "");
				set2.setDrawCubic(false);
				set2.setCubicIntensity(0.2f);
				set2.setDrawFilled(false);
				set2.setFillAlpha(20);
				set2.setDrawValues(false);
				set2.setFillColor(Color.rgb(233, 148, 21));//橙色
				set2.setDrawCircles(false);
				set2.setLineWidth(2f);
				set2.setColor(Color.rgb(233, 148, 21));

				listData.add(set2);
			}

			/** 历史消费  */
			if(totalOldXFList.size() > 0){
				ArrayList<Entry> yVals3 = new ArrayList<Entry>();
				for(int i=2; i<totalOldXFList.size(); i++){
					yVals3.add(new Entry(totalOldXFList.get(i), i-2));
				}

				LineDataSet set3;
				set3 = new LineDataSet(yVals3, "");
				// The previous-year series uses the income colour, drawn as a dashed line with
				// 10-pixel dashes and 10-pixel gaps.
				set3.enableDashedLine(10f, 10f, 0f);
				set3.setDrawCubic(false);
				set3.setDrawFilled(false);
				set3.setDrawCircles(false);
				set3.setDrawValues(false);
				set3.setLineWidth(2f);
				set3.setColor(Color.rgb(79,175,237));

				listData.add(set3);
			}

		}else if(date_select_mon_rb.isChecked()){//按月

			if(tempYear==year){
				if(tempMon==mon){
					// The first day label carries the month name instead of "1", and later labels
					// are plain day numbers up to today's day.
					for(int i=0;i<day;i++){
						if(i==0){
							xVals.add(mon+getResources().getString(R.string.month));
						}else{
							xVals.add(""+(i+1));
						}

					}
				}else{
					int days=DateUtil.getDaysByYearMonth(tempYear, tempMon);
					for(int i=0;i<(days);i++){
						if(i==0){
							xVals.add(tempMon+getResources().getString(R.string.month));
						}else{
							xVals.add(""+(i+1));
						}
					}
				}
			}else{
				int days=DateUtil.getDaysByYearMonth(tempYear, tempMon);
				for(int i=0;i<days;i++){
					if(i==0){
						xVals.add(tempMon+getResources().getString(R.string.month));
					}else{
						xVals.add(""+(i+1));
					}
				}
			}

			/** 总收入 */
			if(totalRZList.size() > 0){
				for (int i = 2; i < totalRZList.size(); i++) {
					yVals.add(new Entry(totalRZList.get(i), (i - 2)));
				}
				LineDataSet set1;
				set1 = new LineDataSet(yVals, "");
				set1.setDrawCubic(false);
				set1.setDrawFilled(false);
				set1.setDrawCircles(false);
				set1.setDrawValues(false);
				set1.setLineWidth(2f);
				set1.setColor(Color.rgb(79,175,237));

				listData.add(set1);
			}

			/** 总消费 */
			if(totalXFList.size()> 0){
				ArrayList<Entry> yVals2 = new ArrayList<>();
				for (int i = 2; i < totalXFList.size(); i++) {
					yVals2.add(new Entry(totalXFList.get(i), (i - 2)));
				}

				LineDataSet set2;
				set2 = new LineDataSet(yVals2, "");
				set2.setDrawCubic(false);
				set2.setCubicIntensity(0.2f);
				set2.setDrawFilled(false);
				set2.setFillAlpha(20);
				set2.setDrawValues(false);
				set2.setFillColor(Color.rgb(233, 148, 21));//橙色
				set2.setDrawCircles(false);
				set2.setLineWidth(2f);
				set2.setColor(Color.rgb(233, 148, 21));

				listData.add(set2);
			}

			/** 历史消费  */
			if(totalOldXFList.size()>0){
				ArrayList<Entry> yVals3 = new ArrayList<Entry>();
				for(int i=2;i<totalOldXFList.size();i++){
					yVals3.add(new Entry(totalOldXFList.get(i), i-2));
				}

				LineDataSet set3;
				set3 = new LineDataSet(yVals3, "");
				set3.enableDashedLine(10f, 10f, 0f);
				set3.setDrawCubic(false);
				set3.setDrawFilled(false);
				set3.setDrawCircles(false);
				set3.setDrawValues(false);
				set3.setLineWidth(2f);
				set3.setColor(Color.rgb(79,175,237));

				listData.add(set3);
			}

			/** 总欠费   */
			if(totalQFList.size()>0){
				ArrayList<Entry> yVals4 = new ArrayList<>();
				for (int i = 2; i < totalQFList.size(); i++) {
					yVals4.add(new Entry(totalQFList.get(i), (i - 2)));
				}

				LineDataSet set4;
				set4 = new LineDataSet(yVals4, "");
				set4.setDrawCubic(false);
				set4.setCubicIntensity(0.2f);
				set4.setDrawFilled(false);
				set4.setFillAlpha(20);
				set4.setDrawValues(false);
				set4.setFillColor(Color.rgb(219, 76, 63));
				set4.setDrawCircles(false);
				set4.setLineWidth(2f);
				set4.setColor(Color.rgb(219, 76, 63));

				listData.add(set4);

			}

		}

		// This uses the older chart API, which takes the x labels and the datasets together.
		// Replacing the data here discards the lines from the previous draw.
		LineData data = new LineData(xVals,listData);
		operation_chart.setData(data);

	}

	/** 控件设置监听 */
	protected void setListener() {
		backButton.setOnClickListener(this);
		date_select_radio.setOnCheckedChangeListener(this);
		date_select_left.setOnClickListener(this);
		date_select_right.setOnClickListener(this);
		titleImage.setOnClickListener(this);
		operation_body_ll.setOnClickListener(this);
		operation_classify_teaTv.setOnClickListener(this);
		operation_classify_subTv.setOnClickListener(this);
		operation_QFLL.setOnClickListener(this);

		//机构过期提示
		bt_prompt_exit.setOnClickListener(this);
		bt_prompt_kt.setOnClickListener(this);
		bt_prompt_back.setOnClickListener(this);

		guide_operationIv.setOnClickListener(this);//教程注册监听

		titleText.setOnClickListener(this);//显示机构选择
		select_orgRl.setOnClickListener(this);//隐藏机构选择

		// Storing the position first lets OrgListAdapter move the check mark on
		// notifyDataSetChanged. The organisation id is then written into all four maps before the
		// income chain restarts with the periods already set.
		select_orgLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SharedPreferences.Editor edit = userSp.edit();
				edit.putInt(ORGPOSITION,position);
				edit.commit();
				orgId = orgnizationList.get(position).getId();
				titleText.setText("课费统计-" + orgnizationList.get(position).getName());
				select_orgRl.setVisibility(View.GONE);

				if(mOrgListAdapter != null){
					mOrgListAdapter.notifyDataSetChanged();
				}

				rzMap.put("orgId", orgId);//参数申明
				xfMap.put("orgId", orgId);//参数申明
				oldXfMap.put("orgId", orgId);//参数申明
				qfMap.put("orgId", orgId);//参数申明
				initTotalIncomingsTask();//总收入
				asynTask.execute(rzMap);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_prompt_exit://退出
				operation_body_ll.setVisibility(View.VISIBLE);
				rl_prompt.setVisibility(View.GONE);
				break;
			case R.id.bt_prompt_kt://续费
				// The renewal screen receives a newly constructed BossInfo with no fields set
				// here.
				BossInfo bossInfo = new BossInfo();
				Intent intent = new Intent(OperationStatisticsAct.this, ExpireTimeAct.class);
				intent.putExtra("bossInfo", bossInfo);
				startActivity(intent);
				break;
			case R.id.bt_prompt_back://返回
				finish();
				break;
			case R.id.operation_body_ll:
				if(operation_classify_ll.getVisibility() == View.VISIBLE){
					operation_classify_ll.setVisibility(View.GONE);
				}
				break;
			case R.id.operation_classify_teaTv://老师
				Intent teacherIntent = new Intent(OperationStatisticsAct.this, OperationClassifyAct.class);
				teacherIntent.putExtra("classify_ident", "classify_tea");
				startActivity(teacherIntent);

				if(operation_classify_ll.getVisibility() == View.VISIBLE){
					operation_classify_ll.setVisibility(View.GONE);
				}

				break;
			case R.id.operation_classify_subTv://科目
				Intent subjectIntent = new Intent(OperationStatisticsAct.this, OperationClassifyAct.class);
				subjectIntent.putExtra("classify_ident", "classify_sub");
				startActivity(subjectIntent);

				if(operation_classify_ll.getVisibility() == View.VISIBLE){
					operation_classify_ll.setVisibility(View.GONE);
				}

				break;
			case R.id.select_orgRl://隐藏机构选择。
				select_orgRl.setVisibility(View.GONE);
				break;
			case R.id.backButton://返回按钮
				finish();
				break;
			case R.id.titleText://标题
				select_orgRl.setVisibility(View.VISIBLE);//显示机构选择。
				break;
			// 选择年和月，左侧点击右侧点击
			case R.id.date_select_left:
				// In year view, moving back is blocked once tempYear is 2012. The month is set to
				// 12 because any earlier year is complete.
				if(date_select_year_rb.isChecked()){
					if(tempYear>2012){
						tempYear--;
						tempMon=12;
						date_show_tv.setText(String.format(textString,tempYear+".1", tempYear+".12"));

						rzMap.put("timeBegin", getYearDate(tempYear));
						xfMap.put("timeBegin", getYearDate(tempYear));
						oldXfMap.put("timeBegin", getOldYearDate(tempYear));

						initTotalIncomingsTask();//总收入
						asynTask.execute(rzMap);
					}else{
						Utils.toast(OperationStatisticsAct.this, getResources().getString(R.string.not_data));
					}
				}
				if(date_select_mon_rb.isChecked()){
					// In month view, stepping back within a year just decrements the month. The
					// range text omits the year only when the shown year is the current one.
					if(tempMon>1){
						tempMon--;
						int days=DateUtil.getDaysByYearMonth(tempYear, tempMon);

						if(tempYear==year){
							date_show_tv.setText(String.format(textString, tempMon+".1", tempMon+"."+days));
						}else{
							date_show_tv.setText(tempYear+"."+tempMon+".1"+" - "+tempYear+"."+tempMon+"."+days);
						}
						rzMap.put("timeBegin", getMonDate(tempYear, tempMon));
						xfMap.put("timeBegin", getMonDate(tempYear, tempMon));
						oldXfMap.put("timeBegin", getOldMonDate(tempYear, tempMon));

						initTotalIncomingsTask();//总收入。
						asynTask.execute(rzMap);
					}else{
						// From January, the view wraps to December of the previous year, with the
						// same 2012 floor as year view.
						if(tempMon==1){
							if(tempYear>2012){
								tempYear--;
								tempMon=12;
								int days=DateUtil.getDaysByYearMonth(tempYear, tempMon);
								date_show_tv.setText(tempYear+"."+tempMon+".1"+" - "+tempYear+"."+tempMon+"."+days);

								rzMap.put("timeBegin", getMonDate(tempYear, tempMon));
								xfMap.put("timeBegin", getMonDate(tempYear, tempMon));
								oldXfMap.put("timeBegin", getOldMonDate(tempYear, tempMon));

								initTotalIncomingsTask();
								asynTask.execute(rzMap);
							}else{
								Utils.toast(OperationStatisticsAct.this, getResources().getString(R.string.not_data));
							}
						}
					}
				}
				break;
			case R.id.date_select_right:
				if(date_select_year_rb.isChecked()){
					// In year view, moving forward stops at the current year. Reaching it sets
					// tempMon to today's month so later requests and labels stop at that month.
					if(tempYear<year){
						tempYear++;
						if(tempYear==year){
							tempMon=mon;
							date_show_tv.setText(String.format(textString, (tempYear+".1"), tempYear+"."+mon));
						}else {
							tempMon=12;
							date_show_tv.setText(String.format(textString, (tempYear+".1"), tempYear+".12"));
						}

						rzMap.put("timeBegin", getYearDate(tempYear));
						xfMap.put("timeBegin", getYearDate(tempYear));
						oldXfMap.put("timeBegin", getOldYearDate(tempYear));

						initTotalIncomingsTask();
						asynTask.execute(rzMap);
					}else{
						Utils.toast(OperationStatisticsAct.this, getResources().getString(R.string.not_data));
					}
				}
				if(date_select_mon_rb.isChecked()){
					if(tempYear==year){
						// The current month is the last one allowed. Tapping forward again only
						// rewrites the range up to today and shows the no-data toast.
						if(tempMon==mon){
							date_show_tv.setText(String.format(textString, mon+".1", mon+"."+day));
							Utils.toast(OperationStatisticsAct.this, getResources().getString(R.string.not_data));
						}else if(tempMon<mon){
							tempMon++;
							int days=DateUtil.getDaysByYearMonth(tempYear, tempMon);
							if(tempMon==mon){
								date_show_tv.setText(String.format(textString, tempMon+".1", tempMon+"."+day));
							}else{
								date_show_tv.setText(String.format(textString, tempMon+".1", tempMon+"."+days));
							}
							rzMap.put("timeBegin", getMonDate(tempYear, tempMon));
							xfMap.put("timeBegin", getMonDate(tempYear, tempMon));
							oldXfMap.put("timeBegin", getOldMonDate(tempYear, tempMon));

							initTotalIncomingsTask();
							asynTask.execute(rzMap);
						}
					}else{
						// From December of an earlier year, the view wraps to January of the next
						// year. If that is the current year and mon is 1, the range ends at
						// today's day instead of the 31st.
						if(tempMon==12){
							tempYear++;
							tempMon=1;
							int days=DateUtil.getDaysByYearMonth(tempYear, tempMon);
							if(tempYear==year){
								date_show_tv.setText(String.format(textString, tempMon+".1", tempMon+"."+(tempMon==mon ? day : days)));
							}else{
								date_show_tv.setText(String.format(textString, (tempYear+"."+tempMon+".1"), (tempYear+"."+tempMon+"."+days)));
							}

							rzMap.put("timeBegin", getMonDate(tempYear, tempMon));
							xfMap.put("timeBegin", getMonDate(tempYear, tempMon));
							oldXfMap.put("timeBegin", getOldMonDate(tempYear, tempMon));

							initTotalIncomingsTask();
							asynTask.execute(rzMap);
						}else{
							tempMon++;
							int days=DateUtil.getDaysByYearMonth(tempYear, tempMon);
							date_show_tv.setText(String.format(textString, (tempYear+"."+tempMon+".1"), (tempYear+"."+tempMon+"."+days)));

							rzMap.put("timeBegin", getMonDate(tempYear, tempMon));
							xfMap.put("timeBegin", getMonDate(tempYear, tempMon));
							oldXfMap.put("timeBegin", getOldMonDate(tempYear, tempMon));

							initTotalIncomingsTask();
							asynTask.execute(rzMap);
						}
					}
				}
				break;
			case R.id.titleImage:
				if(operation_classify_ll.getVisibility() == View.VISIBLE){
					operation_classify_ll.setVisibility(View.GONE);
				}else{
					operation_classify_ll.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.operation_QFLL://欠费信息。
				Intent arrearsIntent = new Intent(OperationStatisticsAct.this, ArrearsActivity.class);
				// The arrears screen receives the displayed year and month, plus which view was
				// selected.
				arrearsIntent.putExtra("classify_year", tempYear);
				arrearsIntent.putExtra("classify_mon", tempMon);
				if(date_select_year_rb.isChecked()){//按年时间
					arrearsIntent.putExtra("checkDate_ident", "classify_year");
				}else if(date_select_mon_rb.isChecked()){//按月时间
					arrearsIntent.putExtra("checkDate_ident", "classify_mon");
				}
				startActivity(arrearsIntent);
				break;
			case R.id.guide_operationIv://关闭教程
				guide_operationIv.setVisibility(View.GONE);
				SharedPreferences.Editor editor = userSp.edit();
				// Clearing the first-visit flag keeps the guide hidden on later visits, as checked
				// in initUI.
				editor.putBoolean("isFirstEnterOperation", false);
				editor.commit();
				break;
			default:
				break;

		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Switching view resets the displayed period to today and restarts the chain with year or
		// month periods. The arrears row is shown only in month view.
		switch (checkedId) {
			case R.id.date_select_year_rb:

				operation_linear_3.setVisibility(View.GONE);

				tempYear=year;
				tempMon=mon;
				// Per-day arrears from month view are dropped so they cannot be reused in year
				// view while the new requests are running.
				if(totalQFList.size() > 0){//切换到按年后，清空欠费Lst
					totalQFList.clear();
				}

				date_show_tv.setText(String.format(textString, (year+".1"), year+"."+mon));

				rzMap.put("timeBegin", getYearDate(year));
				xfMap.put("timeBegin", getYearDate(tempYear));
				oldXfMap.put("timeBegin", getOldYearDate(tempYear));

				initTotalIncomingsTask();//总收入
				asynTask.execute(rzMap);

				break;
			case R.id.date_select_mon_rb:

				operation_linear_3.setVisibility(View.VISIBLE);

				tempYear=year;
				tempMon=mon;

				date_show_tv.setText(String.format(textString, mon+".1", mon+"."+day));

				rzMap.put("timeBegin", getMonDate(year, mon));
				xfMap.put("timeBegin", getMonDate(year, mon));
				oldXfMap.put("timeBegin", getOldMonDate(tempYear, tempMon));

				initTotalIncomingsTask();//总收入
				asynTask.execute(rzMap);
				break;
			default:
				break;

		}
	}

	/**
	 * Year table rows show month, income and consumption from yearList. Recycled row views are
	 * reused through the holder stored in their tag.
	 */
	private class OperationYearTableAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater;
		private List<OperationBean> yearList;

		public OperationYearTableAdapter(Context context, List<OperationBean> yearList) {
			this.context = context;
			this.yearList = yearList;
			inflater = LayoutInflater.from(this.context);
		}

		@Override
		public int getCount() {
			return yearList.size();
		}

		@Override
		public Object getItem(int position) {
			return yearList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final ViewHolder holder;
			if(convertView==null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.operation_year_item, null);

				holder.operation_yearTv1 = convertView.findViewById(R.id.operation_yearTv1);
				holder.operation_yearTv2 = convertView.findViewById(R.id.operation_yearTv2);
				holder.operation_yearTv3 = convertView.findViewById(R.id.operation_yearTv3);
				convertView.setTag(holder);
			}else{
				//取得holder
				holder = (ViewHolder) convertView.getTag();
			}
			OperationBean yearData = yearList.get(position);

			holder.operation_yearTv1.setText(yearData.getMonth());
			holder.operation_yearTv2.setText(yearData.getShouRu());
			holder.operation_yearTv3.setText(yearData.getXiaoFei());

			return convertView;
		}

		private class ViewHolder {
			private TextView operation_yearTv1,operation_yearTv2,operation_yearTv3;
		}
	}

	/**
	 * Month table rows use the same row layout and view IDs as the year table, but show the day
	 * label instead of the month.
	 */
	private class OperationMonTableAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater;
		private List<OperationBean> monList;

		public OperationMonTableAdapter(Context context, List<OperationBean> monList) {
			this.context = context;
			this.monList = monList;
			inflater = LayoutInflater.from(this.context);
		}

		@Override
		public int getCount() {
			return monList.size();
		}

		@Override
		public Object getItem(int position) {
			return monList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if(convertView==null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.operation_year_item, null);

				holder.operation_yearTv1 = convertView.findViewById(R.id.operation_yearTv1);
				holder.operation_yearTv2 = convertView.findViewById(R.id.operation_yearTv2);
				holder.operation_yearTv3 = convertView.findViewById(R.id.operation_yearTv3);
				convertView.setTag(holder);
			}else{
				//取得holder
				holder = (ViewHolder) convertView.getTag();
			}
			OperationBean monData = monList.get(position);

			holder.operation_yearTv1.setText(monData.getDay());
			holder.operation_yearTv2.setText(monData.getShouRu());
			holder.operation_yearTv3.setText(monData.getXiaoFei());

			return convertView;
		}

		private class ViewHolder {
			private TextView operation_yearTv1,operation_yearTv2,operation_yearTv3;
		}
	}

	/** 机构下拉列表adapter */
	class OrgListAdapter extends BaseAdapter{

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

		/**
		 * The check-mark drawable is attached only to the row whose position matches the one
		 * stored under ORGPOSITION. This is re-read for every row, so rows pick up a new selection
		 * once notifyDataSetChanged runs.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			OrgViewHolder viewHolder;
			if(convertView == null){
				convertView = View.inflate(OperationStatisticsAct.this, R.layout.listview_item, null);
				viewHolder = new OrgViewHolder();
				viewHolder.tvNumber = convertView.findViewById(R.id.tv_listview_item_number);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (OrgViewHolder) convertView.getTag();
			}

			OrgnizationBean orgnizationBean = orgnizationList.get(position);
			viewHolder.tvNumber.setText(orgnizationBean.getName());
			Drawable drawable = getResources().getDrawable(R.drawable.selected_org);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

			int selectedPosition = userSp.getInt(ORGPOSITION, 0);
			if(selectedPosition == position){
				viewHolder.tvNumber.setCompoundDrawables(drawable, null, null, null);
			}else{
				viewHolder.tvNumber.setCompoundDrawables(null, null, null, null);
			}

			return convertView;
		}

		class OrgViewHolder{
			TextView tvNumber;
		}
	}

}
