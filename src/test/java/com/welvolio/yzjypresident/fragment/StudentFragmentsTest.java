/*
 * Runs the student fragments under Robolectric against a StubServer loaded with DATA, whose
 * students and account records the assertions are checked against. setUp starts the server and
 * saves the signed-in user with orgId 101; tearDown stops the server. Each test calls open, which
 * attaches a fragment to a fresh FragmentActivity held in host; waitFor then polls until the
 * asynchronously loaded text or rows appear. The org 102 recharge of 9999 never shows up, so the
 * balance list expects eight rows and a running balance that never reaches 9999.
 */
package com.welvolio.yzjypresident.fragment;

import static com.welvolio.yzjypresident.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.welvolio.yzjypresident.AppHarness;
import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.model.StudentBean;
import com.welvolio.yzjypresident.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudentFragmentsTest {
    /**
     * Students s1 and s2 differ in leaveTime and scores, so each branch of the study-time and
     * score text gets checked; records are one per recordType plus two live ones with state 1 and
     * 0.
     */
    private static final String DATA = """
            {"students": [{"orgId": 101, "uuid": "s1", "name": "甲", "phone": "13900000021",
              "createTime": "2026-09-01 08:00:00", "leaveTime": "", "scores": [80, 7.5]},
              {"orgId": 101, "uuid": "s2", "name": "乙", "phone": "13900000022",
              "createTime": "2026-03-01 08:00:00", "leaveTime": "2026-07-15 18:00:00", "scores": []}],
             "accountRecords": [
              {"orgId": 101, "studentUuid": "s1", "isLive": 0, "recordType": 0, "totalAmount": 1000, "depositAmount": 1000, "giftAmount": 100, "remark": "首充", "createTime": "2026-09-01 09:00:00"},
              {"orgId": 101, "studentUuid": "s1", "isLive": 0, "recordType": 1, "totalAmount": 300, "courseName": "美术", "purchasedNums": 10, "createTime": "2026-09-02 09:00:00"},
              {"orgId": 101, "studentUuid": "s1", "isLive": 0, "recordType": 2, "totalAmount": 20, "goodName": "画笔", "purchasedNums": 2, "createTime": "2026-09-03 09:00:00"},
              {"orgId": 101, "studentUuid": "s1", "isLive": 0, "recordType": 3, "totalAmount": 50, "depositAmount": 50, "giftAmount": 10, "remark": "结课", "createTime": "2026-09-04 09:00:00"},
              {"orgId": 101, "studentUuid": "s1", "isLive": 0, "recordType": 4, "totalAmount": 40, "courseName": "美术", "createTime": "2026-09-05 09:00:00"},
              {"orgId": 101, "studentUuid": "s1", "isLive": 0, "recordType": 5, "totalAmount": 110, "depositAmount": 100, "giftAmount": 10, "createTime": "2026-09-06 09:00:00"},
              {"orgId": 101, "studentUuid": "s1", "isLive": 1, "recordType": 1, "state": 1, "totalAmount": 30, "courseName": "直播", "purchasedNums": 1, "createTime": "2026-09-07 09:00:00"},
              {"orgId": 101, "studentUuid": "s1", "isLive": 1, "recordType": 1, "state": 0, "totalAmount": 25, "courseName": "直播", "purchasedNums": 1, "createTime": "2026-09-08 09:00:00"},
              {"orgId": 102, "studentUuid": "s1", "isLive": 0, "recordType": 0, "totalAmount": 9999, "depositAmount": 9999, "createTime": "2026-09-09 09:00:00"}]}""";
    private StubServer server;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.start(JsonParser.parseString(DATA).getAsJsonObject());
        // commit writes synchronously, so orgId 101 is stored before any fragment reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("userUuid", "boss-0001").putInt("orgId", 101).commit();
    }

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    /** Starts the fragment in a plain FragmentActivity with the student as its argument. */
    private View open(Fragment fragment, String student) {
        Bundle args = new Bundle();
        // Gson parses the lenient single-quoted JSON the tests pass, so a test only has to name
        // the fields it needs.
        args.putSerializable("student", new Gson().fromJson(student, StudentBean.class));
        fragment.setArguments(args);
        // Every call replaces host, so later shadowOf(host) checks see only the activity of the
        // latest open.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mainShowsTheStudentsDetailAndBalance() throws Exception {
        View view = open(new StudentMainFragment(), "{uuid: 's1', phone: '13900000021', signed: true}");
        // Both fields are filled after the server answers, so the test polls until neither is
        // empty before asserting.
        waitFor(() -> !text(view, R.id.tv_allpoint).isEmpty() && !text(view, R.id.tv_finish).isEmpty());
        assertEquals("13900000021", text(view, R.id.tv_phone));
        // 40 is the totalAmount of the only recordType 4 record.
        assertEquals("40", text(view, R.id.tv_owes));
        // s1 has an empty leaveTime, so the range ends in 至今 rather than a date.
        assertEquals("2026-09-01-至今", text(view, R.id.tv_studytime));
        // 87.5 is the sum of s1's scores, 80 plus 7.5; s2 has none and gets 0.0.
        assertEquals("87.5分", text(view, R.id.tv_allpoint));
        assertEquals("660.0", text(view, R.id.tv_finish));

        View left = open(new StudentMainFragment(), "{uuid: 's2', phone: '13900000022', signed: false}");
        waitFor(() -> !text(left, R.id.tv_allpoint).isEmpty());
        // s2 has a leaveTime, so its date closes the range instead of 至今.
        assertEquals("2026-03-01-2026-07-15", text(left, R.id.tv_studytime));
        assertEquals("0.0分", text(left, R.id.tv_allpoint));
    }

    /** Clicks the phone row without the permission and answers the request with this result. */
    private void answerPhoneRequest(int result) throws Exception {
        // No signed field is given here, unlike the main test.
        View view = open(new StudentMainFragment(), "{uuid: 's1', phone: '13900000021'}");
        waitFor(() -> !text(view, R.id.tv_phone).isEmpty());
        view.findViewById(R.id.ll_phone).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // Drains any activity already started, so the checks after the answer see only what the
        // permission result starts.
        shadowOf(host).getNextStartedActivity();
        // The result goes through the host activity, with the request code the fragment used.
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    @Test
    public void phoneRowDialsWhenGrantedAndWarnsWhenRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Denied, so the click must ask for CALL_PHONE instead of dialling at once.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        answerPhoneRequest(PackageManager.PERMISSION_DENIED);
        assertEquals(app.getString(R.string.permissions_fail), ShadowToast.getTextOfLatestToast());
        // A refused request must start nothing.
        assertEquals(null, shadowOf(host).getNextStartedActivity());

        answerPhoneRequest(PackageManager.PERMISSION_GRANTED);
        assertEquals("tel:13900000021", shadowOf(host).getNextStartedActivity().getData().toString());

        // With the permission already held, the click dials straight away with ACTION_CALL and
        // asks for nothing.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        host.findViewById(R.id.ll_phone).performClick();
        Intent call = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000021", call.getData().toString());
    }

    @Test
    public void balanceShowsTheSumsAndARowForEachRecordType() throws Exception {
        StudentBalanceFra balance = new StudentBalanceFra();
        View view = open(balance, "{uuid: 's1'}");
        ListView list = (ListView) view.findViewById(R.id.plv_expense_container);
        // Eight rows are the eight org 101 records; the org 102 record would make nine.
        waitFor(() -> list.getChildCount() == 8);
        assertEquals("1000.0", text(view, R.id.stu_balanceTv1));
        assertEquals("560.0", text(view, R.id.stu_balanceTv2));
        assertEquals("340.0", text(view, R.id.stu_balanceTv3));
        assertEquals("100.0", text(view, R.id.stu_balanceTv4));
        // Rows run newest first. The running balance, traced oldest first: 1000 plus the 100 gift
        // is 1100, then 800 after the 300 course, 780 after the 20 goods, 840 after the settlement
        // of 50 plus 10 gift, 800 after the 40 arrears and 690 after the 110 refund. The two live
        // rows show paid or unpaid state instead of a balance.
        String[][] rows = {
                {"《直播课》", "- 25.0", "未支付", "《直播》"},
                {"《直播课》", "- 30.0", "已支付", "《直播》"},
                {"余额退费", "- 110.0", "余额 ￥690.0", "100.0"},
                {"考勤欠费", "- 40.0", "余额 ￥800.0", "《美术》"},
                {"结课结算", "+ 50.0", "余额 ￥840.0", "50.0"},
                {"购买商品", "- 20.0", "余额 ￥780.0", "画笔"},
                {"购买课程", "- 300.0", "余额 ￥800.0", "《美术》"},
                {"充值记录", "+ 1000.0", "余额 ￥1100.0", "1000.0"}};
        int[] ids = {R.id.expense_itemTv1, R.id.expense_itemTv2, R.id.expense_itemTv4, R.id.expense_itemTv6};
        for (int i = 0; i < rows.length; i++) {
            for (int j = 0; j < ids.length; j++) {
                assertEquals(rows[i][j], text(list.getChildAt(i), ids[j]));
            }
            // Only the first recharge carries a remark, shown in full-width brackets.
            assertEquals(i == 7 ? "（首充）" : "", text(list.getChildAt(i), R.id.expense_itemTv11));
            // The message names the row, so a failure shows which one; only the arrears row hides
            // this line.
            assertEquals("row " + i, i == 3 ? View.GONE : View.VISIBLE, list.getChildAt(i).findViewById(R.id.expense_itemLL1).getVisibility());
        }
        // Row 6 is the course purchase, whose purchasedNums is 10.
        assertEquals("10 课时", text(list.getChildAt(6), R.id.expense_itemTv10));
        // a reused row keeps nothing of its last record: the arrears row's hidden line, the recharge's remark
        assertEquals(View.VISIBLE, list.getAdapter().getView(7, list.getChildAt(3), list).findViewById(R.id.expense_itemLL1).getVisibility());
        // Row 6 is drawn into the recharge row's view, so a remark left from that row would show
        // here.
        assertEquals("", text(list.getAdapter().getView(6, list.getChildAt(7), list), R.id.expense_itemTv11));

        // its view made again (the fragment detached and attached) shows the records again
        host.getSupportFragmentManager().beginTransaction().detach(balance).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(balance).commitNow();
        // A new ListView comes from the recreated view, so the old list reference can't be reused.
        ListView again = (ListView) balance.getView().findViewById(R.id.plv_expense_container);
        waitFor(() -> again.getChildCount() == 8);

        // No account exists for this uuid, so only a toast is expected.
        open(new StudentBalanceFra(), "{uuid: 'nobody'}");
        waitFor(() -> "没有该学生的账户".equals(ShadowToast.getTextOfLatestToast()));
    }
}
