/*
 * Shows a yearly or monthly report of trial sign-ups as a ring chart with percentages, a two-line
 * chart and two lists of per-employee counts. Each period change first builds per-month or per-day
 * time ranges, which also set startTime and endTime, then puts them into the shared request map
 * and runs a freshly built NetAsynTask with it. The task parses the JSON reply into data on
 * completion and posts message 1 to mHandler, which redraws the ring, rebuilds the line data and
 * refills the states list that both adapters read. tempYear and tempMon track the period on
 * screen, while year, mon and day hold today's date.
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

/**
 * Fragment driven by a year/month radio group, left and right arrows that step the period, a
 * details icon and a toggle that shows or hides the lower list.
 */
@Instrumented
public class CustomerThreeFra extends Fragment {
	
	private RadioGroup date_select_radio;//选择时间类型rg
	private RadioButton date_select_year_rb;//选择时间类型（年）rb
	private RadioButton	date_select_mon_rb;//选择时间类型（月）rb
	private ImageView date_select_left;//选择时间指示（左）
	private ImageView date_select_right;//选择时间指示（右）
	private TextView date_show_tv;//时间显示text
	private PieChart customer_pc1;//饼状图布局
	private TextView customer_clueTv2,customer_clueTv1;//分布显示百分比
	private TextView customer_numTv1,customer_numTv2;//有效线索，无效线索 展示text
	private LineChart customer_chart;//折线图布局
	private ImageView customer_img1,customer_img2;//详情,隐藏/展开布局
	private MyListView customer_lv;//上部展示listview
	private LinearLayout customer_selectedLL;
	private LinearLayout customer_bottom_ll;//可隐藏展开部分ll
	private MyListView customer_bottom_lv;//可隐藏展开部分listview
	private CustomerListAdapter adapter; //上部展示自定义适配器
	private CustomerListAdapter1 adapter1;//可隐藏展开部分自定义适配器
	
	/**
	 * Created once in initViews and shown while a request runs; showDialog and dismissDialog both
	 * do nothing while it is null.
	 */
	private ProgressDialog mDialog;
	private String userUuid = "";
	private int orgId = 0;
	/**
	 * Today's date, parsed once in initDate and never changed afterwards; the arrows compare the
	 * shown period against it to stop at the current month.
	 */
	private int year = -1;
	private int mon = -1;
	private int day = -1;
	/**
	 * Period currently on screen; in year mode only tempYear matters, and in month mode both do.
	 */
	private int tempYear = -1;
	private int tempMon = -1;
	/**
	 * Overall bounds of the last period built, written as a side effect of getYearDate and
	 * getMonDate, so those must run before the map is filled.
	 */
	private long startTime = 0;
	private long endTime = 0;
	private String textString;
	/**
	 * Starts at 100 so the ring's first draw in initData is a single full grey slice; the handler
	 * overwrites it with the signed plus unsigned total.
	 */
	private int sum = 100;
	private int valid = 0 ;//有效线索
	private int unValid = 0;//无效线索
	/**
	 * One request map reused by every query; each query overwrites the same six keys before the
	 * map goes to a new task.
	 */
	private Map<String, Object> map = new HashMap<String, Object>();
	private NetAsynTask asynTask;
	/**
	 * Per-month ranges in year mode or per-day ranges in month mode, sent as timeRange.
	 */
	private List<CustomerTimeRange> timeList = new ArrayList<CustomerTimeRange>();
	private CustomerResqData data;
	/**
	 * Per-point counts for the signed and unsigned lines, replaced on every reply; position i
	 * becomes x index i in setChartData.
	 */
	private List<Integer> successList 	= new ArrayList<Integer>();
	private List<Integer> failList 		= new ArrayList<Integer>();
	/**
	 * Row data for both list adapters; it is cleared and refilled in place so the adapters, which
	 * keep this same reference, see the new rows.
	 */
	private List<CustomerState> states 	= new ArrayList<CustomerState>();
	private SharedPreferences userSp;
	/**
	 * Gets the reply code when it equals 8; it must be set before a reply with that code arrives.
	 */
	private onCodeListener mOnCodeListener;
	
	public void setOnCodeListener(onCodeListener onCodeListener){
		this.mOnCodeListener = onCodeListener;
	}
	
	/**
	 * Called with 3 and true when the details icon is tapped, so it must be set before that tap.
	 */
	private onCustomerFragListener1 mOnCustomerFragListener1;
	
	public void setOnCustomerFragListener1(onCustomerFragListener1 onCustomerFragListener1){
		this.mOnCustomerFragListener1 = onCustomerFragListener1;
	}
	
	private boolean index = false;
	
