package com.dordenix.garvelor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;
import app.contact.messagetab.MessageTabFragment;
import app.data.repository.LoginRegisterRepository;
import app.data.repository.UserRepository;
import app.feed.HomeChildFragment;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.moments.MomentFragment;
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
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import ui.profile.ProfileSelfFragment;

/**
 * The main screen opens on the home tab; tapping the tab bar's tabs shows the moments, messages
 * and mine tabs in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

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
  public void tabsSwitchFromTheTabBar() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    Object component = ((GeneratedComponentManager<?>) app).generatedComponent();
    signIn((LoginRegisterRepository) singleton(component, "loginRegisterRepository"), "13800000071");

    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    ShadowLooper.idleMainLooper();
    Fragment host = main.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    Fragment shown = ((NavHostFragment) host).getChildFragmentManager().getPrimaryNavigationFragment();
    assertTrue(String.valueOf(shown), shown instanceof MainFragment);
    MainFragment tabs = (MainFragment) shown;
    assertTrue(String.valueOf(current(tabs)), current(tabs) instanceof HomeChildFragment);

    Class<?>[] expected = {MomentFragment.class, MessageTabFragment.class, ProfileSelfFragment.class, HomeChildFragment.class};
    int[] order = {1, 2, 3, 0};
    for (int i = 0; i < order.length; i++) {
      tabs.getBinding().tabLayout.getTabAt(order[i]).select();
      ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
      assertEquals(order[i], tabs.getBinding().viewPager.getCurrentItem());
      Fragment tab = current(tabs);
      assertTrue("tab " + order[i] + " shows " + tab, expected[i].isInstance(tab));
    }
  }

  /** The resumed tab fragment of the main screen's pager. */
  private static Fragment current(MainFragment tabs) {
    for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
      if (f.isResumed() && ("f" + tabs.getBinding().viewPager.getCurrentItem()).equals(f.getTag())) {
        return f;
      }
    }
    return null;
  }

  /** Logs in by SMS code and registers a child as the login screen does. */
  private static void signIn(LoginRegisterRepository login, String mobile) throws Exception {
    call((s, c) -> login.sendVerifyCode(mobile, 1, c));
    String code = store.first("smsCodes", x -> mobile.equals(x.get("mobile").getAsString())).get("code").getAsString();
    LoginRegisterRepository.AuthResult result = call((s, c) -> login.loginByCode(mobile, code, c));
    call((s, c) -> login.handleAuthResult(result, c));
    call((s, c) -> login.submitRegister(Map.of("gender", "1", "nickname", "n" + mobile), "test", "", c));
  }

  /** The app's own instance of a repository, from its component. */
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
