/*
 * Displays a customer report for the current user's organisation: a pie of three status counts, a
 * line chart of three time series, and two per-employee lists. It opens on the current year and
 * reads today's date once in initDate. Each period change fills the shared request map with one
 * CustomerTimeRange per month or per day, then runs a fresh NetAsynTask. A successful response is
 * parsed into data, and handler message 1 redraws every view from it. getYearDate and getMonDate
 * also write startTime and endTime, so the map must be filled only after one of them has run.
 */
package com.welvolio.yzjypresident.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.model.CustomerEmployee;
import com.welvolio.yzjypresident.model.CustomerResqData;
import com.welvolio.yzjypresident.model.CustomerState;
import com.welvolio.yzjypresident.model.CustomerTimeRange;
import com.welvolio.yzjypresident.utils.DateUtil;
import com.welvolio.yzjypresident.utils.NetAsynTask;
import com.welvolio.yzjypresident.utils.StringUtils;
import com.welvolio.yzjypresident.utils.UIUtils;
import com.welvolio.yzjypresident.utils.Utils;
import com.welvolio.yzjypresident.utils.onCodeListener;
import com.welvolio.yzjypresident.utils.onCustomerFragListener1;
import com.welvolio.yzjypresident.widget.MyListView;
import com.welvolio.yzjypresident.widget.PieChart;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Instrumented
public class CustomerTwoFra extends Fragment{
	private RadioGroup date_select_radio;      
    private RadioButton date_select_year_rb,date_select_mon_rb;   
    private ImageView date_select_left,date_select_right;               
    private TextView date_show_tv;                   //展示的时间
    private TextView customer_clueTv2;
    private TextView customer_clueTv1;
    private TextView customer_clueTv3;
    private TextView customer_numTv1;
    private TextView customer_numTv2;
    private TextView customer_numTv3;
    private PieChart customer_pc1;        //自定义饼图
    private LineChart customer_chart;
    private MyListView customer_lv;
    private LinearLayout customer_selectedLL;
    private MyListView customer_bottom_lv;
    private LinearLayout customer_bottom_ll;
    private ImageView customer_img1,customer_img2;
    private String userUuid = "";
    private int orgId = 0;
    /**
     * Today's date, parsed once in initDate. It is the upper bound for browsing and decides
     * whether a period is still in progress. It is -1 until onCreateView runs.
     */
    private int year=-1,mon=-1,day=-1;
    /**
     * The period on screen. The arrows move it, with the year kept between the hard-coded lower
     * bound in CustomerClickListener and year. Switching the radio resets it to year and mon.
     */
    private int tempYear=-1,tempMon=-1;
    private ProgressDialog mDialog;
    private SharedPreferences userSp;
    private String textString;
    /**
     * Epoch milliseconds for the whole selected period, written as a side effect of getYearDate or
     * getMonDate and copied into map straight after.
     */
    private long startTime=0;
	private long endTime=0;
    /**
     * Starts at 100 so the placeholder pie in initData has one full slice. The handler then
     * overwrites it with the sum of the three status counts.
     */
    private int sum=100;
    private int valid=0,unValid=0;
    /**
     * One request map reused by every request; each request overwrites the same six keys before
     * execute.
     */
    private Map<String,Object> map = new HashMap<String,Object>();
    /**
     * 访问网络
     */
    private NetAsynTask asynTask;
    /**
     * The last parsed response, written in afterTask and read by the handler when message 1
     * arrives.
     */
    private CustomerResqData data;
    private List<CustomerTimeRange> timeList = new ArrayList<>();       
    /**
     * These three series fields are pointed at the lists inside each response, and setChartData
     * reads them.
     */
    private List<Integer> successList = new ArrayList<Integer>();
    private List<Integer> failList = new ArrayList<Integer>();
    private List<Integer> directSignNums = new ArrayList<Integer>();
    /**
     * One list object shared by both adapters, which is why the handler clears and refills it in
     * place instead of replacing it.
     */
    private List<CustomerState> states = new ArrayList<CustomerState>();
    private CustomerListAdapter adapter;
    private CustomerListAdapter1 adapter1;
    private onCustomerFragListener1 mOnCustomerFragListener1;
    private boolean index=false;
	/**
	 * Called on a response with code 8 without a null check, so it must be set before the first
	 * request completes.
	 */
	private onCodeListener mOnCodeListener;
    /**
     * Setter for the listener that receives code 8 responses.
     */
    public void setOnCodeListener(onCodeListener onCodeListener) {
		mOnCodeListener = onCodeListener;
	}
    /**
     * Setter for the listener that customer_img1 calls without a null check, so it must be set
     * before that image can be tapped.
     */
    public void setOnCustomerFragListener1(onCustomerFragListener1 onCustomerFragListener1) {
		mOnCustomerFragListener1 = onCustomerFragListener1;
	}
	/**
	 * Created without an explicit looper, so it runs on the thread that constructs the fragment.
	 * afterTask sends message 1 only after a successful parse, and all view updates from a
	 * response happen here.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if(data != null){
					// sum is reused as the pie total. A total of zero or less falls through to the
					// grey placeholder below.
					sum=0;
                	// Example: signUp 3, unSignUp 1, directSign 0 gives sum 4 and a pie with
                	// slices of 3, 1 and 0.
                	int signUp = data.getData().getStateStas().getSignUp();
                	int unSignUp = data.getData().getStateStas().getUnSignUp();
                	int directSign = data.getData().getStateStas().getDirectSign();
    				sum = signUp + unSignUp + directSign;
    				if(sum>0){
                		// The pie receives raw counts, not percentages, so slice sizes follow the
                		// counts' ratio.
                		customer_pc1.setItem(new float[]{signUp , unSignUp,directSign});
                		customer_pc1.setColors(new String[]{"#72c2ce","#9b9b9b","#4CB358"});
                		customer_pc1.notifyDraw();
                		DecimalFormat df1 = new DecimalFormat("0.00");
                		// Each share is a percentage of the three-way total. For example, signUp 1
                		// of sum 3 gives 0.3333 * 100 = 33.33 when Utils.div returns four places.
                		// Only values at or above 100 become the literal "100%"; every other value
                		// prints with two decimals.
                		double signUpPercent = Utils.div(signUp, sum, 4)*100;
    					double unSignUpPercent = Utils.div(unSignUp, sum, 4)*100;
    					double directSignPercent = Utils.div(directSign, sum, 4)*100;
    					if(signUpPercent<10){
    						customer_clueTv1.setText(df1.format(signUpPercent)+"%");
    					}else{
    						if(signUpPercent>=100){
    							customer_clueTv1.setText("100%");
    						}else{
    							customer_clueTv1.setText(df1.format(signUpPercent)+"%");
    						}
    					}
    					if(unSignUpPercent<10){
    						customer_clueTv2.setText(df1.format(unSignUpPercent)+"%");
    					}else{
    						if(unSignUpPercent>=100){
    							customer_clueTv2.setText("100%");
    						}else{
    							customer_clueTv2.setText(df1.format(unSignUpPercent)+"%");
    						}
    					}
    					if(directSignPercent<10){
    						customer_clueTv3.setText(df1.format(directSignPercent)+"%");
    					}else{
    						if(directSignPercent>=100){
    							customer_clueTv3.setText("100%");
    						}else{
    							customer_clueTv3.setText(df1.format(directSignPercent)+"%");
    						}
    					}
    					customer_numTv1.setText(signUp+"");
    					customer_numTv2.setText(unSignUp+"");
    					customer_numTv3.setText(directSign+"");
                	}else{
                		customer_pc1.setItem(new float[]{100});
               		 	customer_pc1.setColors(new String[]{"#dfdfdf"});
               		 	customer_pc1.notifyDraw();
               		 	// The percentage labels get a bare "0" with no percent sign in the empty
               		 	// case.
               		 	customer_clueTv1.setText("0");
    					customer_clueTv2.setText("0");
    					customer_clueTv3.setText("0");
    					customer_numTv1.setText("0");
    					customer_numTv2.setText("0");
    					customer_numTv3.setText("0");
                	}
    				if(successList.size()>0){
    					successList.clear();
    				}
    				if(failList.size()>0){
    					failList.clear();
    				}
    				if(directSignNums.size()>0){
    					directSignNums.clear();
    				}
                	// The fields now refer to the response's own lists, and setChartData below
                	// must run after these assignments.
                	successList = data.getData().getMarketMonthStats().getSuccess();
                	failList = data.getData().getMarketMonthStats().getFail();
                	directSignNums = data.getData().getMarketMonthStats().getDirectSignNums();
                	setChartData();
                	// The animation is started before invalidate so the redraw shows the new data
                	// sliding in along x.
                	customer_chart.animateX(1000);
                	customer_chart.invalidate();
                	// names, signUpNums and unSignUpNums are read as parallel lists by index. Each
                	// number list must be at least as long as names, or get throws.
                	CustomerEmployee employee = data.getData().getEmployeeStas();
                	List<String> names = employee.getNames();
                	// Cleared even when names is empty, so a response without employees leaves
                	// both lists empty.
                	states.clear();
                	if(names != null && names.size()>0){
                		List<Integer> signUpNums = employee.getSignUpNums();
                		List<Integer> unSignUpNums = employee.getUnSignUpNums();
                		for(int i=0;i<names.size();i++){
                			CustomerState state = new CustomerState();
                			state.setName(names.get(i));
                			state.setSignUp(signUpNums.get(i));
                			state.setUnSignUp(unSignUpNums.get(i));
                			// An employee's total counts only signUp and unSignUp; direct signs
                			// are not part of it.
                			state.setSum(signUpNums.get(i)+unSignUpNums.get(i));
                			states.add(state);
                		}
                	}
                	if(states.size()>0){
                		// Descending by total. For example, totals 5, 9 and 2 sort to 9, 5, 2.
                		Collections.sort(states, new Comparator<CustomerState>() {
                			@Override
                			public int compare(CustomerState lhs,
                					CustomerState rhs) {
                				return rhs.getSum()-lhs.getSum();
                			}
                		});
                	}
                	// initViews normally creates both adapters on the same states list, so the
                	// notify branches are the usual path.
                	if(adapter == null){
                		adapter = new CustomerListAdapter(states);
                		customer_lv.setAdapter(adapter);
                	}else{
                		adapter.notifyDataSetChanged();
                	}
                	if(adapter1 == null){
                		adapter1 = new CustomerListAdapter1(states);
                		customer_bottom_lv.setAdapter(adapter1);
                	}else{
                		adapter1.notifyDataSetChanged();
                	}
				}
				break;

			default:
				break;
			}
		}
		
	};
	@Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: initDate sets year, mon and day, which initViews uses for the date label
        // and initData uses to build the first request. setListener runs last so the initial
        // setChecked does not fire a request.
        View view = inflater.inflate(R.layout.customer_two_fra, null);
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        // Screen width in pixels, which CustomerListAdapter uses to size each employee's bar
        // segments.
        disWidth = dm.widthPixels;
        initDate();
        initViews(view);
        initData();
        setListener();
        return view;
    }
	private void initDate(){
    	// DateUtil.now_1 must return three dash-separated numbers in year, month, day order;
    	// parseInt throws otherwise.
    	String[] dates = DateUtil.now_1().split("-");
    	year = Integer.parseInt(dates[0]);
    	mon = Integer.parseInt(dates[1]);
    	day = Integer.parseInt(dates[2]);
    	tempYear = year;
    	tempMon = mon;
    }
    private void initViews(View view) {
    	// Created once and reused by showDialog and dismissDialog for every request.
    	if(mDialog == null){
			mDialog = new ProgressDialog(getActivity());
			mDialog.setMessage(getResources().getString(R.string.please_wait));
			mDialog.setCanceledOnTouchOutside(false);
		}
    	// orgId defaults to 0 when the preference is missing, and that 0 is then sent in every
    	// request.
    	userSp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    	userUuid = userSp.getString("userUuid", "");
    	orgId = userSp.getInt("orgId", 0);
    	date_select_radio = view.findViewById(R.id.date_select_radio);
        date_select_year_rb = view.findViewById(R.id.date_select_year_rb);
        date_select_mon_rb = view.findViewById(R.id.date_select_mon_rb);
        date_select_left = view.findViewById(R.id.date_select_left);
        date_select_right = view.findViewById(R.id.date_select_right);
        date_show_tv = view.findViewById(R.id.date_show_tv);
        
        customer_pc1 = view.findViewById(R.id.customer_pc1);
        customer_clueTv2 = view.findViewById(R.id.customer_clueTv2);
        customer_clueTv1 = view.findViewById(R.id.customer_clueTv1);
        customer_clueTv3 = view.findViewById(R.id.customer_clueTv3);
        customer_numTv1 = view.findViewById(R.id.customer_numTv1);
        customer_numTv2 = view.findViewById(R.id.customer_numTv2);
        customer_numTv3 = view.findViewById(R.id.customer_numTv3);
        customer_chart = view.findViewById(R.id.customer_chart);
        customer_lv = view.findViewById(R.id.customer_lv);
        customer_selectedLL = view.findViewById(R.id.customer_selectedLL);
        customer_bottom_ll = view.findViewById(R.id.customer_bottom_ll);
        customer_bottom_lv = view.findViewById(R.id.customer_bottom_lv);
        customer_img1 = view.findViewById(R.id.customer_img1);
        customer_img2 = view.findViewById(R.id.customer_img2);
        // Checked before setListener attaches the change listener, so this does not send a
        // request; initData sends the first one.
        date_select_year_rb.setChecked(true);
        textString = getActivity().getResources().getString(R.string.operation_date);
        // textString is a format with two placeholders for the start and end labels. For the
        // current year with mon 5, it is filled with year.1 and year.5.
        String showText = String.format(textString, year+".1", year+"."+mon);
        date_show_tv.setText(showText);
        setChart();
        // Both adapters wrap the same states list, so filling states in the handler updates both
        // lists.
        if(adapter == null){
    		adapter = new CustomerListAdapter(states);
    	}
        customer_lv.setAdapter(adapter);
        if(adapter1 == null){
        	adapter1 = new CustomerListAdapter1(states);
        }
        customer_bottom_lv.setAdapter(adapter1);
    }
    
    private void setListener(){
    	// One instance of each listener serves all its views, and the handlers dispatch on the
    	// view id.
    	CustomerDateSelectListener dateSelectListener = new CustomerDateSelectListener();
    	CustomerClickListener clickListener = new CustomerClickListener();
    	date_select_radio.setOnCheckedChangeListener(dateSelectListener);
    	date_select_left.setOnClickListener(clickListener);
    	date_select_right.setOnClickListener(clickListener);
    	customer_img1.setOnClickListener(clickListener);
    	customer_img2.setOnClickListener(clickListener);
    }
	/**
     * 显示对话框
     */
    private void showDialog(){
    	if(mDialog != null){
    		VdsAgent.showDialog(mDialog);
    	}
	}
    
