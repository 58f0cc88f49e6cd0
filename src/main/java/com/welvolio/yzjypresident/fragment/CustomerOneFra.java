/*
 * Builds a customer report from one server request per chosen period: a ring chart of valid
 * against unValid counts, a line chart of success and fail counts per month or per day, and two
 * per-employee lists sorted by total. onCreateView reads today's date and the org id, styles the
 * charts and requests the current year. Radio buttons and arrows move tempYear and tempMon,
 * rebuild time ranges with getYearDate or getMonDate (which also set startTime and endTime),
 * refill the shared map and run a new NetAsynTask. A successful reply is stored in data and
 * redrawn through mHandler; setChartData labels the x axis from tempYear, tempMon and the checked
 * button.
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
import com.welvolio.yzjypresident.widget.RoundLinearLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户图表1
 */

@Instrumented
public class CustomerOneFra extends Fragment {

    /**
     * Views found in initViews; handlers, listeners and adapters reach them through these fields,
     * so they are usable only after onCreateView has run.
     */
    private RadioGroup date_select_radio;
    private RadioButton date_select_year_rb;
    private RadioButton date_select_mon_rb;
    private ImageView date_select_left;
    private ImageView date_select_right;
    private TextView date_show_tv;
    private PieChart customer_pc1;
    private TextView customer_clueTv2;
    private TextView customer_clueTv1;
    private TextView customer_numTv1;
    private ImageView customer_img1;
    private ImageView customer_img2;
    private TextView customer_numTv2;
    private LineChart customer_chart;
    private MyListView customer_lv;
    private LinearLayout customer_selectedLL;
    private LinearLayout customer_bottom_ll;
    private MyListView customer_bottom_lv;

    /**
     * Holds the most recent request; every request path calls initDataTask to build a new instance
     * and then calls execute on it, so no instance is executed twice.
     */
    private NetAsynTask asynTask;
    /**
     * Both adapters are given the same states list object, so when the handler clears and refills
     * states and calls notifyDataSetChanged, both lists update without new adapters.
     */
    private CustomerListAdapter adapter;
    private CustomerListAdapter1 adapter1;

    private String userUuid = "";
    private int orgId = 0;
    /**
     * Today's year, month and day, set once by initDate. They bound forward navigation and decide
     * when the last range ends at the current time instead of at 23:59:59. They stay -1 until
     * onCreateView runs.
     */
    private int year = -1;
    private int mon = -1;
    private int day = -1;
    /**
     * The year and month on screen; the arrows change them, the radio buttons reset them to today,
     * and setChartData reads them to build the x labels.
     */
    private int tempYear = -1;
    private int tempMon = -1;
    /**
     * Written as a side effect of getYearDate and getMonDate and copied into the map afterwards,
     * so the getter must run before the map puts. For a period containing today, endTime is
     * System.currentTimeMillis().
     */
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Starts at 100 so the first pie drawn by initData gets slices {100, 0, 0}, a single full grey
     * ring until the reply arrives; the handler then sets it to valid + unValid.
     */
    private int sum = 100;
    private int valid = 0;
    private int unValid = 0;
    /**
     * One request map reused for every request; each path overwrites all six keys (timeType,
     * orgId, opType, startTime, endTime, timeRange), so nothing from an earlier period is sent
     * again.
     */
    private Map<String, Object> map = new HashMap<>();
    private List<CustomerTimeRange> timeList = new ArrayList<>();
    /**
     * Per-period counts from the reply; position i becomes x index i on the line chart, matching
     * the i-th month or day label.
     */
    private List<Integer> successList = new ArrayList<>();
    private List<Integer> failList = new ArrayList<>();
    /**
     * Per-employee rows shared by both adapters; the handler clears and refills this list in place
     * and never replaces it, so the adapters keep seeing it.
     */
    private List<CustomerState> states = new ArrayList<>();

    private ProgressDialog mDialog;
    private CustomerResqData data;
    private SharedPreferences userSp;
    private String textString;
    private boolean index = false;

    private onCodeListener mOnCodeListener;
    /**
     * Receives reply code 8 from afterTask.
     */
    public void setOnCodeListener(onCodeListener mCodeListener) {
        this.mOnCodeListener = mCodeListener;
    }

    private onCustomerFragListener1 mOnCustomerFragListener1;
    /**
     * Receives the call made when customer_img1 is tapped.
     */
    public void setOnCustomerFragListener1(onCustomerFragListener1 mListener) {
        this.mOnCustomerFragListener1 = mListener;
    }

