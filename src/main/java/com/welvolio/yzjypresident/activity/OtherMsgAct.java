/*
 * Shows a year of sundry expense figures for one organization or for all of them, as a grid of
 * types that can be toggled, a line chart and a scrollable table. init builds the org list with a
 * leading "全部" entry and restores the last pick from SharedPreferences. initUI turns that pick
 * into the id list orgs, and initData sends it with the year's monthly periods. Each request goes
 * through initSundryData, whose callback parses the reply into resDataes and dateList and posts to
 * handler, which redraws the total, grid, panel and chart. Org picks, year arrows and grid taps
 * change these shared fields and then reload or redraw.
 */
package com.welvolio.yzjypresident.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.kelin.scrollablepanel.library.PanelAdapter;
import com.kelin.scrollablepanel.library.ScrollablePanel;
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
import com.welvolio.yzjypresident.widget.MyGridView;
import com.welvolio.yzjypresident.widget.RoundLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 其他消息页面
 */
public class OtherMsgAct extends BaseAct {
    private TextView titleText,date_show_tv,total_expendTv;
    private ImageView backButton,iv_arrow, date_select_left,date_select_right;
    private ListView select_orgLv;
    private RelativeLayout select_orgRl, rl_prompt;
    private MyGridView sexangleView;
    private ScrollablePanel scrollable_panel;
    /**
     * Holds the saved org choice under ORGPOSITION. init, the org list click and OrgListAdapter
     * all read or write it.
     */
    private SharedPreferences userSp;
    //参数
    private static final String ORGPOSITION = "orgposition";
    /**
     * Index into orgnizationList, where 0 is the "全部" placeholder added in init.
     */
    private int orgPosition = 0;
    private List<OrgnizationBean> orgnizationList;

    private LineChart operation_chart; //折线图

    /**
     * Today's date from initDate. year and mon bound the range the arrows, periods and chart
     * labels can reach.
     */
    private int year = -1, mon = -1, day = -1;
    /**
     * tempYear is the year on screen, which the arrows keep between 2012 and year.
     */
    private int tempYear = -1, tempMon = -1, tempYear1 = -1;
    private Button bt_prompt_exit, bt_prompt_kt, bt_prompt_back;
    /**
     * Request parameters for each load. "orgId" holds the orgs list and "timeBegin" holds the
     * monthly periods of the shown year. Each change replaces one key and keeps the other.
     */
    private Map<String, Object> dataMap = new HashMap<>();

    private List<Integer> orgs = new ArrayList<>();
    /**
     * One entry per sundry type from the last reply, in reply order. Its index is the row in the
     * grid, the panel and the chart, and the index into colors and isCheckes.
     */
    private List<ResTotalData> resDataes = new ArrayList<>();
    /**
     * Panel column headings: each reply month as "n月", followed by "全部".
     */
    private  List<String> dateList = new ArrayList<>();

    /**
     * initSundryData replaces this before each execute.
     */
    private NetAsynTask asynTask;
    private OrgListAdapter mOrgListAdapter;
    private SexangleViewAdapter sexangAdapter;
    private DataPanelAdapter panelAdapter;

    private String textString;

    /**
     * Row i takes colors[i] both for its grid swatch and for its chart line, so a type keeps one
     * color across both.
     */
    private int[] colors = new int[]{
            Color.rgb(255, 116, 116),
            Color.rgb(245, 166, 35),
            Color.rgb(253, 211, 0),
            Color.rgb(29, 185, 84),
            Color.rgb(114, 194, 206),
            Color.rgb(116, 191, 255),
            Color.rgb(137, 166, 255),
            Color.rgb(29, 146, 185),
            Color.rgb(79, 75, 237),
            Color.rgb(144, 75, 237),
            Color.rgb(208, 75, 237),
            Color.rgb(234, 104, 162),
            Color.rgb(0, 144, 255),
            Color.rgb(255, 188, 144),
            Color.rgb(154, 185, 29),
            Color.rgb(19, 214, 216),
            Color.rgb(122, 161, 205),
            Color.rgb(240, 182, 240),
            Color.rgb(27, 95, 24),
            Color.rgb(43, 63, 126),
            Color.rgb(121, 136, 135),
            Color.rgb(133, 106, 106),
            Color.rgb(154, 92, 4)
    };
    /**
     * Says which rows are drawn on the chart. The handler turns rows 0 to 3 on after a load, and
     * grid taps flip single rows.
     */
    private Map<Integer,Boolean> isCheckes = new ArrayMap<>(); //选中记录

