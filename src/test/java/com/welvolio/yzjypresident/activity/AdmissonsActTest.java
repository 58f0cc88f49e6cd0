/*
 * Runs the three-page admissions screen against a StubServer. The radio buttons and the ViewPager
 * must select each other in both directions, and each page's list must show the names the server
 * returns. A page entered again after the server data changes must show the new row. Pages cached
 * by FragmentFactory must move into the pager of a later instance of the screen. Lists fill on
 * background threads, so each check polls with waitFor.
 */
package com.welvolio.yzjypresident.activity;

import static com.welvolio.yzjypresident.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.welvolio.yzjypresident.AppHarness;
import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.fragment.FragmentFactory;
import com.welvolio.yzjypresident.server.StubServer;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdmissonsActTest {
    /**
     * Kept in a field so tearDown can stop it even when an assertion fails partway through.
     */
    private StubServer server;

    @After
    public void tearDown() throws Exception {
        // stop waits until all started requests and their main-looper results are done, so no
        // callback leaks into the next test.
        AppHarness.stop(server);
    }

    /** The names the page's list shows, joined by commas. */
    private static String names(int page) {
        // Reaches the page through FragmentFactory with the same index. This only reads the shown
        // page if the factory returns its cached instance, which the assertSame checks below
        // confirm.
        View view = FragmentFactory.createFragment(page).getView();
        ListView list = (ListView) view.findViewById(R.id.fra_lv_container);
        StringBuilder names = new StringBuilder();
        // Only laid-out child rows are read, so the expected names must fit on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(i > 0 ? "," : "").append(((TextView) list.getChildAt(i).findViewById(R.id.detail_tv_name)).getText());
        }
        return names.toString();
    }

    @Test
    public void radioButtonsAndPagerStayInStepAndEachPageShowsItsList() throws Exception {
        server = AppHarness.start(StubServer.fromFile("stubs/server/data.json").data());
        // Written before setup so that the screen finds the user uuid and org id when it loads.
        // The row added later carries the same orgId.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("userUuid", "boss-0001").putInt("orgId", 101).commit();
        ActivityController<AdmissonsAct> controller = Robolectric.buildActivity(AdmissonsAct.class).setup();
        AdmissonsAct act = controller.get();
        ViewPager pager = (ViewPager) act.findViewById(R.id.admissions_pager);
        RadioGroup group = (RadioGroup) act.findViewById(R.id.admissions_rg_container);
        assertEquals("人员流动", ((TextView) act.findViewById(R.id.titleText)).getText().toString());
        waitFor(() -> names(0).equals("王小明,李晓"));
        // The counsel button starts checked, matching page 0.
        assertEquals(R.id.admissions_rb_counsel, group.getCheckedRadioButtonId());

        act.findViewById(R.id.admissions_rb_apply).performClick();
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> names(1).equals("赵一"));
        // Moving the pager directly must check the matching radio button.
        pager.setCurrentItem(2);
        assertEquals(R.id.admissions_rb_dropout, group.getCheckedRadioButtonId());
        waitFor(() -> names(2).equals("钱二"));

        // 回到咨询页：页面重新建立，onPageSelected 刷新的正是显示的那一页
        server.data().getAsJsonArray("consults").add(JsonParser.parseString(
                "{orgId: 101, name: '孙三', phone: '13900000013', time: '2026-11-20 10:00:00'}"));
        pager.setCurrentItem(0);
        assertEquals(R.id.admissions_rb_counsel, group.getCheckedRadioButtonId());
        // The waitFor passes only once the page is refetched on reselection, because the extra row
        // exists only in the server data.
        waitFor(() -> names(0).equals("王小明,李晓,孙三"));
        act.findViewById(R.id.admissions_rb_dropout).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(R.id.admissions_rb_apply, group.getCheckedRadioButtonId());
        // Pages 1 and 2 must still show their own rows after all the switching.
        waitFor(() -> names(1).equals("赵一") && names(2).equals("钱二"));
        // The page's view is a direct child of the pager, so the cached fragment is the one
        // attached.
        assertSame(FragmentFactory.createFragment(1).getView().getParent(), pager);
        // The first screen runs to destroy before the second is built, so the check below shows
        // the cached page ends up in the new pager.
        controller.pause().stop().destroy();

        // 再次打开：缓存的页面放进新的 pager
        AdmissonsAct again = Robolectric.buildActivity(AdmissonsAct.class).setup().get();
        // The added row is still in the server data, so the reused page must show it again.
        waitFor(() -> names(0).equals("王小明,李晓,孙三"));
        assertSame(FragmentFactory.createFragment(0).getView().getParent(), again.findViewById(R.id.admissions_pager));
    }
}