    /**
     * Created with no Looper argument, so it binds to the looper of the thread that constructs the
     * fragment. Message 1 is sent from the request callback after a successful parse and redraws
     * the pie, percentages, line chart and both lists from data.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Nothing is redrawn if data is null; data holds the last parsed reply.
                    if(data!=null) {
                        sum = 0;
                        valid = data.getData().getStateStas().getValid();
                        unValid = data.getData().getStateStas().getUnValid();
                        // Total for the pie; a zero total takes the grey placeholder branch below,
                        // so no division by zero happens.
                        sum = valid + unValid;
                        if(sum>0) {
                            // Two slices in the same colours as the success and fail chart lines,
                            // Color.rgb(137,166,255) and Color.rgb(255,151,134).
                            customer_pc1.setItem(new float[]{valid, unValid});
                            customer_pc1.setColors(new String[]{"#89a6ff","#ff9786"});
                            customer_pc1.notifyDraw();
                            DecimalFormat df1 = new DecimalFormat("0.00");
                            // Ratio from Utils.div with four decimal places, scaled to percent.
                            // For example, valid 1 and unValid 3 give sum 4, a ratio of 0.25 and
                            // 25.0, shown as "25.00%"; unValid then shows "75.00%".
                            double validPercent = 100*Utils.div(valid, sum, 4);
                            double unValidPercent = 100*Utils.div(unValid, sum, 4);
                            // Values under 10 and values from 10 up to 100 are both printed with
                            // two decimals. A value of 100 or more, as when unValid is 0, is
                            // printed as "100%" without decimals.
                            if(validPercent<10) {
                                customer_clueTv1.setText(df1.format(validPercent) + "%");
                            } else {
                                if(validPercent>=100) {
                                    customer_clueTv1.setText("100%");
                                } else {
                                    customer_clueTv1.setText(df1.format(validPercent) + "%");
                                }
                            }
                            if(unValidPercent<10) {
                                customer_clueTv2.setText(df1.format(unValidPercent) + "%");
                            } else {
                                if(unValidPercent>=100) {
                                    customer_clueTv2.setText("100%");
                                } else {
                                    customer_clueTv2.setText(df1.format(unValidPercent) + "%");
                                }
                            }
                            // Raw counts shown beside the percentages.
                            customer_numTv1.setText(valid + "");
                            customer_numTv2.setText(unValid + "");
                        } else {
                            // With no counts the ring becomes one grey slice and all four texts
                            // show "0"; the percentage texts show it without a "%" sign.
                            customer_pc1.setItem(new float[]{100});
                            customer_pc1.setColors(new String[]{"#dfdfdf"});
                            customer_pc1.notifyDraw();
                            customer_clueTv1.setText("0");
                            customer_clueTv2.setText("0");
                            customer_numTv1.setText("0");
                            customer_numTv2.setText("0");
                        }
                        // The previous reply's lists are emptied, then the fields are pointed at
                        // the new reply's lists.
                        if(successList.size() > 0) {
                            successList.clear();
                        }
                        if(failList.size() > 0) {
                            failList.clear();
                        }
                        successList = data.getData().getMarketMonthStats().getSuccess();
                        failList = data.getData().getMarketMonthStats().getFail();
                        // Must follow the two assignments above, since setChartData reads
                        // successList and failList.
                        setChartData();
                        // Replays a 1000 ms drawing animation along the x axis, then invalidates
                        // the chart to redraw it.
                        customer_chart.animateX(1000);
                        customer_chart.invalidate();
                        CustomerEmployee employee = data.getData().getEmployeeStas();
                        List<String> names = employee.getNames();
                        // Emptied in place because both adapters hold this same list object.
                        states.clear();
                        if(names!=null && names.size() > 0) {
                            List<Integer> validNums = employee.getValidNums();
                            List<Integer> unValidNums = employee.getUnValidNums();
                            // Assumes validNums and unValidNums are at least as long as names; a
                            // shorter list throws IndexOutOfBoundsException. The local sum here
                            // shadows the field and does not change the pie total.
                            for(int i=0;i<names.size();i++) {
                                CustomerState state = new CustomerState();
                                state.setName(names.get(i));
                                state.setValid(validNums.get(i));
                                state.setUnValid(unValidNums.get(i));
                                int sum = validNums.get(i) + unValidNums.get(i);
                                state.setSum(sum);
                                states.add(state);
                            }
                        }
                        // For example, totals 3, 9 and 5 end up as 9, 5, 3. Collections.sort is
                        // stable, so equal totals keep the server's order.
                        if(states.size() > 0) {
                            // 按总数从大到小排序
                            Collections.sort(states, new Comparator<CustomerState>() {
                                @Override
                                public int compare(CustomerState lhs, CustomerState rhs) {
                                    return rhs.getSum()-lhs.getSum();
                                }
                            });
                        }
                        // initViews already sets both adapters, so once the view exists the
                        // notifyDataSetChanged branches are the ones taken.
                        if(adapter == null) {
                            adapter = new CustomerListAdapter(states);
                            customer_lv.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        if(adapter1 == null) {
                            adapter1 = new CustomerListAdapter1(states);
                            customer_bottom_lv.setAdapter(adapter1);
                        } else {
                            adapter1.notifyDataSetChanged();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    int disWidth = 0;

    private ValueFormatter value = new ValueFormatter() {

        @Override
        public String getFormattedValue(float value) {
            return String.valueOf((int) value);
        }

    };

    private int oneSun = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so layout attributes on the layout's root element are not
        // resolved against container.
        View view = inflater.inflate(R.layout.customer_one_fra, null);
        //获取屏幕信息
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        // Screen width in pixels, kept for CustomerListAdapter's bar sizing.
        disWidth = dm.widthPixels;

        // Order matters. initDate sets year and mon, which initViews uses for the date text.
        // initViews finds the views that initData draws into. setListener runs last so the
        // setChecked(true) in initViews does not fire the radio listener and send a second
        // request.
        initDate();
        initViews(view);
        initData();
        setListener();
        return view;
    }

    private void initDate() {
        // Expects DateUtil.now_1() to start with year, month and day separated by "-"; a shorter
        // or non-numeric result throws from the array index or from Integer.parseInt.
        String[] dates = DateUtil.now_1().split("-");
        year = Integer.parseInt(dates[0]);
        mon = Integer.parseInt(dates[1]);
        day = Integer.parseInt(dates[2]);
        // The shown period starts as the current one.
        tempYear = year;
        tempMon = mon;
    }

    /**
     * 获取控件
     *
     * @param view
     */
    private void initViews(View view) {

        // The progress dialog is created only once and reused for every request; touching outside
        // it does not close it.
        if (mDialog == null) {
            mDialog = new ProgressDialog(getActivity());
            mDialog.setMessage(getResources().getString(R.string.please_wait));
            mDialog.setCanceledOnTouchOutside(false);
        }

        // orgId falls back to 0 when the "userInfo" preferences hold none.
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
        customer_numTv1 = view.findViewById(R.id.customer_numTv1);
        customer_numTv2 = view.findViewById(R.id.customer_numTv2);
        customer_chart = view.findViewById(R.id.customer_chart);
        customer_lv = view.findViewById(R.id.customer_lv);
        customer_selectedLL = view.findViewById(R.id.customer_selectedLL);
        customer_bottom_ll = view.findViewById(R.id.customer_bottom_ll);
        customer_bottom_lv = view.findViewById(R.id.customer_bottom_lv);
        customer_img1 = view.findViewById(R.id.customer_img1);
        customer_img2 = view.findViewById(R.id.customer_img2);

        // Year mode is the starting mode. The button is checked before setListener attaches the
        // listener, so no request is sent from here.
        date_select_year_rb.setChecked(true);
        textString = getActivity().getResources().getString(R.string.operation_date);
        // operation_date takes two format arguments, the first and last month shown: for month 5
        // of year Y they are "Y.1" and "Y.5".
        String showText = String.format(textString, year+".1", year+"."+mon);
        date_show_tv.setText(showText);

        // Styling is applied once, before any data is set on the chart.
        setChart();

        if(adapter == null) {
            adapter = new CustomerListAdapter(states);
        }
        customer_lv.setAdapter(adapter);
        if(adapter1 == null) {
            adapter1 = new CustomerListAdapter1(states);
        }
        customer_bottom_lv.setAdapter(adapter1);

    }

