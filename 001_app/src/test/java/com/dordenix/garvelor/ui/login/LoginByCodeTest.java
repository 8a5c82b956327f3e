package com.dordenix.garvelor.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import app.net.AccountProviderImpl;
import app.res.AppStores;

import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * The app opened by a logged-out user goes to its launch page, which starts the one-key login;
 * that is unavailable, so the login screen opens. Its phone button opens LoginCodeActivity, which
 * sends an SMS code through the stubs/ backend and logs in with it; the app keeps the token.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginByCodeTest {

  private static final String MOBILE = "13800001111";
  private static BackendServer server;
  private static Store store;

  @BeforeClass
  public static void startBackend() throws Exception {
    store = new Store(Files.createTempDirectory("backend").toFile());
    server = new BackendServer(store);
    server.start(0);
    System.setProperty("garvelor.baseUrl", "http://127.0.0.1:" + server.port());
  }

  @AfterClass
  public static void stopBackend() {
    server.stop();
    System.clearProperty("garvelor.baseUrl");
  }

  static void await(String what, BooleanSupplier test) throws InterruptedException {
    long end = System.currentTimeMillis() + 15_000;
    while (!test.getAsBoolean()) {
      assertTrue("timed out: " + what, System.currentTimeMillis() < end);
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(20);
    }
  }

  static Fragment shown(FragmentActivity activity) {
    Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
  }

  /** From the app's start to the code screen of LoginCodeActivity, the SMS code sent to mobile. */
  static LoginCodeActivity openCodeScreen(String mobile) throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ShadowLooper.idleMainLooper();

    await("login screen", () -> shown(activity) instanceof LoginFragment);
    Fragment login = shown(activity);
    ((CheckBox) login.requireView().findViewById(R.id.check_box)).setChecked(true);
    login.requireView().findViewById(R.id.arrow_button).performClick();

    ShadowActivity shadowMain = shadowOf(activity);
    await("code screen started", () -> shadowMain.peekNextStartedActivityForResult() != null);
    Intent codeIntent = shadowMain.getNextStartedActivityForResult().intent;
    assertEquals(LoginCodeActivity.class.getName(), codeIntent.getComponent().getClassName());

    LoginCodeActivity codeActivity = Robolectric.buildActivity(LoginCodeActivity.class, codeIntent).setup().get();
    await("phone screen", () -> shown(codeActivity) instanceof LoginMobileFragment);
    Fragment phone = shown(codeActivity);
    ((EditText) phone.requireView().findViewById(R.id.mobile_input)).setText(mobile);
    phone.requireView().findViewById(R.id.send_button).performClick();
    await("code entry", () -> shown(codeActivity) instanceof LoginCodeFragment);
    return codeActivity;
  }

  static String sentCode(Store store, String mobile) {
    JsonObject sms = store.first("smsCodes", c -> mobile.equals(c.get("mobile").getAsString()));
    assertNotNull("the backend sent a code", sms);
    return sms.get("code").getAsString();
  }

  static void enterCode(LoginCodeActivity codeActivity, String code) {
    ((EditText) shown(codeActivity).requireView().findViewById(R.id.input_field)).setText(code);
  }

  private static String keptToken(Context app) {
    return new AccountProviderImpl(AppStores.INSTANCE.getNetTokenStore(app),
        CoroutineScopeKt.CoroutineScope(Dispatchers.getIO())).getAccessToken();
  }

  @Test
  public void phoneAndSmsCodeLogIn() throws Exception {
    Context app = ApplicationProvider.getApplicationContext();
    LoginCodeActivity codeActivity = openCodeScreen(MOBILE);
    enterCode(codeActivity, sentCode(store, MOBILE));

    await("login finished", codeActivity::isFinishing);
    // A new account still has to register its child: RESULT_OK sends MainActivity to the register.
    assertEquals(Activity.RESULT_OK, shadowOf(codeActivity).getResultCode());
    JsonObject user = store.first("users", u -> MOBILE.equals(u.get("mobile").getAsString()));
    JsonObject token = store.first("tokens", t -> t.get("userId").getAsLong() == user.get("id").getAsLong());
    assertNotNull("the backend issued a token", token);
    assertEquals(token.get("accessToken").getAsString(), keptToken(app));
  }
}
