package com.dordenix.garvelor.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import app.data.repository.LoginRegisterRepository;

import com.dordenix.garvelor.R;
import com.dordenix.garvelor.data.sys.RemoteNavigation;
import com.dordenix.garvelor.ui.MainActivity;
import com.google.gson.JsonObject;
import dagger.hilt.internal.GeneratedComponentManager;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;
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
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * A "buyPop" route pushed to the running MainActivity opens the month-card goods dialog with the goods the
 * backend sells; choosing one and paying creates that order at the backend, where it stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class MonthCardGoodsPayTest {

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
  public void buyPopListsTheGoodsAndPayingLeavesTheOrderUnpaid() throws Exception {
    Context context = ApplicationProvider.getApplicationContext();
    signIn(context, "13800000071");

    // The route comes as a push to the running main screen, after its start-up status check
    // (which returns to the main tab) has settled.
    ActivityController<MainActivity> ac =
        Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = ac.get();
    NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
        .findFragmentById(R.id.nav_host_fragment);
    for (int i = 0; i < 50; i++) {
      idle();
    }
    ac.newIntent(new Intent(context, MainActivity.class)
        .putExtra("EXTRA_KEY_NAVIGATION", new RemoteNavigation(null, "buyPop", "test", null, false)));

    MonthCardGoodInfo7DialogFragment dialog = null;
    long end = System.currentTimeMillis() + 20_000;
    while (dialog == null && System.currentTimeMillis() < end) {
      idle();
      for (Fragment f : host.getChildFragmentManager().getFragments()) {
        if (f instanceof MonthCardGoodInfo7DialogFragment && f.getView() != null) {
          dialog = (MonthCardGoodInfo7DialogFragment) f;
        }
      }
    }
    assertNotNull("goods dialog shown", dialog);
    View root = dialog.requireView();
    assertEquals("月度会员", itemText(root, R.id.itemOne, R.id.textView4));
    assertEquals("年度会员", itemText(root, R.id.itemTwo, R.id.textView4));
    assertEquals("至尊会员", itemText(root, R.id.itemThree, R.id.textView4));
    assertEquals("¥498", itemText(root, R.id.itemTwo, R.id.textView2));

    root.findViewById(R.id.itemTwo).performClick();
    idle();
    root.findViewById(R.id.secondaryButton).performClick();

    List<JsonObject> orders = List.of();
    end = System.currentTimeMillis() + 20_000;
    while (orders.isEmpty() && System.currentTimeMillis() < end) {
      idle();
      orders = store.where("orders", o -> true);
    }
    assertEquals(1, orders.size());
    assertEquals("vip_year", orders.get(0).get("skuId").getAsString());
    assertEquals(0, orders.get(0).get("status").getAsInt());
    assertTrue("no pay-success screen", dialog.isAdded());
  }

  private static String itemText(View root, int item, int text) {
    return ((TextView) root.findViewById(item).findViewById(text)).getText().toString();
  }

  private static void idle() throws InterruptedException {
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    Thread.sleep(20);
  }

  /** Logs in by SMS code and registers a child, as the login and register screens do. */
  private static void signIn(Context context, String mobile) throws Exception {
    Object component = ((GeneratedComponentManager<?>) context).generatedComponent();
    Method m = component.getClass().getDeclaredMethod("loginRegisterRepository");
    m.setAccessible(true);
    LoginRegisterRepository login = (LoginRegisterRepository) m.invoke(component);
    call((s, c) -> login.sendVerifyCode(mobile, 1, c));
    String code = store.first("smsCodes", x -> mobile.equals(x.get("mobile").getAsString()))
        .get("code").getAsString();
    LoginRegisterRepository.AuthResult result = call((s, c) -> login.loginByCode(mobile, code, c));
    call((s, c) -> login.handleAuthResult(result, c));
    call((s, c) -> login.submitRegister(Map.of("gender", "1", "nickname", "n" + mobile), "test", "", c));
  }

  /** Runs a suspend call off the main thread while the main looper runs. */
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
    Object result = done.get(1, TimeUnit.SECONDS);
    if (result instanceof Throwable) {
      throw new AssertionError((Throwable) result);
    }
    return (T) result;
  }
}
