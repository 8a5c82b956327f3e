/*
 * Checks the sign-out path taken when both of the login's tokens have expired. The test builds the
 * app's login repository by hand from its DI modules and logs in by SMS code, which fills the
 * token store. It then moves both token expiries in the backend's store into the past and starts
 * MainActivity. It polls until MainActivity starts itself again with a cleared task and the stored
 * access token is gone. Finally it builds the relaunched activity and waits for the login screen.
 */
package com.dordenix.garvelor.ui.login;

import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.waitFor;
import static testsupport.AppTestSupport.shown;
import static testsupport.AppTestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.data.repository.LoginRegisterRepository;
import app.di.DatabaseModule;
import app.di.NetworkModule;
import app.net.AccountProviderImpl;
import app.res.AppStores;

import com.dordenix.garvelor.data.AppDatabase;
import com.dordenix.garvelor.ui.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testsupport.AppTestSupport;

/**
 * A logged-in user whose access and refresh tokens have both expired opens the app: the first
 * call that needs the login is answered "expired", the refresh is refused, TokenExpiredEvent
 * reaches MainActivity, which signs out and relaunches itself; the relaunch opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenExpiredTest {

  private static final String MOBILE = "13800003333";
  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void expiredLoginRelaunchesToTheLoginScreen() throws Exception {
    // The modules are called directly, so this repository and its AccountProviderImpl are separate
    // objects from the app's own singletons; the token store they use comes from AppStores.
    Application app = ApplicationProvider.getApplicationContext();
    NetworkModule net = new NetworkModule();
    DatabaseModule dbModule = new DatabaseModule();
    AppDatabase db = dbModule.provideAppDatabase(app);
    AccountProviderImpl account = new AccountProviderImpl(AppStores.INSTANCE.getNetTokenStore(app),
        CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()));
    LoginRegisterRepository login = new LoginRegisterRepository(net.provideAccountApi(app),
        net.provideImApi(app), net.provideSystemApi(app), account,
        AppStores.INSTANCE.getRegisterUserStore(app), dbModule.provideMessageDao(db));
    // The backend keeps the sent code in its smsCodes table, and the next line reads it back from
    // there, so the test never needs a real SMS.
    call((s, c) -> login.sendVerifyCode(MOBILE, 2, c));
    String code = store.first("smsCodes", x -> MOBILE.equals(x.get("mobile").getAsString())).get("code").getAsString();
    LoginRegisterRepository.AuthResult result = call((s, c) -> login.loginByCode(MOBILE, code, c));
    // Handling the login result is what stores the tokens, which the following assert relies on.
    call((s, c) -> login.handleAuthResult(result, c));
    assertNotNull(account.getAccessToken());

    // Time passes: both tokens expire on the backend.
    for (JsonElement e : store.list("tokens")) {
      JsonObject token = e.getAsJsonObject();
      // One millisecond before now is enough for the backend to treat each token as expired, both
      // access and refresh, so the refresh is refused as well.
      token.addProperty("accessExpires", System.currentTimeMillis() - 1);
      token.addProperty("refreshExpires", System.currentTimeMillis() - 1);
    }

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    Intent relaunch = null;
    // Twenty-second deadline for the whole relaunch; the assert inside the loop fails the test
    // once it passes.
    long end = System.currentTimeMillis() + 20_000;
    while (relaunch == null) {
      assertTrue("no relaunch", System.currentTimeMillis() < end);
      // Each round runs 100 ms of the main looper's queued work, then sleeps 20 ms so replies from
      // background threads can arrive.
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(20);
      relaunch = shadowOf(main).getNextStartedActivity();
    }
    assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
    // FLAG_ACTIVITY_CLEAR_TASK is checked so the relaunch is known to replace the task instead of
    // stacking on the old screen.
    assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    // Accepts either a null or an empty token as signed out.
    assertTrue("signed out", account.getAccessToken() == null || account.getAccessToken().isEmpty());

    MainActivity next = Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
    waitFor("login screen", () -> shown(next) instanceof LoginFragment);
    // The database was opened by this test through the module, so it is closed here.
    db.close();
  }
}
