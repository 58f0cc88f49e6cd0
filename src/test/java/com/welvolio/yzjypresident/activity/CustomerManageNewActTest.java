/*
 * Drives the enrolment screen with four tabs, each a fragment in one container, all fed by a
 * StubServer built from lead JSON. open builds the leads and starts the server. It then stores
 * organisation 101 in preferences and builds the activity, and must run before tab or any reader.
 * tab checks a radio button and waits for the matching fragment and for its first count to leave
 * "0". text, rows, series and ring read labels, list rows, chart series by reflection and pie
 * pixels. tearDown stops the server each test started.
 */
package com.welvolio.yzjypresident.activity;

import static com.welvolio.yzjypresident.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.JsonParser;
import com.welvolio.yzjypresident.AppHarness;
import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.fragment.CustomerFourFra;
import com.welvolio.yzjypresident.fragment.CustomerOneFra;
import com.welvolio.yzjypresident.fragment.CustomerThreeFra;
import com.welvolio.yzjypresident.fragment.CustomerTwoFra;
import com.welvolio.yzjypresident.server.StubServer;
import com.welvolio.yzjypresident.widget.PieChart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/** 招生管理: the four tabs from app/market/getMarketReport, the explanation panel, the expiry prompt. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomerManageNewActTest {
    /** The first of this month: in this year's and this month's views whatever the date. */
    private static final String NOW = new SimpleDateFormat("yyyy-MM-01 00:00:00").format(new Date());
    /**
     * A far-future expiry, so organisation 101 counts as paid. The expiry test passes a past time
     * instead.
     */
    private static final String PAID = "2099-12-31 23:59:59";
    /** The two counts and shares of the clue and trial tabs; an employee's name and two counts. */
    private static final int[] PAIR = {R.id.customer_numTv1, R.id.customer_numTv2, R.id.customer_clueTv1, R.id.customer_clueTv2};
    private static final int[] ROW = {R.id.customer_item1Tv, R.id.customer_item1Tv1, R.id.customer_item1Tv2};
    private StubServer server;
    private CustomerManageNewAct act;

    /**
     * Builds one lead as lenient JSON with unquoted keys, single-quoted strings and an unquoted
     * state, ending in a comma. For example lead(101, "乙", NOW, true, true, "signUp") gives
     * {orgId:101,employee:'乙',time:'…',valid:true,trialed:true,state:signUp},.
     */
    private static String lead(int org, String employee, String time, boolean valid, boolean trialed, String state) {
        return String.format("{orgId:%d,employee:'%s',time:'%s',valid:%b,trialed:%b,state:%s},", org, employee, time, valid, trialed, state);
    }

    /** Leads of 101 (乙 3, 丙 2 and 甲 1 this month, 甲 once in 2015), one of 102; 101 paid until the given time. */
    private void open(String expireTime, String extraLeads) throws Exception {
        // extraLeads must be empty or whole leads made by lead, so their trailing comma fits the
        // list.
        String json = "{organizations:[{id:101,name:'A',expireTime:'" + expireTime + "'}],leads:["
                + lead(101, "乙", NOW, true, true, "signUp") + lead(101, "乙", NOW, true, false, "signUp")
                + lead(101, "乙", NOW, true, true, "unSignUp") + lead(101, "甲", NOW, false, false, "unSignUp")
                + lead(101, "丙", NOW, true, false, "followIng") + lead(101, "丙", NOW, true, false, "needTrialClass")
                + lead(101, "", NOW, true, false, "unDistributed") + lead(101, "甲", "2015-03-10 10:00:00", true, true, "signUp")
                + lead(102, "甲", NOW, true, false, "followIng") + extraLeads + "]}";
        // Dropping ",]" removes the comma after the last lead. Gson's parseString reads the
        // unquoted keys and single quotes leniently.
        server = AppHarness.start(JsonParser.parseString(json.replace(",]", "]")).getAsJsonObject());
        // commit writes synchronously, so the activity sees organisation 101 when built. The lead
        // of 102 must therefore not be counted.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putInt("orgId", 101).commit();
        act = Robolectric.buildActivity(CustomerManageNewAct.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    /**
     * Precondition: the tab's first count must become non-zero, or the second wait never succeeds.
     * That change is the sign that the server's data has been shown.
     */
    private View tab(Class<? extends Fragment> type, int radio) throws Exception {
        ((RadioGroup) act.findViewById(R.id.rg_edumanagment)).check(radio);
        waitFor(() -> type.isInstance(act.getSupportFragmentManager().findFragmentById(R.id.fl_container)));
        View view = act.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
        waitFor(() -> !text(view, R.id.customer_numTv1).equals("0"));
        return view;
    }

    /** The views' texts, space-separated. */
    private static String text(View view, int... ids) {
        // Each text is prefixed with a space and substring(1) drops the first. With no ids the
        // builder is empty and substring(1) throws.
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(' ').append(((TextView) view.findViewById(id)).getText());
        }
        return texts.substring(1);
    }

    /** The texts of a list's rows, each row's ended by ";". */
    private static String rows(View view, int list, int... ids) {
        ListView lv = (ListView) view.findViewById(list);
        StringBuilder rows = new StringBuilder();
        // getView with a null convertView builds every row fresh from the adapter. Rows outside
        // the visible area are therefore read too, unlike getChildAt.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            rows.append(text(lv.getAdapter().getView(i, null, lv), ids)).append(';');
        }
        return rows.toString();
    }

    private static String series(View view, int set) {
        // The chart's data is read from its mData field by reflection. The prefix is the x-label
        // count; for example month 3 with six leads this month gives "3:0 0 6".
        LineData data = ReflectionHelpers.getField(view.findViewById(R.id.customer_chart), "mData");
        StringBuilder values = new StringBuilder(data.getXValCount() + ":");
        for (Entry e : data.getDataSets().get(set).getYVals()) {
            // Values are truncated to int before printing.
            values.append((int) e.getVal()).append(' ');
        }
        return values.toString().trim();
    }

    /** The ring's colour at an angle (degrees clockwise from 12 o'clock) and distance from its centre. */
    private static int ring(View view, double angle, float dp) {
        PieChart pie = (PieChart) view.findViewById(R.id.customer_pc1);
        Bitmap bitmap = Bitmap.createBitmap(pie.getWidth(), pie.getHeight(), Bitmap.Config.ARGB_8888);
        pie.draw(new Canvas(bitmap));
        float r = dp * pie.getResources().getDisplayMetrics().density;
        return bitmap.getPixel(Math.round(pie.getWidth() / 2f + r * (float) Math.sin(Math.toRadians(angle))),
                Math.round(pie.getHeight() / 2f - r * (float) Math.cos(Math.toRadians(angle))));
    }

    @Test
    public void cluesTabShowsValidAgainstInvalidRingChartAndEmployeesByTotal() throws Exception {
        open(PAID, "");
        View view = tab(CustomerOneFra.class, R.id.rb_service);
        // Organisation 101 has seven leads this month: six valid (乙 three, 丙 two, the unnamed one)
        // and 甲's invalid one. The shares are 6/7 = 85.71% and 1/7 = 14.29%. The older-year lead
        // and the lead of 102 fall outside.
        assertEquals("6 1 85.71% 14.29%", text(view, PAIR));
        // Employees are ordered by total, 3, 2, 1. The unnamed lead gives no row.
        assertEquals("乙;丙;甲;", rows(view, R.id.customer_lv, R.id.customer_itemTv));
        assertEquals("乙 3 0;丙 2 0;甲 0 1;", rows(view, R.id.customer_bottom_lv, ROW));
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // There is one x value per month so far this year. Only the last slot holds this month's
        // six valid leads, then the one invalid lead in set 1.
        assertTrue(series(view, 0), series(view, 0).matches(month + ":(0 )*6"));
        assertTrue(series(view, 1).matches(month + ":(0 )*1"));
        // 6 of 7 in blue from 12 o'clock clockwise, then 1 of 7 in red; the centre stays empty
        assertEquals(Color.parseColor("#89a6ff"), ring(view, 180, 50));
        assertEquals(Color.parseColor("#ff9786"), ring(view, 335, 50));
        assertEquals(0, Color.alpha(ring(view, 0, 0)));
        assertEquals(0, Color.alpha(ring(view, 180, 35)));
    }

    @Test
    public void signUpTabShowsSignedUnsignedAndDirect() throws Exception {
        open(PAID, "");
        View view = tab(CustomerTwoFra.class, R.id.rb_finish);
        // The three shares are of the counts' sum, 5: 2/5 = 40.00% and 1/5 = 20.00%.
        assertEquals("2 2 1 40.00% 40.00% 20.00%", text(view, R.id.customer_numTv1,
                R.id.customer_numTv2, R.id.customer_numTv3, R.id.customer_clueTv1, R.id.customer_clueTv2, R.id.customer_clueTv3));
        assertEquals("乙 2 1;甲 0 1;丙 0 0;", rows(view, R.id.customer_bottom_lv, ROW));
        assertTrue(series(view, 2).matches("\\d+:(0 )*1"));
    }

    @Test
    public void trialTabShowsSignedAfterTrialAgainstNot() throws Exception {
        open(PAID, "");
        View view = tab(CustomerThreeFra.class, R.id.rb_attendance);
        // Two of this month's leads were trialed, both 乙's: one signed up and one did not, giving
        // 50.00% each.
        assertEquals("1 1 50.00% 50.00%", text(view, PAIR));
        assertEquals("乙 1 1;甲 0 0;丙 0 0;", rows(view, R.id.customer_bottom_lv, ROW));
    }

    @Test
    public void followTabShowsFiveStatesToDateByWeeks() throws Exception {
        open(PAID, "");
        View view = tab(CustomerFourFra.class, R.id.rb_four);
        // The five shares are of the counts' sum, 6: 1/6 = 16.67% and 3/6 = 50.00%.
        assertEquals("1 1 0 1 3 16.67% 16.67% 0.00% 16.67% 50.00%", text(view, R.id.customer_numTv1, R.id.customer_numTv2,
                R.id.customer_numTv3, R.id.customer_numTv4, R.id.customer_numTv5, R.id.customer_clueTv1,
                R.id.customer_clueTv2, R.id.customer_clueTv3, R.id.customer_clueTv4, R.id.customer_clueTv5));
        assertEquals("乙 0 0 0 2;丙 1 1 0 0;甲 0 0 0 1;", rows(view, R.id.customer_bottom_lv, R.id.customer_item1Tv,
                R.id.customer_item1Tv1, R.id.customer_item1Tv2, R.id.customer_item1Tv3, R.id.customer_item1Tv4));
        // five week columns; the 2015 lead is older than four weeks
        String trialed = series(view, 4);
        // Five week columns whose values sum to 3; the last column holds this month's leads of set
        // 4.
        assertTrue(trialed, trialed.matches("5:(\\d ){4}[1-3]"));
        assertEquals(3, Arrays.stream(trialed.substring(2).split(" ")).mapToInt(Integer::parseInt).sum());
        // Clicking the fifth state is expected to put its series first, so set 0 must then equal
        // the earlier set 4.
        view.findViewById(R.id.customer_clickLL5).performClick();
        assertEquals(trialed, series(view, 0));
    }

    @Test
    public void eachTabShowsItsEmployeesAgainWhenItsViewIsMadeAgain() throws Exception {
        open(PAID, "");
        Object[][] tabs = {{CustomerOneFra.class, R.id.rb_service}, {CustomerTwoFra.class, R.id.rb_finish},
                {CustomerThreeFra.class, R.id.rb_attendance}, {CustomerFourFra.class, R.id.rb_four}};
        for (Object[] t : tabs) {
            String employees = rows(tab((Class<? extends Fragment>) t[0], (int) t[1]), R.id.customer_bottom_lv, R.id.customer_item1Tv);
            Fragment fragment = act.getSupportFragmentManager().findFragmentById(R.id.fl_container);
            // Detaching and attaching with commitNow destroys and recreates the fragment's view
            // synchronously. The checks then show its employees come back unchanged and the top
            // list still has exactly 3 rows.
            act.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
            act.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
            View again = fragment.getView();
            waitFor(() -> !text(again, R.id.customer_numTv1).equals("0"));
            assertEquals(employees, rows(again, R.id.customer_bottom_lv, R.id.customer_item1Tv));
            assertEquals(3, ((ListView) again.findViewById(R.id.customer_lv)).getAdapter().getCount());
        }
    }

    @Test
    public void explanationImageOpensPanelAndItsButtonClosesIt() throws Exception {
        open(PAID, "");
        tab(CustomerFourFra.class, R.id.rb_four).findViewById(R.id.customer_img1).performClick();
        // Idling the main looper runs work posted by the click before the panel's visibility is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, act.findViewById(R.id.customer_manage_ll).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.customer_manage_ll4).getVisibility());
        assertEquals("已试课：", text(act.getWindow().getDecorView(), R.id.customer_manage_tv41));
        act.findViewById(R.id.customer_manage_bt).performClick();
        assertEquals(View.GONE, act.findViewById(R.id.customer_manage_ll).getVisibility());

        // Opening the panel from the clue tab is expected to show that tab's text and keep the
        // fourth section hidden.
        tab(CustomerOneFra.class, R.id.rb_service).findViewById(R.id.customer_img1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("线索有效：", text(act.getWindow().getDecorView(), R.id.customer_manage_tv11));
        assertEquals(View.GONE, act.findViewById(R.id.customer_manage_ll4).getVisibility());
    }

    @Test
    public void expiredOrganisationOpensPromptWhoseRenewalOpensExpireTime() throws Exception {
        // An expiry in the past is expected to bring up the prompt instead of data, so the first
        // count stays "0".
        open("2020-01-01 00:00:00", "");
        waitFor(() -> act.findViewById(R.id.rl_prompt).getVisibility() == View.VISIBLE);
        assertEquals("0", text(act.getWindow().getDecorView(), R.id.customer_numTv1));
        act.findViewById(R.id.bt_prompt_kt).performClick();
        assertEquals(ExpireTimeAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        act.findViewById(R.id.bt_prompt_back).performClick();
        assertEquals(View.GONE, act.findViewById(R.id.rl_prompt).getVisibility());
    }

    @Test
    public void monthViewStepsByMonthAndStopsAtTodayAnd2012() throws Exception {
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        String lastMonth = new SimpleDateFormat("yyyy-MM-15 12:00:00").format(last.getTime());
        // Adds a valid lead for 甲 on the 15th of last month, so that month has data of its own.
        open(PAID, lead(101, "甲", lastMonth, true, false, "followIng"));
        View view = tab(CustomerOneFra.class, R.id.rb_service);
        view.findViewById(R.id.date_select_mon_rb).performClick();
        Calendar today = Calendar.getInstance();
        // In the month view the x count is today's day of month, which marks the switch as done.
        // This month's six valid leads fall on day 1, so the series starts with 6.
        waitFor(() -> series(view, 0).startsWith(today.get(Calendar.DAY_OF_MONTH) + ":"));
        assertEquals("6 1", text(view, R.id.customer_numTv1, R.id.customer_numTv2));
        assertTrue(series(view, 0).matches("\\d+:6( 0)*"));

        view.findViewById(R.id.date_select_left).performClick();
        // Last month holds only the extra lead, so the second count dropping to "0" marks the
        // step. One lead gives "1 100%", and day 15 puts 1 after fourteen zeros.
        waitFor(() -> text(view, R.id.customer_numTv2).equals("0"));
        int days = last.getActualMaximum(Calendar.DAY_OF_MONTH);
        assertEquals("1 100%", text(view, R.id.customer_numTv1, R.id.customer_clueTv1));
        assertTrue(text(view, R.id.date_show_tv).endsWith((last.get(Calendar.MONTH) + 1) + "." + days));
        assertTrue(series(view, 0).matches(days + ":(0 ){14}1( 0)*"));
        // a single slice is a whole ring
        assertEquals(Color.parseColor("#89a6ff"), ring(view, 90, 50));

        // The first right step returns to this month; a second one, past today, only raises the
        // no-data toast.
        view.findViewById(R.id.date_select_right).performClick();
        waitFor(() -> text(view, R.id.customer_numTv1).equals("6"));
        view.findViewById(R.id.date_select_right).performClick();
        assertEquals(act.getString(R.string.not_data), ShadowToast.getTextOfLatestToast());

        view.findViewById(R.id.date_select_year_rb).performClick();
        // Each left step in the year view moves back one year, and its label is awaited before the
        // next click.
        for (int year = today.get(Calendar.YEAR) - 1; year >= 2012; year--) {
            view.findViewById(R.id.date_select_left).performClick();
            String shown = year + ".1 - " + year + ".12";
            waitFor(() -> text(view, R.id.date_show_tv).equals(shown));
        }
        waitFor(() -> text(view, R.id.customer_numTv1).equals("0"));
        // Resetting the toasts ensures the next check sees only a toast raised by the final left
        // step at the earliest year, whose label stays unchanged.
        ShadowToast.reset();
        view.findViewById(R.id.date_select_left).performClick();
        assertEquals(act.getString(R.string.not_data), ShadowToast.getTextOfLatestToast());
        assertEquals("2012.1 - 2012.12", text(view, R.id.date_show_tv));
    }
}
