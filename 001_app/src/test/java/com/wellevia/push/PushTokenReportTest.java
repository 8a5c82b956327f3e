/*
 * Drives the app from its splash screen to the push token report and checks the record the
 * in-process backend stored. The test taps the privacy dialog's negativeButton, then polls the
 * backend's pushTokens collection until a record with a token appears, and compares its fields
 * with what CoreInfoManager holds. One backend serves the whole class: it is started once before
 * the tests and stopped after them.
 */
package com.wellevia.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.startBackend;
import static testsupport.AppTestSupport.stopBackend;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.waitFor;

import android.widget.Button;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.PrivacyDialogFragment;
import com.dordenix.garvelor.ui.SplashActivity;
import com.google.gson.JsonObject;
import com.wellevia.push.manager.CoreInfoManager;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Once the privacy dialog is accepted, the splash starts push: the one-push client registers through
 * the device's vendor channel (here the default, Xiaomi's stand-in) and reports the token it got,
 * with its platform code, to the push server.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTokenReportTest {

  @BeforeClass
  public static void start() throws Exception {
    // Besides starting the server on a free port, this inserts one unregistered user and sets
    // garvelor.baseUrl to the server's address.
    startBackend();
  }

  @AfterClass
  public static void stop() {
    // Stops the server and clears garvelor.baseUrl again.
    stopBackend();
  }

  @Test
  public void startingTheAppReportsTheVendorTokenToThePushServer() throws Exception {
    // setup() takes the activity through create, start, resume and visible, so the dialog can
    // appear once the looper runs.
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    PrivacyDialogFragment[] dialog = new PrivacyDialogFragment[1];
    // waitFor idles the main looper for up to 45 s. The dialog is looked up by the tag made from
    // its simple class name.
    waitFor("the privacy dialog", () -> (dialog[0] = (PrivacyDialogFragment) splash.getSupportFragmentManager()
        .findFragmentByTag(PrivacyDialogFragment.class.getSimpleName())) != null);
    ((Button) dialog[0].requireView().findViewById(R.id.negativeButton)).performClick();

    JsonObject[] device = new JsonObject[1];
    // The report arrives asynchronously, and the predicate skips any stored record without a token
    // field.
    waitFor("the token report", () -> (device[0] = store.first("pushTokens", d -> d.has("token"))) != null);
    String token = device[0].get("token").getAsString();
    assertTrue(token, token.startsWith("mi-"));
    assertEquals(2, device[0].get("platform").getAsInt());
    assertEquals(CoreInfoManager.getInstance().getDeviceId(), device[0].get("deviceId").getAsString());
    // The client may keep the token only after the report, so this polls instead of asserting
    // once.
    waitFor("the token kept as reported", () -> token.equals(CoreInfoManager.getInstance().getToken()));
  }
}
