/*
 * Opens the splash without any backend, takes the clickable spans from the privacy dialog's
 * message and clicks them one by one, checking that each starts the web activity with the expected
 * URL and extras. Each recorded start is removed when read, so the second read sees only the
 * second click's intent.
 */
package com.dordenix.garvelor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.res.LinkBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.dordenix.garvelor.R;

/** The privacy dialog's agreement and privacy links open their pages in the web screen. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementLinkTest {

  @Test
  public void linksOpenWebScreen() {
    Application app = ApplicationProvider.getApplicationContext();
    ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
    ShadowLooper.idleMainLooper();
    PrivacyDialogFragment dialog = (PrivacyDialogFragment) splash.get().getSupportFragmentManager()
        .findFragmentByTag(PrivacyDialogFragment.class.getSimpleName());
    assertNotNull("privacy dialog shown", dialog);
    TextView message = dialog.requireView().findViewById(R.id.message);
    ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
    // The message must carry exactly two links; the first span is taken as the user agreement and
    // the second as the privacy policy.
    assertEquals(2, links.length);

    links[0].onClick(message);
    Intent agreement = shadowOf(app).getNextStartedActivity();
    assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
    assertEquals(LinkBuilder.INSTANCE.useAgreementUrl(), agreement.getStringExtra("extra_url"));
    // The title travels in the parcelable under "extra_data"; only the agreement's title is
    // checked.
    assertEquals("用户协议", ((WebActivity.ExtraWebData) agreement.getParcelableExtra("extra_data")).getTitle());

    links[1].onClick(message);
    Intent privacy = shadowOf(app).getNextStartedActivity();
    assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
    assertEquals(LinkBuilder.INSTANCE.privacyAgreementUrl(), privacy.getStringExtra("extra_url"));
  }
}
