package com.dordenix.garvelor.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.data.repository.LoginRegisterRepository;
import app.di.DatabaseModule;
import app.di.NetworkModule;
import app.net.AccountProviderImpl;
import app.res.AppStores;

import com.dordenix.garvelor.R;
import com.dordenix.garvelor.data.AppDatabase;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.MainFragment;
import com.dordenix.garvelor.ui.register.age.AgeRegisterFragment;
import com.dordenix.garvelor.ui.register.age.HeightRegisterFragment;
import com.dordenix.garvelor.ui.register.city.CityNewRegister2Fragment;
import com.dordenix.garvelor.ui.register.city.CityNewRegisterFragment;
import com.dordenix.garvelor.ui.register.single.DiplomaRegisterFragment;
import com.dordenix.garvelor.ui.register.single.InComeRegisterFragment;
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
 * A new account, just logged in by SMS code (the code screen's repository calls), opens the app:
 * MainActivity sends it to the register, whose steps (gender, province, city, age, height, diploma,
 * income) follow one another; the income step sends the child's profile to the stubs/ backend,
 * after which the app opens on its main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterStepsTest {

  private static final String MOBILE = "13800002222";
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
  public void newUserGoesThroughTheStepsAndItsChildIsSaved() throws Exception {
    Context context = ApplicationProvider.getApplicationContext();
    NetworkModule net = new NetworkModule();
    DatabaseModule dbModule = new DatabaseModule();
    AppDatabase db = dbModule.provideAppDatabase(context);
    LoginRegisterRepository login = new LoginRegisterRepository(net.provideAccountApi(context),
        net.provideImApi(context), net.provideSystemApi(context),
        new AccountProviderImpl(AppStores.INSTANCE.getNetTokenStore(context),
            CoroutineScopeKt.CoroutineScope(Dispatchers.getIO())),
        AppStores.INSTANCE.getRegisterUserStore(context), dbModule.provideMessageDao(db));
    call((s, c) -> login.sendVerifyCode(MOBILE, 2, c));
    String code = store.first("smsCodes", x -> MOBILE.equals(x.get("mobile").getAsString())).get("code").getAsString();
    LoginRegisterRepository.AuthResult result = call((s, c) -> login.loginByCode(MOBILE, code, c));
    assertEquals(LoginRegisterRepository.AuthResult.AuthStatus.UPDATE_INFO,
        call((s, c) -> login.handleAuthResult(result, c)));

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    await("gender step", () -> shown(activity) instanceof GenderRegisterFragment);
    shown(activity).requireView().findViewById(R.id.right_image).performClick();
    await("province step", () -> shown(activity) instanceof CityNewRegisterFragment && clickItem(shown(activity)));
    await("city step", () -> shown(activity) instanceof CityNewRegister2Fragment && clickItem(shown(activity)));
    await("age step", () -> shown(activity) instanceof AgeRegisterFragment && clickItem(shown(activity)));
    await("height step", () -> shown(activity) instanceof HeightRegisterFragment && clickItem(shown(activity)));
    await("diploma step", () -> shown(activity) instanceof DiplomaRegisterFragment && clickItem(shown(activity)));
    await("income step", () -> shown(activity) instanceof InComeRegisterFragment && clickItem(shown(activity)));

    JsonObject user = store.first("users", u -> MOBILE.equals(u.get("mobile").getAsString()));
    await("child saved", () -> store.first("children", ch -> ch.get("parentId").getAsLong() == user.get("id").getAsLong()) != null);
    JsonObject child = store.first("children", ch -> ch.get("parentId").getAsLong() == user.get("id").getAsLong());
    assertEquals(1, child.get("gender").getAsInt());
    for (String field : new String[] {"presentProvince", "presentCity", "birthday", "height", "diploma"}) {
      assertTrue(field + " saved", child.has(field) && child.get(field).getAsLong() > 0);
    }
    assertTrue("income saved", child.has("income"));
    assertEquals(1, user.get("status").getAsInt());

    // In the same session the register gives way to the main screen and its tabs.
    await("main screen after the last step", () -> shown(activity) instanceof MainFragment
        && ((MainFragment) shown(activity)).getBinding() != null
        && ((MainFragment) shown(activity)).getBinding().tabLayout.getTabCount() == 4);

    // The account is complete now: the app opens on its main screen.
    MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    await("main screen", () -> next.getNavController().getCurrentDestination() != null
        && next.getNavController().getCurrentDestination().getId() == R.id.main_destination);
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

  /** Taps the first list row that answers a tap, once the step's list shows rows. */
  private static boolean clickItem(Fragment fragment) {
    if (fragment.getView() == null) {
      return false;
    }
    RecyclerView list = findList(fragment.getView());
    if (list == null) {
      return false;
    }
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      if (row.hasOnClickListeners()) {
        row.performClick();
        ShadowLooper.idleMainLooper();
        return true;
      }
    }
    return false;
  }

  private static RecyclerView findList(View view) {
    if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
      return (RecyclerView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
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
