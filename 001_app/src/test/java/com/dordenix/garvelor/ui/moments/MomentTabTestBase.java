package com.dordenix.garvelor.ui.moments;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.data.repository.LoginRegisterRepository;
import app.data.repository.UserRepository;
import app.profile.UserWithChildren;

import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.MainFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * What the moments tab's tests share: the stubs/ backend, signing in through the app's own
 * repositories, and opening the main screen's moments tab.
 */
abstract class MomentTabTestBase {

  static BackendServer server;
  static Store store;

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

  /** Signs in the two families (the second is the app's user) and opens the moments tab. */
  static Fragment openMomentsTab(String otherMobile, String ownMobile) throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    Object component = ((GeneratedComponentManager<?>) app).generatedComponent();
    LoginRegisterRepository login = (LoginRegisterRepository) singleton(component, "loginRegisterRepository");
    UserRepository users = (UserRepository) singleton(component, "userRepository");
    signIn(login, users, otherMobile, "1");
    signIn(login, users, ownMobile, "2");

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    await("main tabs", () -> shown(activity) instanceof MainFragment);
    MainFragment main = (MainFragment) shown(activity);
    main.getBinding().tabLayout.getTabAt(1).select();
    await("moments tab", () -> moments(main) != null && moments(main).isResumed());
    return moments(main);
  }

  static Fragment moments(MainFragment main) {
    return main.getChildFragmentManager().getFragments().stream()
        .filter(f -> f instanceof MomentFragment).findFirst().orElse(null);
  }

  static Fragment shown(MainActivity activity) {
    Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
  }

  static void await(String what, BooleanSupplier test) throws InterruptedException {
    long end = System.currentTimeMillis() + 20_000;
    while (!test.getAsBoolean()) {
      assertTrue("timed out: " + what, System.currentTimeMillis() < end);
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(20);
    }
  }

  static List<String> texts(View view) {
    List<String> out = new ArrayList<>();
    collect(view, out);
    return out;
  }

  static void collect(View view, List<String> out) {
    if (view instanceof TextView) {
      out.add(String.valueOf(((TextView) view).getText()));
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  /** Logs in by SMS code and registers the child as the login screen does. */
  static void signIn(LoginRegisterRepository login, UserRepository users, String mobile, String gender)
      throws Exception {
    call((s, c) -> login.sendVerifyCode(mobile, 1, c));
    String code = store.first("smsCodes", x -> mobile.equals(x.get("mobile").getAsString())).get("code").getAsString();
    LoginRegisterRepository.AuthResult result = call((s, c) -> login.loginByCode(mobile, code, c));
    call((s, c) -> login.handleAuthResult(result, c));
    call((s, c) -> login.submitRegister(Map.of("gender", gender, "nickname", "n" + mobile), "test", "", c));
    UserWithChildren user = call((s, c) -> FlowKt.first(users.getUser(), c));
    assertNotNull(user);
  }

  /** The app's own instance of a repository, from its component. */
  static Object singleton(Object component, String name) throws Exception {
    Method m = component.getClass().getDeclaredMethod(name);
    m.setAccessible(true);
    return m.invoke(component);
  }

  /** Runs a suspend call off the main thread while the main looper runs, where Retrofit answers. */
  @SuppressWarnings("unchecked")
  static <T> T call(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws Exception {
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
