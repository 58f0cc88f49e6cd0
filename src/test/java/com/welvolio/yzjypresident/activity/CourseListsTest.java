/*
 * Checks three course-list screens under Robolectric by building each activity and reading its
 * ListView rows. Before each test the HTTP proxy is pointed at a local port that was just closed,
 * so the screens' network pictures cannot load. The apply and charge tests install a default
 * image-loader listener that records failed views in a shared set. They then wait until the
 * visible rows have failed and check the fallback icon and the row texts. The proxy properties are
 * cleared after each test.
 */
package com.welvolio.yzjypresident.activity;

import static com.welvolio.yzjypresident.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.welvolio.yzjypresident.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CourseListsTest {
    /**
     * Views whose picture load failed, added by the listener set in openAndFailPictures. JUnit
     * makes a new test object per method, so the set starts empty in each test. Because it is a
     * set, a view that fails twice counts once.
     */
    private final Set<View> failed = new HashSet<>();

    /** The sample pictures' hosts are outside: a closed local proxy makes every picture fail to load. */
    @Before
    public void setUp() throws Exception {
        // Binding port 0 takes any free port; closing it at once leaves a port nothing listens on,
        // so proxied connections are refused rather than left hanging.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
    }

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if the row lacks the id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Gives the resource id the Robolectric shadow recorded for the drawable, so it can be
     * compared with R.drawable constants.
     */
    private static int drawableRes(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Opens the screen and waits until each shown row's picture has failed to load. */
    private ListView openAndFailPictures(Class<? extends Activity> screen, int listId, int iconId) throws Exception {
        // Set before the activity is built, so loads started during setup already report their
        // failures here.
        ImageLoader.getInstance().setDefaultLoadingListener(new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                failed.add(view);
            }
        });
        Activity act = Robolectric.buildActivity(screen).setup().get();
        assertEquals("待上个页面传值", text(act.getWindow().getDecorView(), R.id.title_bar_tv_title));
        ListView list = (ListView) act.findViewById(listId);
        assertEquals(50, list.getAdapter().getCount());
        // More than two rows must be laid out because the tests read row 2. The failure count must
        // reach the visible row count before the icons are checked.
        waitFor(() -> list.getChildCount() > 2 && failed.size() >= list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            // After a failed load each visible row is expected to show the launcher icon in the
            // picture slot.
            assertEquals(R.drawable.ic_launcher, drawableRes(list.getChildAt(i), iconId));
        }
        return list;
    }

    @Test
    public void counselListShowsItsRows() {
        ListView list = (ListView) Robolectric.buildActivity(CounselCourseAct.class).setup().get()
                .findViewById(R.id.common_lv_container);
        // This screen loads no pictures, so it needs no waiting. Its first row is read as the
        // first child of row 0's ViewGroup.
        assertEquals(20, list.getAdapter().getCount());
        assertEquals("待咨询学员", ((TextView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void applyListShowsEachApplicantAndTheFailImage() throws Exception {
        ListView list = openAndFailPictures(ApplyCourseAct.class, R.id.common_lv_container, R.id.apply_iv_student_icon);
        View row = list.getChildAt(2);
        assertEquals("2有点小浪荡", text(row, R.id.apply_tv_student_name));
        assertEquals("(7)", text(row, R.id.apply_tv_student_age));
        assertEquals("123456702", text(row, R.id.apply_tv_student_telephone));
        assertEquals("手绘", text(row, R.id.apply_tv_course_subjest));
        assertEquals("已购22课时/已排2课时", text(row, R.id.apply_tv_remark));
        // Rows 2 and 1 carry different gender icons, so both drawables are checked.
        assertEquals(R.drawable.girl, drawableRes(row, R.id.apply_iv_student_gender));
        assertEquals(R.drawable.boy, drawableRes(list.getChildAt(1), R.id.apply_iv_student_gender));
    }

    @Test
    public void chargeListShowsEachStudentAndTheFailImage() throws Exception {
        ListView list = openAndFailPictures(ChargeCourseAct.class, R.id.charge_course_lv_container, R.id.member_iv_student_icon);
        View row = list.getChildAt(1);
        assertEquals("1有点小浪漫", text(row, R.id.member_tv_student_name));
        assertEquals("/6岁", text(row, R.id.member_tv_student_age));
        assertEquals("1010.0元", text(row, R.id.member_tv_paying_money));
        assertEquals("11课时", text(row, R.id.member_tv_buy_classes));
    }
}
