package app.feed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.data.repository.LoginRegisterRepository;
import app.data.repository.UserRepository;
import app.feed.card.CardAdapter;
import app.feed.card.HomeItemUi;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * A signed-in parent opens the app on the home tab: its list loads the recommendations from the
 * stubs/ backend (ChildApi through ChildRepository's mediator) and shows the other parents'
 * children as cards.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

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
  public void homeListShowsTheOtherChildrenFromTheBackend() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    Object component = ((GeneratedComponentManager<?>) app).generatedComponent();
    LoginRegisterRepository login = (LoginRegisterRepository) singleton(component, "loginRegisterRepository");
    UserRepository users = (UserRepository) singleton(component, "userRepository");
    long first = signIn(login, users, "13800000061", "1");
    long second = signIn(login, users, "13800000062", "1");
    signIn(login, users, "13800000063", "2");

    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    ShadowLooper.idleMainLooper();

    List<Long> shown = new ArrayList<>();
    long end = System.currentTimeMillis() + 40_000;
    while (!(shown.contains(first) && shown.contains(second)) && System.currentTimeMillis() < end) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(20);
      try {
        // MainActivity's start may show the main screen anew: read the tab that is showing now.
        shown = childIds(homeTab(main.get()));
      } catch (AssertionError notYet) {
        // the main screen is still being shown
      }
    }
    assertTrue("home shows " + shown, shown.contains(first) && shown.contains(second));
  }

  /** The main screen's first tab, as MainActivity's nav host shows it. */
  private static HomeChildFragment homeTab(MainActivity activity) {
    Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    Fragment shown = ((NavHostFragment) host).getChildFragmentManager().getPrimaryNavigationFragment();
    assertTrue(String.valueOf(shown), shown instanceof MainFragment);
    for (Fragment tab : shown.getChildFragmentManager().getFragments()) {
      if (tab instanceof HomeChildFragment && tab.isResumed()) {
        return (HomeChildFragment) tab;
      }
    }
    throw new AssertionError("no home tab in " + shown.getChildFragmentManager().getFragments());
  }

  /** The child ids of the child cards the home list holds. */
  private static List<Long> childIds(HomeChildFragment home) {
    List<Long> ids = new ArrayList<>();
    RecyclerView list = home.requireBinding().recyclerView;
    CardAdapter adapter = (CardAdapter) list.getAdapter();
    assertNotNull(adapter);
    for (HomeItemUi item : adapter.snapshot().getItems()) {
      if (item instanceof HomeItemUi.HomeChildUi) {
        ids.add(((HomeItemUi.HomeChildUi) item).getChildInfo().getChild().getChildId());
      }
    }
    return ids;
  }

  /** Logs in by SMS code and registers the child as the login screen does; answers the child id. */
  private static long signIn(LoginRegisterRepository login, UserRepository users, String mobile, String gender)
      throws Exception {
    call((s, c) -> login.sendVerifyCode(mobile, 1, c));
    String code = store.first("smsCodes", x -> mobile.equals(x.get("mobile").getAsString())).get("code").getAsString();
    LoginRegisterRepository.AuthResult result = call((s, c) -> login.loginByCode(mobile, code, c));
    call((s, c) -> login.handleAuthResult(result, c));
    call((s, c) -> login.submitRegister(Map.of("gender", gender, "nickname", "n" + mobile), "test", "", c));
    UserWithChildren user = call((s, c) -> FlowKt.first(users.getUser(), c));
    assertNotNull(user);
    return user.getChildList().get(0).getId();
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