    /**
     * 关闭对话框
     */
    private void dismissDialog(){
    	// Dismisses only if showing, so the double dismiss paths in afterTask are harmless.
    	if(mDialog != null){
    		if(mDialog.isShowing()){
    			mDialog.dismiss();
    		}
    	}
	}
    /**
     * 年日期的二级数据准备
     * @param year
     * @return
     */
    private List<CustomerTimeRange> getYearDate(int year){
    	List<CustomerTimeRange> list = new ArrayList<>();
    	if(year == this.year){
    		String beginString = year+"-1-1 00:00:00";
    		startTime = DateUtil.formatDateLong_1(beginString);
    		endTime = System.currentTimeMillis();
    		for(int i=0;i<mon;i++){
        		CustomerTimeRange tempTime = new CustomerTimeRange();
        		String beginDateString = year+"-"+(i+1)+"-1 00:00:00";
        		tempTime.setStarttime(DateUtil.formatDateLong_1(beginDateString));
        		if((i+1) == mon){
        			tempTime.setEndTime(System.currentTimeMillis());
        		}else{
        			// The month length comes from DateUtil.getDaysByYearMonth, so February follows
        			// that helper's leap-year handling.
        			int days = DateUtil.getDaysByYearMonth(year, i+1);
        			String endDateString = year+"-"+(i+1)+"-"+days+" 23:59:59";
            		tempTime.setEndTime(DateUtil.formatDateLong_1(endDateString));
        		}
        		list.add(tempTime);
        	}
    	}else{
    		String beginString = year+"-1-1 00:00:00";
    		String endString = year+"-12-31 23:59:59";
    		startTime = DateUtil.formatDateLong_1(beginString);
    		endTime = DateUtil.formatDateLong_1(endString);
    		for(int i=0;i<12;i++){
        		CustomerTimeRange tempTime = new CustomerTimeRange();
        		String beginDateString = year+"-"+(i+1)+"-1 00:00:00";
        		tempTime.setStarttime(DateUtil.formatDateLong_1(beginDateString));
        		int days = DateUtil.getDaysByYearMonth(year, i+1);
        		String endDateString = year+"-"+(i+1)+"-"+days+" 23:59:59";
        		tempTime.setEndTime(DateUtil.formatDateLong_1(endDateString));
        		list.add(tempTime);
        	}
    	}
    	return list;
    }
  
