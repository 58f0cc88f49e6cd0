/*
 * Shows a report of customer-state counts. When the view is created, it reads orgId from the
 * "userInfo" preferences, sends a request map through NetAsynTask and parses the JSON reply into
 * CustomerResqData. A successful reply is handed to mHandler, which fills several views from five
 * state totals: a ring pie, percentage and count labels, a five-series weekly line chart, and a
 * per-employee list sorted by total. Two list adapters share one states list, so both are
 * refreshed together by notifyDataSetChanged. Click handlers open and close the employee table and
 * redraw the chart with one or all series, using the series lists that mHandler stored last.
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
public class CustomerFourFra extends Fragment{
	
	//声明接口属性
	private onCodeListener mOnCodeListener;
	/**
	 * Called when customer_img1 is clicked, so it must be set before the user can click.
	 */
	private onCustomerFragListener1 mOnCustomerFragListener1;

	/**
	 * Created once in initViews, shown by beforeTask and dismissed on each reply path.
	 */
	private ProgressDialog mDialog;
	private LineChart customer_chart;
	private MyListView customer_lv,customer_bottom_lv;
	private PieChart customer_pc1;
	private LinearLayout customer_selectedLL,customer_bottom_ll,customer_clickLL1,customer_clickLL2,customer_clickLL3,customer_clickLL4,customer_clickLL5;
	private TextView customer_clueTv1,customer_clueTv2,customer_clueTv3,customer_clueTv4,customer_clueTv5,customer_numTv1,customer_numTv2,customer_numTv3,customer_numTv4,customer_numTv5,customer_clickTv1,customer_clickTv2,customer_clickTv3,customer_clickTv4,customer_clickTv5;
	private ImageView customer_img1,customer_img2,customer_img3;
	private SharedPreferences userSp;
	private String userUuid = "";
	/**
	 * Defaults to 0 when the preference is absent; this value goes into the request map as orgId.
	 */
	private int orgId = 0;
	private NetAsynTask asynTask;
	/**
	 * Last parsed reply; mHandler reads it, so afterTask assigns it before sending message 1.
	 */
	private CustomerResqData data;
	/**
	 * Starts at 100 so the placeholder pie has one full slice; mHandler overwrites it with the
	 * total of the five state counts.
	 */
	private int sum = 100;
	private CustomerListAdapter adapter;
	private CustomerListAdapter1 adapter1;
	/**
	 * Request parameters, filled in initData and passed to the task's execute.
	 */
	private Map<String,Object> map = new HashMap<>();
	/**
	 * Sent as timeRange; nothing here adds to it, so it goes out empty.
	 */
	private List<CustomerTimeRange> timeList = new ArrayList<>();
	/**
	 * Weekly series for the line chart; mHandler replaces them with the reply's lists, and the
	 * click listener reuses them to redraw one or all lines.
	 */
	private List<Integer> needTrialClassNums = new ArrayList<>();
	private List<Integer> needSignUpNums = new ArrayList<>();
	private List<Integer> followIngNums = new ArrayList<>();
	private List<Integer> hasTrialClassNums = new ArrayList<>();
	private List<Integer> unDistributedNums = new ArrayList<>();
	/**
	 * Never filled; passing it for a series makes setChartData skip that line.
	 */
	private List<Integer> emptyList = new ArrayList<>();
	/**
	 * One list instance shared by both adapters; mHandler clears and refills it in place so the
	 * adapters' references stay valid.
	 */
	private List<CustomerState> states = new ArrayList<>();
	public void setOnCodeListener(onCodeListener onCodeListener){
	    mOnCodeListener = onCodeListener;
	}
	public void setOnCustomerFragListener1(onCustomerFragListener1 onCustomerFragListener1){
	    mOnCustomerFragListener1 = onCustomerFragListener1;
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.customer_four_fra, null);
		// The screen width in pixels is stored in disWidth before any list row is drawn, because
		// CustomerListAdapter sizes its bars from it.
		DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        disWidth = dm.widthPixels;
		// initViews must run first, because initData and setListener use the views and adapters it
		// binds.
		initViews(view);
		initData();
		setListener();
		return view;
	}
	/**
	 * Creates the progress dialog, loads orgId, binds the views, styles the chart and attaches
	 * both adapters to the same states list; the null checks keep existing dialog and adapters
	 * when the view is recreated.
	 */
	private void initViews(View view) {
		if(mDialog == null){
			mDialog = new ProgressDialog(getActivity());
			mDialog.setMessage(getResources().getString(R.string.please_wait));
			mDialog.setCanceledOnTouchOutside(false);
		}
		userSp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		userUuid = userSp.getString("userUuid", "");
		orgId = userSp.getInt("orgId", 0);
		
		customer_pc1 = view.findViewById(R.id.customer_pc1);
		customer_clueTv2 = view.findViewById(R.id.customer_clueTv2);
		customer_clueTv1 = view.findViewById(R.id.customer_clueTv1);
		customer_clueTv3 = view.findViewById(R.id.customer_clueTv3);
		customer_clueTv4 = view.findViewById(R.id.customer_clueTv4);
		customer_clueTv5 = view.findViewById(R.id.customer_clueTv5);
		
		customer_numTv1 = view.findViewById(R.id.customer_numTv1);
		customer_numTv2 = view.findViewById(R.id.customer_numTv2);
		customer_numTv3 = view.findViewById(R.id.customer_numTv3);
		customer_numTv4 = view.findViewById(R.id.customer_numTv4);
		customer_numTv5 = view.findViewById(R.id.customer_numTv5);
		
		customer_chart = view.findViewById(R.id.customer_chart);
		customer_lv = view.findViewById(R.id.customer_lv);
		customer_selectedLL = view.findViewById(R.id.customer_selectedLL);
		customer_bottom_ll = view.findViewById(R.id.customer_bottom_ll);
		customer_bottom_lv = view.findViewById(R.id.customer_bottom_lv);
		customer_img1 = view.findViewById(R.id.customer_img1);
		customer_img2 = view.findViewById(R.id.customer_img2);
		customer_img3 = view.findViewById(R.id.customer_img3);
		customer_clickLL1 = view.findViewById(R.id.customer_clickLL1);
		customer_clickLL2 = view.findViewById(R.id.customer_clickLL2);
		customer_clickLL3 = view.findViewById(R.id.customer_clickLL3);
		customer_clickLL4 = view.findViewById(R.id.customer_clickLL4);
		customer_clickLL5 = view.findViewById(R.id.customer_clickLL5);
		customer_clickTv1 = view.findViewById(R.id.customer_clickTv1);
		customer_clickTv2 = view.findViewById(R.id.customer_clickTv2);
		customer_clickTv3 = view.findViewById(R.id.customer_clickTv3);
		customer_clickTv4 = view.findViewById(R.id.customer_clickTv4);
		customer_clickTv5 = view.findViewById(R.id.customer_clickTv5);
		setChart();
		if(adapter == null){
			adapter = new CustomerListAdapter(states);
		}
		customer_lv.setAdapter(adapter);
		if(adapter1 == null){
			adapter1 = new CustomerListAdapter1(states);
		}
		customer_bottom_lv.setAdapter(adapter1);
	}
	private void setListener() {
		// One listener serves all eight clickable views and dispatches on the view id.
		CustomerClickListener clickListener = new CustomerClickListener();
		customer_img1.setOnClickListener(clickListener);
		customer_img2.setOnClickListener(clickListener);
		customer_img3.setOnClickListener(clickListener);
		customer_clickLL1.setOnClickListener(clickListener);
		customer_clickLL2.setOnClickListener(clickListener);
		customer_clickLL3.setOnClickListener(clickListener);
		customer_clickLL4.setOnClickListener(clickListener);
		customer_clickLL5.setOnClickListener(clickListener);
	}
	private void showDialog() {
		if(mDialog != null){
			VdsAgent.showDialog(mDialog);
		}
	}
	/**
	 * Does nothing when the dialog is absent or already hidden, so each reply path can call it
	 * unconditionally.
	 */
	private void dismissDialog(){
		if(mDialog != null && mDialog.isShowing()){
			mDialog.dismiss();
		}
	}
	private void initData() {
		// The ring is sized in dp converted to pixels: 60 dp for the outer radius and 40 dp for
		// the inner one.
		int radius = UIUtils.dip2px(60);
		int centerRadius = UIUtils.dip2px(40);
		customer_pc1.setRadius(radius);
		customer_pc1.setCenterRadius(centerRadius);
		// One grey slice of weight sum (100) acts as an empty-state pie until the report is
		// loaded; slice clicks are ignored.
		customer_pc1.initSrc(new float[]{sum}, new String[]{"#dfdfdf"}, new PieChart.OnItemClickListener() {
			@Override
			public void click(int index) {

			}
		});
		// Fixed values for every request; the fragment never changes them.
		map.put("timeType", 2);
		map.put("orgId", orgId);
		map.put("opType", 2);
		map.put("startTime", 0L);
		map.put("endTime", 0L);
		map.put("timeRange", timeList);
		// initDataTask assigns a new NetAsynTask to asynTask, so a fresh task is built before each
		// execute.
		initDataTask();
		asynTask.execute(map);
	}
	private void initDataTask() {
		asynTask = new NetAsynTask("customerManage_ident", "https://service.example:443/app/market/getMarketReport", new NetAsynTask.NetTaskCallback() {
			// Shows the progress dialog before the request runs.
			@Override
			public void beforeTask() {
				showDialog();
			}

			@Override
			public void afterTask(String resqStr) {
				// A blank reply gets a generic toast and ends here; the try block is not entered.
				if(StringUtils.isBlank(resqStr)){
					Utils.toast(getActivity());
					dismissDialog();
				}else{
					try {
						Gson gson = new Gson();
		    	        // A parse failure or a null field access in this block falls to the catch,
		    	        // which shows a fixed error toast.
		    	        data = gson.fromJson(resqStr, CustomerResqData.class);
		    	        // Code 8 is forwarded to the host and skips the success check, so neither
		    	        // the data display nor a toast follows.
		    	        if(data.getCode() == 8)
		    	            mOnCodeListener.onSetCodeListener(data.getCode());
		    	        else{
			    	        // Only success posts message 1; the views are then updated in
			    	        // mHandler's handleMessage, which reads the data field.
			    	        if(data.isSuccess()){
					            mHandler.sendEmptyMessage(1);
			    	        }else{
					            Utils.toast(getActivity(),data.getMessage());
	    	        		}
		    	        }
					} catch (Exception e) {
						e.printStackTrace();
						Utils.toast(getActivity(), "数据返回错误");
					}finally{
				        // The dialog is dismissed whatever the outcome of parsing.
				        dismissDialog();
					}
				}
			}
		});
	}
	/**
	 * Set in onCreateView from the display width and read by CustomerListAdapter when sizing bars;
	 * it stays 0 until then.
	 */
	int disWidth=0;
	/**
	 * Handles message 1 only and ignores all others; it fills the pie, labels, line chart and
	 * employee list from data.
	 */
	private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                if (data != null) {
                	// The field sum is rebuilt from the five state counts on every response and is
                	// not reused from the last one.
                	sum = 0;
                	int followIngNum,needTrialClassNum,needSignUpNum,unDistributedNum,trialedClassNum;
                	followIngNum = data.getData().getStateStas().getFollowIng();
                	needTrialClassNum = data.getData().getStateStas().getNeedTrialClass();
                	needSignUpNum = data.getData().getStateStas().getNeedSignUp();
                	unDistributedNum = data.getData().getStateStas().getUnDistributed();
                	trialedClassNum = data.getData().getStateStas().getTrialedClass();
                	sum = followIngNum+needTrialClassNum+needSignUpNum+unDistributedNum+trialedClassNum;
                	// Percentages are only computed when sum is positive, which avoids dividing by
                	// zero.
                	if(sum > 0){
	                	// Slice order is followIng, needTrialClass, needSignUp, unDistributed,
	                	// trialedClass. The colours below follow that order and match the line
	                	// colours in setChartData and the highlight colours in the click listener.
	                	float[] num = {followIngNum,needTrialClassNum,needSignUpNum,unDistributedNum,trialedClassNum};
	        			customer_pc1.setItem(num);
	        			customer_pc1.setColors(new String[]{"#89a6ff","#9dd4f3","#f5a623","#dfdfdf","#d04bed"});
	        			customer_pc1.notifyDraw();
	        			DecimalFormat df1 = new DecimalFormat("0.00");
	                	// Each share is the ratio from Utils.div at four decimal places, times
	                	// 100. For example, 1 of 4 gives 0.25, then 25.00, shown as "25.00%".
	                	double followIngPercent = Utils.div(followIngNum, sum, 4)*100;
	                	double needTrialClassPercent = Utils.div(needTrialClassNum, sum, 4)*100;
	                	double needSignUpPercent = Utils.div(needSignUpNum, sum, 4)*100;
	                	double unDistributedPercent = Utils.div(unDistributedNum, sum, 4)*100;
	                	double trialedClassPercent = Utils.div(trialedClassNum, sum, 4)*100;
	                	// The below-10 branch and the middle branch both format with two decimals;
	                	// only a share of 100 or more shows the plain text "100%", for example
	                	// when one state holds every customer.
	                	if(followIngPercent < 10)
	                		customer_clueTv1.setText(df1.format(followIngPercent)+"%");
	                	else if(followIngPercent >= 100)
	                		customer_clueTv1.setText("100%");
	                	else 
	                		customer_clueTv1.setText(df1.format(followIngPercent)+"%");
	                	if(needTrialClassPercent < 10)
	                		customer_clueTv2.setText(df1.format(needTrialClassPercent)+"%");
	                	else if(needTrialClassPercent >= 100)
	                		customer_clueTv2.setText("100%");
	                	else 
	                		customer_clueTv2.setText(df1.format(needTrialClassPercent)+"%");
	                	if(needSignUpPercent < 10)
	                		customer_clueTv3.setText(df1.format(needSignUpPercent)+"%");
	                	else if(needSignUpPercent >= 100)
	                		customer_clueTv3.setText("100%");
	                	else 
	                		customer_clueTv3.setText(df1.format(needSignUpPercent)+"%");
	                	if(unDistributedPercent < 10)
	                		customer_clueTv4.setText(df1.format(unDistributedPercent)+"%");
	                	else if(unDistributedPercent >= 100)
	                		customer_clueTv4.setText("100%");
	                	else 
	                		customer_clueTv4.setText(df1.format(unDistributedPercent)+"%");
	                	if(trialedClassPercent < 10)
	                		customer_clueTv5.setText(df1.format(trialedClassPercent)+"%");
	                	else if(trialedClassPercent >= 100)
	                		customer_clueTv5.setText("100%");
	                	else 
	                		customer_clueTv5.setText(df1.format(trialedClassPercent)+"%");
	                	// Raw counts go to the numTv labels in the same order as the percentages.
	                	customer_numTv1.setText(""+followIngNum);
	                	customer_numTv2.setText(""+needTrialClassNum);
	                	customer_numTv3.setText(""+needSignUpNum);
	                	customer_numTv4.setText(""+unDistributedNum);
	                	customer_numTv5.setText(""+trialedClassNum);
                	}else{
                		// When the total is not positive, the pie falls back to one grey slice and
                		// every label shows 0 instead of a percentage.
                		float[] num = {100};
	        			customer_pc1.setItem(num);
	        			customer_pc1.setColors(new String[]{"#dfdfdf"});
	        			customer_pc1.notifyDraw();
	        			customer_clueTv1.setText("0");
	                	customer_clueTv2.setText("0");
	                	customer_clueTv3.setText("0");
	                	customer_clueTv4.setText("0");
	                	customer_clueTv5.setText("0");
	                	customer_numTv1.setText("0");
	                	customer_numTv2.setText("0");
	                	customer_numTv3.setText("0");
	                	customer_numTv4.setText("0");
	                	customer_numTv5.setText("0");
                	}
                	
                	// The old lists are cleared and then replaced by the reply's lists, so later
                	// clicks draw the newest series.
                	if(needTrialClassNums.size() > 0){
                		needTrialClassNums.clear();
                	}
                	if(needSignUpNums.size() > 0){
                		needSignUpNums.clear();
                	}
                	if(followIngNums.size() > 0){
                		followIngNums.clear();
                	}
                	if(hasTrialClassNums.size() > 0){
                		hasTrialClassNums.clear();
                	}
                	if(unDistributedNums.size() > 0){
                		unDistributedNums.clear();
                	}
        			followIngNums = data.getData().getMarketMonthStats().getFollowIngNums();
        			needTrialClassNums = data.getData().getMarketMonthStats().getNeedTrialClassNums();
        			needSignUpNums = data.getData().getMarketMonthStats().getNeedSignUpNums();
        			unDistributedNums = data.getData().getMarketMonthStats().getUnDistributedNums();
        			hasTrialClassNums = data.getData().getMarketMonthStats().getHasTrialClassNums();
        			// The full chart shows all five series; animateX replays a 1000 ms draw and
        			// invalidate forces the redraw.
        			setChartData(followIngNums, needTrialClassNums, needSignUpNums, unDistributedNums, hasTrialClassNums);
        			customer_chart.animateX(1000);
        			customer_chart.invalidate();
        			
        			// Builds one CustomerState per employee name, pairing the name at index i with
        			// the i-th entry of each of four count lists. The loop runs over names, so
        			// each count list must be at least as long as names.
        			CustomerEmployee employeeStas = data.getData().getEmployeeStas();
        			List<String> names = employeeStas.getNames();
        			// Cleared even when names is empty, so a reply without employees empties both
        			// lists.
        			states.clear();
        			if(names != null && names.size() > 0){
        				List<Integer> follow = employeeStas.getFollowIngNums();
        				List<Integer> trial = employeeStas.getNeedTrialClassNums();
        				List<Integer> book = employeeStas.getNeedSignUpNums();
        				List<Integer> over = employeeStas.getHasTrialClassNums();
	        			for(int i = 0 ; i < names.size() ; i++){
	        				CustomerState state = new CustomerState();
	        				state.setName(names.get(i));
	        				state.setFollowIng(follow.get(i));
	        				state.setNeedTrialClass(trial.get(i));
	        				state.setNeedSignUp(book.get(i));
	        				state.setTrialedClass(over.get(i));
	        				// This local total shadows the field sum and leaves out unDistributed,
	        				// because the employee stats carry only four counts.
	        				int sum = 0;
	        				sum = follow.get(i)+trial.get(i)+book.get(i)+over.get(i);
	        				state.setSum(sum);
	        				states.add(state);
	        			}
        			}
        			if(states.size() > 0){
        				// descending by total count
        				Collections.sort(states, new Comparator<CustomerState>() {
        					@Override
        					public int compare(CustomerState o1, CustomerState o2) {
        						// Subtracting o1 from o2 puts larger sums first; for example, o1
        						// with sum 7 and o2 with sum 3 give 3 - 7 = -4, so o1 sorts ahead.
        						return o2.getSum()-o1.getSum();
        					}
        				});
        			}
        			// The adapters were already created in initViews, so normally only
        			// notifyDataSetChanged runs; both read the shared states list, which was
        			// changed in place above.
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
	/**
	 * Dispatches on the view id. customer_img1 notifies the host, customer_img2 opens or closes
	 * the employee table, customer_img3 restores all five lines, and each clickLL shows only its
	 * own line, with its label in that line's colour.
	 */
	class CustomerClickListener implements View.OnClickListener{
		@Override
		@Instrumented
		public void onClick(View v) {
			// Reports the click to VdsAgent before any handling.
			VdsAgent.onClick(this, v);
			switch (v.getId()) {
			case R.id.customer_img1:
				// Passes 4 and true to the host listener, which decides what they mean.
				mOnCustomerFragListener1.onCustomerFraglistener1(4, true);
				break;
			case R.id.customer_img2:
				// The icon switches to customer_img3 while the table is open and back to
				// customer_img2 when it is closed.
				if(customer_bottom_ll.getVisibility() == View.GONE){
					customer_bottom_ll.setVisibility(View.VISIBLE);
					customer_img2.setImageResource(R.drawable.customer_img3);
				}else{
					customer_bottom_ll.setVisibility(View.GONE);
					customer_img2.setImageResource(R.drawable.customer_img2);
				}
				break;
			case R.id.customer_img3:
				// All labels go back to grey, then every series is drawn again from the stored
				// lists; before the first reply those lists are empty, so the chart gets no lines.
				customer_clickTv1.setTextColor(Color.parseColor("#9b9b9b"));
				customer_clickTv2.setTextColor(Color.parseColor("#9b9b9b"));
				customer_clickTv3.setTextColor(Color.parseColor("#9b9b9b"));
				customer_clickTv4.setTextColor(Color.parseColor("#9b9b9b"));
				customer_clickTv5.setTextColor(Color.parseColor("#9b9b9b"));
				setChartData(followIngNums, needTrialClassNums, needSignUpNums, unDistributedNums, hasTrialClassNums);
				customer_chart.animateX(1000);
    			customer_chart.invalidate();
				break;
			case R.id.customer_clickLL1:
				customer_clickTv1.setTextColor(Color.parseColor("#89a6ff"));
				customer_clickTv2.setTextColor(Color.parseColor("#9b9b9b"));
				customer_clickTv3.setTextColor(Color.parseColor("#9b9b9b"));
				customer_clickTv4.setTextColor(Color.parseColor("#9b9b9b"));
				customer_clickTv5.setTextColor(Color.parseColor("#9b9b9b"));
				// Passing emptyList makes setChartData skip the other four series, leaving only
				// the followIng line.
				setChartData(followIngNums, emptyList, emptyList, emptyList, emptyList);
				customer_chart.animateX(1000);
    			customer_chart.invalidate();
				break;
			case R.id.customer_clickLL2:
				customer_clickTv1.setTextColor(Color.parseColor("#9b9b9b"));
				customer_clickTv2.setTextColor(Color.parseColor("#9dd4f3"));
				customer_clickTv3.setTextColor(Color.parseColor("#9b9b9b"));
				customer_clickTv4.setTextColor(Color.parseColor("#9b9b9b"));
				customer_clickTv5.setTextColor(Color.parseColor("#9b9b9b"));
				setChartData(emptyList, needTrialClassNums, emptyList, emptyList, emptyList);
				customer_chart.animateX(1000);
    			customer_chart.invalidate();
				break;
			case R.id.customer_clickLL3:
				customer_clickTv1.setTextColor(Color.parseColor("#9b9b9b"));
				customer_clickTv2.setTextColor(Color.parseColor("#9b9b9b"));
				customer_clickTv3.setTextColor(Color.parseColor("#f5a623"));
				customer_clickTv4.setTextColor(Color.parseColor("#9b9b9b"));
				customer_clickTv5.setTextColor(Color.parseColor("#9b9b9b"));
				setChartData(emptyList, emptyList, needSignUpNums, emptyList, emptyList);
				customer_chart.animateX(1000);
    			customer_chart.invalidate();
				break;
			case R.id.customer_clickLL4:
				customer_clickTv1.setTextColor(Color.parseColor("#9b9b9b"));
				customer_clickTv2.setTextColor(Color.parseColor("#9b9b9b"));
				customer_clickTv3.setTextColor(Color.parseColor("#9b9b9b"));
				customer_clickTv4.setTextColor(Color.parseColor("#dfdfdf"));
				customer_clickTv5.setTextColor(Color.parseColor("#9b9b9b"));
				setChartData(emptyList, emptyList, emptyList, unDistributedNums, emptyList);
				customer_chart.animateX(1000);
    			customer_chart.invalidate();
				break;
			case R.id.customer_clickLL5:
				customer_clickTv1.setTextColor(Color.parseColor("#9b9b9b"));
				customer_clickTv2.setTextColor(Color.parseColor("#9b9b9b"));
				customer_clickTv3.setTextColor(Color.parseColor("#9b9b9b"));
				customer_clickTv4.setTextColor(Color.parseColor("#9b9b9b"));
				customer_clickTv5.setTextColor(Color.parseColor("#d04bed"));
				setChartData(emptyList, emptyList, emptyList, emptyList, hasTrialClassNums);
				customer_chart.animateX(1000);
    			customer_chart.invalidate();
				break;
			default:
				break;
			}
		}
		
	}
	/**
	 * Styles the line chart once: no description, highlighting off, dragging and scaling on with
	 * pinch zoom off, x axis at the bottom without grid lines, left axis with integer labels, and
	 * right axis labels and legend hidden.
	 */
	private void setChart() {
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
		// set the y axis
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
	 * Builds up to five LineDataSets, one per non-empty list, each in a fixed order and colour and
	 * with the integer formatter. It sets them on the chart with five week-bucket labels. Each
	 * value is placed at its list index on the x axis, so index 0 falls under the first label.
	 */
	private void setChartData(List<Integer> followIngNums, List<Integer> needTrialClassNums, List<Integer> needSignUpNums, List<Integer> unDistributedNums, List<Integer> hasTrialClassNums) {
		List<LineDataSet> dataSet = new ArrayList<>();
		ArrayList<String> xVals1 = new ArrayList<String>();
		dataSet.clear();
        xVals1.clear();
        // Labels for x indexes 0 to 4 are 1周内, 2周内, 3周内, 4周内 and 4周以上.
        for (int i = 0; i < 5; i++) {
        	if(i == 4)
            	xVals1.add("4周以上");
            else
            	xVals1.add((i+1)+"周内");
        }
        
		// Each list must be non-null; an empty one adds no line, which is how the click listener
		// hides a series.
		if(followIngNums.size() > 0){
			ArrayList<Entry> yVals1 = new ArrayList<Entry>();
	        yVals1.clear();
	        for (int i = 0; i < followIngNums.size(); i++) {
	            yVals1.add(new Entry(followIngNums.get(i),i));
	        }
			LineDataSet set1 = new LineDataSet(yVals1, "");
			set1.setDrawCubic(false);
			set1.setValueFormatter(value);
			set1.setDrawFilled(false);
			set1.setDrawCircles(true);
			set1.setDrawValues(true);
			set1.setLineWidth(2);
			set1.setCircleSize(3);
			set1.setValueTextSize(9);
			set1.setCircleColor(Color.rgb(137, 166, 255));
			set1.setColor(Color.rgb(137, 166, 255));
			dataSet.add(set1);
		}
		if(needTrialClassNums.size() > 0){
			ArrayList<Entry> yVals2 = new ArrayList<Entry>();
	        for (int i = 0; i < needTrialClassNums.size(); i++) {
	            yVals2.add(new Entry(needTrialClassNums.get(i),i));
	        }
			LineDataSet set2 = new LineDataSet(yVals2, "");
			set2.setDrawCubic(false);
			set2.setValueFormatter(value);
			set2.setDrawFilled(false);
			set2.setDrawCircles(true);
			set2.setDrawValues(true);
			set2.setLineWidth(2);
			set2.setCircleSize(3);
			set2.setValueTextSize(9);
			set2.setCircleColor(Color.rgb(157, 212, 243));//需要试课
			set2.setColor(Color.rgb(157, 212, 243));//需要试课
			dataSet.add(set2);
		}
		if(needSignUpNums.size() > 0){
			ArrayList<Entry> yVals3 = new ArrayList<Entry>();
	        for (int i = 0; i < needSignUpNums.size(); i++) {
	            yVals3.add(new Entry(needSignUpNums.get(i),i));
	        }
			LineDataSet set3 = new LineDataSet(yVals3, "");
			set3.setDrawCubic(false);
			set3.setValueFormatter(value);
			set3.setDrawFilled(false);
			set3.setDrawCircles(true);
			set3.setDrawValues(true);
			set3.setLineWidth(2);
			set3.setCircleSize(3);
			set3.setValueTextSize(9);
			set3.setCircleColor(Color.rgb(245, 166, 35));//需要报名
			set3.setColor(Color.rgb(245, 166, 35));//需要报名
			dataSet.add(set3);
		}
		if(unDistributedNums.size() > 0){
			ArrayList<Entry> yVals4 = new ArrayList<Entry>();
	        for (int i = 0; i < unDistributedNums.size(); i++) {
	            yVals4.add(new Entry(unDistributedNums.get(i),i));
	        }
			LineDataSet set4 = new LineDataSet(yVals4, "");
			set4.setDrawCubic(false);
			set4.setValueFormatter(value);
			set4.setDrawFilled(false);
			set4.setDrawCircles(true);
			set4.setDrawValues(true);
			set4.setLineWidth(2);
			set4.setCircleSize(3);
			set4.setValueTextSize(9);
			set4.setCircleColor(Color.rgb(223, 223, 223));
			set4.setColor(Color.rgb(223, 223, 223));
			dataSet.add(set4);
		}
		if(hasTrialClassNums.size() > 0){
			ArrayList<Entry> yVals5 = new ArrayList<Entry>();
	        for (int i = 0; i < hasTrialClassNums.size(); i++) {
	            yVals5.add(new Entry(hasTrialClassNums.get(i),i));
	        }
			LineDataSet set5 = new LineDataSet(yVals5, "");
			set5.setDrawCubic(false);
			set5.setValueFormatter(value);
			set5.setDrawFilled(false);
			set5.setDrawCircles(true);
			set5.setDrawValues(true);
			set5.setLineWidth(2);
			set5.setCircleSize(3);
			set5.setValueTextSize(9);
			set5.setCircleColor(Color.rgb(208, 75, 237));
			set5.setColor(Color.rgb(208, 75, 237));
			dataSet.add(set5);
		}
		
		
        // Replaces any data the chart held; callers then animate and invalidate to show it.
        customer_chart.setData(new LineData(xVals1, dataSet));
	}
	/**
	 * Draws one row per employee as a horizontal bar split into four coloured segments, whose
	 * layout weights follow each count's share of the row total.
	 */
	class CustomerListAdapter extends BaseAdapter{
		class ViewHolder{
			TextView customer_itemTv,customer_itemTv1,customer_itemTv2,customer_itemTv3,customer_itemTv4;
		}
		private List<CustomerState> states;
        private LayoutInflater inflater;
        public CustomerListAdapter(List<CustomerState> states){
            this.states = states;
            inflater = LayoutInflater.from(getActivity());
        }
		@Override
		public int getCount() {
			// Reads the shared states list directly, so it shows mHandler's changes once
			// notifyDataSetChanged runs.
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
			ViewHolder holder = null;
			// A new row inflates its views and looks them up once; a recycled row takes them from
			// the tag.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.customer_four_item, null);
				holder.customer_itemTv = convertView.findViewById(R.id.customer_itemTv);
				holder.customer_itemTv1 = convertView.findViewById(R.id.customer_itemTv1);
				holder.customer_itemTv2 = convertView.findViewById(R.id.customer_itemTv2);
				holder.customer_itemTv3 = convertView.findViewById(R.id.customer_itemTv3);
				holder.customer_itemTv4 = convertView.findViewById(R.id.customer_itemTv4);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
            DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
            // Width reserved outside the bars. For example, density 2 gives 100 × 2.5 = 250 px,
            // and with disWidth 1080 the bars share 830 px.
            float normalItemW = 100 * (displayMetrics.density + 0.5f);
			float chainWidth = disWidth - normalItemW;
			CustomerState state = states.get(position);
			holder.customer_itemTv.setText(state.getName());
			
			int num1 = state.getFollowIng();
			int num2 = state.getNeedTrialClass();
			int num3 = state.getNeedSignUp();
			int num4 = state.getTrialedClass();
			
			int sum = state.getSum();
			// A row with a zero total hides all four segments.
			if(sum > 0){
				// bar segment weights proportional to each count's share
				double d1 = Utils.div(num1, sum, 2);
				double d2 = Utils.div(num2, sum, 2);
				double d3 = Utils.div(num3, sum, 2);
				double d4 = Utils.div(num4, sum, 2);
				// A zero count hides its segment with GONE so it takes no space; visibility is set
				// again on every bind, because a recycled row may have been hidden before.
				if(num1 > 0){
                    LinearLayout.LayoutParams itemLL1 = (LinearLayout.LayoutParams)holder.customer_itemTv1.getLayoutParams();
                    itemLL1.weight = (float) (chainWidth*d1);
                    holder.customer_itemTv1.setLayoutParams(itemLL1);
                    holder.customer_itemTv1.setVisibility(View.VISIBLE);
                }else{
                    holder.customer_itemTv1.setVisibility(View.GONE);
                }
                if(num2 > 0){
                    LinearLayout.LayoutParams itemLL2 = (LinearLayout.LayoutParams)holder.customer_itemTv2.getLayoutParams();
                    itemLL2.weight = (float) (chainWidth*d2);
                    holder.customer_itemTv2.setLayoutParams(itemLL2);
                    holder.customer_itemTv2.setVisibility(View.VISIBLE);
                }else{
                    holder.customer_itemTv2.setVisibility(View.GONE);
                }
                if(num3 > 0){
                    LinearLayout.LayoutParams itemLL3 = (LinearLayout.LayoutParams)holder.customer_itemTv3.getLayoutParams();
                    itemLL3.weight = (float) (chainWidth*d3);
                    holder.customer_itemTv3.setLayoutParams(itemLL3);
                    holder.customer_itemTv3.setVisibility(View.VISIBLE);
                }else{
                    holder.customer_itemTv3.setVisibility(View.GONE);
                }
                if(num4 > 0){
                    LinearLayout.LayoutParams itemLL4 = (LinearLayout.LayoutParams)holder.customer_itemTv4.getLayoutParams();
                    itemLL4.weight = (float) (chainWidth*d4);
                    holder.customer_itemTv4.setLayoutParams(itemLL4);
                    holder.customer_itemTv4.setVisibility(View.VISIBLE);
                }else{
                    holder.customer_itemTv4.setVisibility(View.GONE);
                }
			}else{
				holder.customer_itemTv1.setVisibility(View.GONE);
				holder.customer_itemTv2.setVisibility(View.GONE);
				holder.customer_itemTv3.setVisibility(View.GONE);
				holder.customer_itemTv4.setVisibility(View.GONE);
			}
            
			return convertView;
		}
		
	}
	/**
	 * Rows for the bottom table show the name and the four raw counts as text, read from the same
	 * states list.
	 */
	class CustomerListAdapter1 extends BaseAdapter{
		class ViewHolder1{
			LinearLayout customer_item1LL;
			TextView customer_item1Tv,customer_item1Tv1,customer_item1Tv2,customer_item1Tv3,customer_item1Tv4;
		}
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
			ViewHolder1 holder = null;
			if(convertView == null){
				holder = new ViewHolder1();
				convertView = inflater.inflate(R.layout.customer_four_item1, null);
				holder.customer_item1LL = convertView.findViewById(R.id.customer_item1LL);
				holder.customer_item1Tv = convertView.findViewById(R.id.customer_item1Tv);
				holder.customer_item1Tv1 = convertView.findViewById(R.id.customer_item1Tv1);
				holder.customer_item1Tv2 = convertView.findViewById(R.id.customer_item1Tv2);
				holder.customer_item1Tv3 = convertView.findViewById(R.id.customer_item1Tv3);
				holder.customer_item1Tv4 = convertView.findViewById(R.id.customer_item1Tv4);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder1)convertView.getTag();
			}
			CustomerState state = states.get(position);
			holder.customer_item1Tv.setText(state.getName());
			
			holder.customer_item1Tv1.setText(state.getFollowIng()+"");
			holder.customer_item1Tv2.setText(state.getNeedTrialClass()+"");
			holder.customer_item1Tv3.setText(state.getNeedSignUp()+"");
			holder.customer_item1Tv4.setText(state.getTrialedClass()+"");
			
			return convertView;
		}
		
	}
	/**
	 * Formats chart values and left-axis labels as integers by truncation; for example, 3.7
	 * becomes "3".
	 */
	private ValueFormatter value = new ValueFormatter() {
		@Override
		public String getFormattedValue(float v) {
			return String.valueOf((int)v);
		}
	};
	
	/**
	 * This override and the three after it call super and then report the lifecycle event to
	 * VdsAgent.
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

}
