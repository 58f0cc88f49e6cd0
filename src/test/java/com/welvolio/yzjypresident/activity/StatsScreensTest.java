/*
 * Provides the fixture data and helpers for the statistics screen tests and drives each screen
 * through Robolectric, checking figures the server sums from that data. data() fills placeholders
 * @n and @p with the first second of the current month and last year's number, so every expected
 * total depends only on Y, M and D. open stores the user and organisation in preferences and
 * passes a two-school list in the intent; build runs the lifecycle to visible; click and pick act
 * and then settle waits for the progress dialog to close before text, row, rows and texts read the
 * views. Tests cover the operation, income, sundry and charge screens and the expired-service
 * prompt.
 */
package com.welvolio.yzjypresident.activity;

import static com.welvolio.yzjypresident.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvolio.yzjypresident.AppHarness;
import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.model.OrgnizationBean;
import com.welvolio.yzjypresident.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The statistics screens, each job through the screen, with figures the stand-in server sums. */
@RunWith(RobolectricTestRunner.class)
public class StatsScreensTest {
    /**
     * Read once when the class loads; M is 1-based because Calendar months start at 0, and Y, M
     * and D feed expected labels and row counts in both test classes.
     */
    static final Calendar NOW = Calendar.getInstance();
    static final int Y = NOW.get(Calendar.YEAR), M = NOW.get(Calendar.MONTH) + 1, D = NOW.get(Calendar.DAY_OF_MONTH);
    /**
     * Replaced by setUp for each test; tests edit server.data() before opening a screen so that
     * the screen reads the changed data.
     */
    StubServer server;

    /** Two paid organisations (1 甲校, 2 乙校); records on the 1st of this month (@n) and in last year (@p). */
    static JsonObject data() {
        // Unquoted keys and single quotes are accepted because JsonParser.parseString reads
        // leniently. Sums the tests rely on: this month's incomings 120, outputs 45, owes 34; the
        // first school's revenues 1200 and expenditures 580, the second's 50 and 30; the first
        // school's sundries 1116, the second's 500.
        String json = "{accounts:[{phone:'1',password:'1',userUuid:u1,uuid:'',activated:true,orgIds:[1,2]}],"
                + "organizations:[{id:1,name:'甲校',expireTime:'2099-01-01 00:00:00'},{id:2,name:'乙校',expireTime:'2099-01-01 00:00:00'}],"
                + "incomings:[{orgId:1,amount:100,time:'@n'},{orgId:2,amount:20,time:'@n'},{orgId:1,amount:300,time:'@p-03-05 10:00:00'},"
                + "{orgId:1,amount:7,time:'@p-12-31 10:00:00'}],"
                + "outputs:[{orgId:1,teacher:'张老师',subjectId:1,subject:'钢琴',cost:40,time:'@n'},"
                + "{orgId:2,teacher:'陈老师',subjectId:3,subject:'小提琴',cost:5,time:'@n'},"
                + "{orgId:1,teacher:'刘老师',subjectId:2,subject:'美术',cost:60,time:'@p-12-02 10:00:00'}],"
                + "owes:[{orgId:1,name:'赵一',owed:30,time:'@n'},{orgId:2,name:'孙三',owed:4,time:'@n'}],"
                + "revenues:[{orgId:1,type:tuition,amount:1000,time:'@n'},{orgId:1,type:sales,amount:200,time:'@n'},"
                + "{orgId:2,type:others,amount:50,time:'@n'},{orgId:1,type:tuition,amount:400,time:'@p-06-01 10:00:00'}],"
                + "expenditures:[{orgId:1,type:salary,amount:500,time:'@n'},{orgId:1,type:purchase,amount:80,time:'@n'},"
                + "{orgId:2,type:others,amount:30,time:'@n'}],"
                + "sundries:[{orgId:1,sundryType:'房租',amount:1000,time:'@n'},{orgId:1,sundryType:'水电',amount:100,time:'@n'},"
                + "{orgId:1,sundryType:'网费',amount:10,time:'@n'},{orgId:1,sundryType:'杂费',amount:1,time:'@n'},"
                + "{orgId:1,sundryType:'保险',amount:5,time:'@n'},{orgId:2,sundryType:'房租',amount:500,time:'@n'},"
                + "{orgId:1,sundryType:'房租',amount:200,time:'@p-02-01 10:00:00'}]}";
        // @n becomes a full timestamp such as a "-01 00:00:01" date in this month, while @p
        // becomes only last year's number, so "@p-12-31 10:00:00" ends up as December 31 of last
        // year.
        return JsonParser.parseString(json.replace("@n", monthStart(0)).replace("@p", "" + (Y - 1))).getAsJsonObject();
    }