    /**
     * 月份的二级数据的准备
     * @param year
     * @param mon
     * @return
     */
    private List<CustomerTimeRange> getMonDate(int year,int mon){
    	List<CustomerTimeRange> list = new ArrayList<>();
    	if(year == this.year){
    		if(mon == this.mon){
    			String beginString = year+"-"+mon+"-1 00:00:00";
        		startTime = DateUtil.formatDateLong_1(beginString);
        		endTime = System.currentTimeMillis();
    			// Example: with day 4, days 1 to 3 are full days and day 4 ends at the current
    			// time.
    			for(int i=0;i<day;i++){
    				CustomerTimeRange dayTime = new CustomerTimeRange();
    				String beginDay = year+"-"+mon+"-"+(i+1)+" 00:00:00";
    				dayTime.setStarttime(DateUtil.formatDateLong_1(beginDay));
    				if((i+1) == day){
    					dayTime.setEndTime(System.currentTimeMillis());
    					list.add(dayTime);
    				}else{
    					String endDay = year+"-"+mon+"-"+(i+1)+" 23:59:59";
        				dayTime.setEndTime(DateUtil.formatDateLong_1(endDay));
        				list.add(dayTime);
    				}
    			}
    		}else{
    			String beginString = year+"-"+mon+"-1 00:00:00";
    			int days = DateUtil.getDaysByYearMonth(year, mon);
        		String endString = year+"-"+mon+"-"+days+" 23:59:59";
        		startTime = DateUtil.formatDateLong_1(beginString);
        		endTime = DateUtil.formatDateLong_1(endString);
        		for(int i=0;i<days;i++){
        			CustomerTimeRange dayTime = new CustomerTimeRange();
        			String beginDay = year+"-"+mon+"-"+(i+1)+" 00:00:00";
        			String endDay = year+"-"+mon+"-"+(i+1)+" 23:59:59";
        			dayTime.setStarttime(DateUtil.formatDateLong_1(beginDay));
        			dayTime.setEndTime(DateUtil.formatDateLong_1(endDay));
        			list.add(dayTime);
        		}
    		}
    	}else{
    		String beginString = year+"-"+mon+"-1 00:00:00";
			int days = DateUtil.getDaysByYearMonth(year, mon);
    		String endString = year+"-"+mon+"-"+days+" 23:59:59";
    		startTime = DateUtil.formatDateLong_1(beginString);
    		endTime = DateUtil.formatDateLong_1(endString);
    		for(int i=0;i<days;i++){
    			CustomerTimeRange dayTime = new CustomerTimeRange();
    			String beginDay = year+"-"+mon+"-"+(i+1)+" 00:00:00";
    			String endDay = year+"-"+mon+"-"+(i+1)+" 23:59:59";
    			dayTime.setStarttime(DateUtil.formatDateLong_1(beginDay));
    			dayTime.setEndTime(DateUtil.formatDateLong_1(endDay));
    			list.add(dayTime);
    		}
    	}
    	return list;
    }
    
