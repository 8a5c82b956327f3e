/*
 * Opens the splash, waits for the privacy dialog, presses its decline button and checks that the
 * splash is finishing afterwards.
 */
package com.dordenix.garvelor.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.dordenix.garvelor.R;

/** The app opens on the splash with the privacy dialog; declining it leaves the app. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDeclineTest {

  @Test
  public void declineLeaves() {
    ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
    ShadowLooper.idleMainLooper();
    PrivacyDialogFragment dialog = (PrivacyDialogFragment) splash.get().getSupportFragmentManager()
        .findFragmentByTag(PrivacyDialogFragment.class.getSimpleName());
    assertNotNull("privacy dialog shown", dialog);

    ((Button) dialog.requireView().findViewById(R.id.action)).performClick();
    // Idles so the click's work posted to the main looper runs before the check.
    ShadowLooper.idleMainLooper();

    // isFinishing turns true once finish() has been called, before the activity is destroyed.
    assertTrue(splash.get().isFinishing());
  }
}