    @Override
    protected void init() {
        // Fills the fields that initUI and initData read: the layout, the org list with its
        // placeholder, the restored position and today's date.
        setContentView(R.layout.other_msg);
        UIUtils.setWindStatusBarGone(this);

        userSp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // The intent list is copied into a new ArrayList, so the placeholder goes into the copy
        // only. The extra must be present, because the ArrayList constructor throws on null.
        orgnizationList = new ArrayList<>((List<OrgnizationBean>) getIntent().getSerializableExtra("orgnizationList"));
        // Placeholder with id -2 that stands for all orgs at index 0.
        OrgnizationBean orgnizationBean = new OrgnizationBean();
        orgnizationBean.setName("全部");
        orgnizationBean.setId(-2);
        orgnizationList.add(0, orgnizationBean);
        // The stored position leaves the placeholder out (-1 for "全部"), so it is shifted before
        // use: a stored 0 becomes 1 and a stored -1 becomes 0. It is stored unshifted, and
        // OrgListAdapter shifts it again to mark the same row as the title.
        orgPosition = userSp.getInt(ORGPOSITION, 0);
        if(orgPosition==0){
            orgPosition=1;
        }else{
            orgPosition++;
        }
        SharedPreferences.Editor editor = userSp.edit();
        editor.putInt(ORGPOSITION, orgPosition - 1);
        editor.commit();
        initDate();
    }

    private void initDate() {
        //今天日期
        String dateTime = DateUtil.now_1();
        // Year, month and day are read from the first three "-"-separated parts of DateUtil.now_1.
        String[] array = dateTime.split("-");
        year = Integer.parseInt(array[0]);
        mon = Integer.parseInt(array[1]);
        day = Integer.parseInt(array[2]);
        // The shown year starts at the current one.
        tempYear = year;
        tempMon = mon;
        tempYear1 = year;
    }

    @Override
    protected void initUI() {
        // Binds views, writes the period label and the title for the restored pick, fills orgs and
        // styles the empty chart.
        backButton = findViewById(R.id.backButton);
        iv_arrow = findViewById(R.id.iv_arrow);
        titleText = findViewById(R.id.titleText);
        date_select_left = findViewById(R.id.date_select_left);
        date_select_right = findViewById(R.id.date_select_right);
        date_show_tv = findViewById(R.id.date_show_tv);
        total_expendTv = findViewById(R.id.total_expendTv);
        sexangleView = findViewById(R.id.sexangleView);
        select_orgRl = findViewById(R.id.select_orgRl);
        select_orgLv = findViewById(R.id.select_orgLv);
        operation_chart = findViewById(R.id.operation_chart);
        scrollable_panel = findViewById(R.id.scrollable_panel);
        rl_prompt = findViewById(R.id.rl_prompt);
        bt_prompt_exit = findViewById(R.id.bt_prompt_exit);
        bt_prompt_kt = findViewById(R.id.bt_prompt_kt);
        bt_prompt_back = findViewById(R.id.bt_prompt_back);


        textString = UIUtils.getString(R.string.operation_date);
        // The format takes a start label and an end label. For the current year with mon = 5,
        // these are year + ".1" and year + ".5".
        String showText = String.format(textString, year+".1", year+"."+mon);
        date_show_tv.setText(showText);


        iv_arrow.setVisibility(View.VISIBLE);
        // The size check keeps a saved position past the end of the list from being read. Such a
        // position leaves the plain title and an empty orgs.
        if (orgnizationList.size() > orgPosition) {
            titleText.setText("费用支出-"+orgnizationList.get(orgPosition).getName());
        } else {
            titleText.setText("费用支出");
        }
        mOrgListAdapter = new OrgListAdapter();
        select_orgLv.setAdapter(mOrgListAdapter);
        // Position 0 ("全部") expands to every real org id, as a pick of it does.
        if (orgPosition == 0) {
            for (int i = 1; i < orgnizationList.size(); i++) {
                orgs.add(orgnizationList.get(i).getId());
            }
        } else if (orgnizationList.size() > orgPosition) {
            orgs.add(orgnizationList.get(orgPosition).getId());
        }

         // The grid starts bound to the empty resDataes, and the handler rebinds it after each
         // load.
         sexangAdapter = new SexangleViewAdapter(resDataes, this);
        sexangleView.setAdapter(sexangAdapter);

        setChart();
    }