    /**
     * 初始化一级数据
     */
    private void initData(){
    	int radius = UIUtils.dip2px(60);
    	int centerRadius = UIUtils.dip2px(40);
    	customer_pc1.setRadius(radius);
    	customer_pc1.setCenterRadius(centerRadius);
    	// The placeholder pie is one grey slice of value sum, which is 100 until a response
    	// arrives.
    	customer_pc1.initSrc(new float[]{sum}, new String[]{"#dfdfdf"},new PieChart.OnItemClickListener() {
			
			@Override
			public void click(int position) {

			}
		});
    	// Must run before startTime and endTime are read, because it sets them.
    	timeList = getYearDate(year);
    	map.put("timeType", 2);
    	map.put("orgId", orgId);
    	map.put("opType", 4);
    	map.put("startTime", startTime);
    	map.put("endTime", endTime);
    	map.put("timeRange", timeList);
    	// Every request path calls initDataTask before execute, so each request runs on a newly
    	// built task.
    	initDataTask();
    	asynTask.execute(map);
    }
    /**
     * 初始化网络数据
     */
    private void initDataTask(){
    	asynTask = new NetAsynTask("customerManage_ident", "https://reports.example:443/app/market/getMarketReport", new NetAsynTask.NetTaskCallback() {
			
			@Override
			public void beforeTask() {
				showDialog();				
			}
			
			@Override
			public void afterTask(String result) {
				if(StringUtils.isBlank(result)){
					Utils.toast(getActivity());
					 dismissDialog();
				}else{
					try {
						Gson gson = new Gson();
						data = gson.fromJson(result, CustomerResqData.class);
						if(data.getCode() == 8){
							mOnCodeListener.onSetCodeListener(data.getCode());
						}else if(data.isSuccess()){							
		                	System.out.println("获取的数据："+data.getData().getEmployeeStas().getUnSignUpNums().size());
		                	// The views are updated through the handler rather than here, so the
		                	// update runs on the handler's thread.
		                	mHandler.sendEmptyMessage(1);
						}else{
							Utils.toast(getActivity(), data.getMessage());
						}
					} catch (Exception e) {
						e.printStackTrace();
						Utils.toast(getActivity(), "数据返回错误");
					}finally{
		                 dismissDialog();
					}
				}
			}
		});
    }
    /**
     * Sets styling that never changes; initViews calls it once. The left axis shows whole numbers
     * through value, while the right axis, grid lines and legend are hidden.
     */
    private void setChart(){
    	customer_chart.setDescription("");
    	customer_chart.setDrawGridBackground(false);
    	customer_chart.setDrawBorders(false);
    	customer_chart.setAlpha(0.8f);
    	customer_chart.setHighlightEnabled(false);
    	customer_chart.setDragEnabled(true);
    	customer_chart.setScaleEnabled(true);
    	customer_chart.setPinchZoom(false);
    	customer_chart.setBackgroundColor(Color.TRANSPARENT);
		/*** 设置X ***/
    	XAxis xAxis = customer_chart.getXAxis();
    	xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    	xAxis.setDrawGridLines(false);
    	xAxis.setDrawAxisLine(true);
    	xAxis.setSpaceBetweenLabels(0);
    	xAxis.setLabelsToSkip(0);
		//x轴不强制绘制
		xAxis.resetLabelsToSkip();
		//绘制x轴文字
		xAxis.setDrawLabels(true);
		xAxis.setAxisLineColor(Color.rgb(223, 223, 223));
		xAxis.setAvoidFirstLastClipping(false);
		
		YAxis leftAxis = customer_chart.getAxisLeft();
		leftAxis.setDrawGridLines(false);
		leftAxis.setAxisLineColor(Color.rgb(223, 223, 223));
		leftAxis.setValueFormatter(value);
		
		YAxis rightAxis = customer_chart.getAxisRight();
		rightAxis.setDrawGridLines(false);
		rightAxis.setDrawAxisLine(false);
		rightAxis.setDrawLabels(false);
		rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

		Legend l = customer_chart.getLegend();
		l.setEnabled(false);
    }
    /**
     * Rebuilds the line data from the three series fields. The x labels depend on the selected
     * mode and period. Each series is added only when non-empty, with point i placed at x index i.
     * The success and direct-sign lines use the same colours as the signUp and directSign pie
     * slices.
     */
    private void setChartData() {
		List<LineDataSet> listData = new ArrayList<LineDataSet>();
		ArrayList<String> xVals = new ArrayList<String>();
		ArrayList<Entry> yVals = new ArrayList<Entry>();
		
		listData.clear();
		xVals.clear();
		yVals.clear();
		
		// Year mode labels each month. It shows up to mon for the current year and all twelve
		// months otherwise.
		if(date_select_year_rb.isChecked()){
			if(tempYear == year){
				for(int i=0;i<mon;i++){
					xVals.add((i+1)+"月");
				}
			}else{
				for(int i=0;i<12;i++){
					xVals.add((i+1)+"月");
				}
			}
			if(successList.size()>0){
				for(int i=0;i<successList.size();i++){
					// Entry takes the value first and then the x index.
					yVals.add(new Entry(successList.get(i), i));
				}
				LineDataSet set1 = new LineDataSet(yVals, "");
				set1.setDrawCubic(false);
				set1.setValueFormatter(value);
				set1.setDrawFilled(false);
				set1.setDrawCircles(true);
				set1.setDrawValues(true);
				set1.setLineWidth(2f);
				set1.setCircleSize(3f);
				set1.setValueTextSize(9f);
				set1.setCircleColor(Color.rgb(114, 194, 206));
				set1.setColor(Color.rgb(114, 194, 206));
				listData.add(set1);
			}
			if(failList.size()>0){
				// A fresh list for each later series keeps it apart from the entries the previous
				// data set was built with.
				yVals = new ArrayList<Entry>();
				for(int i=0;i<failList.size();i++){
					yVals.add(new Entry(failList.get(i), i));
				}
				LineDataSet set1 = new LineDataSet(yVals, "");
				set1.setDrawCubic(false);
				set1.setValueFormatter(value);
				set1.setDrawFilled(false);
				set1.setDrawCircles(true);
				set1.setDrawValues(true);
				set1.setLineWidth(2f);
				set1.setCircleSize(3f);
				set1.setValueTextSize(9f);
				set1.setCircleColor(Color.rgb(185, 185, 185));
				set1.setColor(Color.rgb(185, 185, 185));
				listData.add(set1);
			}
			if(directSignNums.size()>0){
				yVals = new ArrayList<Entry>();
				for(int i=0;i<directSignNums.size();i++){
					yVals.add(new Entry(directSignNums.get(i), i));
				}
				LineDataSet set1 = new LineDataSet(yVals, "");
				set1.setDrawCubic(false);
				set1.setValueFormatter(value);
				set1.setDrawFilled(false);
				set1.setDrawCircles(true);
				set1.setDrawValues(true);
				set1.setLineWidth(2f);
				set1.setCircleSize(3f);
				set1.setValueTextSize(9f);
				set1.setCircleColor(Color.rgb(76, 179, 88));
				set1.setColor(Color.rgb(76, 179, 88));
				listData.add(set1);
			}
		}else if(date_select_mon_rb.isChecked()){
			if(tempYear == year){
				if(tempMon ==mon){
					for(int i=0;i<day;i++){
						if(i == 0){
							xVals.add(mon+"月");
						}else{
							xVals.add((i+1)+"");
						}
					}
				}else{
					int days = DateUtil.getDaysByYearMonth(tempYear, tempMon);
					for(int i=0;i<days;i++){
						if(i == 0){
							xVals.add(tempMon+"月");
						}else{
							xVals.add((i+1)+"");
						}
					}
				}
			}else{
				int days = DateUtil.getDaysByYearMonth(tempYear, tempMon);
				for(int i=0;i<days;i++){
					if(i == 0){
						xVals.add(tempMon+"月");
					}else{
						xVals.add((i+1)+"");
					}
				}
			}
			if(successList.size()>0){
				for(int i=0;i<successList.size();i++){
					yVals.add(new Entry(successList.get(i), i));
				}
				LineDataSet set1 = new LineDataSet(yVals, "");
				set1.setDrawCubic(false);
				set1.setValueFormatter(value);
				set1.setDrawFilled(false);
				set1.setDrawCircles(true);
				set1.setDrawValues(true);
				set1.setLineWidth(2f);
				set1.setCircleSize(3f);
				set1.setValueTextSize(9f);
				set1.setCircleColor(Color.rgb(114, 194, 206));
				set1.setColor(Color.rgb(114, 194, 206));
				listData.add(set1);
			}
			if(failList.size()>0){
				yVals = new ArrayList<Entry>();
				for(int i=0;i<failList.size();i++){
					yVals.add(new Entry(failList.get(i), i));
				}
				LineDataSet set1 = new LineDataSet(yVals, "");
				set1.setDrawCubic(false);
				set1.setValueFormatter(value);
				set1.setDrawFilled(false);
				set1.setDrawCircles(true);
				set1.setDrawValues(true);
				set1.setLineWidth(2f);
				set1.setCircleSize(3f);
				set1.setValueTextSize(9f);
				set1.setCircleColor(Color.rgb(185, 185, 185));
				set1.setColor(Color.rgb(185, 185, 185));
				listData.add(set1);
			}
			if(directSignNums.size()>0){
				yVals = new ArrayList<Entry>();
				for(int i=0;i<directSignNums.size();i++){
					yVals.add(new Entry(directSignNums.get(i), i));
				}
				LineDataSet set1 = new LineDataSet(yVals, "");
				set1.setDrawCubic(false);
				set1.setValueFormatter(value);
				set1.setDrawFilled(false);
				set1.setDrawCircles(true);
				set1.setDrawValues(true);
				set1.setLineWidth(2f);
				set1.setCircleSize(3f);
				set1.setValueTextSize(9f);
				set1.setCircleColor(Color.rgb(76, 179, 88));
				set1.setColor(Color.rgb(76, 179, 88));
				listData.add(set1);
			}
		}

		// The label list sets the x range that all data sets share.
		customer_chart.setData(new LineData(xVals, listData));
	}