    private void setListener() {
        // One instance of each listener serves all its views; the click listener tells views apart
        // by id.
        CustomerDateSelectListener dateSelectListener = new CustomerDateSelectListener();
        CustomerClickListener clickListener = new CustomerClickListener();
        date_select_radio.setOnCheckedChangeListener(dateSelectListener);
        date_select_left.setOnClickListener(clickListener);
        date_select_right.setOnClickListener(clickListener);
        customer_img1.setOnClickListener(clickListener);
        customer_img2.setOnClickListener(clickListener);
    }

    /**
     * Shown through VdsAgent's wrapper around Dialog.show; mDialog is null only before initViews
     * runs.
     */
    private void showDialog() {
        if(mDialog != null) {
            VdsAgent.showDialog(mDialog);
        }
    }

    /**
     * Dismissing only when shown lets callers close the dialog without checking whether beforeTask
     * opened it.
     */
    private void dismissDialog() {
        if(mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Builds one time range per month of the given year and, as a side effect, sets startTime and
     * endTime to the whole span. For the current year it stops at month mon and the last range
     * ends now: with mon 3 there are three ranges, the first two closing at 23:59:59 on their last
     * day and the third at System.currentTimeMillis(). Other years get twelve full months. Date
     * strings are unpadded, such as "Y-3-1 00:00:00", and are parsed by DateUtil.formatDateLong_1.
     */
    private List<CustomerTimeRange> getYearDate(int year) {
        List<CustomerTimeRange> list = new ArrayList<>();
        if(year == this.year) {
            String beginString = year+"-1"+"-1"+" "+"00:00:00";
            startTime = DateUtil.formatDateLong_1(beginString);
            endTime = System.currentTimeMillis();
            for(int i=0;i<mon;i++) {
                CustomerTimeRange tempTime = new CustomerTimeRange();
                String beginDateString = year+"-"+(i+1)+"-"+"1"+" "+"00:00:00";
                tempTime.setStarttime(DateUtil.formatDateLong_1(beginDateString));
                if((i+1) == mon) {
                    tempTime.setEndTime(System.currentTimeMillis());
                } else {
                    // Last day of month i+1 comes from DateUtil, so each full month closes at
                    // 23:59:59 on that day.
                    int days = DateUtil.getDaysByYearMonth(year, (i+1));
                    String endDateString = year+"-"+(i+1)+"-"+days+" "+"23:59:59";
                    tempTime.setEndTime(DateUtil.formatDateLong_1(endDateString));
                }
                list.add(tempTime);
            }
        } else {
            String beginString = year+"-1"+"-1"+" "+"00:00:00";
            String endString = year+"-12"+"-31"+" "+"23:59:59";
            startTime = DateUtil.formatDateLong_1(beginString);
            endTime = DateUtil.formatDateLong_1(endString);
            // Years other than the current one get twelve full months, and a span that ends at
            // 23:59:59 on the 31st of month 12.
            for(int i=0;i<12;i++) {
                CustomerTimeRange tempTime = new CustomerTimeRange();
                String beginDateString = year+"-"+(i+1)+"-"+"1"+" "+"00:00:00";
                tempTime.setStarttime(DateUtil.formatDateLong_1(beginDateString));
                int days = DateUtil.getDaysByYearMonth(year, (i+1));
                String endDateString = year+"-"+(i+1)+"-"+days+" "+"23:59:59";
                tempTime.setEndTime(DateUtil.formatDateLong_1(endDateString));
                list.add(tempTime);
            }
        }
        return list;
    }

    /**
     * Builds one time range per day of the given month and sets startTime and endTime to the
     * month's span. For the current month it covers days 1 to day, with the last range ending now:
     * day 4 gives four ranges, the fourth running from 00:00:00 to System.currentTimeMillis(). Any
     * other month, in this year or another, gets every day counted by DateUtil.getDaysByYearMonth,
     * each from 00:00:00 to 23:59:59, with endTime at the close of the last day.
     */
    private List<CustomerTimeRange> getMonDate(int year, int mon) {
        List<CustomerTimeRange> list = new ArrayList<>();
        if(year == this.year) {
            if(mon == this.mon) {
                String beginString = year + "-" + mon + "-" + "1" + " " + "00:00:00";
                startTime = DateUtil.formatDateLong_1(beginString);
                endTime = System.currentTimeMillis();
                for(int i=0;i<day;i++) {
                    CustomerTimeRange dayTime = new CustomerTimeRange();
                    String beginDay = year+"-"+mon+"-"+(i+1)+" "+"00:00:00";
                    dayTime.setStarttime(DateUtil.formatDateLong_1(beginDay));
                    // Today's range ends at the current time; earlier days close at 23:59:59.
                    if((i+1) == day) {
                        dayTime.setEndTime(System.currentTimeMillis());
                        list.add(dayTime);
                    } else {
                        String endDay = year+"-"+mon+"-"+(i+1)+" "+"23:59:59";
                        dayTime.setEndTime(DateUtil.formatDateLong_1(endDay));
                        list.add(dayTime);
                    }
                }
            } else {
                // An earlier month of the current year is built exactly like a month of another
                // year in the branch below.
                String beginString = year + "-" + mon + "-" + "1" + " " + "00:00:00";
                int days = DateUtil.getDaysByYearMonth(year, mon);
                String endString = year + "-" + mon + "-" + days + " " + "23:59:59";
                startTime = DateUtil.formatDateLong_1(beginString);
                endTime = DateUtil.formatDateLong_1(endString);
                for(int i=0;i<days;i++) {
                    CustomerTimeRange dayTime = new CustomerTimeRange();
                    String beginDay = year+"-"+mon+"-"+(i+1)+" "+"00:00:00";
                    String endDay = year+"-"+mon+"-"+(i+1)+" "+"23:59:59";
                    dayTime.setStarttime(DateUtil.formatDateLong_1(beginDay));
                    dayTime.setEndTime(DateUtil.formatDateLong_1(endDay));
                    list.add(dayTime);
                }
            }
        } else {
            String beginString = year + "-" + mon + "-" + "1" + " " + "00:00:00";
            int days = DateUtil.getDaysByYearMonth(year, mon);
            String endString = year + "-" + mon + "-" + days + " " + "23:59:59";
            startTime = DateUtil.formatDateLong_1(beginString);
            endTime = DateUtil.formatDateLong_1(endString);
            for (int i = 0; i < days; i++) {
                CustomerTimeRange dayTime = new CustomerTimeRange();
                String beginDay = year + "-" + mon + "-" + (i + 1) + " " + "00:00:00";
                String endDay = year + "-" + mon + "-" + (i + 1) + " " + "23:59:59";
                dayTime.setStarttime(DateUtil.formatDateLong_1(beginDay));
                dayTime.setEndTime(DateUtil.formatDateLong_1(endDay));
                list.add(dayTime);
            }
        }
        return list;
    }

    /**
     * Sets the ring to a 60 dp outer and 40 dp inner radius and draws the placeholder from sum,
     * valid and unValid. These are {100, 0, 0} at this point, which gives one grey slice. It then
     * requests the current year. The slice click listener does nothing.
     */
    private void initData() {
        int dip2pxRadius = UIUtils.dip2px(60);
        int dip2pxCenterRadius = UIUtils.dip2px(40);
        customer_pc1.setRadius(dip2pxRadius);
        customer_pc1.setCenterRadius(dip2pxCenterRadius);
        customer_pc1.initSrc(new float[]{sum, valid, unValid}, new String[]{"#dfdfdf","#89a6ff", "#ff9786"}, new PieChart.OnItemClickListener(){

            @Override
            public void click(int index) {
            }

        });

        // getYearDate runs first because it sets startTime and endTime, which are put into the map
        // next. On every path timeType is 2 for the year view and 1 for the month view, and opType
        // is always 1.
        timeList = getYearDate(year);
        map.put("timeType", 2);
        map.put("orgId", orgId);
        map.put("opType", 1);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("timeRange", timeList);

        initDataTask();
        asynTask.execute(map);

    }

    /**
     * Builds a new task whose callback shows the dialog before the request and handles the reply
     * after it. A blank reply gives a toast and closes the dialog. Otherwise Gson parses the reply
     * into data: code 8 is passed to mOnCodeListener and nothing is drawn, a success flag posts
     * message 1 to mHandler, and any other reply shows the server's message.
     */
    private void initDataTask() {
        asynTask = new NetAsynTask("customerManage_ident",
                "https://app.example:443/app/market/getMarketReport",
                new NetAsynTask.NetTaskCallback() {
                    @Override
                    public void beforeTask() {
                        showDialog();
                    }

                    @Override
                    public void afterTask(String taskResult) {
                        if (StringUtils.isBlank(taskResult)) {
                            Utils.toast(getActivity());
                            dismissDialog();
                        } else {
                            try {
                                Gson gson = new Gson();
                                data = gson.fromJson(taskResult, CustomerResqData.class);
                                // Code 8 is checked before the success flag, so such a reply is
                                // never drawn even when isSuccess is true.
                                if(data.getCode() == 8) {
                                    mOnCodeListener.onSetCodeListener(data.getCode());
                                } else {
                                    if(data.isSuccess()) {
                                        // Drawing is handed to mHandler rather than done here;
                                        // data has already been replaced, so the handler reads
                                        // this reply.
                                        mHandler.sendEmptyMessage(1);
                                    } else {
                                        Utils.toast(getActivity(), data.getMessage());//服务端错误提示
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A Gson parse error, or any other exception in this block
                                // including one from the listener call, is reported as this toast.
                                Utils.toast(getActivity(), "数据返回错误");
                            } finally {
                                // The dialog is closed whether parsing succeeds or throws; a parse
                                // exception is told in a toast, and the screen keeps its previous
                                // contents.
                                dismissDialog();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Called once from initViews. It turns off the description, grid, border, legend and touch
     * highlighting. Dragging and scaling stay on with pinch zoom off, so the two axes scale
     * separately. Left axis labels are whole numbers through value, and the right axis is hidden.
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
        // Calling resetLabelsToSkip after setLabelsToSkip(0) leaves label skipping to the chart,
        // so crowded day labels can be thinned.
        xAxis.setSpaceBetweenLabels(0);
        xAxis.setLabelsToSkip(0);
        xAxis.resetLabelsToSkip();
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

        Legend legend = customer_chart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * Rebuilds the line chart data from successList and failList. The x labels depend on the
     * checked button. Year mode gives "1月" up to "mon月" for the current year, or up to "12月" for
     * others. Month mode labels the first day with the month, such as "3月", and later days with
     * bare numbers "2", "3" and so on. Each list becomes a line only when non-empty, blue for
     * success and red for fail, so the chart holds zero, one or two lines.
     */
    private void setChartData() {
        List<LineDataSet> listData = new ArrayList<LineDataSet>();
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<>();
        listData.clear();

        xVals.clear();
        yVals.clear();
        // The label scheme follows the checked button; each request path sets timeType from that
        // same button.
        if(date_select_year_rb.isChecked()) {
            if(tempYear == year) {
                // For example, mon 3 gives "1月", "2月", "3月".
                for(int j=0;j<mon;j++) {
                    xVals.add((j+1) + "月");
                }
            } else {
                for(int i=0;i<12;i++) {
                    xVals.add((i+1) + "月");
                }
            }
            if(successList.size() > 0) {
                for(int i=0;i<successList.size();i++) {
                    // Entry(value, index) places count i above x label i.
                    yVals.add(new Entry(successList.get(i), i));
                }
                LineDataSet set1 = new LineDataSet(yVals, "");
                set1.setDrawCubic(false);  //是否为一个平滑的曲线
                set1.setValueFormatter(value);//标线上的值
                set1.setDrawFilled(false); //是否在标线的下方设置颜色
                set1.setDrawCircles(true);
                set1.setDrawValues(true);
                set1.setLineWidth(2f);// 标线宽度
                set1.setCircleSize(3f); // 标点大小
                set1.setValueTextSize(9f);
                set1.setCircleColor(Color.rgb(137, 166, 255));
                set1.setColor(Color.rgb(137, 166, 255));
                listData.add(set1);
            }

            if(failList.size() > 0) {
                ArrayList<Entry> yVals2 = new ArrayList<>();
                for(int i=0;i<failList.size();i++) {
                    yVals2.add(new Entry(failList.get(i), i));
                }
                LineDataSet set2 = new LineDataSet(yVals2, "");
                set2.setDrawCubic(false);  //是否为一个平滑的曲线
                set2.setValueFormatter(value);//标线上的值
                set2.setDrawFilled(false); //是否在标线的下方设置颜色
                set2.setDrawCircles(true);
                set2.setDrawValues(true);
                set2.setLineWidth(2f);// 标线宽度
                set2.setCircleSize(3f); // 标点大小
                set2.setValueTextSize(9f);
                set2.setCircleColor(Color.rgb(255, 151, 134));
                set2.setColor(Color.rgb(255, 151, 134));
                listData.add(set2);
            }
        } else {
            if(date_select_mon_rb.isChecked()){
                if(tempYear == year) {
                    if(tempMon == mon) {
                        // In the current month the labels stop at today: with mon 3 and day 4 they
                        // are "3月", "2", "3", "4".
                        for(int j=0;j<day;j++) {
                            if(j == 0) {
                                xVals.add(mon + "月");
                            } else {
                                xVals.add((j+1) + "");
                            }
                        }
                    } else {
                        // Other months use their full length from DateUtil, for example 30 labels
                        // for a 30-day month.
                        int days = DateUtil.getDaysByYearMonth(tempYear, tempMon);
                        for(int j=0;j<days;j++) {
                            if(j == 0) {
                                xVals.add(tempMon + "月");
                            } else {
                                xVals.add((j+1) + "");
                            }
                        }
                    }
                } else {
                    int days = DateUtil.getDaysByYearMonth(tempYear, tempMon);
                    for(int j=0;j<days;j++) {
                        if(j == 0) {
                            xVals.add(tempMon + "月");
                        } else {
                            xVals.add((j+1) + "");
                        }
                    }
                }
                if(successList.size() > 0) {
                    for(int i=0;i<successList.size();i++) {
                        yVals.add(new Entry(successList.get(i), i));
                    }
                    LineDataSet set1 = new LineDataSet(yVals, "");
                    set1.setDrawCubic(false);  //是否为一个平滑的曲线
                    set1.setValueFormatter(value);//标线上的值
                    set1.setDrawFilled(false); //是否在标线的下方设置颜色
                    set1.setDrawCircles(true);
                    set1.setDrawValues(true);
                    set1.setLineWidth(2f);// 标线宽度
                    set1.setCircleSize(3f); // 标点大小
                    set1.setValueTextSize(9f);
                    set1.setCircleColor(Color.rgb(137, 166, 255));
                    set1.setColor(Color.rgb(137, 166, 255));
                    listData.add(set1);
                }

                if(failList.size() > 0) {
                    ArrayList<Entry> yVals2 = new ArrayList<>();
                    for(int i=0;i<failList.size();i++) {
                        yVals2.add(new Entry(failList.get(i), i));
                    }
                    LineDataSet set2 = new LineDataSet(yVals2, "");
                    set2.setDrawCubic(false);  //是否为一个平滑的曲线
                    set2.setValueFormatter(value);//标线上的值
                    set2.setDrawFilled(false); //是否在标线的下方设置颜色
                    set2.setDrawCircles(true);
                    set2.setDrawValues(true);
                    set2.setLineWidth(2f);// 标线宽度
                    set2.setCircleSize(3f); // 标点大小
                    set2.setValueTextSize(9f);
                    set2.setCircleColor(Color.rgb(255, 151, 134));
                    set2.setColor(Color.rgb(255, 151, 134));
                    listData.add(set2);
                }
            }
        }
        // LineData pairs the x labels with the data sets; with both lists empty the chart gets
        // labels and no lines.
        customer_chart.setData(new LineData(xVals, listData));

    }

    /**
     * These overrides only forward lifecycle and visibility changes to VdsAgent after the normal
     * Fragment handling.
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
     * Both cases reset tempYear and tempMon to today and then send a new request, so switching
     * mode always shows the current year or the current month.
     */
    class CustomerDateSelectListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        @Instrumented
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            VdsAgent.onCheckedChanged(this, group, checkedId);
            switch (checkedId) {
                case R.id.date_select_year_rb:
                    tempYear = year;
                    tempMon = mon;
                    // For the current year the text ends at the current month, for example "Y.1"
                    // to "Y.5" when mon is 5.
                    date_show_tv.setText(String.format(textString, year+".1", year+"."+mon));
                    timeList = getYearDate(year);
                    map.put("timeType", 2);
                    map.put("orgId", orgId);
                    map.put("opType", 1);
                    map.put("startTime", startTime);
                    map.put("endTime", endTime);
                    map.put("timeRange", timeList);
                    initDataTask();
                    asynTask.execute(map);
                    break;
                case R.id.date_select_mon_rb:
                    tempYear = year;
                    tempMon = mon;
                    // The month view text runs from the 1st to today: "5.1" to "5.20" for mon 5
                    // and day 20.
                    date_show_tv.setText(String.format(textString, mon+".1", mon+"."+day));
                    timeList.clear();
                    timeList = getMonDate(year, mon);
                    map.put("timeType", 1);
                    map.put("orgId", orgId);
                    map.put("opType", 1);
                    map.put("startTime", startTime);
                    map.put("endTime", endTime);
                    map.put("timeRange", timeList);
                    initDataTask();
                    asynTask.execute(map);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Handles the left and right arrows and the two images. Each arrow moves tempYear or tempMon
     * one step and requests that period. Only one radio button in the group is checked, so of the
     * paired blocks under each arrow at most one runs.
     */
    class CustomerClickListener implements View.OnClickListener {

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.date_select_left:
                    if(date_select_year_rb.isChecked()) {
                        // 2012 is the earliest reachable year: once tempYear is 2012 the arrow
                        // stops and shows not_data instead.
                        if(tempYear > 2012) {
                            tempYear--;
                            // A past year always shows the range ".1" to ".12".
                            date_show_tv.setText(String.format(textString, tempYear + ".1", tempYear + "." + 12));
                            timeList = getYearDate(tempYear);
                            map.put("timeType", 2);
                            map.put("orgId", orgId);
                            map.put("opType", 1);
                            map.put("startTime", startTime);
                            map.put("endTime", endTime);
                            map.put("timeRange", timeList);
                            initDataTask();
                            asynTask.execute(map);
                        } else {
                            Utils.toast(getActivity(), getResources().getString(R.string.not_data));
                        }
                    }
                    if(date_select_mon_rb.isChecked()) {
                        // Steps back one month within the year. From month 1 it rolls over to
                        // month 12 of the previous year, unless the year is already 2012.
                        if(tempMon > 1) {
                            tempMon--;
                            int days = DateUtil.getDaysByYearMonth(tempYear, tempMon);
                            // Months of the current year use operation_date with bare "M.1" and
                            // "M.days"; months of other years get a literal "Y.M.1 - Y.M.days"
                            // text.
                            if(tempYear == year) {
                                date_show_tv.setText(String.format(textString, tempMon+".1", tempMon+"."+days));
                            } else {
                                date_show_tv.setText(tempYear + "." + tempMon + "." + 1 + " - " + tempYear + "." + tempMon + "." + days);
                            }
                            timeList = getMonDate(tempYear, tempMon);
                            map.put("timeType", 1);
                            map.put("orgId", orgId);
                            map.put("opType", 1);
                            map.put("startTime", startTime);
                            map.put("endTime", endTime);
                            map.put("timeRange", timeList);
                            initDataTask();
                            asynTask.execute(map);
                        } else {
                            if(tempMon == 1) {
                                if(tempYear > 2012) {
                                    tempYear--;
                                    tempMon = 12;
                                    int days = DateUtil.getDaysByYearMonth(tempYear, tempMon);
                                    date_show_tv.setText(tempYear + "." + tempMon + "." + 1 + " - " + tempYear + "." + tempMon + "." + days);
                                    timeList = getMonDate(tempYear, tempMon);
                                    map.put("timeType", 1);
                                    map.put("orgId", orgId);
                                    map.put("opType", 1);
                                    map.put("startTime", startTime);
                                    map.put("endTime", endTime);
                                    map.put("timeRange", timeList);
                                    initDataTask();
                                    asynTask.execute(map);
                                } else {
                                    Utils.toast(getActivity(), getResources().getString(R.string.not_data));
                                }
                            }
                        }
                    }
                    break;
                case R.id.date_select_right:
                    if(date_select_year_rb.isChecked()) {
                        // Cannot move past the current year. The year reached shows up to mon if
                        // it is the current year, and up to 12 otherwise.
                        if(tempYear < year) {
                            tempYear++;
                            if(tempYear == year) {
                                date_show_tv.setText(String.format(textString, tempYear + ".1", tempYear + "." + mon));
                            } else {
                                date_show_tv.setText(String.format(textString, tempYear + ".1", tempYear + "." + 12));
                            }
                            timeList = getYearDate(tempYear);
                            map.put("timeType", 2);
                            map.put("orgId", orgId);
                            map.put("opType", 1);
                            map.put("startTime", startTime);
                            map.put("endTime", endTime);
                            map.put("timeRange", timeList);
                            initDataTask();
                            asynTask.execute(map);
                        } else {
                            Utils.toast(getActivity(), getResources().getString(R.string.not_data));
                        }
                    }
                    if(date_select_mon_rb.isChecked()) {
                        // In the current year, forward movement stops at mon. At that point only
                        // the label is reset and not_data is shown; no request is sent.
                        if(tempYear == year) {
                            if(tempMon == mon) {
                                date_show_tv.setText(String.format(textString, mon + ".1", mon + "." + day));
                                Utils.toast(getActivity(), getResources().getString(R.string.not_data));
                            } else {
                                if(tempMon < mon) {
                                    tempMon++;
                                    int days = DateUtil.getDaysByYearMonth(tempYear, tempMon);
                                    if(tempMon == mon) {
                                        date_show_tv.setText(String.format(textString, tempMon + ".1", tempMon + "." + day));
                                    } else {
                                        date_show_tv.setText(String.format(textString, tempMon + ".1", tempMon + "." + days));
                                    }
                                    timeList = getMonDate(tempYear, tempMon);
                                    map.put("timeType", 1);
                                    map.put("orgId", orgId);
                                    map.put("opType", 1);
                                    map.put("startTime", startTime);
                                    map.put("endTime", endTime);
                                    map.put("timeRange", timeList);
                                    initDataTask();
                                    asynTask.execute(map);
                                }
                            }
                        } else {
                            // In an earlier year, month 12 rolls over to month 1 of the next year.
                            // If that year is the current one, the label ends at today when mon is
                            // 1; otherwise it ends at the month's last day.
                            if(tempMon == 12) {
                                tempYear++;
                                tempMon = 1;
                                int days = DateUtil.getDaysByYearMonth(tempYear, tempMon);
                                if(tempYear == year) {
                                    date_show_tv.setText(String.format(textString, tempMon + ".1", tempMon + "." + (tempMon == mon ? day : days)));
                                } else {
                                    date_show_tv.setText(String.format(textString, tempYear + "." + tempMon + ".1", tempYear + "." + tempMon + "." + days));
                                }
                                timeList = getMonDate(tempYear, tempMon);
                                map.put("timeType", 1);
                                map.put("orgId", orgId);
                                map.put("opType", 1);
                                map.put("startTime", startTime);
                                map.put("endTime", endTime);
                                map.put("timeRange", timeList);
                                initDataTask();
                                asynTask.execute(map);
                            } else {
                                // Any other month steps forward within the same year.
                                tempMon++;
                                int days = DateUtil.getDaysByYearMonth(tempYear, tempMon);
                                date_show_tv.setText(String.format(textString, tempYear + "." + tempMon + ".1", tempYear + "." + tempMon + "." + days));
                                timeList = getMonDate(tempYear, tempMon);
                                map.put("timeType", 1);
                                map.put("orgId", orgId);
                                map.put("opType", 1);
                                map.put("startTime", startTime);
                                map.put("endTime", endTime);
                                map.put("timeRange", timeList);
                                initDataTask();
                                asynTask.execute(map);
                            }
                        }
                    }
                    break;
                case R.id.customer_img1://点击跳转记录
                    // Passes 1 and true to the listener set by setOnCustomerFragListener1; nothing
                    // else happens here.
                    mOnCustomerFragListener1.onCustomerFraglistener1(1, true);
                    break;
                case R.id.customer_img2:
                    // Toggles the lower list between GONE and VISIBLE and swaps the image to
                    // match.
                    if(customer_bottom_ll.getVisibility() == View.GONE) {
                        customer_bottom_ll.setVisibility(View.VISIBLE);
                        customer_img2.setImageResource(R.drawable.customer_img3);
                    } else {
                        customer_bottom_ll.setVisibility(View.GONE);
                        customer_img2.setImageResource(R.drawable.customer_img2);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Draws one row per employee with two bars whose widths follow the valid and unValid counts.
     * Rows are recycled through ViewHolder, so every getView call sets each bar's visibility
     * explicitly rather than relying on the inflated state.
     */
    class CustomerListAdapter extends BaseAdapter {

        private List<CustomerState> states;
        private LayoutInflater inflater;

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
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.customer_one_item, null);
                holder.customer_itemLL = convertView.findViewById(R.id.customer_itemLL);
                holder.customer_itemTv = convertView.findViewById(R.id.customer_itemTv);
                holder.customer_itemTv1 = convertView.findViewById(R.id.customer_itemTv1);
                holder.customer_itemTv2 = convertView.findViewById(R.id.customer_itemTv2);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A fixed allowance of 100 × (density + 0.5) pixels is taken off the screen width:
            // density 2 gives 250, so a 1080-pixel screen leaves 830.
            float layoutWidth = 100*(getActivity().getResources().getDisplayMetrics().density + 0.5f);
            float linearWidth = disWidth - layoutWidth;
            CustomerState state = states.get(position);
            holder.customer_itemTv.setText(state.getName());
            int tv1 = state.getValid();
            int tv2 = state.getUnValid();
            int sum = state.getSum();
            if(sum > 0) {
                // Each share comes from Utils.div to two places. Valid 3 and unValid 1 give 0.75
                // and 0.25, which with 830 px become weights 622.5 and 207.5, so the bars keep a
                // 3:1 ratio.
                double tv1Width = Utils.div(tv1, sum, 2);
                double tv2Width = Utils.div(tv2, sum, 2);
                // A zero count hides its bar. Visibility is set in both branches because a
                // recycled row may carry the other state.
                if(tv1 > 0) {
                    LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) holder.customer_itemTv1.getLayoutParams(); //取控件textView当前的布局参数
                    linearParams1.weight = (float) (linearWidth*tv1Width);// 按比例设置控件权重
                    holder.customer_itemTv1.setLayoutParams(linearParams1);
                    holder.customer_itemTv1.setVisibility(View.VISIBLE);
                } else {
                    holder.customer_itemTv1.setVisibility(View.GONE);
                }
                if(tv2 > 0) {
                    LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) holder.customer_itemTv2.getLayoutParams(); //取控件textView当前的布局参数
                    linearParams2.weight = (float) (linearWidth*tv2Width);// 按比例设置控件权重
                    holder.customer_itemTv2.setLayoutParams(linearParams2);
                    holder.customer_itemTv2.setVisibility(View.VISIBLE);
                } else {
                    holder.customer_itemTv2.setVisibility(View.GONE);
                }
            } else {
                // With a zero total neither bar is shown, leaving only the name.
                holder.customer_itemTv1.setVisibility(View.GONE);
                holder.customer_itemTv2.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Views of one row, found once when the row is inflated and kept as the row's tag.
         */
        class ViewHolder {
            RoundLinearLayout customer_itemLL;
            TextView customer_itemTv;
            TextView customer_itemTv1;
            TextView customer_itemTv2;
        }

    }

    /**
     * Lists the same employees as CustomerListAdapter, in the same sorted order, as plain valid
     * and unValid numbers. It shares the states list and recycles views the same way.
     */
    class CustomerListAdapter1 extends BaseAdapter {

        private List<CustomerState> states;
        private LayoutInflater inflater;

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
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder1 holder;
            if (convertView == null) {
                holder = new ViewHolder1();
                convertView = inflater.inflate(R.layout.customer_one_item1, null);
                holder.customer_item1LL = convertView.findViewById(R.id.customer_item1LL);
                holder.customer_item1Tv = convertView.findViewById(R.id.customer_item1Tv);
                holder.customer_item1Tv1 = convertView.findViewById(R.id.customer_item1Tv1);
                holder.customer_item1Tv2 = convertView.findViewById(R.id.customer_item1Tv2);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder1) convertView.getTag();
            }
            CustomerState state = states.get(position);
            holder.customer_item1Tv.setText(state.getName());
            // Counts are turned into text with +"" because setText(int) would look the value up as
            // a string resource id.
            holder.customer_item1Tv1.setText(state.getValid()+"");
            holder.customer_item1Tv2.setText(state.getUnValid()+"");
            return convertView;
        }

        class ViewHolder1 {
            LinearLayout customer_item1LL;
            TextView customer_item1Tv;
            TextView customer_item1Tv1;
            TextView customer_item1Tv2;
        }

    }
}
