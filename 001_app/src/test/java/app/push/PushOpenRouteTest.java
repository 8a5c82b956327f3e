package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import app.data.repository.LoginRegisterRepository;
import app.data.repository.UserRepository;
import app.profile.UserWithChildren;
import com.dordenix.garvelor.data.sys.RemoteNavigation;
import com.dordenix.garvelor.ui.ActionActivity;
import com.dordenix.garvelor.ui.MainActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * A tapped push reaches the app's ActionActivity with the push SDK's data extra; for a signed-in
 * parent it opens the main screen carrying the page the payload names. Opening it also registers
 * push and reports the push device with the signed-in parent to the stubs/ backend.
 */
@RunWith(RobolectricTestRunner.class)
public class PushOpenRouteTest {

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
  public void tappedPushOpensMainWithTheNamedPage() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    signIn("13800000071");

    Intent tap = new Intent(app, ActionActivity.class)
        .putExtra("messageId", "m1")
        .putExtra("wp_intent_key_data", "{\"extra\":{\"pushType\":\"2\",\"pushName\":\"order\","
            + "\"payload\":\"{\\\"id\\\":5}\",\"destination\":\"garvelor://page/order\"}}");
    Robolectric.buildActivity(ActionActivity.class, tap).setup();

    Intent next = null;
    long end = System.currentTimeMillis() + 10_000;
    while (next == null && System.currentTimeMillis() < end) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(20);
      Intent i = shadowOf(app).getNextStartedActivity();
      if (i != null && i.hasExtra("EXTRA_KEY_NAVIGATION")) next = i;
    }
    assertNotNull("main screen started with a navigation", next);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    RemoteNavigation nav = next.getParcelableExtra("EXTRA_KEY_NAVIGATION");
    assertEquals("garvelor://page/order", nav.getDestination());
    assertEquals("{\"id\":5}", nav.getPayload());
    assertEquals("push", nav.getViewFrom());
  }

  @Test
  public void openingTheAppReportsThePushDeviceWithTheParent() throws Exception {
    long parentId = signIn("13800000072");

    Robolectric.buildActivity(ActionActivity.class, new Intent()).setup();

    com.google.gson.JsonObject device = null;
    long end = System.currentTimeMillis() + 10_000;
    while (device == null && System.currentTimeMillis() < end) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(20);
      device = store.first("pushDevices", d -> d.get("userId").getAsLong() == parentId);
    }
    assertNotNull("push device reported for parent " + parentId, device);
    assertEquals(1, device.get("pushPlatform").getAsInt());
    assertEquals(false, device.get("pushDeviceId").getAsString().isEmpty());
  }

  /** Logs in by SMS code and registers a child as the login screen does; answers the parent id. */
  private static long signIn(String mobile) throws Exception {
    Object component = ((GeneratedComponentManager<?>) ApplicationProvider.getApplicationContext()).generatedComponent();
    LoginRegisterRepository login = (LoginRegisterRepository) singleton(component, "loginRegisterRepository");
    UserRepository users = (UserRepository) singleton(component, "userRepository");
    call((s, c) -> login.sendVerifyCode(mobile, 1, c));
    String code = store.first("smsCodes", x -> mobile.equals(x.get("mobile").getAsString())).get("code").getAsString();
    LoginRegisterRepository.AuthResult result = call((s, c) -> login.loginByCode(mobile, code, c));
    call((s, c) -> login.handleAuthResult(result, c));
    call((s, c) -> login.submitRegister(Map.of("gender", "1", "nickname", "n"), "test", "", c));
    UserWithChildren user = call((s, c) -> FlowKt.first(users.getUser(), c));
    assertNotNull(user);
    return user.getParent().getId();
  }

  private static Object singleton(Object component, String name) throws Exception {
    Method m = component.getClass().getDeclaredMethod(name);
    m.setAccessible(true);
    return m.invoke(component);
  }

  /** Runs a suspend call off the main thread while the main looper runs, where Retrofit answers. */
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
    while (!done.isDone() && System.currentTimeMillis() < deadline) {
      ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
      Thread.sleep(5);
    }
    Object r = done.get(1, TimeUnit.SECONDS);
    if (r instanceof Throwable) {
      throw new AssertionError((Throwable) r);
    }
    return (T) r;
  }
}
