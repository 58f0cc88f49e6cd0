package com.welvolio.yzjypresident.activity;

import static com.welvolio.yzjypresident.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class LoginActTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.start(StubServer.fromFile("stubs/server/data.json").data());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LoginAct signIn(String phone, String password) {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) act.findViewById(R.id.login_et_sign_in_account)).setText(phone);
        ((EditText) act.findViewById(R.id.login_et_sign_in_pwd)).setText(password);
        act.findViewById(R.id.login_btn_sign_in).performClick();
        return act;
    }

    /** Signs in with the data file's account and returns the MainAct that LoginAct starts. */
    static MainAct openMain() throws Exception {
        LoginActTest test = new LoginActTest();
        LoginAct act = test.signIn("13800000001", "123456");
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(MainAct.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainAct.class, intent).setup().get();
    }

    @Test
    public void signInLandsOnMainTitledWithFirstOrganisation() throws Exception {
        MainAct main = openMain();
        assertEquals("星光艺术培训中心", ((TextView) main.findViewById(R.id.title_bar_tv_title)).getText().toString());
    }

    @Test
    public void wrongPasswordAndUnknownPhoneAreToldApart() throws Exception {
        LoginAct act = signIn("13800000001", "wrong");
        waitFor(() -> act.getString(R.string.userORpass_error).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(act).getNextStartedActivity());

        LoginAct other = signIn("13899999999", "123456");
        waitFor(() -> other.getString(R.string.phone_NotRegistered).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void uncheckedAgreementSendsNothing() throws Exception {
        AtomicBoolean sent = new AtomicBoolean();
        server.route("/AppSvr/Login/", request -> {
            sent.set(true);
            return StubServer.code(1);
        });
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((CheckBox) act.findViewById(R.id.login_cb_agree)).setChecked(false);
        act.findViewById(R.id.login_btn_sign_in).performClick();
        waitFor(() -> "请同意用户协议".equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(200);
        assertFalse(sent.get());
    }

    @Test
    public void eachMainEntryOpensItsScreenWithWhatItReads() throws Exception {
        MainAct main = openMain();
        Class<?>[] screens = {OperationStatisticsAct.class, IncomeConditionAct.class, OtherMsgAct.class,
                ChargeAct.class, CustomerManageNewAct.class, AdmissonsAct.class, CounselCourseAct.class,
                ApplyCourseAct.class, ChargeCourseAct.class, MessageActivity.class, AboutUsAct.class};
        ListView list = (ListView) main.findViewById(R.id.common_lv_container);
        assertEquals(screens.length, list.getAdapter().getCount());
        SharedPreferences sp = main.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        for (int i = 0; i < screens.length; i++) {
            sp.edit().putInt("orgposition", 5).putInt("orgId", 0).commit();
            list.performItemClick(null, i, i);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(101, sp.getInt("orgId", 0));
            assertEquals(0, sp.getInt("orgposition", -1));
            @SuppressWarnings("unchecked")
            List<OrgnizationBean> orgs = (List<OrgnizationBean>) intent.getSerializableExtra("orgnizationList");
            assertEquals(2, orgs.size());
            assertTrue(Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), intent)
                    .setup().get() != null);
        }
        assertEquals(2, ((List<?>) main.getIntent().getSerializableExtra("orgnizationList")).size());
    }
}
