/*
 * Exercises the date and organisation rules shared by the statistics screens, reusing the helpers,
 * fixture data and clock values Y, M and D from StatsScreensTest, so expected labels follow the
 * day the tests run. setUp starts a server on StatsScreensTest.data() before each test and
 * tearDown stops it. The tests cover month stepping across a year's end, the arrows refusing to go
 * past the current period or the earliest year, the all-organisations entry summing both schools,
 * the chosen organisation surviving re-creation from the same intent, income lists emptying after
 * an expired answer, and the chart drawing under a comma decimal locale.
 */
package com.welvolio.yzjypresident.activity;

import static com.welvolio.yzjypresident.activity.StatsScreensTest.D;
import static com.welvolio.yzjypresident.activity.StatsScreensTest.M;
import static com.welvolio.yzjypresident.activity.StatsScreensTest.Y;
import static com.welvolio.yzjypresident.activity.StatsScreensTest.build;
import static com.welvolio.yzjypresident.activity.StatsScreensTest.click;
import static com.welvolio.yzjypresident.activity.StatsScreensTest.open;
import static com.welvolio.yzjypresident.activity.StatsScreensTest.pick;
import static com.welvolio.yzjypresident.activity.StatsScreensTest.row;
import static com.welvolio.yzjypresident.activity.StatsScreensTest.rows;
import static com.welvolio.yzjypresident.activity.StatsScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.welvolio.yzjypresident.AppHarness;
import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** The rules the statistics jobs rest on: periods across a year's end, the 2012 and today limits, 全部. */
@RunWith(RobolectricTestRunner.class)
public class StatsRulesTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.start(StatsScreensTest.data());
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    @Test
    public void monthViewStepsFromJanuaryToLastDecemberAndBack() throws Exception {
        OperationStatisticsAct act = open(OperationStatisticsAct.class, 1);
        click(act, R.id.date_select_mon_rb);
        // M left steps from the current month land on December of last year; with M = 3 the label
        // goes February, January, December.
        for (int i = 0; i < M; i++) {
            click(act, R.id.date_select_left);
        }
        assertEquals((Y - 1) + ".12.1 - " + (Y - 1) + ".12.31", text(act, R.id.date_show_tv));
        // The 7 comes from last year's Dec 31 incoming and the 60 from the Dec 2 output; 32 rows
        // are a total row plus 31 days, so row index equals day of month.
        assertEquals("7", text(act, R.id.operation_RZTV));
        assertEquals("60", text(act, R.id.operation_total));
        assertEquals(32, rows(act, R.id.operation_monList));
        assertEquals("02日|0|60", row(act, R.id.operation_monList, 2));
        assertEquals("31日|7|0", row(act, R.id.operation_monList, 31));

        // One right step returns to January. If January is the current month it only runs to today
        // (D days, D + 1 rows) and holds this month's 120; otherwise it is a full 31-day month
        // with no records.
        click(act, R.id.date_select_right);
        assertEquals("1.1 - 1." + (M == 1 ? D : 31), text(act, R.id.date_show_tv));
        assertEquals(M == 1 ? "120" : "0", text(act, R.id.operation_RZTV));
        assertEquals(M == 1 ? D + 1 : 32, rows(act, R.id.operation_monList));
    }

    private static void assertNotData(Activity act, String label) {
        // A refused step is shown by the not_data toast together with an unchanged period label.
        assertEquals(act.getString(R.string.not_data), ShadowToast.getTextOfLatestToast());
        assertEquals(label, text(act, R.id.date_show_tv));
    }

    @Test
    public void arrowsStopAtTodayAnd2012() throws Exception {
        // For each year-based screen: a right step from the current year is refused, Y - 2012 left
        // steps reach the earliest year, and one more left step is refused.
        for (Class<? extends Activity> cls : new Class[]{OperationStatisticsAct.class, IncomeConditionAct.class, OtherMsgAct.class}) {
            Activity act = open(cls, 1);
            click(act, R.id.date_select_right);
            assertNotData(act, Y + ".1 - " + Y + "." + M);
            for (int year = Y; year > 2012; year--) {
                click(act, R.id.date_select_left);
            }
            // Cleared so that the toast checked next comes from this refused step and not from the
            // one after the right click.
            ShadowToast.reset();
            click(act, R.id.date_select_left);
            assertNotData(act, "2012.1 - 2012.12");
        }
        OperationStatisticsAct act = open(OperationStatisticsAct.class, 1);
        click(act, R.id.date_select_mon_rb);
        // In month view the current month is the upper limit too; the refused step keeps today's D
        // + 1 rows.
        click(act, R.id.date_select_right);
        assertNotData(act, M + ".1 - " + M + "." + D);
        assertEquals(D + 1, rows(act, R.id.operation_monList));
    }

    @Test
    public void allSumsEveryOrganisationOfTheUser() throws Exception {
        IncomeConditionAct income = open(IncomeConditionAct.class, 1);
        // Position 0 is the all-organisations entry: income 1250 = 1000 + 200 from the first
        // school plus 50 from the second, expenditure 610 = 580 + 30.
        pick(income, R.id.select_orgLv, 0);
        assertEquals("运营总计-全部", text(income, R.id.titleText));
        assertEquals("1250.0", text(income, R.id.total_incomeTv));
        assertEquals("610.0", text(income, R.id.total_expendTv));

        OtherMsgAct other = open(OtherMsgAct.class, 2);
        assertEquals("500.0", text(other, R.id.total_expendTv));
        pick(other, R.id.select_orgLv, 0);
        assertEquals("费用支出-全部", text(other, R.id.titleText));
        // Sundries over both schools: 1116 from the first plus 500 from the second; the grid still
        // has six cells.
        assertEquals("1616.0", text(other, R.id.total_expendTv));
        assertEquals(6, rows(other, R.id.sexangleView));
    }

    @Test
    public void pickedOrganisationOrAllStaysWhenTheScreenIsCreatedAgain() throws Exception {
        Class<?>[] screens = {IncomeConditionAct.class, OtherMsgAct.class};
        String[][] shown = {{"运营总计-", "50.0", "1250.0"}, {"费用支出-", "500.0", "1616.0"}};
        int[] totals = {R.id.total_incomeTv, R.id.total_expendTv};
        for (int i = 0; i < screens.length; i++) {
            // created again with the same intent, as when the screen turns
            Activity act = build((Class<? extends Activity>) screens[i], open((Class<? extends Activity>) screens[i], 2).getIntent());
            assertEquals(shown[i][0] + "乙校", text(act, R.id.titleText));
            assertEquals(shown[i][1], text(act, totals[i]));
            pick(act, R.id.select_orgLv, 0);
            // Re-created again after picking position 0, the screen must still show the
            // all-organisations title and sums.
            Activity all = build((Class<? extends Activity>) screens[i], act.getIntent());
            assertEquals(shown[i][0] + "全部", text(all, R.id.titleText));
            assertEquals(shown[i][2], text(all, totals[i]));
            AdapterView<?> orgs = (AdapterView<?>) all.findViewById(R.id.select_orgLv);
            // Three rows: the all entry plus the two schools; the first row is expected to carry a
            // left compound drawable.
            assertEquals(3, orgs.getCount());
            TextView first = (TextView) orgs.getAdapter().getView(0, null, orgs).findViewById(R.id.tv_listview_item_number);
            assertNotNull(first.getCompoundDrawables()[0]);
        }
    }

    @Test
    public void incomeEmptiesItsListsWhenALaterAnswerHasNone() throws Exception {
        IncomeConditionAct act = open(IncomeConditionAct.class, 1);
        // Before the change the first school shows one chart row per month of this year.
        assertEquals(M, ((ListView) act.findViewById(R.id.incomeChat_list)).getCount());
        // Marks the second school as expired before it is picked, so its answer carries no data
        // and all three lists must drop the first school's rows.
        server.data().getAsJsonArray("organizations").get(1).getAsJsonObject().addProperty("expireTime", "2020-01-01 00:00:00");
        pick(act, R.id.select_orgLv, 2);
        assertEquals(View.VISIBLE, act.findViewById(R.id.rl_prompt).getVisibility());
        for (int id : new int[]{R.id.incomeChat_list, R.id.income_list, R.id.pay_list}) {
            assertEquals(0, ((ListView) act.findViewById(id)).getCount());
        }
    }

    @Test
    public void chargeSubjectChartWhereTheDecimalMarkIsAComma() throws Exception {
        Locale locale = Locale.getDefault();
        // A German default locale makes formatted decimals use a comma; the old default is
        // restored in finally so later tests in the same JVM are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            ChargeAct act = open(ChargeAct.class, 1);
            click(act, R.id.charge_details_rb_sub_new);
            assertFalse(((Chart<?>) act.findViewById(R.id.charge_bc_bar_chart)).isEmpty());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
