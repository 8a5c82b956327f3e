package com.dordenix.garvelor.ui.contact.im;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.data.repository.LoginRegisterRepository;
import app.data.repository.UserRepository;
import app.profile.UserWithChildren;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.data.track.CallTrackParam;
import com.dordenix.garvelor.ui.MainActivity;
import com.google.gson.JsonObject;

import dagger.hilt.internal.GeneratedComponentManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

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
 * A signed-in parent opens the chat with another parent through the app's im action, sends a text
 * to the stubs/ backend and sees it in the list; a message the other parent sends then shows up.
 */
@RunWith(RobolectricTestRunner.class)
public class IMChatTest {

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
  public void sendsATextAndReceivesTheReply() throws Exception {
    Application application = ApplicationProvider.getApplicationContext();
    Object component = ((GeneratedComponentManager<?>) application).generatedComponent();
    LoginRegisterRepository login = (LoginRegisterRepository) singleton(component, "loginRegisterRepository");
    UserRepository users = (UserRepository) singleton(component, "userRepository");
    long other = signIn(login, users, "13800000061", "1");
    long me = signIn(login, users, "13800000062", "2");

    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    ShadowLooper.idleMainLooper();
    main.get().getNavController().navigate(
        app.res.NavActions.NavDirectionsFactory.im(other, trackParam("test"), 1, ""));
    ShadowLooper.idleMainLooper();

    Fragment host = main.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    Fragment shown = ((NavHostFragment) host).getChildFragmentManager().getPrimaryNavigationFragment();
    assertTrue(String.valueOf(shown), shown instanceof IMFragment);
    RecyclerView list = shown.requireView().findViewById(R.id.recyclerView);
    try {
      waitFor(() -> list.getAdapter() != null && ((ImAdapter) list.getAdapter()).getItemCount() > 0);
    } catch (AssertionError e) {
      android.widget.TextView error = shown.requireView().findViewById(R.id.secondTextView);
      throw new AssertionError("chat not loaded: " + error.getText(), e);
    }

    ((EditText) shown.requireView().findViewById(R.id.editText)).setText("你好，我是孩子家长");
    shown.requireView().findViewById(R.id.firstButton).performClick();
    waitFor(() -> has((ImAdapter) list.getAdapter(), "你好，我是孩子家长", true));
    assertTrue(store.first("messages", m -> "你好，我是孩子家长".equals(m.get("text").getAsString())
        && m.get("toId").getAsLong() == other && m.get("fromId").getAsLong() == me) != null);

    // The other parent answers (as the backend's send stores it); the open chat fetches it.
    JsonObject reply = new JsonObject();
    reply.addProperty("fromId", other);
    reply.addProperty("toId", me);
    reply.addProperty("msgType", 1);
    reply.addProperty("text", "很高兴认识你");
    reply.add("extra", new JsonObject());
    reply.addProperty("msgTime", System.currentTimeMillis());
    reply.addProperty("read", false);
    synchronized (store) {
      store.insert("messages", reply);
      reply.addProperty("msgSeq", "s" + reply.get("id").getAsLong());
    }
    waitFor(() -> has((ImAdapter) list.getAdapter(), "很高兴认识你", false));
  }

  /** Whether the chat list shows a text message with this content, from me or from the other side. */
  private static boolean has(ImAdapter adapter, String text, boolean fromMe) {
    for (IMViewModel.IMUIItem item : adapter.getCurrentList()) {
      im.message.IMMessage m = item instanceof IMViewModel.IMUIItem.TextSelf ? ((IMViewModel.IMUIItem.TextSelf) item).getMessage()
          : item instanceof IMViewModel.IMUIItem.TextOtherUI ? ((IMViewModel.IMUIItem.TextOtherUI) item).getMessage() : null;
      if (m != null && m.getFromMe() == fromMe && m.getTextMsgData() != null && text.equals(m.getTextMsgData().getContent())) {
        return true;
      }
    }
    return false;
  }

  private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
    long end = System.currentTimeMillis() + 30_000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(20);
    }
    assertTrue("timed out", done.getAsBoolean());
  }

  /** Logs in by SMS code and registers the child as the login screen does; answers the parent's user id. */
  private static long signIn(LoginRegisterRepository login, UserRepository users, String mobile, String gender)
      throws Exception {
    call((s, c) -> login.sendVerifyCode(mobile, 1, c));
    String code = store.first("smsCodes", x -> mobile.equals(x.get("mobile").getAsString())).get("code").getAsString();
    LoginRegisterRepository.AuthResult result = call((s, c) -> login.loginByCode(mobile, code, c));
    call((s, c) -> login.handleAuthResult(result, c));
    call((s, c) -> login.submitRegister(Map.of("gender", gender, "nickname", "n" + mobile), "test", "", c));
    UserWithChildren user = call((s, c) -> FlowKt.first(users.getUser(), c));
    assertNotNull(user);
    return user.getParent().getId();
  }

  /** The app's own instance of a repository, from its component. */
  private static Object singleton(Object component, String name) throws Exception {
    Method m = component.getClass().getDeclaredMethod(name);
    m.setAccessible(true);
    return m.invoke(component);
  }

  /** CallTrackParam(viewFrom), every other parameter at its default, as Kotlin callers write it. */
  private static CallTrackParam trackParam(String viewFrom) throws Exception {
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
