/*
 * Checks with Robolectric that the message screen opens on the complaint tab, swaps in the remark
 * fragment when the remark button is clicked, and shows the teacher red point according to the
 * stored rmred value. The user, organisation and rmred values go into the "userInfo" preferences
 * through open before the activity is built, because setup() creates and resumes the screen
 * straight away. The server is loaded from a JSON file and stopped in tearDown. firstRow reads
 * whichever fragment currently fills the container, so the same check works before and after the
 * tab switch.
 */
package com.welvolio.yzjypresident.activity;

import static com.welvolio.yzjypresident.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welvolio.yzjypresident.AppHarness;
import com.welvolio.yzjypresident.R;
import com.welvolio.yzjypresident.fragment.ComplainFragment;
import com.welvolio.yzjypresident.fragment.RemarkFragment;
import com.welvolio.yzjypresident.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private StubServer server;

    @After
    public void tearDown() throws Exception {
        AppHarness.stop(server);
    }

    private static MessageActivity open(int rmred) {
        // commit() writes synchronously, so the values are in place before buildActivity; setup()
        // then runs create, start, postCreate, resume and visible in one call.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("userUuid", "boss-0001").putInt("orgId", 101).putInt("rmred", rmred).commit();
        return Robolectric.buildActivity(MessageActivity.class).setup().get();
    }

    /** The shown fragment's first row: name and content. */
    private static String firstRow(MessageActivity act) {
        // Every missing piece (no fragment, no view yet, no list, no rows) yields "" rather than
        // throwing, so waitFor keeps polling until the server's answer has filled the list.
        Fragment shown = act.getSupportFragmentManager().findFragmentById(R.id.fl_Cotainer);
        ListView list = shown == null || shown.getView() == null ? null
                : (ListView) shown.getView().findViewById(R.id.fra_lv_container);
        if (list == null || list.getChildCount() == 0) {
            return "";
        }
        View row = list.getChildAt(0);
        // Name and content are joined with ":" to match the expected strings, for example the
        // first complaint row.
        return ((TextView) row.findViewById(R.id.detail_tv_name)).getText() + ":"
                + ((TextView) row.findViewById(R.id.detail_tv_content)).getText();
    }

    @Test
    public void complaintsFirstThenRemarksAndTheRedPointFollowsRmred() throws Exception {
        server = AppHarness.start(StubServer.fromFile("stubs/server/data.json").data());
        MessageActivity act = open(-1);
        assertEquals(R.id.rb_Complain, ((RadioGroup) act.findViewById(R.id.rg_button)).getCheckedRadioButtonId());
        assertEquals(View.VISIBLE, act.findViewById(R.id.iv_Teacher).getVisibility());
        // Waited for rather than asserted, because the list fills only after the server replies.
        waitFor(() -> firstRow(act).equals("王小明家长:希望增加周末的课程。"));
        assertTrue(act.getSupportFragmentManager().findFragmentById(R.id.fl_Cotainer) instanceof ComplainFragment);

        act.findViewById(R.id.rb_Remark).performClick();
        // Switching to remarks hides the red point again, whatever rmred was.
        assertEquals(View.GONE, act.findViewById(R.id.iv_Teacher).getVisibility());
        waitFor(() -> firstRow(act).equals("张老师:本周钢琴课学员进步明显。"));
        assertTrue(act.getSupportFragmentManager().findFragmentById(R.id.fl_Cotainer) instanceof RemarkFragment);

        assertEquals(View.GONE, open(0).findViewById(R.id.iv_Teacher).getVisibility());
    }
}
