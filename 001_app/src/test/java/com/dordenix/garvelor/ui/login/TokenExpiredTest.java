package com.dordenix.garvelor.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import app.data.repository.LoginRegisterRepository;
import app.di.DatabaseModule;
import app.di.NetworkModule;
import app.net.AccountProviderImpl;
import app.res.AppStores;

import com.dordenix.garvelor.R;
import com.dordenix.garvelor.data.AppDatabase;
import com.dordenix.garvelor.ui.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * A logged-in user whose access and refresh tokens have both expired opens the app: the first
 * call that needs the login is answered "expired", the refresh is refused, TokenExpiredEvent
 * reaches MainActivity, which signs out and relaunches itself; the relaunch opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenExpiredTest {

  private static final String MOBILE = "13800003333";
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

  @Test
  public void expiredLoginRelaunchesToTheLoginScreen() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    NetworkModule net = new NetworkModule();
    DatabaseModule dbModule = new DatabaseModule();
    AppDatabase db = dbModule.provideAppDatabase(app);
    AccountProviderImpl account = new AccountProviderImpl(AppStores.INSTANCE.getNetTokenStore(app),
        CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()));
    LoginRegisterRepository login = new LoginRegisterRepository(net.provideAccountApi(app),
        net.provideImApi(app), net.provideSystemApi(app), account,
        AppStores.INSTANCE.getRegisterUserStore(app), dbModule.provideMessageDao(db));
    call((s, c) -> login.sendVerifyCode(MOBILE, 2, c));
    String code = store.first("smsCodes", x -> MOBILE.equals(x.get("mobile").getAsString())).get("code").getAsString();
    LoginRegisterRepository.AuthResult result = call((s, c) -> login.loginByCode(MOBILE, code, c));
    call((s, c) -> login.handleAuthResult(result, c));
    assertNotNull(account.getAccessToken());

    // Time passes: both tokens expire on the backend.
    for (JsonElement e : store.list("tokens")) {
      JsonObject token = e.getAsJsonObject();
      token.addProperty("accessExpires", System.currentTimeMillis() - 1);
      token.addProperty("refreshExpires", System.currentTimeMillis() - 1);
    }

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    Intent relaunch = null;
    long end = System.currentTimeMillis() + 20_000;
    while (relaunch == null) {
      assertTrue("no relaunch", System.currentTimeMillis() < end);
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(20);
      relaunch = shadowOf(main).getNextStartedActivity();
    }
    assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
    assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    assertTrue("signed out", account.getAccessToken() == null || account.getAccessToken().isEmpty());

    MainActivity next = Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
    await("login screen", () -> shown(next) instanceof LoginFragment);
    db.close();
  }

  private static void await(String what, BooleanSupplier test) throws InterruptedException {
    long end = System.currentTimeMillis() + 20_000;
    while (!test.getAsBoolean()) {
      assertTrue("timed out: " + what, System.currentTimeMillis() < end);
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(20);
    }
  }

  private static Fragment shown(FragmentActivity activity) {
    Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
  }

  @SuppressWarnings("unchecked")
  private static <T> T call(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws Exception {
    CompletableFuture<Object> done = CompletableFuture.supplyAsync(() -> {
      try {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
      } catch (Throwable t) {
        return t;
      }
    });
    long deadline = System.currentTimeMillis() + 20_000L;
    while (!done.isDone()) {
      Shadows.shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(5);
      assertTrue("no answer", System.currentTimeMillis() < deadline);
    }
    Object value = done.get(1, TimeUnit.SECONDS);
    if (value instanceof Throwable) {
      throw new AssertionError((Throwable) value);
    }
    return (T) value;
  }
}