    //纵坐标显示
    private ValueFormatter value = new ValueFormatter() {	        
		@Override
		public String getFormattedValue(float value) {
			return String.valueOf((int)value);
		}
	};
    //左右自适应
    int disWidth = 0;

    /**
     * Each lifecycle override calls super and then forwards the event to VdsAgent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
    	super.onHiddenChanged(hidden);
    	VdsAgent.onFragmentHiddenChanged(this, hidden);
    }
    @Override
    public void onPause() {
    	super.onPause();
    	VdsAgent.onFragmentPause(this);
    }
    @Override
    public void onResume() {
    	super.onResume();
    	VdsAgent.onFragmentResume(this);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    	super.setUserVisibleHint(isVisibleToUser);
    	VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Draws one row per employee as a name and a two-segment bar. The signUp and unSignUp segments
     * are weighted by their share of that employee's total.
     */
    class CustomerListAdapter extends BaseAdapter{
    	private List<CustomerState> states;
    	private LayoutInflater inflater;
    	public CustomerListAdapter(List<CustomerState> states){
    		this.states = states;
    		inflater = LayoutInflater.from(getActivity());
    	}
		@Override
		public int getCount() {
			return states.size();
		}
		@Override
		public Object getItem(int position) {
			return states.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
    		if(convertView == null){
    			holder = new ViewHolder();
    			convertView = inflater.inflate(R.layout.customer_one_item, null);
    			holder.customer_itemTv = convertView.findViewById(R.id.customer_itemTv);
    			holder.customer_itemTv1 = convertView.findViewById(R.id.customer_itemTv1);
    			holder.customer_itemTv2 = convertView.findViewById(R.id.customer_itemTv2);
    			convertView.setTag(holder);
    		}else{
    			holder = (ViewHolder) convertView.getTag();
    		}
    		DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
    		// Pixels kept back from the bar, with the rest forming linearWidth. Example: density 2
    		// and disWidth 1080 give layoutWidth 250 and linearWidth 830.
    		float layoutWidth = 100*(dm.density+0.5f);
    		float linearWidth = disWidth - layoutWidth;
    		CustomerState state = states.get(position);
    		holder.customer_itemTv.setText(state.getName());
    		int tv1 = state.getSignUp();
    		int tv2 = state.getUnSignUp();
    		int sum = state.getSum();
    		if(sum>0){
    			// Shares are rounded to two places by Utils.div. Example: signUp 3 of total 4
    			// gives 0.75, and the weight becomes 830 * 0.75 = 622.5. Weights only matter
    			// relative to the row's other children.
    			double tv1Width = Utils.div(tv1, sum, 2);
        		double tv2Width = Utils.div(tv2, sum, 2);
        		if(tv1>0){
        			LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) holder.customer_itemTv1.getLayoutParams();
        			linearParams1.weight = (float) (linearWidth*tv1Width);
        			holder.customer_itemTv1.setLayoutParams(linearParams1);
        			holder.customer_itemTv1.setBackgroundResource(R.color.customer_shape7);
        			holder.customer_itemTv1.setVisibility(View.VISIBLE);
        		}else{
        			holder.customer_itemTv1.setVisibility(View.GONE);
        		}
        		if(tv2>0){
        			LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) holder.customer_itemTv2.getLayoutParams();
        			linearParams2.weight = (float) (linearWidth*tv2Width);
        			holder.customer_itemTv2.setLayoutParams(linearParams2);
        			holder.customer_itemTv2.setBackgroundResource(R.color.customer_shape9);
        			holder.customer_itemTv2.setVisibility(View.VISIBLE);
        		}else{
        			holder.customer_itemTv2.setVisibility(View.GONE);
        		}
    		}else{
    			// With a total of zero, both segments are hidden and only the name shows.
    			holder.customer_itemTv1.setVisibility(View.GONE);
    			holder.customer_itemTv2.setVisibility(View.GONE);
    		}
			return convertView;
		}
		
		class ViewHolder{
    		TextView customer_itemTv,customer_itemTv1,customer_itemTv2;
    	}
    	
    }
    /**
     * Lists the same sorted employees as plain numbers: name, signUp count and unSignUp count per
     * row.
     */
    class CustomerListAdapter1 extends BaseAdapter{
    	private List<CustomerState> states;
    	private LayoutInflater inflater;
    	public CustomerListAdapter1(List<CustomerState> states){
    		this.states = states;
    		inflater = LayoutInflater.from(getActivity());
    	}
		@Override
		public int getCount() {
			return states.size();
		}
		@Override
		public Object getItem(int position) {
			return states.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder1 holder;
    		if(convertView == null){
    			holder = new ViewHolder1();
    			convertView = inflater.inflate(R.layout.customer_one_item1, null);
    			holder.customer_item1LL = convertView.findViewById(R.id.customer_item1LL);
    			holder.customer_item1Tv = convertView.findViewById(R.id.customer_item1Tv);
    			holder.customer_item1Tv1 = convertView.findViewById(R.id.customer_item1Tv1);
    			holder.customer_item1Tv2 = convertView.findViewById(R.id.customer_item1Tv2);
    			convertView.setTag(holder);
    		}else{
    			holder = (ViewHolder1) convertView.getTag();
    		}
    		CustomerState state = states.get(position);
    		holder.customer_item1Tv.setText(state.getName());
    		holder.customer_item1Tv1.setText(state.getSignUp()+"");
    		holder.customer_item1Tv2.setText(state.getUnSignUp()+"");
			return convertView;
		}
		class ViewHolder1{
			LinearLayout customer_item1LL;
    		TextView customer_item1Tv,customer_item1Tv1,customer_item1Tv2;
    	}
    	
    }
    /**
     * Switching mode always returns to the current period. Year mode requests months up to mon
     * with timeType 2. Month mode requests days up to today with timeType 1 and labels the range
     * mon.1 to mon.day.
     */
    class CustomerDateSelectListener implements RadioGroup.OnCheckedChangeListener{

		@Override
		@Instrumented
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			VdsAgent.onCheckedChanged(this, group, checkedId);
			switch (checkedId) {
				case R.id.date_select_year_rb:
					tempYear = year;
					tempMon = mon;
					date_show_tv.setText(String.format(textString, year+".1", year+"."+mon));
					timeList = getYearDate(year);
					map.put("timeType", 2);
					map.put("orgId", orgId);
			    	map.put("opType", 4);
			    	map.put("startTime", startTime);
			    	map.put("endTime", endTime);
			    	map.put("timeRange", timeList);
					initDataTask();
					asynTask.execute(map);
					break;
				case R.id.date_select_mon_rb:
					tempYear = year;
					tempMon = mon;
					date_show_tv.setText(String.format(textString, mon+".1", mon+"."+day));
					timeList = getMonDate(year, mon);
					map.put("timeType", 1);
					map.put("orgId", orgId);
			    	map.put("opType", 4);
			    	map.put("startTime", startTime);
			    	map.put("endTime", endTime);
			    	map.put("timeRange", timeList);
					initDataTask();
					asynTask.execute(map);
					break;
			}
		}
    	
    }
    /**
     * The arrows step the viewed period and request it. They refuse to go before the lower year
     * bound or past the current year or month, and show the not_data string at a bound. The two
     * images notify the parent listener or toggle the bottom list.
     */
    class CustomerClickListener implements View.OnClickListener{

		@Override
		@Instrumented
		public void onClick(View v) {
			VdsAgent.onClick(this, v);
			switch (v.getId()) {
			case R.id.date_select_left:
				if(date_select_year_rb.isChecked()){
					// A past year is complete, so its label always runs from .1 to .12.
					if(tempYear>2012){
						tempYear--;
						date_show_tv.setText(String.format(textString, tempYear+".1", tempYear+".12"));
						timeList = getYearDate(tempYear);
						map.put("timeType", 2);
						map.put("orgId", orgId);
				    	map.put("opType", 4);
				    	map.put("startTime", startTime);
				    	map.put("endTime", endTime);
				    	map.put("timeRange", timeList);
						initDataTask();
						asynTask.execute(map);
					}else{
						Utils.toast(getActivity(), getResources().getString(R.string.not_data));
					}
				}
				// Both mode checks run, but only one radio in the group is checked, so at most one
				// branch acts.
				if(date_select_mon_rb.isChecked()){
					// Inside a year, the month steps back by one. The current year's label shows
					// only month.day, while earlier years are labelled with the year in front.
					if(tempMon>1){
						tempMon--;
						int days = DateUtil.getDaysByYearMonth(tempYear, tempMon);
						if(tempYear == year){
							date_show_tv.setText(String.format(textString, tempMon+".1", tempMon+"."+days));
						}else{
							date_show_tv.setText(tempYear+"."+tempMon+".1"+" - "+tempYear+"."+tempMon+"."+days);
						}
						timeList = getMonDate(tempYear, tempMon);
						map.put("timeType", 1);
						map.put("orgId", orgId);
				    	map.put("opType", 4);
				    	map.put("startTime", startTime);
				    	map.put("endTime", endTime);
				    	map.put("timeRange", timeList);
						initDataTask();
						asynTask.execute(map);
					}else{
						// At January, it wraps to December of the previous year, unless that would
						// pass the lower year bound.
						if(tempMon == 1){
							if(tempYear>2012){
								tempYear--;
								tempMon = 12;
								int days = DateUtil.getDaysByYearMonth(tempYear, tempMon);
								date_show_tv.setText(tempYear+"."+tempMon+".1"+" - "+tempYear+"."+tempMon+"."+days);
								timeList = getMonDate(tempYear, tempMon);
								map.put("timeType", 1);
								map.put("orgId", orgId);
						    	map.put("opType", 4);
						    	map.put("startTime", startTime);
						    	map.put("endTime", endTime);
						    	map.put("timeRange", timeList);
								initDataTask();
								asynTask.execute(map);
							}else{
								Utils.toast(getActivity(), getResources().getString(R.string.not_data));
							}
						}
					}
				}
				break;
			case R.id.date_select_right:
				if(date_select_year_rb.isChecked()){
					// Moving into the current year ends the label at mon, since that year is still
					// in progress.
					if(tempYear<year){
						tempYear++;
						if(tempYear == year){
							date_show_tv.setText(String.format(textString, tempYear+".1", tempYear+"."+mon));
						}else{
							date_show_tv.setText(String.format(textString, tempYear+".1", tempYear+".12"));
						}
						timeList = getYearDate(tempYear);
						map.put("timeType", 2);
						map.put("orgId", orgId);
				    	map.put("opType", 4);
				    	map.put("startTime", startTime);
				    	map.put("endTime", endTime);
				    	map.put("timeRange", timeList);
						initDataTask();
						asynTask.execute(map);
					}else{
						Utils.toast(getActivity(), getResources().getString(R.string.not_data));
					}
				}
				if(date_select_mon_rb.isChecked()){
					if(tempYear == year){
						// Already at the current month, it only resets the label and shows the
						// not_data string; no request is sent.
						if(tempMon == mon){
							date_show_tv.setText(String.format(textString, mon+".1", mon+"."+day));
							Utils.toast(getActivity(), getResources().getString(R.string.not_data));
						}else if(tempMon<mon){
							tempMon++;
							int days = DateUtil.getDaysByYearMonth(tempYear, tempMon);
							// Reaching the current month ends the label at today's day instead of
							// the month's last day.
							if(tempMon == mon){
								date_show_tv.setText(String.format(textString, tempMon+".1", tempMon+"."+day));
							}else{
								date_show_tv.setText(String.format(textString, tempMon+".1", tempMon+"."+days));
							}
							timeList = getMonDate(tempYear, tempMon);
							map.put("timeType", 1);
							map.put("orgId", orgId);
					    	map.put("opType", 4);
					    	map.put("startTime", startTime);
					    	map.put("endTime", endTime);
					    	map.put("timeRange", timeList);
							initDataTask();
							asynTask.execute(map);
						}
					}else{
						// December of a past year wraps to January of the next one. If that is the
						// current year and mon is 1, the label ends at day.
						if(tempMon == 12){
							tempYear++;
							tempMon = 1;
							int days = DateUtil.getDaysByYearMonth(tempYear, tempMon);
							if(tempYear == year){
								date_show_tv.setText(String.format(textString, tempMon+".1", tempMon+"."+(tempMon == mon ? day : days)));
							}else{
								date_show_tv.setText(String.format(textString, tempYear+"."+tempMon+".1", tempYear+"."+tempMon+"."+days));
							}
							timeList = getMonDate(tempYear, tempMon);
							map.put("timeType", 1);
							map.put("orgId", orgId);
					    	map.put("opType", 4);
					    	map.put("startTime", startTime);
					    	map.put("endTime", endTime);
					    	map.put("timeRange", timeList);
							initDataTask();
							asynTask.execute(map);
						}else{
							// Any other past month steps forward within its year, and the label
							// includes the year.
							tempMon++;
							int days = DateUtil.getDaysByYearMonth(tempYear, tempMon);
							date_show_tv.setText(String.format(textString, tempYear+"."+tempMon+".1", tempYear+"."+tempMon+"."+days));
							timeList = getMonDate(tempYear, tempMon);
							map.put("timeType", 1);
							map.put("orgId", orgId);
					    	map.put("opType", 4);
					    	map.put("startTime", startTime);
					    	map.put("endTime", endTime);
					    	map.put("timeRange", timeList);
							initDataTask();
							asynTask.execute(map);
						}
					}
				}
				break;
			case R.id.customer_img1:
				// Hands the parent the fixed arguments 2 and true.
				mOnCustomerFragListener1.onCustomerFraglistener1(2,true);
				break;
			case R.id.customer_img2:
				// Toggles the bottom list and swaps the icon to match its new state.
				if(customer_bottom_ll.getVisibility()==View.GONE){
					customer_bottom_ll.setVisibility(View.VISIBLE);
					customer_img2.setImageResource(R.drawable.customer_img3);
				}else{
					customer_bottom_ll.setVisibility(View.GONE);
					customer_img2.setImageResource(R.drawable.customer_img2);
				}
				break;
			default:
				break;
			}
		}
    	
    }
}
