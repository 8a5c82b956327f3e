/*
 * Walks a logged-out start through the login screens with Robolectric and checks the token the
 * stub backend issued against the one the app kept. openCodeScreen drives MainActivity to the
 * login fragment and captures the intent it starts. It then builds LoginCodeActivity from that
 * intent and sends the code. sentCode reads that code from the backend store and enterCode types
 * it. keptToken reads the token back through the app's own token store. The helpers must run in
 * that order, since each expects the screen the previous one left showing.
 */
package com.dordenix.garvelor.ui.login;

import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.waitFor;
import static testsupport.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.net.AccountProviderImpl;
import app.res.AppStores;

import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.google.gson.JsonObject;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.Store;

import testsupport.AppTestSupport;

/**
 * The app opened by a logged-out user goes to its launch page, which starts the one-key login;
 * that is unavailable, so the login screen opens. Its phone button opens LoginCodeActivity, which
 * sends an SMS code through the stubs/ backend and logs in with it; the app keeps the token.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginByCodeTest {

  private static final String MOBILE = "13800001111";
  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  /** From the app's start to the code screen of LoginCodeActivity, the SMS code sent to mobile. */
  static LoginCodeActivity openCodeScreen(String mobile) throws Exception {
    // setup() takes the activity through create, start and resume. The looper is then idled once
    // so work the launch page posted runs before polling for the login screen.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ShadowLooper.idleMainLooper();

    waitFor("login screen", () -> shown(activity) instanceof LoginFragment);
    Fragment login = shown(activity);
    ((CheckBox) login.requireView().findViewById(R.id.check_box)).setChecked(true);
    login.requireView().findViewById(R.id.arrow_button).performClick();

    ShadowActivity shadowMain = shadowOf(activity);
    // Robolectric records started activities but does not run them, so the code screen's intent is
    // taken from the shadow and LoginCodeActivity is built from it by hand. It must have been
    // started for a result.
    waitFor("code screen started", () -> shadowMain.peekNextStartedActivityForResult() != null);
    Intent codeIntent = shadowMain.getNextStartedActivityForResult().intent;
    assertEquals(LoginCodeActivity.class.getName(), codeIntent.getComponent().getClassName());

    LoginCodeActivity codeActivity = Robolectric.buildActivity(LoginCodeActivity.class, codeIntent).setup().get();
    waitFor("phone screen", () -> shown(codeActivity) instanceof LoginMobileFragment);
    Fragment phone = shown(codeActivity);
    ((EditText) phone.requireView().findViewById(R.id.mobile_input)).setText(mobile);
    // Tapping send makes the backend store an SMS code for this mobile. The wait that follows
    // needs the code-entry fragment before returning.
    phone.requireView().findViewById(R.id.send_button).performClick();
    waitFor("code entry", () -> shown(codeActivity) instanceof LoginCodeFragment);
    return codeActivity;
  }

  /**
   * Reads the code the backend stored for this mobile and asserts that one was sent before
   * returning it.
   */
  static String sentCode(Store store, String mobile) {
    JsonObject sms = store.first("smsCodes", c -> mobile.equals(c.get("mobile").getAsString()));
    assertNotNull("the backend sent a code", sms);
    return sms.get("code").getAsString();
  }

  /**
   * Only sets the text of the showing fragment's input field. phoneAndSmsCodeLogIn then just waits
   * for the activity to finish, so no submit tap is made.
   */
  static void enterCode(LoginCodeActivity codeActivity, String code) {
    ((EditText) shown(codeActivity).requireView().findViewById(R.id.input_field)).setText(code);
  }

  /**
   * Builds a fresh AccountProviderImpl over the app's token store, with an IO-dispatcher scope,
   * and reads the access token from it, so the check sees what the app kept in that store.
   */
  private static String keptToken(Context app) {
    return new AccountProviderImpl(AppStores.INSTANCE.getNetTokenStore(app),
        CoroutineScopeKt.CoroutineScope(Dispatchers.getIO())).getAccessToken();
  }

  @Test
  public void phoneAndSmsCodeLogIn() throws Exception {
    Context app = ApplicationProvider.getApplicationContext();
    LoginCodeActivity codeActivity = openCodeScreen(MOBILE);
    enterCode(codeActivity, sentCode(store, MOBILE));

    // The login is done when LoginCodeActivity finishes, and its result code is what the caller
    // acts on.
    waitFor("login finished", codeActivity::isFinishing);
    // A new account still has to register its child: RESULT_OK sends MainActivity to the register.
    assertEquals(Activity.RESULT_OK, shadowOf(codeActivity).getResultCode());
    // The user is found by mobile and the token by that user's id. The access token the backend
    // issued must equal the one kept in the app.
    JsonObject user = store.first("users", u -> MOBILE.equals(u.get("mobile").getAsString()));
    JsonObject token = store.first("tokens", t -> t.get("userId").getAsLong() == user.get("id").getAsLong());
    assertNotNull("the backend issued a token", token);
    assertEquals(token.get("accessToken").getAsString(), keptToken(app));
  }
}