    /** The first second of the month that lies `back` months before this one. */
    static String monthStart(int back) {
        // Cloned so NOW stays fixed for every other test.
        Calendar c = (Calendar) NOW.clone();
        // The day is set to 1 before the month is subtracted, so today's day of month cannot
        // affect the result; add also rolls the year, so back = 2 in January gives November of
        // last year.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -back);
        return String.format("%d-%02d-01 00:00:01", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    @Before
    public void setUp() throws Exception {
        server = AppHarness.start(data());
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    /** Opens a screen as MainAct does: the organisation and its index in preferences, the list in the intent. */
    static <T extends Activity> T open(Class<T> cls, int orgId) throws Exception {
        // Preferences mode 0 is MODE_PRIVATE; orgposition is orgId - 1 because the intent list
        // below gives each school the id of its index plus one.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("userUuid", "u1")
                .putInt("orgId", orgId).putInt("orgposition", orgId - 1).commit();
        ArrayList<OrgnizationBean> orgs = new ArrayList<>();
        for (String name : new String[]{"甲校", "乙校"}) {
            OrgnizationBean org = new OrgnizationBean();
            org.setId(orgs.size() + 1);
            org.setName(name);
            orgs.add(org);
        }
        // The two schools and their ids 1 and 2 match the organizations in data().
        return build(cls, new Intent().putExtra("orgnizationList", orgs));
    }

    /** Created, resumed and shown, as a user sees it; rows are read from the adapters. */
    static <T extends Activity> T build(Class<T> cls, Intent intent) throws Exception {
        // Unlike setup(), postCreate is not called; settle then waits for the first requests to
        // finish.
        return settle(Robolectric.buildActivity(cls, intent).create().start().resume().visible().get());
    }

    /** Waits until the screen's requests are answered (its progress dialog closes). */
    static <T> T settle(T result) throws Exception {
        // Done when no dialog was ever shown or the latest one has closed; the argument is
        // returned unchanged so build can chain it, while click and pick pass null.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        return result;
    }

    static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        settle(null);
    }

    static void pick(Activity a, int id, int position) throws Exception {
        ((AdapterView<?>) a.findViewById(id)).performItemClick(null, position, position);
        settle(null);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The shown, non-empty texts of a view and its children, joined by "|". */
    static String texts(View v) {
        // Hidden views and empty text count as nothing and are left out of the join, so a row
        // shows as, say, "合计|120|45".
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString();
            return t.isEmpty() ? null : t;
        }
        List<String> all = new ArrayList<>();
        // A visible view that is neither text nor group yields "" from the join and is kept as an
        // empty segment.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = texts(((ViewGroup) v).getChildAt(i));
            if (t != null) {
                all.add(t);
            }
        }
        return String.join("|", all);
    }

    static String row(Activity a, int listId, int i) {
        AdapterView<?> list = (AdapterView<?>) a.findViewById(listId);
        // The row is built fresh by the adapter with no recycled view, so it reflects the
        // adapter's data even for rows not laid out on screen.
        return texts(list.getAdapter().getView(i, null, list));
    }

    static int rows(Activity a, int listId) {
        // The count includes any total row the adapter puts first.
        return ((AdapterView<?>) a.findViewById(listId)).getAdapter().getCount();
    }

    static Intent next(Activity a) {
        // Each call takes the next started intent off the shadow's queue, so one call matches one
        // started activity.
        return shadowOf(a).getNextStartedActivity();
    }

    static String mm(int month) {
        // Two-digit month, as the income and pay tables label their rows.
        return String.format("%02d", month);
    }

    @Test
    public void operationYearViewShowsTotalThenMonthsAndChart() throws Exception {
        OperationStatisticsAct act = open(OperationStatisticsAct.class, 1);
        // The title shows the all entry even though the first school is stored; 120 = 100 + 20 and
        // 45 = 40 + 5 cover both schools this month.
        assertEquals("课费统计-全部", text(act, R.id.titleText));
        assertEquals("120", text(act, R.id.operation_RZTV));
        assertEquals("45", text(act, R.id.operation_total));
        // A total row, then months 1 to M, so row M is the current month.
        assertEquals(M + 1, rows(act, R.id.operation_yearList));
        assertEquals("合计|120|45", row(act, R.id.operation_yearList, 0));
        assertEquals(mm(M) + "月|120|45", row(act, R.id.operation_yearList, M));
        assertFalse(((Chart<?>) act.findViewById(R.id.operation_chart)).isEmpty());
    }

    @Test
    public void operationMonthViewShowsDaysAndOwesThatOpenArrears() throws Exception {
        OperationStatisticsAct act = open(OperationStatisticsAct.class, 1);
        click(act, R.id.date_select_mon_rb);
        assertEquals(View.VISIBLE, act.findViewById(R.id.operation_monList).getVisibility());
        // A total row plus days 1 to D; the 34 owed is 30 + 4 from the two schools.
        assertEquals(D + 1, rows(act, R.id.operation_monList));
        assertEquals("合计|120|45", row(act, R.id.operation_monList, 0));
        assertEquals("01日|120|45", row(act, R.id.operation_monList, 1));
        assertEquals("34", text(act, R.id.operation_QFTV));

        // Tapping the owed figure starts the arrears screen for this month, which shows a total
        // row and then the first school's single 30 entry.
        click(act, R.id.operation_QFLL);
        Intent intent = next(act);
        assertEquals("classify_mon", intent.getStringExtra("checkDate_ident"));
        assertEquals(M, intent.getIntExtra("classify_mon", 0));
        ArrearsActivity arrears = build(ArrearsActivity.class, intent);
        assertEquals("合计|30元", row(arrears, R.id.common_lv_container, 0));
        assertEquals("赵一|30元", row(arrears, R.id.common_lv_container, 1));
    }

    @Test
    public void operationOrganisationListShowsOneSchool() throws Exception {
        OperationStatisticsAct act = open(OperationStatisticsAct.class, 1);
        click(act, R.id.titleText);
        assertEquals(View.VISIBLE, act.findViewById(R.id.select_orgRl).getVisibility());
        // The all entry plus two schools; position 2 is the second school, whose this-month
        // figures are 20 and 5.
        assertEquals(3, rows(act, R.id.select_orgLv));
        pick(act, R.id.select_orgLv, 2);
        assertEquals("课费统计-乙校", text(act, R.id.titleText));
        assertEquals(View.GONE, act.findViewById(R.id.select_orgRl).getVisibility());
        assertEquals("20", text(act, R.id.operation_RZTV));
        assertEquals("5", text(act, R.id.operation_total));
    }

    @Test
    public void operationClassifyPopupOpensTeacherAndSubjectConsumption() throws Exception {
        OperationStatisticsAct act = open(OperationStatisticsAct.class, 1);
        // Each case holds the option's view id (as a string to fit the array), the expected
        // classify_ident extra and the single expected row of the opened screen.
        String[][] cases = {{"" + R.id.operation_classify_teaTv, "classify_tea", "张老师|40元"},
                {"" + R.id.operation_classify_subTv, "classify_sub", "钢琴|40元"}};
        for (String[] c : cases) {
            // The popup is reopened on every pass because choosing an option hides it.
            click(act, R.id.titleImage);
            assertEquals(View.VISIBLE, act.findViewById(R.id.operation_classify_ll).getVisibility());
            click(act, Integer.parseInt(c[0]));
            assertEquals(View.GONE, act.findViewById(R.id.operation_classify_ll).getVisibility());
            Intent intent = next(act);
            assertEquals(c[1], intent.getStringExtra("classify_ident"));
            OperationClassifyAct classify = build(OperationClassifyAct.class, intent);
            assertEquals(1, rows(classify, R.id.common_lv_container));
            assertEquals(c[2], row(classify, R.id.common_lv_container, 0));
        }
    }

    @Test
    public void operationTutorialOnceTappedStaysAway() throws Exception {
        OperationStatisticsAct act = open(OperationStatisticsAct.class, 1);
        assertEquals(View.VISIBLE, act.findViewById(R.id.guide_operationIv).getVisibility());
        click(act, R.id.guide_operationIv);
        assertEquals(View.GONE, act.findViewById(R.id.guide_operationIv).getVisibility());
        // A freshly opened screen must keep the tutorial hidden, so the dismissal outlives the
        // activity.
        assertEquals(View.GONE, open(OperationStatisticsAct.class, 1).findViewById(R.id.guide_operationIv).getVisibility());
    }

    @Test
    public void incomeShowsYearTotalsAndMonthsNewestFirst() throws Exception {
        IncomeConditionAct act = open(IncomeConditionAct.class, 1);
        assertEquals("运营总计-甲校", text(act, R.id.titleText));
        // First school only: 1200 = 1000 tuition + 200 sales, 580 = 500 salary + 80 purchase.
        assertEquals("1200.0", text(act, R.id.total_incomeTv));
        assertEquals("580.0", text(act, R.id.total_expendTv));
        assertEquals(M, rows(act, R.id.incomeChat_list));
        // The chart list runs from January, so row M - 1 is the current month.
        assertEquals(M + "月", row(act, R.id.incomeChat_list, M - 1).split("\\|")[0]);
        assertEquals(M, rows(act, R.id.income_list));
        // The income and pay tables run newest first: row 0 is the current month and the pay
        // table's last row is January.
        assertEquals(mm(M) + "|1000|200|1200", row(act, R.id.income_list, 0));
        assertEquals(mm(M) + "|500|80|0|580", row(act, R.id.pay_list, 0));
        assertEquals("01", row(act, R.id.pay_list, M - 1).split("\\|")[0]);
    }

    @Test
    public void incomeMonthPopupAndTableSwitch() throws Exception {
        IncomeConditionAct act = open(IncomeConditionAct.class, 1);
        // Picking the current month's chart row opens a popup with that month's breakdown.
        pick(act, R.id.incomeChat_list, M - 1);
        assertEquals(View.VISIBLE, act.findViewById(R.id.income_popRl).getVisibility());
        assertEquals(M + "月", text(act, R.id.income_dateTv));
        assertEquals("学费收入：1000", text(act, R.id.income_tuitionTv));
        assertEquals("商品收入：200", text(act, R.id.income_salesTv));
        assertEquals("工资：500", text(act, R.id.income_salaryTv));
        assertEquals("采购：80", text(act, R.id.income_purchaseTv));
        click(act, R.id.income_closeTv);
        assertEquals(View.GONE, act.findViewById(R.id.income_popRl).getVisibility());

        // The two change buttons swap which of the income and pay tables is visible.
        click(act, R.id.income_changeTv1);
        assertEquals(View.GONE, act.findViewById(R.id.income_linear).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.pay_linear).getVisibility());
        click(act, R.id.income_changeTv2);
        assertEquals(View.VISIBLE, act.findViewById(R.id.income_linear).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.pay_linear).getVisibility());
    }

    @Test
    public void incomeYearArrowsAndOrganisationList() throws Exception {
        IncomeConditionAct act = open(IncomeConditionAct.class, 1);
        click(act, R.id.date_select_left);
        assertEquals((Y - 1) + ".1 - " + (Y - 1) + ".12", text(act, R.id.date_show_tv));
        assertEquals("400.0", text(act, R.id.total_incomeTv));
        // Last year shows all 12 months newest first, so June, holding the 400 tuition, sits at
        // index 12 - 6 = 6.
        assertEquals(12, rows(act, R.id.income_list));
        assertEquals("06|400|0|400", row(act, R.id.income_list, 6));
        click(act, R.id.date_select_right);
        assertEquals("1200.0", text(act, R.id.total_incomeTv));

        // Back in this year, position 2 switches to the second school's 50 income and 30
        // expenditure.
        pick(act, R.id.select_orgLv, 2);
        assertEquals("运营总计-乙校", text(act, R.id.titleText));
        assertEquals("50.0", text(act, R.id.total_incomeTv));
        assertEquals("30.0", text(act, R.id.total_expendTv));
    }

    static int background(View v) {
        // The cast requires the cell background to be a plain colour drawable.
        return ((ColorDrawable) v.findViewById(R.id.custom_linear).getBackground()).getColor();
    }

    @Test
    public void sundryGridTogglesLinesAndPanelShowsMonthsThenAll() throws Exception {
        OtherMsgAct act = open(OtherMsgAct.class, 1);
        assertEquals("费用支出-甲校", text(act, R.id.titleText));
        // 1116 = 1000 + 100 + 10 + 1 + 5, the first school's sundries this month.
        assertEquals("1116.0", text(act, R.id.total_expendTv));
        assertEquals(6, rows(act, R.id.sexangleView));
        int checked = 0xFFEBEBEB, unchecked = 0xFFFFFFFF;
        // The first four cells start checked and the last two unchecked; picking toggles a cell,
        // so cell 5 becomes checked and cell 1 unchecked.
        int[] before = {checked, checked, checked, checked, unchecked, unchecked};
        for (int i = 0; i < 6; i++) {
            assertEquals(before[i], background(row(act, i)));
        }
        pick(act, R.id.sexangleView, 5);
        pick(act, R.id.sexangleView, 1);
        assertEquals(checked, background(row(act, 5)));
        assertEquals(unchecked, background(row(act, 1)));

        ViewGroup table = (ViewGroup) ((ViewGroup) act.findViewById(R.id.scrollable_panel)).getChildAt(0);
        // A header row, a total row and one row for each of the first school's five sundry types.
        assertEquals(7, table.getChildCount());
        StringBuilder header = new StringBuilder(), all = new StringBuilder("合计|");
        // Months 1 to M then the all column; only the current month has records, so earlier months
        // total 0.
        for (int m = 1; m <= M; m++) {
            header.append(m).append("月|");
            all.append(m < M ? "0|" : "1116|");
        }
        assertEquals(header + "全部", texts(table.getChildAt(0)));
        assertEquals(all + "1116", texts(table.getChildAt(1)));
        // The first type row ends with the current month's 1000 and the year's 1000.
        assertTrue(texts(table.getChildAt(2)).startsWith("房租|") && texts(table.getChildAt(2)).endsWith("|1000|1000"));
    }

    static View row(OtherMsgAct act, int i) {
        // Returns the cell view itself rather than its texts so background can read the cell
        // colour.
        AdapterView<?> grid = (AdapterView<?>) act.findViewById(R.id.sexangleView);
        return grid.getAdapter().getView(i, null, grid);
    }

    @Test
    public void sundryYearArrowsAndOrganisationList() throws Exception {
        OtherMsgAct act = open(OtherMsgAct.class, 1);
        // Last year has only the 200 rent in February, and a past year shows all 12 month columns.
        click(act, R.id.date_select_left);
        assertEquals((Y - 1) + ".1 - " + (Y - 1) + ".12", text(act, R.id.date_show_tv));
        assertEquals("200.0", text(act, R.id.total_expendTv));
        ViewGroup table = (ViewGroup) ((ViewGroup) act.findViewById(R.id.scrollable_panel)).getChildAt(0);
        assertEquals("1月|2月|3月|4月|5月|6月|7月|8月|9月|10月|11月|12月|全部", texts(table.getChildAt(0)));
        assertEquals("房租|0|200|0|0|0|0|0|0|0|0|0|0|200", texts(table.getChildAt(2)));
        click(act, R.id.date_select_right);
        pick(act, R.id.select_orgLv, 2);
        assertEquals("费用支出-乙校", text(act, R.id.titleText));
        assertEquals("500.0", text(act, R.id.total_expendTv));
        // The second school has a single sundry type and is expected to show two grid cells.
        assertEquals(2, rows(act, R.id.sexangleView));
    }

    @Test
    public void chargeShowsThreeMonthsTeachersSubjectsAndDetails() throws Exception {
        // Extra outputs for the second school this month and one and two months back; this month's
        // total becomes 12000 + 5 = 12005.
        String[][] extra = {{"12000", monthStart(0)}, {"2500", monthStart(1)}, {"1000000", monthStart(2)}};
        for (String[] e : extra) {
            server.data().getAsJsonArray("outputs").add(JsonParser.parseString("{orgId:2,teacher:'陈老师',subjectId:3,"
                    + "subject:'小提琴',cost:" + e[0] + ",time:'" + e[1] + "'}"));
        }
        ChargeAct act = open(ChargeAct.class, 2);
        // Amounts are formatted with a currency sign and thousands separators.
        assertEquals("￥12,005", text(act, R.id.charge_tv_monmey));
        assertEquals("￥2,500", text(act, R.id.charge_tv_monmey_1));
        assertEquals("￥1,000,000", text(act, R.id.charge_tv_monmey_2));
        Chart<?> teachers = act.findViewById(R.id.charge_bc_bar_chart_tea), subjects = act.findViewById(R.id.charge_bc_bar_chart);
        // The teacher chart is shown first; the subject button hides it and shows the subject
        // chart.
        assertEquals(View.VISIBLE, teachers.getVisibility());
        assertFalse(teachers.isEmpty());
        click(act, R.id.charge_details_rb_sub_new);
        assertEquals(View.VISIBLE, subjects.getVisibility());
        assertEquals(View.GONE, teachers.getVisibility());
        assertFalse(subjects.isEmpty());

        click(act, R.id.charge_bt_details);
        ChargeDetailsAct details = build(ChargeDetailsAct.class, next(act));
        // Four detail rows; the subject row (index 1) and the teacher row (index 3) each carry
        // this month's 12005.
        assertEquals(4, rows(details, R.id.common_lv_container));
        assertEquals("小提琴|12005元", row(details, R.id.common_lv_container, 1));
        assertEquals("陈老师|12005元", row(details, R.id.common_lv_container, 3));
    }

    @Test
    public void expiredServiceShowsPromptWhoseButtonsRenewCloseOrLeave() throws Exception {
        // The second school is given a past expiry before any screen opens it.
        server.data().getAsJsonArray("organizations").get(1).getAsJsonObject().addProperty("expireTime", "2020-01-01 00:00:00");
        for (Class<? extends Activity> cls : new Class[]{OperationStatisticsAct.class, IncomeConditionAct.class, OtherMsgAct.class}) {
            Activity act = open(cls, 2);
            assertEquals(cls.getName(), View.VISIBLE, act.findViewById(R.id.rl_prompt).getVisibility());
            // Renew starts the expiry screen, exit only hides the prompt, and back finishes the
            // activity.
            click(act, R.id.bt_prompt_kt);
            ExpireTimeAct renew = build(ExpireTimeAct.class, next(act));
            assertEquals(renew.getString(R.string.expire_text), text(renew, R.id.text_tv_content));
            click(act, R.id.bt_prompt_exit);
            assertEquals(View.GONE, act.findViewById(R.id.rl_prompt).getVisibility());
            assertFalse(act.isFinishing());
            click(act, R.id.bt_prompt_back);
            assertTrue(act.isFinishing());
        }
        ChargeAct charge = open(ChargeAct.class, 2);
        // The charge screen reacts to the expired school with an error toast and a zero total
        // instead of the prompt.
        assertEquals("获取老师当月上课总额出错，错误码（8）", ShadowToast.getTextOfLatestToast());
        assertEquals("￥0", text(charge, R.id.charge_tv_monmey));
    }
}
