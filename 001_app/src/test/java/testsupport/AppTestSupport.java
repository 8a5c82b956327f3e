package testsupport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;
import app.data.repository.LoginRegisterRepository;
import app.data.repository.UserRepository;
import app.profile.UserWithChildren;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.data.track.CallTrackParam;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import dagger.hilt.internal.GeneratedComponentManager;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * What the tests that run a job from the app's start share: the stubs/ backend started in-process,
 * the app's own singletons, a parent signed in through the app's repositories, the main tabs, and
 * waiting on the main looper.
 */
public final class AppTestSupport {

  public static BackendServer server;
  public static Store store;

  private AppTestSupport() {
  }

  public static void startBackend() throws Exception {
    store = new Store(Files.createTempDirectory("backend").toFile());
    server = new BackendServer(store);
    server.start(0);
    // An account that logged in and never registered (as the backend's login stores it), so that
    // the accounts the tests register get user ids that differ from their children's ids.
    JsonObject unregistered = new JsonObject();
    unregistered.addProperty("mobile", "13800000000");
    unregistered.addProperty("status", 0);
    unregistered.addProperty("createTime", System.currentTimeMillis());
    unregistered.addProperty("vipLevel", 0);
    store.insert("users", unregistered);
    System.setProperty("garvelor.baseUrl", "http://127.0.0.1:" + server.port());
  }

  public static void stopBackend() {
    server.stop();
    System.clearProperty("garvelor.baseUrl");
  }

  /** The app's own instance of a singleton, from its component. */
  public static Object singleton(String name) throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    Object component = ((GeneratedComponentManager<?>) app).generatedComponent();
    Method m = component.getClass().getDeclaredMethod(name);
    m.setAccessible(true);
    return m.invoke(component);
  }

  /** Logs in by SMS code and registers the child with the given fields, as the login screens do. */
  public static UserWithChildren signIn(String mobile, Map<String, String> childFields) throws Exception {
    LoginRegisterRepository login = (LoginRegisterRepository) singleton("loginRegisterRepository");
    UserRepository users = (UserRepository) singleton("userRepository");
    call((s, c) -> login.sendVerifyCode(mobile, 1, c));
    String code = store.first("smsCodes", x -> mobile.equals(x.get("mobile").getAsString())).get("code").getAsString();
    LoginRegisterRepository.AuthResult result = call((s, c) -> login.loginByCode(mobile, code, c));
    call((s, c) -> login.handleAuthResult(result, c));
    call((s, c) -> login.submitRegister(childFields, "test", "", c));
    UserWithChildren user = call((s, c) -> FlowKt.first(users.getUser(), c));
    assertNotNull(user);
    return user;
  }

  /** Taps the main screen's tab at that index and answers the tab's fragment of that type once it shows. */
  public static <T extends Fragment> T openTab(FragmentActivity activity, int index, Class<T> type) throws Exception {
    TabLayout[] tabs = new TabLayout[1];
    waitFor("the main tabs", () -> (tabs[0] = find(activity.getWindow().getDecorView(), TabLayout.class, v -> true)) != null);
    tabs[0].getTabAt(index).select();
    Object[] tab = new Object[1];
    waitFor("tab " + index, () -> (tab[0] = fragment(activity.getSupportFragmentManager(), type)) != null
        && type.cast(tab[0]).getView() != null);
    return type.cast(tab[0]);
  }

  /** A chat message stored as the backend's send stores it; returns its id. */
  public static long storeMessage(long fromId, long toId, int msgType, String text, JsonObject extra) {
    JsonObject m = new JsonObject();
    m.addProperty("fromId", fromId);
    m.addProperty("toId", toId);
    m.addProperty("msgType", msgType);
    if (text != null) {
      m.addProperty("text", text);
    }
    m.add("extra", extra);
    m.addProperty("msgTime", System.currentTimeMillis());
    m.addProperty("read", false);
    synchronized (store) {
      store.insert("messages", m);
      m.addProperty("msgSeq", "s" + m.get("id").getAsLong());
    }
    return m.get("id").getAsLong();
  }

  /** The page MainActivity's nav host shows now. */
  public static Fragment shown(FragmentActivity activity) {
    Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    return host == null ? null : ((NavHostFragment) host).getChildFragmentManager().getPrimaryNavigationFragment();
  }

  /** CallTrackParam(viewFrom), every other parameter at its default, as Kotlin callers write it. */
  public static CallTrackParam trackParam(String viewFrom) throws Exception {
    for (Constructor<?> c : CallTrackParam.class.getDeclaredConstructors()) {
      Class<?>[] t = c.getParameterTypes();
      if (t.length > 2 && t[t.length - 1].getName().equals("kotlin.jvm.internal.DefaultConstructorMarker")) {
        Object[] a = new Object[t.length];
        for (int i = 0; i < t.length; i++) {
          if (t[i] == boolean.class) {
            a[i] = false;
          } else if (t[i] == int.class) {
            a[i] = 0;
          } else if (t[i] == long.class) {
            a[i] = 0L;
          }
        }
        a[0] = viewFrom;
        // one int mask per 32 parameters before the marker: all but the first take their defaults
        int masks = 1;
        while ((t.length - 1 - masks + 31) / 32 > masks) {
          masks++;
        }
        for (int m = 0; m < masks; m++) {
          a[t.length - 1 - masks + m] = m == 0 ? ~1 : ~0;
        }
        c.setAccessible(true);
        return (CallTrackParam) c.newInstance(a);
      }
    }
    throw new IllegalStateException("no defaults constructor");
  }

  /** The resumed fragment of that type anywhere under the manager. */
  public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
    for (Fragment f : fm.getFragments()) {
      if (type.isInstance(f) && f.isResumed()) {
        return type.cast(f);
      }
      T inner = fragment(f.getChildFragmentManager(), type);
      if (inner != null) {
        return inner;
      }
    }
    return null;
  }

  /** A shown view of that type under root that matches. */
  public static <T extends View> T find(View root, Class<T> type, Predicate<T> match) {
    if (root.getVisibility() != View.VISIBLE || !root.isShown()) {
      return null;
    }
    if (type.isInstance(root) && match.test(type.cast(root))) {
      return type.cast(root);
    }
    if (root instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) root;
      for (int i = 0; i < group.getChildCount(); i++) {
        T found = find(group.getChildAt(i), type, match);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** A shown text view under root reading text. */
  public static TextView text(View root, String text) {
    return find(root, TextView.class, v -> text.contentEquals(v.getText()));
  }

  /** Runs the main looper until the condition holds (45 s at most: a loaded machine runs the pages slowly). */
  public static void waitFor(String what, BooleanSupplier condition) throws Exception {
    long end = System.currentTimeMillis() + 45_000;
    while (!condition.getAsBoolean()) {
      assertTrue("waited for " + what, System.currentTimeMillis() < end);
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(20);
    }
  }

  /** Runs a suspend call off the main thread while the main looper runs, where Retrofit answers. */
  @SuppressWarnings("unchecked")
  public static <T> T call(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws Exception {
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
