/*
 * Tests the sign-in screen and what follows it against a StubServer started before each test from
 * a JSON data file and stopped after. signIn builds LoginAct, fills the phone and password, and
 * clicks sign in. openMain uses it with the data file's account and builds MainAct from the intent
 * LoginAct starts. Several tests edit the server's JSON before signing in. Others read the
 * "userInfo" preferences, which carry the chosen organisation into the screens the main list
 * opens.
 */
package com.welvolio.yzjypresident.activity;

import static com.welvolio.yzjypresident.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.Permission;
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
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    /**
     * Clicks at once without waiting, so callers wait for a toast or a started activity
     * themselves.
     */
    private LoginAct signIn(String phone, String password) {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) act.findViewById(R.id.login_et_sign_in_account)).setText(phone);
        ((EditText) act.findViewById(R.id.login_et_sign_in_pwd)).setText(password);
        act.findViewById(R.id.login_btn_sign_in).performClick();
        return act;
    }

    /** Signs in with the data file's account and returns the MainAct that LoginAct starts. */
    static MainAct openMain() throws Exception {
        // A bare instance is made and setUp is not called, so the caller must already have a
        // server running, as the tests here do.
        LoginActTest test = new LoginActTest();
        LoginAct act = test.signIn("13800000001", "123456");
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
        // take it.
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(MainAct.class.getName(), intent.getComponent().getClassName());
        // Built from the started intent so MainAct receives its extras, such as the organisation
        // list.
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
        // Waiting on the exact string resource shows that a wrong password and an unknown phone
        // give different messages.
        waitFor(() -> act.getString(R.string.userORpass_error).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(act).getNextStartedActivity());

        LoginAct other = signIn("13899999999", "123456");
        waitFor(() -> other.getString(R.string.phone_NotRegistered).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unreachableServerIsToldAndSignsNothingIn() throws Exception {
        // The server is stopped before signing in so the connection fails. It is restarted with
        // the same data at the end so tearDown has a server to stop.
        AppHarness.stop(server);
        LoginAct act = signIn("13800000001", "123456");
        waitFor(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(act).getNextStartedActivity());
        server = AppHarness.start(server.data());
    }

    @Test
    public void uncheckedAgreementSendsNothing() throws Exception {
        AtomicBoolean sent = new AtomicBoolean();
        // The login route is replaced by one that only records that a request arrived.
        server.route("/AppSvr/Login/", request -> {
            sent.set(true);
            return StubServer.code(1);
        });
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((CheckBox) act.findViewById(R.id.login_cb_agree)).setChecked(false);
        act.findViewById(R.id.login_btn_sign_in).performClick();
        waitFor(() -> "请同意用户协议".equals(ShadowToast.getTextOfLatestToast()));
        // A request's absence cannot be waited for, so a short sleep gives any stray request time
        // to reach the server first.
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
            // Preferences are reset to another position and id before each click. The checks then
            // prove each click itself writes organisation 101 at position 0.
            sp.edit().putInt("orgposition", 5).putInt("orgId", 0).commit();
            list.performItemClick(null, i, i);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(101, sp.getInt("orgId", 0));
            assertEquals(0, sp.getInt("orgposition", -1));
            @SuppressWarnings("unchecked")
            List<OrgnizationBean> orgs = (List<OrgnizationBean>) intent.getSerializableExtra("orgnizationList");
            assertEquals(2, orgs.size());
            // Each screen is built with its intent and run through its full lifecycle, checking it
            // can read what it was given and close.
            Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), intent)
                    .setup().pause().stop().destroy();
        }
        assertEquals(2, ((List<?>) main.getIntent().getSerializableExtra("orgnizationList")).size());
    }

    @Test
    public void pickedOrganisationIsTheOneTheEntriesOpen() throws Exception {
        // A far-future expiry on every organisation keeps the expiry prompt away. The outputs give
        // organisation 101 a cost of 7 and 102 a cost of 5.
        for (JsonElement org : server.data().getAsJsonArray("organizations")) {
            org.getAsJsonObject().addProperty("expireTime", "2099-12-31 23:59:59");
        }
        String now = StatsScreensTest.monthStart(0);
        server.data().add("outputs", JsonParser.parseString("[{orgId:101,teacher:'张老师',subjectId:1,subject:'钢琴',cost:7,"
                + "time:'" + now + "'},{orgId:102,teacher:'陈老师',subjectId:3,subject:'小提琴',cost:5,time:'" + now + "'}]"));
        MainAct main = openMain();
        main.findViewById(R.id.title_bar_tv_title).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("彩虹音乐学校", ((TextView) main.findViewById(R.id.title_bar_tv_title)).getText().toString());
        ((ListView) main.findViewById(R.id.common_lv_container)).performItemClick(null, 3, 3);
        ChargeAct charge = StatsScreensTest.build(ChargeAct.class, shadowOf(main).getNextStartedActivity());
        assertEquals("￥5", StatsScreensTest.text(charge, R.id.charge_tv_monmey));
    }

    private static void assertOpens(android.app.Activity act, Class<?> screen) {
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void privacyPromptStaysUntilAgreedItsLinksOpenAndDisagreeLeaves() {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        View prompt = act.findViewById(R.id.login_pro_rl);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        TextView text = (TextView) act.findViewById(R.id.login_pro_tv);
        // links[0] covers the agreement title and links[1] opens the privacy screen.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户协议》", text.getText().subSequence(((Spanned) text.getText()).getSpanStart(links[0]),
                ((Spanned) text.getText()).getSpanEnd(links[0])).toString());
        links[0].onClick(text);
        assertOpens(act, UserAgreementAct.class);
        links[1].onClick(text);
        assertOpens(act, UserPrivacyAct.class);

        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything else, while checkExit turns System.exit into an
        // exception carrying the status. The previous manager is restored in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            act.findViewById(R.id.login_pro_bt1).performClick();
            fail("不同意 must leave the app");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }

        // Agreeing hides the prompt. A fresh LoginAct also hides it, showing the choice is stored.
        act.findViewById(R.id.login_pro_bt2).performClick();
        assertEquals(View.GONE, prompt.getVisibility());
        LoginAct again = Robolectric.buildActivity(LoginAct.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.login_pro_rl).getVisibility());
    }

    @Test
    public void afterOneSignInTheNextLoginActSignsInByItself() throws Exception {
        LoginAct first = Robolectric.buildActivity(LoginAct.class).setup().get();
        first.findViewById(R.id.login_pro_bt2).performClick();
        openMain();
        LoginAct next = Robolectric.buildActivity(LoginAct.class).setup().get();
        // After one successful sign-in, a new LoginAct is expected to start MainAct without any
        // input.
        waitFor(() -> shadowOf(next).peekNextStartedActivity() != null);
        assertOpens(next, MainAct.class);
    }

    @Test
    public void forgotPasswordSetsANewPasswordThatSignsIn() throws Exception {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        act.findViewById(R.id.login_tv_forget_psw).performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        BackPasswordActivity back = Robolectric.buildActivity(BackPasswordActivity.class, intent).setup().get();
        EditText phone = (EditText) back.findViewById(R.id.back_et_phone);
        EditText password = (EditText) back.findViewById(R.id.back_et_password);
        // Both fields empty gives a local prompt.
        back.findViewById(R.id.back_btn_submit).performClick();
        assertEquals("请输入手机号和新密码", ShadowToast.getTextOfLatestToast());
        phone.setText("13899999999");
        password.setText("654321");
        back.findViewById(R.id.back_btn_submit).performClick();
        // An unknown phone is rejected by the server.
        waitFor(() -> back.getString(R.string.phone_NotRegistered).equals(ShadowToast.getTextOfLatestToast()));
        phone.setText("13800000001");
        back.findViewById(R.id.back_btn_submit).performClick();
        // A finishing activity marks the reset as accepted.
        waitFor(back::isFinishing);

        // The server now holds the new password, so the old one is rejected and the new one signs
        // in.
        LoginAct old = signIn("13800000001", "123456");
        waitFor(() -> old.getString(R.string.userORpass_error).equals(ShadowToast.getTextOfLatestToast()));
        LoginAct renewed = signIn("13800000001", "654321");
        waitFor(() -> shadowOf(renewed).peekNextStartedActivity() != null);
        assertOpens(renewed, MainAct.class);
    }

    @Test
    public void notesAgreementAndPrivacyOpenWithTheirTexts() {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        int[] links = {R.id.login_bt_user_notes, R.id.login_tv_user_agreement, R.id.user_privacy};
        Class<?>[] screens = {EnterPromptAct.class, UserAgreementAct.class, UserPrivacyAct.class};
        int[] texts = {R.string.notes_text, R.string.agreement_text, R.string.privacy_text};
        for (int i = 0; i < links.length; i++) {
            act.findViewById(links[i]).performClick();
            Intent intent = shadowOf(act).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            android.app.Activity screen = Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class),
                    intent).setup().get();
            assertEquals(act.getString(texts[i]),
                    ((TextView) screen.findViewById(R.id.text_tv_content)).getText().toString());
        }
    }

    @Test
    public void notActivatedChildAccountGoesToAuthorityVerify() throws Exception {
        // deepCopy leaves the original account untouched while the copy gets its own phone, uuid
        // and an unactivated flag.
        JsonObject child = server.account("phone", "13800000001").deepCopy();
        child.addProperty("phone", "13800000002");
        child.addProperty("uuid", "child-0001");
        child.addProperty("activated", false);
        server.data().getAsJsonArray("accounts").add(child);
        LoginAct act = signIn("13800000002", "123456");
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(AuthorityVerifyAct.class.getName(), intent.getComponent().getClassName());
        AuthorityVerifyAct verify = Robolectric.buildActivity(AuthorityVerifyAct.class, intent).setup().get();
        assertTrue(((TextView) verify.findViewById(R.id.text_tv_content)).getText().toString().contains("13800000002"));
    }

    @Test
    public void backOnceWarnsTwiceLeaves() {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        act.onBackPressed();
        // Idling runs the posted toast. The first back only warns, and the second finishes the
        // activity.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(act.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }
}