	/**
	 * Runs the whole screen refresh for message 1, using the data field the network callback has
	 * just filled.
	 */
	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					if(data!=null){
						
						// Example: 3 signed and 1 unsigned give sum 4, a two-slice ring and labels
						// 75.00% and 25.00%, if Utils.div returns 0.75 and 0.25.
						sum = 0 ;
						int trialedSignUp = data.getData().getStateStas().getTrialedSignUp();
						int trialedUnSignUp = data.getData().getStateStas().getTrialedUnSignUp();
						
						sum = trialedSignUp+trialedUnSignUp;
						if(sum>0){
							// The slice colours match the line colours set in setChartData, blue
							// for signed and orange for unsigned.
							customer_pc1.setItem(new float[]{trialedSignUp,trialedUnSignUp});
							customer_pc1.setColors(new String[]{"#56abec","#fdd088"});
							customer_pc1.notifyDraw();
							
							DecimalFormat df1 = new DecimalFormat("0.00");
							// The percentage is the Utils.div result, with 4 as its last argument,
							// times 100; it is shown with two decimals, and any value at or above
							// 100 is shown as plain 100%.
							double trialedSignUpPercent = Utils.div(trialedSignUp,sum,4)*100;
							double trialedUnSignUpPercent = Utils.div(trialedUnSignUp,sum,4)*100;
							
							if(trialedSignUpPercent<10){
								customer_clueTv1.setText(df1.format(trialedSignUpPercent)+"%");
							}else if(trialedSignUpPercent>=100){
								customer_clueTv1.setText("100%");
							}else{
								customer_clueTv1.setText(df1.format(trialedSignUpPercent)+"%");
							}
							
							if(trialedUnSignUpPercent<10){
								customer_clueTv2.setText(df1.format(trialedUnSignUpPercent)+"%");
							}else if(trialedUnSignUpPercent>=100){
								customer_clueTv2.setText("100%");
							}else{
								customer_clueTv2.setText(df1.format(trialedUnSignUpPercent)+"%");
							}
							
							customer_numTv1.setText(trialedSignUp+"");
							customer_numTv2.setText(trialedUnSignUp+"");
						}else{
							// With no trials the ring falls back to one full grey slice and every
							// label shows 0.
							customer_pc1.setItem(new float[]{100});
							customer_pc1.setColors(new String[]{"#dfdfdf"});
							customer_pc1.notifyDraw();
							
							customer_clueTv1.setText("0");
							customer_clueTv2.setText("0");
							
							customer_numTv1.setText("0");
							customer_numTv2.setText("0");
						}
						
						// The old lists are emptied, then the fields are pointed at the lists from
						// the reply, so the chart is built only from the new values.
						if(successList.size()>0){
							successList.clear();
						}
						if(failList.size()>0){
							failList.clear();
						}
						successList = data.getData().getMarketMonthStats().getSuccess();
						failList = data.getData().getMarketMonthStats().getFail();
						// setChartData reads the radio state and tempYear/tempMon, so labels
						// follow the period that was asked for.
						setChartData();
						customer_chart.animateX(1000);
						customer_chart.invalidate();
						
						// Builds one row per employee name, taking the signed and unsigned counts
						// at the same index from the two parallel lists.
						CustomerEmployee employee = data.getData().getEmployeeStas();
						List<String> names = employee.getNames();
						// Cleared rather than replaced, because both adapters hold this list
						// object.
						states.clear();
						if(names!=null&&names.size()>0){
							List<Integer> trialSignNums = employee.getTrialSignNums();
							List<Integer> trialUnSignNums = employee.getTrialUnSignNums();
							for (int i = 0; i < names.size(); i++) {
								CustomerState state = new CustomerState();
								state.setName(names.get(i));//姓名
								state.setTrialedSignUp(trialSignNums.get(i));//有效线索数
								state.setTrialedUnSignUp(trialUnSignNums.get(i));//无效线索数
								
								int trialSign = trialSignNums.get(i);
								int trialUnSign = trialUnSignNums.get(i);
								int sum = trialSign+trialUnSign;
								
								state.setSum(sum);//总和
								states.add(state);
							}
						}
						
						// Sorts rows by total, largest first; for example totals 2, 7 and 4 end up
						// as 7, 4, 2.
						if(states.size()>0){
							//降序排列
							Collections.sort(states,new Comparator<CustomerState>() {

								@Override
								public int compare(CustomerState lhs, CustomerState rhs) {
									int x = lhs.getSum();  
									int y = rhs.getSum();
									return y - x;
								}
							});
						}
						
						// The adapters are normally already created in initViews, so this usually
						// only notifies them of the refilled list.
						if(adapter==null){
							adapter = new CustomerListAdapter(states);
							customer_lv.setAdapter(adapter);
						}else{
							adapter.notifyDataSetChanged();
						}
						
						if(adapter1==null){
							adapter1 = new CustomerListAdapter1(states);
							customer_bottom_lv.setAdapter(adapter1);
						}else{
							adapter1.notifyDataSetChanged();
						}
					}
					