    @Override
    protected void setListener() {
        // Every button goes to onClick. The two item click listeners below handle the org picker
        // and the type grid.
        backButton.setOnClickListener(this);
        titleText.setOnClickListener(this);
        select_orgRl.setOnClickListener(this);
        date_select_left.setOnClickListener(this);
        date_select_right.setOnClickListener(this);
        bt_prompt_exit.setOnClickListener(this);
        bt_prompt_kt.setOnClickListener(this);
        bt_prompt_back.setOnClickListener(this);

        // Picking an org saves it, rebuilds orgs, updates the title and check marks, hides the
        // picker and reloads. The request keeps the current timeBegin, so the shown year stays.
        select_orgLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // This stores the list position less the placeholder, so "全部" is -1. The next
                // launch of init shifts the stored value by one before using it.
                SharedPreferences.Editor editor = userSp.edit();
                editor.putInt(ORGPOSITION, position - 1);
                editor.commit();
                if (orgs.size() > 0) {
                    orgs.clear();
                }
                // Row 0 ("全部") gathers the id of every row after it. Any other row gives only its
                // own id.
                if (position == 0) {
                    for (int i = 0; i < orgnizationList.size(); i++) {
                        if (i != 0) {
                            orgs.add(orgnizationList.get(i).getId());
                        }
                    }
                } else {
                    orgs.add(orgnizationList.get(position).getId());
                }
                titleText.setText("费用支出-"+orgnizationList.get(position).getName());
                if(mOrgListAdapter!=null) {
                    mOrgListAdapter.notifyDataSetChanged();
                }
                select_orgRl.setVisibility(View.GONE);
                // orgs is the same list object already stored under "orgId", so this put keeps the
                // key pointing at the rebuilt list.
                dataMap.put("orgId", orgs);

                // A new task is built before each execute.
                initSundryData();
                asynTask.execute(dataMap);
            }
        });

        // A grid tap flips that row's flag and posts ORDER_TYPE. That message redraws the grid and
        // the chart from the data in hand, with no request. The row must already have a flag, set
        // by the handler after a load, because get is unboxed into a boolean.
        sexangleView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                boolean isCheck = isCheckes.get(position);
                if(isCheck){
                    isCheckes.put(position,false);
                }else{
                    isCheckes.put(position, true);
                }
                handler.sendEmptyMessage(ORDER_TYPE);
            }
        });
    }

    @Override
    protected void initData() {
        // First load: the orgs that initUI restored, plus the periods of the current year.
        dataMap.put("orgId",orgs);
        dataMap.put("timeBegin",getYearDate(year));
        initSundryData();
        asynTask.execute(dataMap);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Handles the prompt buttons, the org picker and the year arrows.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.bt_prompt_exit:
                rl_prompt.setVisibility(View.GONE);
                break;
            case R.id.bt_prompt_kt:
                // The prompt shown for reply code 8 offers three choices: close it, open
                // ExpireTimeAct with a new BossInfo, or leave the page.
                BossInfo bossInfo = new BossInfo();
                Intent intent = new Intent(this, ExpireTimeAct.class);
                intent.putExtra("bossInfo", bossInfo);
                startActivity(intent);
                break;
            case R.id.bt_prompt_back:
                finish();
                break;

            case R.id.select_orgRl:
                // Tapping the picker's backdrop closes it, and tapping the title opens it.
                select_orgRl.setVisibility(View.GONE);
                break;
            case R.id.backButton:
                finish();
                break;
            case R.id.titleText:
                select_orgRl.setVisibility(View.VISIBLE);
                break;
            case R.id.date_select_left: {
                // Steps back one year while tempYear is above 2012, so 2012 is the earliest year
                // reachable. A past year is shown as months 1 to 12.
                if (tempYear  > 2012) {
                    tempYear--;
                    tempMon = 12;
                    date_show_tv.setText(String.format(textString, tempYear+".1", tempYear+".12"));

                    //查询数据
                    dataMap.put("timeBegin",getYearDate(tempYear));

                    initSundryData();
                    asynTask.execute(dataMap);
                } else {
                    Utils.toast(this, getResources().getString(R.string.not_data));
                }
                break;
            }
            case R.id.date_select_right: {
                // Steps forward up to the current year. Reaching year shows months 1 to mon,
                // because getYearDate and setChartData also stop at mon for that year. Earlier
                // years show all twelve months.
                if (tempYear < year) {
                    tempYear++;
                    if(tempYear==year){
                        tempMon = mon;
                        date_show_tv.setText(String.format(textString, tempYear+".1", tempYear+"."+mon));
                    }else {
                        tempMon = 12;
                        date_show_tv.setText(String.format(textString, tempYear+".1", tempYear+".12"));
                    }

                    //查询数据
                    dataMap.put("timeBegin",getYearDate(tempYear));

                    initSundryData();
                    asynTask.execute(dataMap);
                } else {
                    Utils.toast(this, getResources().getString(R.string.not_data));
                }
                break;
            }
        }
    }

    /**
     * 折线表设置
     */
    private void setChart() {
            // Sets the chart's style once. setChartData supplies the data on each redraw.
            operation_chart.setDescription("");
            operation_chart.setDrawGridBackground(false);
            operation_chart.setNoDataText("没有数据");
            operation_chart.setDrawBorders(false);
            operation_chart.setAlpha(0.8f);
            operation_chart.setHighlightEnabled(false);
            operation_chart.setDragEnabled(true);
            operation_chart.setScaleEnabled(true);
            operation_chart.setPinchZoom(false);
            operation_chart.setBackgroundColor(Color.TRANSPARENT);

            XAxis xAxis = operation_chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setSpaceBetweenLabels(0);
            xAxis.setLabelsToSkip(50);
            // resetLabelsToSkip makes the axis space its labels by itself again, so the skip of 50
            // set just before does not stay in force.
            xAxis.resetLabelsToSkip();
            xAxis.setDrawLabels(true);
            xAxis.setAxisLineColor(Color.rgb(223, 223, 223));
            xAxis.setAvoidFirstLastClipping(true);

            YAxis leftAxis = operation_chart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setAxisLineColor(Color.rgb(223, 223, 223));

            YAxis rightAxis = operation_chart.getAxisRight();
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawAxisLine(false);
            rightAxis.setDrawLabels(false);
            rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

            Legend l = operation_chart.getLegend();
            // The legend is off. The grid swatches use the same colors as the lines.
            l.setEnabled(false);
    }

    /**
     * 折线表赋值及样式设置
     */
    private void setChartData() {
        // Builds the x labels for the shown year and one line per checked row, then hands them to
        // the chart. Callers invalidate it afterwards.
        List<LineDataSet> listData = new ArrayList<>();
        listData.clear();
        ArrayList<String> xVals = new ArrayList<String>();
        // The current year gets labels only up to mon, so mon = 4 gives 1月 to 4月. Other years get
        // 1月 to 12月.
        if ((tempYear==year)) {
            for (int i = 0; i < mon; i++) {
                xVals.add((i+1) + "月");
            }
        }else{
            for (int i = 0; i < 12; i++) {
                xVals.add((i+1) + "月");
            }
        }
        // Rows whose flag is off are left out, so with the default flags at most the first four
        // rows are drawn.
        if(resDataes.size()>0) {
            for (int i = 0; i < resDataes.size(); i++) {
                boolean isCheck = isCheckes.get(i);
                if(isCheck){
                    ArrayList<Entry> yVals = new ArrayList<Entry>();
                    List<Integer> dataList = resDataes.get(i).getAmountArr();
                    // The last amount is skipped. It is the value the handler shows as the total
                    // and the panel lists under "全部". With [5, 7, 12], the points (5, x0) and (7,
                    // x1) are drawn.
                    for (int j = 0; j < dataList.size()-1; j++) {
                        yVals.add(new Entry(dataList.get(j), j));
                    }
                    LineDataSet set1 = new LineDataSet(yVals, "");
                    set1.setDrawCubic(false);
                    set1.setDrawFilled(false);
                    set1.setDrawCircles(true);
                    set1.setDrawValues(true);
                    set1.setLineWidth(2f);
                    set1.setCircleSize(3f);
                    // colors[i] uses the row index, not the position among the drawn lines, so a
                    // line keeps its swatch's color even when earlier rows are off.
                    set1.setCircleColor(colors[i]);
                    set1.setValueTextSize(9f);
                    set1.setValueTextColor(colors[i]);
                    set1.setColor(colors[i]);

                    listData.add(set1);
                }
            }
        }
        // With no checked row, listData is empty and the chart gets only the x labels.
        LineData data = new LineData(xVals, listData);
        operation_chart.setData(data);
    }

    /**
     * 根据年获取每月的时间戳
     * @param year
     * @return
     */
    private List<TimePeriod> getYearDate(int year) {
        // Returns one TimePeriod per month, with start and end values from
        // DateUtil.formatDateLong_1. For the current year it stops at mon and ends the last month
        // at the current time. Other years get twelve months, each ending on its last day at
        // 23:59:59. With mon = 3 in the current year, months 1 and 2 are full and month 3 runs
        // from its first day to now.
        List<TimePeriod> list = new ArrayList<>();
        if(year==this.year) {
            for (int i = 0; i < mon; i++) {
                TimePeriod tempTime = new TimePeriod();
                String beginDateString = year + "-" + (i + 1) + "-1 00:00:00";
                tempTime.setStartTime(DateUtil.formatDateLong_1(beginDateString));

                if (i + 1 == mon) {
                    tempTime.setEndTime(System.currentTimeMillis());
                } else {
                    // The month's last day comes from DateUtil.getDaysByYearMonth for this year
                    // and month.
                    int days = DateUtil.getDaysByYearMonth(year, i + 1);
                    String endDateString = year + "-" + (i + 1) + "-" + days + " 23:59:59";
                    tempTime.setEndTime(DateUtil.formatDateLong_1(endDateString));
                }
                list.add(tempTime);
            }
        }else{
            for (int i = 0; i < 12; i++) {
                TimePeriod tempTime = new TimePeriod();
                String beginDateString = year + "-" + (i + 1) + "-1 00:00:00";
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
     * 其他消息
     */
    private void initSundryData() {
        // Builds a new request task for the sundry stats endpoint, which callers execute with
        // dataMap right after. beforeTask shows the progress dialog, and each path of afterTask
        // dismisses it.
        asynTask = new NetAsynTask("sundry_stats", "https://www.edu-stats.example:443/app/boss/getSundryStats",
                new NetAsynTask.NetTaskCallback() {

                    @Override
                    public void beforeTask() {
                        showDialog();
                    }

                    @Override
                    public void afterTask(String result) {
                        // A blank reply only toasts and dismisses the dialog. The lists and views
                        // stay as they were.
                        if (StringUtils.isBlank(result)) {
                            Utils.toast(OtherMsgAct.this, "数据返回错误");
                            dismissDialog();
                        } else {
                            try {
                                // Lists and selection flags are cleared before parsing. If parsing
                                // throws partway, the catch empties the lists again and redraws
                                // them as empty, and the finally still dismisses the dialog.
                                if(resDataes.size()>0){
                                    resDataes.clear();
                                }
                                if(dateList.size()>0){
                                    dateList.clear();
                                }
                                isCheckes.clear();
                                JSONObject json = new JSONObject(result);
                                boolean success = json.getBoolean("success");
                                // Only a success with a code other than 8 parses the data and
                                // posts message 1. Code 8 posts 3 to show the prompt, and a false
                                // success toasts the server's message. Neither of these redraws
                                // the views.
                                if (success) {
                                    int code = json.getInt("code");
                                    if (code == 8) {
                                        handler.sendEmptyMessage(3);
                                    } else {
                                        JSONObject dataObj = json.getJSONObject("data");
                                        // Each item is one sundry type, with its name and
                                        // amountArr, stored in reply order.
                                        JSONArray array = dataObj.getJSONArray("monthSundryStats");
                                        for(int i=0;i<array.length();i++){
                                            JSONObject dataJson = array.getJSONObject(i);
                                            ResTotalData totalData = new ResTotalData();
                                            String sundryType = dataJson.getString("sundryType");
                                            JSONArray totalArr = dataJson.getJSONArray("amountArr");
                                            List<Integer> totals = new ArrayList<Integer>();
                                            for(int j=0;j<totalArr.length();j++){
                                                // getDouble reads 12 and 12.0 alike. intValue
                                                // truncates, so 12.7 becomes 12.
                                                Double data = totalArr.getDouble(j);
                                                totals.add(data.intValue());
                                            }
                                            totalData.setSundryType(sundryType);
                                            totalData.setAmountArr(totals);
                                            resDataes.add(totalData);
                                        }

                                        JSONArray dateArray = dataObj.getJSONArray("months");
                                        for(int i=0;i<dateArray.length();i++){
                                            // Each month must be a JSON integer. Otherwise the
                                            // cast of the Object to int throws, which sends the
                                            // reply to the catch.
                                            int month = (int) dateArray.get(i);
                                            dateList.add(month+"月");
                                        }
                                        // The trailing "全部" heading lines up with the last amount
                                        // of each row.
                                        dateList.add("全部");

                                        handler.sendEmptyMessage(1);

                                    }

                                } else {
                                    Utils.toast(OtherMsgAct.this, json.getString("message"));

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                resDataes.clear();
                                dateList.clear();
                                handler.sendEmptyMessage(1);
                            } finally {
                                dismissDialog();
                            }
                        }
                    }

                });
    }

    //定义常量
    private static final int DATE_TYPE = 1;
    /**
     * These are the panel view types. The handler reuses the value 2 as its message for redrawing
     * after a selection change, while its load message 1 and prompt message 3 are written as
     * literals.
     */
    private static final int ORDER_TYPE = 2;
    private static final int TITLE_TYPE = 4;
    private static final int ROOM_TYPE = 0;


    /**
     * Built with no Looper, it binds to the thread that creates the activity, so the view updates
     * here run on that thread. Message 1 redraws after a load, ORDER_TYPE redraws after a grid
     * tap, and 3 shows the prompt.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if(resDataes.size()>0) {
                        for (int i = 0; i < resDataes.size(); i++) {
                            // Rows 0 to 3 start checked and the rest start unchecked, so at most
                            // four lines show after a load.
                            if(i<=3){
                                isCheckes.put(i,true);
                            }else {
                                isCheckes.put(i, false);
                            }
                        }
                        // The total is the last amount of row 0, shown as a double, so a last
                        // value of 12 reads as "12.0".
                        List<Integer> totalArr = resDataes.get(0).getAmountArr();
                        double totalExpend = 0;
                        if(totalArr!=null&&totalArr.size()>0) {
                            totalExpend = totalArr.get(totalArr.size() - 1);
                        }
                        total_expendTv.setText(totalExpend+"");
                        // New adapters are built over the same lists, so the grid and panel take
                        // the new row and column counts.
                        sexangAdapter = new SexangleViewAdapter(resDataes, OtherMsgAct.this);
                        sexangleView.setAdapter(sexangAdapter);
                        panelAdapter = new DataPanelAdapter(resDataes,dateList);
                        scrollable_panel.setPanelAdapter(panelAdapter);

                        setChartData();
                        operation_chart.animateX(1500);  //执行动画
                        //刷新折线表
                        operation_chart.invalidate();
                    }else{
                        // The grid, panel, chart and total are redrawn from the empty list, so
                        // none keeps what the last load drew.
                        Utils.toast(OtherMsgAct.this, "没有数据");
                        total_expendTv.setText(0.0 + "");
                        sexangAdapter = new SexangleViewAdapter(resDataes, OtherMsgAct.this);
                        sexangleView.setAdapter(sexangAdapter);
                        panelAdapter = new DataPanelAdapter(resDataes, dateList);
                        scrollable_panel.setPanelAdapter(panelAdapter);
                        setChartData();
                        operation_chart.invalidate();
                    }
                    break;
                case ORDER_TYPE:
                    // Only the grid and the chart are rebuilt. The panel and the total do not
                    // depend on the flags.
                    sexangAdapter = new SexangleViewAdapter(resDataes, OtherMsgAct.this);
                    sexangleView.setAdapter(sexangAdapter);
                    setChartData();
                    operation_chart.animateX(1500);  //执行动画
                    //刷新折线表
                    operation_chart.invalidate();
                    break;
                case 3:
                    rl_prompt.setVisibility(View.VISIBLE);
                    break;

            }
        }
    };

    /**
     * Lists orgnizationList, placeholder included, for the picker and marks the saved choice.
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
            OrgViewHolder viewHolder = null;
            if (convertView == null) {
                // Rows are reused through the tag holder. Both branches below set the drawable, so
                // a reused row drops an old mark.
                convertView = View.inflate(OtherMsgAct.this, R.layout.listview_item, null);

                viewHolder = new OrgViewHolder();
                viewHolder.tvNumber = convertView.findViewById(R.id.tv_listview_item_number);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (OrgViewHolder) convertView.getTag();
            }
            OrgnizationBean orgnizationBean = orgnizationList.get(position);
            viewHolder.tvNumber.setText(orgnizationBean.getName());

            Drawable drawable = getResources().getDrawable(R.drawable.selected_org);
            // setCompoundDrawables draws with the bounds the drawable already has, so its bounds
            // are set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The check mark follows the stored preference (shifted past "全部"), not the
            // orgPosition field.
            int point = userSp.getInt(ORGPOSITION, 0) + 1;
            if (point == position) {
                viewHolder.tvNumber.setCompoundDrawables(drawable, null, null, null);
            } else {
                viewHolder.tvNumber.setCompoundDrawables(null, null, null, null);
            }
            return convertView;
        }

        class OrgViewHolder {
            TextView tvNumber;

        }

    }

    /**
     * Shows one grid cell per sundry type: its name, a swatch in colors[position], and a grey
     * background when that row is checked or a white one when it is not.
     */
    class SexangleViewAdapter extends BaseAdapter {
        private List<ResTotalData> totalList;
        private Context context;
        private LayoutInflater inflater;
        public SexangleViewAdapter(List<ResTotalData> totalList, Context context) {
            this.totalList = totalList;
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return totalList.size();
        }

        @Override
        public Object getItem(int position) {
            return totalList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView==null){
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.other_custom_item,null);
                holder.custom_linear = convertView.findViewById(R.id.custom_linear);
                holder.custom_round = convertView.findViewById(R.id.custom_round);
                holder.custom_text = convertView.findViewById(R.id.custom_text);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            ResTotalData total = totalList.get(position);
            holder.custom_text.setText(total.getSundryType());
            holder.custom_round.setBackgroundColor(colors[position]);
            // A position with no flag keeps whatever background its view already had. This happens
            // when the grid is bound before any load.
            if (isCheckes.containsKey(position)){
                if(isCheckes.get(position)){
                    holder.custom_linear.setBackgroundColor(Color.parseColor("#FFEBEBEB"));
                }else{
                    holder.custom_linear.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }

            return convertView;
        }
        class ViewHolder {
            LinearLayout custom_linear;
            RoundLinearLayout custom_round;
            TextView custom_text;
        }
    }

    /**
     * Lays the reply out as a table with one header row and one header column. There are as many
     * rows as types plus one, and as many columns as dateList entries plus one.
     */
    class DataPanelAdapter extends PanelAdapter {

        private List<ResTotalData> resDataList;
        private List<String> dateList;

        public DataPanelAdapter(List<ResTotalData> resDataList,List<String> dateList) {
            super();
            this.resDataList = resDataList;
            this.dateList = dateList;
        }

        @Override
        public int getRowCount() {
            return resDataList.size() + 1;
        }

        @Override
        public int getColumnCount() {
            return dateList.size() + 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
            // This switch and onCreateViewHolder both key off getItemViewType, so each holder is
            // cast to the class that was created for its type.
            int viewtype = getItemViewType(row, column);
            switch (viewtype) {
                case ORDER_TYPE:
                    setOrderView(row, column, (OrderViewHolder) holder);
                    break;
                case ROOM_TYPE:
                    setRoomView(row, (RoomViewHolder) holder);
                    break;
                case DATE_TYPE:
                    setDateView(column, (DateViewHolder) holder);
                    break;
                case TITLE_TYPE:
                    break;
                default:
                    setOrderView(row, column, (OrderViewHolder) holder);
                    break;
            }
        }

        @Override
        public int getItemViewType(int row, int column) {
            // (0,0) is the corner, column 0 holds type names, row 0 holds month headings, and
            // every other cell holds an amount.
            if (column == 0 && row == 0) {
                return TITLE_TYPE;
            } else if (column == 0) {
                return ROOM_TYPE;
            } else if (row == 0) {
                return DATE_TYPE;
            } else {
                return ORDER_TYPE;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            switch (viewType) {
                case ORDER_TYPE:
                    holder = new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.other_table_item3, parent, false));
                    break;
                case ROOM_TYPE:
                    holder = new RoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.other_table_item1, parent, false));
                    break;
                case DATE_TYPE:
                    holder = new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.other_table_item2, parent, false));
                    break;
                case TITLE_TYPE:
                    // The corner uses the same layout as the name column, and onBindViewHolder
                    // leaves it unbound.
                    holder = new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.other_table_item1, parent, false));
                    break;
                default:
                    holder = new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.other_table_item3, parent, false));
                    break;
            }
            return holder;
        }

        /**
         * Column c shows dateList[c-1], and column 0 is the corner.
         */
        private void setDateView(int column, DateViewHolder viewHolder) {
            // Cells keep their inflated text when dateList is null.
            if(dateList!=null){
                if(column>0){
                    viewHolder.item_table_dateTv.setText(dateList.get((column - 1)));
                }
            }
        }

        private void setRoomView(int row, RoomViewHolder viewHolder) {
            // Row r names resDataList[r-1], one past the header row.
            ResTotalData totalData = resDataList.get((row-1));
            if(totalData!=null){
                if(row>0){
                    viewHolder.item_table_titleTv.setText(totalData.getSundryType());
                }
            }

        }

        private void setOrderView(int row, int column, OrderViewHolder viewHolder) {
            // Reads the activity's resDataes, which is the same list the handler passes in as
            // resDataList. Cell (2, 3) shows amountArr[2] of resDataes[1], under dateList[2]. The
            // last column shows each row's last amount under "全部".
            List<Integer> dataList = resDataes.get(row-1).getAmountArr();
            viewHolder.item_table_dataTv.setText(String.valueOf(dataList.get(column-1)));
        }

        private class TitleViewHolder extends RecyclerView.ViewHolder {
            public TextView item_table_titleTv;

            public TitleViewHolder(View view) {
                super(view);
                item_table_titleTv = view.findViewById(R.id.item_table_titleTv);
            }
        }

        private class RoomViewHolder extends RecyclerView.ViewHolder {
            public TextView item_table_titleTv;

            public RoomViewHolder(View view) {
                super(view);
                item_table_titleTv = view.findViewById(R.id.item_table_titleTv);
            }
        }

        private class DateViewHolder extends RecyclerView.ViewHolder {
            public TextView item_table_dateTv;

            public DateViewHolder(View view) {
                super(view);
                item_table_dateTv = view.findViewById(R.id.item_table_dateTv);
            }
        }

        private class OrderViewHolder extends RecyclerView.ViewHolder {
            public TextView item_table_dataTv;

            public OrderViewHolder(View view) {
                super(view);
                item_table_dataTv = view.findViewById(R.id.item_table_dataTv);
            }
        }

    }
}
