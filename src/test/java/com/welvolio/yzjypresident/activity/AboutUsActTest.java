/*
 * Checks the about screen's title, that each of its two entries starts the expected screen with
 * the expected title and text, and that the back button finishes it. Robolectric records started
 * intents instead of launching them, so the helper reads the next started intent and builds that
 * activity itself.
 */
package com.welvolio.yzjypresident.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.welvolio.yzjypresident.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActTest {

    /** Clicks the entry and opens the screen it starts; returns that screen's title and text. */
    private static String open(AboutUsAct about, int entry) throws Exception {
        about.findViewById(entry).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        // The class is looked up from the intent's component and built with that same intent, so
        // the screen sees the extras a real launch would pass.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // The short class name keeps its leading dot when the class is in the app package, which
        // is why the expected strings start with ".activity.".
        return intent.getComponent().getShortClassName() + ":" + ((TextView) screen.findViewById(R.id.title_bar_tv_title)).getText()
                + ":" + ((TextView) screen.findViewById(R.id.text_tv_content)).getText();
    }

    @Test
    public void entriesOpenTheAgreementAndPrivacyAndBackCloses() throws Exception {
        AboutUsAct about = Robolectric.buildActivity(AboutUsAct.class).setup().get();
        assertEquals(about.getString(R.string.settings_text9), ((TextView) about.findViewById(R.id.title_bar_tv_title)).getText().toString());
        assertEquals(".activity.UserAgreementAct:用户协议:" + about.getString(R.string.agreement_text),
                open(about, R.id.about_us_tv_user_agreement));
        assertEquals(".activity.UserPrivacyAct:隐私政策:" + about.getString(R.string.privacy_text),
                open(about, R.id.new_register_user_privacy));
        about.findViewById(R.id.title_bar_ib_back).performClick();
        // isFinishing shows that finish() was called by the back button.
        assertTrue(about.isFinishing());
    }
}