					break;

			}
		}
		
	};
	/**
	 * Screen width in pixels, read in onCreateView and used by the upper list to size its bars.
	 */
	int disWidth = 0;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.customer_three_fra, null);
		
		//得到当前设备宽度
		DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
		disWidth = dm.widthPixels ;
		// The order matters: initViews formats its text from year and mon, initData needs the
		// views found by initViews, and listeners come last.
		initDate();
		initViews(view);
		initData();
		setListener();
		
		return view;
	}

	/**
	 * 初始化当前时间
	 */
	private void initDate(){
		// Splits DateUtil.now_1 on dashes and parses the parts as year, month and day, so it
		// expects at least three numeric parts.
		String[] dates = DateUtil.now_1().split("-");
		year = Integer.parseInt(dates[0]);
		mon  = Integer.parseInt(dates[1]);
		day  = Integer.parseInt(dates[2]);
		
		tempYear = year;
		tempMon  = mon;
	}
	
	private void initViews(View view){
		
		// The dialog is only created if none exists yet.
		if (mDialog == null) {
			mDialog = new ProgressDialog(getActivity());
			mDialog.setMessage(getResources().getString(R.string.please_wait));
			mDialog.setCanceledOnTouchOutside(false);
		}
		// Reads orgId from the userInfo preferences; it defaults to 0 when missing and is sent
		// with every request.
		userSp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		userUuid = userSp.getString("userUuid","");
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
		customer_numTv1 = view.findViewById(R.id.customer_numTv1);
		customer_numTv2 = view.findViewById(R.id.customer_numTv2);
		customer_chart = view.findViewById(R.id.customer_chart);
		customer_lv = view.findViewById(R.id.customer_lv);
		
		customer_selectedLL = view.findViewById(R.id.customer_selectedLL);
		customer_bottom_ll = view.findViewById(R.id.customer_bottom_ll);
		customer_bottom_lv = view.findViewById(R.id.customer_bottom_lv);
		
		customer_img1 = view.findViewById(R.id.customer_img1);//跳转到详情页
		customer_img2 = view.findViewById(R.id.customer_img2);
		
		// The year button is checked before setListener runs, so this does not trigger a second
		// request on top of the one made in initData.
		date_select_year_rb.setChecked(true);
		textString = getActivity().getResources().getString(R.string.operation_date);
		// The initial label spans January to the current month of the current year, for example
		// 2024.1 to 2024.5 when mon is 5.
		String showText = String.format(textString, year+".1" ,year+"."+mon);
		date_show_tv.setText(showText);
		
		// Axis and styling setup happens once; setChartData later only supplies data.
		setChart();
		
		// Both adapters are bound to the same states list as the handler fills it.
		if(adapter==null){
			adapter = new CustomerListAdapter(states);
		}
		customer_lv.setAdapter(adapter);
		
		if(adapter1==null){
			adapter1 = new CustomerListAdapter1(states);
		}
		customer_bottom_lv.setAdapter(adapter1);
	}
	
	/**
	 * 设置监听
	 */
	
	private void setListener(){
		// One click listener serves both arrows and both icons, and switches on the view id.
		CustomerDateSelectListener dateSelectListener = new CustomerDateSelectListener();
		CustomerClickListener clickListener = new CustomerClickListener();
		date_select_radio.setOnCheckedChangeListener(dateSelectListener);
		date_select_left.setOnClickListener(clickListener);
		date_select_right.setOnClickListener(clickListener);
		customer_img1.setOnClickListener(clickListener);
		customer_img2.setOnClickListener(clickListener);
	}
	/**
	 * 按钮监听事件
	 *
	 */
	class CustomerClickListener implements View.OnClickListener{
		@Override
		@Instrumented
		public void onClick(View v) {
			// Reports the click to VdsAgent before handling it.
			VdsAgent.onClick(this, v);
			switch (v.getId()) {
				case R.id.date_select_left://上一个时间
					
					if(date_select_year_rb.isChecked()){//选择年
						// 2012 is the earliest year the arrow reaches; from 2013 the arrow steps
						// back to 2012, and at 2012 it only shows a toast.
						if(tempYear>2012){
							tempYear--;
							date_show_tv.setText(String.format(textString, tempYear+".1","" + tempYear+".12"));
							
							// getYearDate must run before the map is filled, because it sets
							// startTime and endTime.
							timeList = getYearDate(tempYear);
							// timeType 2 marks a year query and 1 a month query; opType is 3 in
							// every query.
							map.put("timeType", 2);
				            map.put("orgId", orgId);
				            map.put("opType", 3);
				            map.put("startTime", startTime);
				            map.put("endTime", endTime);
				            map.put("timeRange", timeList);
				            
				            // A new task is built before each execute, with the same callback
				            // behaviour each time.
				            initDataTask();
				            asynTask.execute(map);
						}else{
							Utils.toast(getActivity(), getResources().getString(R.string.not_data));
						}
					}
					
					if(date_select_mon_rb.isChecked()){//选择月
						
						// Stepping back within a year keeps tempYear; only the label format
						// differs between the current year and earlier years.
						if(tempMon>1){//月份大于一月，才可以减
							tempMon--;
							int days = DateUtil.getDaysByYearMonth(tempYear,tempMon);
							// For the current year the label omits the year and uses the shared
							// template; for earlier years it is built by hand with the year
							// included.
							if(tempYear==year){
								date_show_tv.setText(String.format(textString, tempMon+".1",tempMon+"."+days));
							}else{
								date_show_tv.setText(tempYear+"."+tempMon+".1 - "+tempYear+"."+tempMon+"."+days);
							}
							
							timeList = getMonDate(tempYear, tempMon);
							
							map.put("timeType", 1);
				            map.put("orgId", orgId);
				            map.put("opType", 3);
				            map.put("startTime", startTime);
				            map.put("endTime", endTime);
				            map.put("timeRange", timeList);
				            
				            initDataTask();
				            asynTask.execute(map);
						}
						else if(tempMon==1){//月份等于一月，切换年
							
							// Going back from January moves to December of the year before, with
							// the same 2012 lower bound as year mode.
							if (tempYear > 2012) {
								tempYear--;
								tempMon = 12;
								int days = DateUtil.getDaysByYearMonth(tempYear, tempMon);
								date_show_tv.setText(tempYear+"."+tempMon+".1 - "+tempYear+"."+tempMon+"."+days);
								
								timeList = getMonDate(tempYear, tempMon);
								
								map.put("timeType", 1);
					            map.put("orgId", orgId);
					            map.put("opType", 3);
					            map.put("startTime", startTime);
					            map.put("endTime", endTime);
					            map.put("timeRange", timeList);
					            
					            initDataTask();
					            asynTask.execute(map);
					            
							} else {
								Utils.toast(getActivity(),getResources().getString(R.string.not_data));
							}
						}
					}
					
					break;
					
				case R.id.date_select_right://下一个时间
					
					if(date_select_year_rb.isChecked()){//选择年
						// Forward steps stop at the current year; a year before it shows all
						// twelve months, and the current year ends at the current month.
						if(tempYear<year){//小于当前年份
							tempYear++;
							if(tempYear==year){
								date_show_tv.setText(String.format(textString, (tempYear+".1"),tempYear+"."+mon));
							}else{
								date_show_tv.setText(String.format(textString, (tempYear+".1"),"" + tempYear+".12"));
							}
							
							timeList = getYearDate(tempYear);
							map.put("timeType", 2);
				            map.put("orgId", orgId);
				            map.put("opType", 3);
				            map.put("startTime", startTime);
				            map.put("endTime", endTime);
				            map.put("timeRange", timeList);
				            
				            initDataTask();
				            asynTask.execute(map);
						}else{
							Utils.toast(getActivity(), getResources().getString(R.string.not_data));
						}
					}
					
					if(date_select_mon_rb.isChecked()){//选择月
						
						// In the current year the arrow moves forward only up to the current
						// month; at that month it rewrites the label and shows a toast.
						if(tempYear==year){//等于当前年份
							
							if(tempMon==mon){//等于当前月份,无动作
								date_show_tv.setText(String.format(textString,mon + ".1", mon + "." + day));
								Utils.toast(getActivity(), getResources().getString(R.string.not_data));
							}else if(tempMon<mon){//小于当前月份
								// For example, with today in May and tempMon 3, one tap shows
								// April 1 to April 30, and the next tap shows May 1 to today's
								// day.
								tempMon++;
								int days = DateUtil.getDaysByYearMonth(tempYear,tempMon);
								if(tempMon==mon){
									date_show_tv.setText(String.format(textString, tempMon+".1",(tempMon+"."+day)));
								}else{
									date_show_tv.setText(String.format(textString, tempMon+".1" ,(tempMon+"."+days)));
								}
								
								timeList = getMonDate(tempYear, tempMon);
								
								map.put("timeType", 1);
					            map.put("orgId", orgId);
					            map.put("opType", 3);
					            map.put("startTime", startTime);
					            map.put("endTime", endTime);
					            map.put("timeRange", timeList);
					            
					            initDataTask();
					            asynTask.execute(map);
							}
							
						}else{//不等于当前年份
							// Going forward from December moves to January of the next year; if
							// that is the current year and January is the current month, the label
							// ends at today's day.
							if(tempMon==12){//等于12,切换年
								tempYear++;
								tempMon=1;
								int days = DateUtil.getDaysByYearMonth(tempYear, tempMon);
								if(tempYear==year){
									date_show_tv.setText(String.format(textString, tempMon+".1",(tempMon+"."+(tempMon==mon ? day : days))));
								}else{
									date_show_tv.setText(String.format(textString, tempYear+"."+tempMon+".1",(tempYear+"."+tempMon+"."+days)));
								}
								
								timeList = getMonDate(tempYear, tempMon);
								
								map.put("timeType", 1);
					            map.put("orgId", orgId);
					            map.put("opType", 3);
					            map.put("startTime", startTime);
					            map.put("endTime", endTime);
					            map.put("timeRange", timeList);
					            
					            initDataTask();
					            asynTask.execute(map);
							}else{
								tempMon++;
								int days = DateUtil.getDaysByYearMonth(tempYear, tempMon);
								date_show_tv.setText(String.format(textString, tempYear+"."+tempMon+".1",(tempYear+"."+tempMon+"."+days)));
								
								timeList = getMonDate(tempYear, tempMon);
								
								map.put("timeType", 1);
					            map.put("orgId", orgId);
					            map.put("opType", 3);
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
					// Passes 3 and true to the listener that was set earlier.
					mOnCustomerFragListener1.onCustomerFraglistener1(3,true);
					break;
					
				case R.id.customer_img2:
					// Toggles the lower list and swaps the icon to match: customer_img3 when the
					// list is open, customer_img2 when it is closed.
					if(customer_bottom_ll.getVisibility()==View.GONE){
						customer_bottom_ll.setVisibility(View.VISIBLE);
						customer_img2.setImageResource(R.drawable.customer_img3);
					}else{
						customer_bottom_ll.setVisibility(View.GONE);
						customer_img2.setImageResource(R.drawable.customer_img2);
					}
					
					break;
			}
		}
		
	}
	
	/**
	 * 显示加载进度条
	 */
	private void showDialog() {
		if (mDialog != null) {
			// Shows the dialog through VdsAgent.showDialog.
			VdsAgent.showDialog(mDialog);
		}
	}

	/**
	 * 隐藏加载进度条
	 */
	private void dismissDialog() {
		// Dismisses only while the dialog is showing.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}
	
	/**
	 * 获取一年的时间	
	 * @param year
	 * @return
	 */
	private List<CustomerTimeRange> getYearDate(int year){
		List<CustomerTimeRange> list  = new ArrayList<CustomerTimeRange>();
		// Builds one range per month and sets startTime and endTime as a side effect. For the
		// current year there are mon ranges and the last ends now; for any other year there are
		// twelve, from Jan 1 00:00:00 to Dec 31 23:59:59.
		if(year==this.year){//等于当前年的
			String beginString = year +"-1-1 00:00:00";//格式为 ： 开始时间 00:00:00
			startTime = DateUtil.formatDateLong_1(beginString);
			endTime = System.currentTimeMillis();
			
			// Example: with mon 3 this makes January and February as whole months, then March 1
			// until the current time.
			for (int i = 0; i < mon; i++) {//mon为当前月份
				CustomerTimeRange tempTime = new CustomerTimeRange();
				String beginDateString = year + "-" + (i+1)+"-1 00:00:00";
				tempTime.setStarttime(DateUtil.formatDateLong_1(beginDateString));
				
				if( (i+1) == mon){
					tempTime.setEndTime(System.currentTimeMillis());//最后时间为当前时间
				}else{
					// Month end is that month's day count at 23:59:59, so February follows
					// DateUtil's count for that year.
					int days = DateUtil.getDaysByYearMonth(year, i+1);
					String endDateString = year + "-" + (i+1)+"-"+days+" 23:59:59";
					tempTime.setEndTime(DateUtil.formatDateLong_1(endDateString));
				}
				list.add(tempTime);
			}
		}else{//不等于当前年份
			String beginString = year +"-1-1 00:00:00";
			String endString = year + "-12-31 23:59:59";
			
			startTime = DateUtil.formatDateLong_1(beginString);
			endTime = DateUtil.formatDateLong_1(endString);
			
			for (int i = 0; i < 12; i++) {//12个月份
				CustomerTimeRange tempTime = new CustomerTimeRange();
				String beginDateString = year + "-" + (i+1)+"-1 00:00:00";
				tempTime.setStarttime(DateUtil.formatDateLong_1(beginDateString));
				
				int days = DateUtil.getDaysByYearMonth(year, i+1);
				String endDateString = year + "-" + (i+1)+"-"+days+" 23:59:59";
				tempTime.setEndTime(DateUtil.formatDateLong_1(endDateString));
				
				list.add(tempTime);
			}
		}
		
		return list;
	}
	
	/**
	 * 获取一月的时间	
	 * @param year
	 * @param mon
	 * @return
	 */
	private List<CustomerTimeRange> getMonDate(int year,int mon){
		List<CustomerTimeRange> list  = new ArrayList<CustomerTimeRange>();
		// Builds one range per day of the month and sets startTime and endTime. For the current
		// month there are day ranges and the last ends now; otherwise there is one range per day
		// from DateUtil.getDaysByYearMonth.
		if(year==this.year){//等于当前年的
			if(mon==this.mon){//等于当前月，
				String beginString = year +"-"+ mon + "-1 00:00:00";//格式为 ： 开始时间 00:00:00
				startTime = DateUtil.formatDateLong_1(beginString);
				endTime = System.currentTimeMillis();
				
				// Example: on the 10th this makes days 1 to 9 as whole days, then day 10 from
				// midnight until the current time.
				for (int i = 0; i < day; i++) {
					CustomerTimeRange tempTime = new CustomerTimeRange();
					String beginDateString = year+"-"+mon+"-"+(i+1)+" 00:00:00";
					tempTime.setStarttime(DateUtil.formatDateLong_1(beginDateString));
					
					if(i+1==day){
						tempTime.setEndTime(System.currentTimeMillis());//最后时间为当前时间
						list.add(tempTime);
					}else{
						String endDateString = year+"-"+mon+"-"+(i+1)+" 23:59:59";
						tempTime.setEndTime(DateUtil.formatDateLong_1(endDateString));
						list.add(tempTime);
					}
					
					
				}
			}else{
				// A past month of the current year covers every day in full, as for other years.
				String beginString = year +"-"+ mon + "-1 00:00:00";//格式为 ： 开始时间 00:00:00
				int days = DateUtil.getDaysByYearMonth(year, mon);
				String endString = year +"-"+ mon + "-" + days +" 23:59:59";
				
				startTime = DateUtil.formatDateLong_1(beginString);
				endTime = DateUtil.formatDateLong_1(endString);
				
				for (int i = 0; i < days; i++) {
					
					CustomerTimeRange tempTime = new CustomerTimeRange();
					String beginDateString = year+"-"+mon+"-"+(i+1)+" 00:00:00";
					String endDateString = year+"-"+mon+"-"+(i+1)+" 23:59:59";
					tempTime.setStarttime(DateUtil.formatDateLong_1(beginDateString));
					tempTime.setEndTime(DateUtil.formatDateLong_1(endDateString));
					list.add(tempTime);
				}
			}
			
		}else{//不等于当前年份
			String beginString = year +"-"+mon+"-1 00:00:00";
			int days = DateUtil.getDaysByYearMonth(year, mon);
			String endString = year +"-"+mon+"-"+days+" 23:59:59";
			
			startTime = DateUtil.formatDateLong_1(beginString);
			endTime = DateUtil.formatDateLong_1(endString);
			
			for (int i = 0; i < days; i++) {
				
				CustomerTimeRange tempTime = new CustomerTimeRange();
				String beginDateString = year+"-"+mon+"-"+(i+1)+" 00:00:00";
				String endDateString = year+"-"+mon+"-"+(i+1)+" 23:59:59";
				tempTime.setStarttime(DateUtil.formatDateLong_1(beginDateString));
				tempTime.setEndTime(DateUtil.formatDateLong_1(endDateString));
				list.add(tempTime);
			}
		}
		
		return list;
		
	}
	
	
	
	/**
	 * Sets the ring's size, draws its grey placeholder and starts the first query, for the current
	 * year.
	 */
	private void initData(){
		//Dp转px
		int dip2pxRadius = UIUtils.dip2px(60);
		// The ring's outer radius is 60dp and its inner radius 40dp, converted to pixels, which
		// leaves a ring 20dp wide.
		int dip2pxCenterRadius = UIUtils.dip2px(40);
		//设置布局大小
		customer_pc1.setRadius(dip2pxRadius);//外径
		customer_pc1.setCenterRadius(dip2pxCenterRadius);//内径
		// The placeholder is a single slice of value sum (100 at this point) in grey; its click
		// callback does nothing.
		customer_pc1.initSrc(new float[]{sum},new String[]{"#dfdfdf"}, new PieChart.OnItemClickListener() {
			
			@Override
			public void click(int i) {
				
			}
		});
		
		// The first load always covers the current year, matching the year button checked in
		// initViews.
		timeList = getYearDate(year);
		
		map.put("timeType", 2);
        map.put("orgId", orgId);
        map.put("opType", 3);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("timeRange", timeList);
        
        initDataTask();
        asynTask.execute(map);
	}
	
	private void initDataTask(){
		// Creates the task for the market report request; beforeTask shows the dialog and
		// afterTask handles the raw reply string.
		asynTask = new NetAsynTask("customerManage_ident", "https://api.example:443/app/market/getMarketReport",
                new NetAsynTask.NetTaskCallback() {
            @Override
            public void beforeTask() {
                showDialog();
            }

            @Override
            public void afterTask(String result) {
                // A blank reply shows a toast from Utils.toast and dismisses the dialog without
                // touching data.
                if (StringUtils.isBlank(result)) {
                    Utils.toast(getActivity());
                    dismissDialog();
                } else {
                    try {
                        Gson gson = new Gson();
                        data = gson.fromJson(result,CustomerResqData.class);
                        // Code 8 goes only to mOnCodeListener and skips the screen update; any
                        // other code shows the reply message unless the reply reports success.
                        if(data.getCode() == 8){
                        	mOnCodeListener.onSetCodeListener(data.getCode());
						}else{
							if (data.isSuccess()) {
                            	// The redraw happens in mHandler rather than here; it reads the
                            	// data field just assigned.
                            	mHandler.sendEmptyMessage(1);
							}else{
								Utils.toast(getActivity(), data.getMessage());
							}
						}
                       
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.toast(getActivity(), "数据返回错误");
                    } finally {
                        // The dialog is dismissed even when parsing throws. A parse error is told
                        // in a toast and leaves the screen unchanged.
                        dismissDialog();
                    }
                }
            }
        });
		
	}

	/**
	 * Shared formatter for the left axis and point labels; it truncates toward zero, so 2.7 shows
	 * as 2.
	 */
	private ValueFormatter value = new ValueFormatter() {
		
		@Override
		public String getFormattedValue(float v) {
			
			return String.valueOf((int) v);
		}
	};
	
	/**
	 * Fixed chart styling: no description, grid or legend, a light grey left and bottom axis, a
	 * hidden right axis, and highlighting turned off while drag and scale stay on.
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
		
		XAxis xAxis = customer_chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(true);
		xAxis.setSpaceBetweenLabels(0);
		xAxis.setLabelsToSkip(0);
		xAxis.resetLabelsToSkip();
		xAxis.setDrawLabels(true);
		xAxis.setAxisLineColor(Color.rgb(223, 223, 223));
		xAxis.setAvoidFirstLastClipping(false);
		
		YAxis leftAxis = customer_chart.getAxisLeft();
		leftAxis.setDrawGridLines(false);
		leftAxis.setAxisLineColor(Color.rgb(223, 223, 223));
		// Keeps the left-axis labels whole numbers, like the counts they show.
		leftAxis.setValueFormatter(value);
		
		YAxis rightAxis = customer_chart.getAxisRight();
		rightAxis.setDrawGridLines(false);
		rightAxis.setDrawAxisLine(false);
		rightAxis.setDrawLabels(false);
		rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
		
		Legend legend = customer_chart.getLegend();
		legend.setEnabled(false);
		
	}
	
	/**
	 * Rebuilds the x labels and up to two line sets from successList and failList for the period
	 * shown, then replaces the chart data. An empty list adds no set.
	 */
	private void setChartData(){
		List<LineDataSet> listData 	 				= new ArrayList<>();
		ArrayList<String> xVals 	 				= new ArrayList<String>();
		ArrayList<Entry> yVals 	  					= new ArrayList<>();
		listData.clear();
		xVals.clear();
		yVals.clear();
		
		// Year mode labels one point per month: mon labels for the current year, twelve for other
		// years, each a number followed by 月.
		if(date_select_year_rb.isChecked()){//选择年
			if(tempYear==year){
				for (int i = 0; i < mon; i++) {
					xVals.add(i+1+"月");
				}
			}else{
				for (int i = 0; i < 12; i++) {
					xVals.add(i+1+"月");
				}
			}
			
			if(successList.size()>0){
				for (int i = 0; i < successList.size(); i++) {
					// Entry x index is the list position, so value i lines up with label i; extra
					// values beyond the labels are not matched by any label.
					yVals.add(new Entry(successList.get(i), i));
				}
				
				LineDataSet set1 = new LineDataSet(yVals, "");
				set1.setDrawCubic(false);//设置true，折线呈现立体化
				set1.setValueFormatter(value);
				set1.setDrawFilled(false);
				set1.setDrawCircles(true);//是否画圆圈
				set1.setDrawValues(true);//是否在图像点上显示数值
				
				
				set1.setLineWidth(2f);//折线宽度
				set1.setCircleSize(3f);//点的大小
				set1.setValueTextSize(9f);//显示字体的大小
				
				set1.setCircleColor(Color.rgb(86, 171, 236));//点的颜色
				set1.setColor(Color.rgb(86, 171, 236));//点连成线的颜色
				
				listData.add(set1);
			}
			
			if(failList.size()>0){
				ArrayList<Entry> yVals2  = new ArrayList<>();
				for (int i = 0; i < failList.size(); i++) {
					yVals2.add(new Entry(failList.get(i), i));
				}
				
				LineDataSet set1 = new LineDataSet(yVals2, "");
				set1.setDrawCubic(false);//设置true，折线呈现立体化
				set1.setValueFormatter(value);
				set1.setDrawFilled(false);
				set1.setDrawCircles(true);//是否画圆圈
				set1.setDrawValues(true);//是否在图像点上显示数值
				
				
				set1.setLineWidth(2f);//折线宽度
				set1.setCircleSize(3f);//点的大小
				set1.setValueTextSize(9f);//显示字体的大小
				
				
				// The unsigned line uses the same orange as the ring's second slice.
				set1.setCircleColor(Color.rgb(253, 208, 136));//点的颜色
				set1.setColor(Color.rgb(253, 208, 136));//点连成线的颜色
				
				listData.add(set1);
			}
		}else if(date_select_mon_rb.isChecked()){//选择月
			// Month mode labels one point per day, with the first label replaced by the month; for
			// example March shows 3月, 2, 3 … 31.
			if(tempYear==year){//等于当前年份
				if(tempMon==mon){//等于当前月份
					// For the current month the labels stop at today's day, matching the ranges
					// from getMonDate.
					for (int i = 0; i < day; i++) {
						if(i==0){
							xVals.add(mon+"月");
						}else{
							xVals.add(""+(i+1));
						}
						
					}
				}else{
					int days = DateUtil.getDaysByYearMonth(tempYear,tempMon);
					
					for (int i = 0; i < days; i++) {
						if(i==0){
							xVals.add(tempMon+"月");
						}else{
							xVals.add(""+(i+1));
						}
					}
				}
			}else{//不等于当前年份
				int days = DateUtil.getDaysByYearMonth(tempYear,tempMon);
				
				for (int i = 0; i < days; i++) {
					if(i==0){
						xVals.add(tempMon+"月");
					}else{
						xVals.add(""+(i+1));
					}
				}
			}
			
			if(successList.size()>0){
				for (int i = 0; i < successList.size(); i++) {
					yVals.add(new Entry(successList.get(i), i));
				}
				
				LineDataSet set1 = new LineDataSet(yVals, "");
				set1.setDrawCubic(false);//设置true，折线呈现立体化
				set1.setValueFormatter(value);
				set1.setDrawFilled(false);
				set1.setDrawCircles(true);//是否画圆圈
				set1.setDrawValues(true);//是否在图像点上显示数值
				
				
				set1.setLineWidth(2f);//折线宽度
				set1.setCircleSize(3f);//点的大小
				set1.setValueTextSize(9f);//显示字体的大小
				
				set1.setCircleColor(Color.rgb(86, 171, 236));//点的颜色
				set1.setColor(Color.rgb(86, 171, 236));//点连成线的颜色
				
				listData.add(set1);
			}
			
			if(failList.size()>0){
				ArrayList<Entry> yVals2  = new ArrayList<>();
				for (int i = 0; i < failList.size(); i++) {
					yVals2.add(new Entry(failList.get(i), i));
				}
				
				LineDataSet set1 = new LineDataSet(yVals2, "");
				set1.setDrawCubic(false);//设置true，折线呈现立体化
				set1.setValueFormatter(value);
				set1.setDrawFilled(false);
				set1.setDrawCircles(true);//是否画圆圈
				set1.setDrawValues(true);//是否在图像点上显示数值
				
				
				set1.setLineWidth(2f);//折线宽度
				set1.setCircleSize(3f);//点的大小
				set1.setValueTextSize(9f);//显示字体的大小
				
				set1.setCircleColor(Color.rgb(253, 208, 136));//点的颜色
				set1.setColor(Color.rgb(253, 208, 136));//点连成线的颜色
				
				listData.add(set1);
			}
		}
		
		// Replaces all chart data; the handler then animates and redraws it.
		customer_chart.setData(new LineData(xVals, listData));
	}
	
	/**
	 * 选择时间监听设置
	 */
	class CustomerDateSelectListener implements RadioGroup.OnCheckedChangeListener{

		@Override
		@Instrumented
		public void onCheckedChanged(RadioGroup radioGroup, int i) {
			// Reports the change to VdsAgent before handling it.
			VdsAgent.onCheckedChanged(this, radioGroup, i);
			
			switch (i) {
			case R.id.date_select_year_rb:
				// Switching modes always resets the shown period to today's year and month, then
				// reloads it.
				tempYear = year;
				tempMon  = mon;
				date_show_tv.setText(String.format(textString, year+".1",year+"."+mon));
				
				timeList = getYearDate(year);
				
				map.put("timeType", 2);
	            map.put("orgId", orgId);
	            map.put("opType", 3);
	            map.put("startTime", startTime);
	            map.put("endTime", endTime);
	            map.put("timeRange", timeList);
	            
	            initDataTask();
	            asynTask.execute(map);
				
				break;
				
			case R.id.date_select_mon_rb:
				tempYear = year;
				tempMon  = mon;
				// Month mode starts at the current month, from the 1st to today.
				date_show_tv.setText(String.format(textString, mon+".1",(mon+"."+day)));
				
				timeList = getMonDate(year, mon);
				
				map.put("timeType", 1);
	            map.put("orgId", orgId);
	            map.put("opType", 3);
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
	 * Upper list: each row has a name and two bars whose layout weights follow that employee's
	 * signed and unsigned counts.
	 */
	class CustomerListAdapter extends BaseAdapter{
		private List<CustomerState> states = null;
		private LayoutInflater inflater = null;
		
		/**
		 * Keeps the list it is given, not a copy, so later changes to states show after
		 * notifyDataSetChanged.
		 */
		public CustomerListAdapter(List<CustomerState> states) {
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
		public View getView(int position, View convertView, ViewGroup viewGroup) {
			ViewHolder viewHolder ;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.customer_one_item,
						null);
				viewHolder.customer_itemTv  = convertView.findViewById(R.id.customer_itemTv);
				viewHolder.customer_itemTv1 = convertView.findViewById(R.id.customer_itemTv1);
				viewHolder.customer_itemTv2 = convertView.findViewById(R.id.customer_itemTv2);
				
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			
			// Example: density 2 gives 100 × 2.5 = 250, and a 1080px screen leaves 830 for the
			// bars.
			float density = getActivity().getResources().getDisplayMetrics().density;
			float layoutWidth = 100*(density + 0.5f);
			float linearWidth = disWidth - layoutWidth;
			
			
			CustomerState state = states.get(position);
			
			viewHolder.customer_itemTv.setText(state.getName());
			int tv1 = state.getTrialedSignUp();
			int tv2 = state.getTrialedUnSignUp();
			int sum = state.getSum();
			
			if(sum>0){
				// Fractions come from Utils.div with 2 as the last argument; with 3 signed and 1
				// unsigned (0.75 and 0.25) and width 830 the weights are 622.5 and 207.5, a 3:1
				// split.
				double tv1Width = Utils.div(tv1, sum, 2);//小数位数
				double tv2Width = Utils.div(tv2, sum, 2);
				
				// A zero count hides its bar so it takes no space; a row whose total is zero hides
				// both.
				if(tv1>0){//有效线索数是否大于0
					LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) viewHolder.customer_itemTv1.getLayoutParams(); //取控件textView当前的布局参数
					//按比例设置控件的权重
					linearParams.weight = (float) (linearWidth * tv1Width);
				
					//使设置好的布局参数应用到控件
					viewHolder.customer_itemTv1.setLayoutParams(linearParams);
					// The bar colours are set on every bind, since recycled rows may have been
					// hidden or resized.
					viewHolder.customer_itemTv1.setBackgroundResource(R.color.customer_shape5);
					viewHolder.customer_itemTv1.setVisibility(View.VISIBLE);
				}else{
					viewHolder.customer_itemTv1.setVisibility(View.GONE);
				}
				
				if(tv2>0){//无效线索数是否大于0
					LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) viewHolder.customer_itemTv2.getLayoutParams(); //取控件textView当前的布局参数
					//按比例设置控件的权重
					linearParams.weight = (float) (linearWidth * tv2Width);
				
					//使设置好的布局参数应用到控件
					viewHolder.customer_itemTv2.setLayoutParams(linearParams);
					viewHolder.customer_itemTv2.setBackgroundResource(R.color.customer_shape6);
					viewHolder.customer_itemTv2.setVisibility(View.VISIBLE);
				}else{
					viewHolder.customer_itemTv2.setVisibility(View.GONE);
				}
			}else{
				viewHolder.customer_itemTv1.setVisibility(View.GONE);
				viewHolder.customer_itemTv2.setVisibility(View.GONE);
			}
			
			return convertView;
		}
		
		class ViewHolder{
			TextView customer_itemTv;
			TextView customer_itemTv1;
			TextView customer_itemTv2;
		}
	}
	
	/**
	 * Lower, collapsible list showing each employee's name with the signed and unsigned counts as
	 * plain numbers, in the same order as the upper list.
	 */
	class CustomerListAdapter1 extends BaseAdapter{
		private List<CustomerState> states = null;
		private LayoutInflater inflater = null;
		
		/**
		 * Holds the same states list as the upper adapter, so both lists always show the same
		 * rows.
		 */
		public CustomerListAdapter1(List<CustomerState> states) {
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
		public View getView(int position, View convertView, ViewGroup viewGroup) {
			ViewHolder1 viewHolder ;
			
			if (convertView == null) {
				viewHolder = new ViewHolder1();
				convertView = inflater.inflate(R.layout.customer_one_item1,
						null);
				viewHolder.customer_item1LL   = convertView.findViewById(R.id.customer_item1LL);
				viewHolder.customer_item1Tv  = convertView.findViewById(R.id.customer_item1Tv);
				viewHolder.customer_item1Tv1 = convertView.findViewById(R.id.customer_item1Tv1);
				viewHolder.customer_item1Tv2 = convertView.findViewById(R.id.customer_item1Tv2);
				
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder1) convertView.getTag();
			}

			// Counts are turned into text by concatenation, because an int passed to setText would
			// be read as a resource id.
			CustomerState state = states.get(position);

			viewHolder.customer_item1Tv.setText(state.getName());
			viewHolder.customer_item1Tv1.setText(state.getTrialedSignUp()+"");
			viewHolder.customer_item1Tv2.setText(state.getTrialedUnSignUp()+"");
			
			return convertView;
		}
		
		class ViewHolder1{
			LinearLayout customer_item1LL;
			TextView customer_item1Tv;
			TextView customer_item1Tv1;
			TextView customer_item1Tv2;
		}
	}
	
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Each lifecycle override calls super first, then reports the event to VdsAgent.
		VdsAgent.setFragmentUserVisibleHint(this,isVisibleToUser);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		VdsAgent.onFragmentHiddenChanged(this, hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
		VdsAgent.onFragmentResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		VdsAgent.onFragmentPause(this);
	}
}
