/*
 * Walks a brand-new account through every register step in Robolectric, against the test backend.
 * The test builds LoginRegisterRepository by hand from the app's modules and logs in by an SMS
 * code read from the backend store. It then builds MainActivity and advances each step with a
 * waitFor whose condition both checks the shown fragment's type and taps a row. A tap therefore
 * lands only once the right step's list is ready. After income it checks the stored child record,
 * the mine tab's city and that a second MainActivity opens on the main destination. The helpers
 * find a step's first RecyclerView depth first and read or tap its rows.
 */
package com.dordenix.garvelor.ui.register;

import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.waitFor;
import static testsupport.AppTestSupport.shown;
import static testsupport.AppTestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.data.repository.LoginRegisterRepository;
import app.feed.card.PairListAdapter;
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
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
import ui.profile.ProfileSelfFragment;

/**
 * A new account, just logged in by SMS code (the code screen's repository calls), opens the app:
 * MainActivity sends it to the register, whose steps (gender, province, city, age, height, diploma,
 * income) follow one another; the income step sends the child's profile to the stubs/ backend,
 * after which the app opens on its main screen, whose mine tab shows the registered city.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterStepsTest {

  /**
   * The account's key in the backend store: user, SMS code and child are all found by this mobile.
   */
  private static final String MOBILE = "13800002222";
  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void newUserGoesThroughTheStepsAndItsChildIsSaved() throws Exception {
    Context context = ApplicationProvider.getApplicationContext();
    // The repository is assembled from the app's own modules and stores; db is kept so the test
    // can close it at the end.
    NetworkModule net = new NetworkModule();
    DatabaseModule dbModule = new DatabaseModule();
    AppDatabase db = dbModule.provideAppDatabase(context);
    LoginRegisterRepository login = new LoginRegisterRepository(net.provideAccountApi(context),
        net.provideImApi(context), net.provideSystemApi(context),
        new AccountProviderImpl(AppStores.INSTANCE.getNetTokenStore(context),
            CoroutineScopeKt.CoroutineScope(Dispatchers.getIO())),
        AppStores.INSTANCE.getRegisterUserStore(context), dbModule.provideMessageDao(db));
    // The code goes to the backend's smsCodes, and the next statement reads it from there.
    call((s, c) -> login.sendVerifyCode(MOBILE, 2, c));
    String code = store.first("smsCodes", x -> MOBILE.equals(x.get("mobile").getAsString())).get("code").getAsString();
    LoginRegisterRepository.AuthResult result = call((s, c) -> login.loginByCode(MOBILE, code, c));
    // UPDATE_INFO is the status of an account with an unfinished profile, which is what sends
    // MainActivity into the register.
    assertEquals(LoginRegisterRepository.AuthResult.AuthStatus.UPDATE_INFO,
        call((s, c) -> login.handleAuthResult(result, c)));

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    waitFor("gender step", () -> shown(activity) instanceof GenderRegisterFragment);
    // The gender step is answered with right_image, not a list row; the child's gender is checked
    // as 1 further down.
    shown(activity).requireView().findViewById(R.id.right_image).performClick();
    // Each wait checks the step type and taps its first clickable row in one condition. clickItem
    // returns false until rows are laid out, so the wait keeps polling rather than tapping the
    // previous step's list.
    waitFor("province step", () -> shown(activity) instanceof CityNewRegisterFragment && clickItem(shown(activity)));
    waitFor("city step", () -> shown(activity) instanceof CityNewRegister2Fragment && clickItem(shown(activity)));
    waitFor("age step", () -> shown(activity) instanceof AgeRegisterFragment && clickItem(shown(activity)));
    waitFor("height step", () -> shown(activity) instanceof HeightRegisterFragment && clickItem(shown(activity)));
    // The diploma and income steps list their labels once each, and store the tapped label's id.
    waitFor("diploma step", () -> shown(activity) instanceof DiplomaRegisterFragment && listed(shown(activity)));
    // rows scrolls through every position, so all six labels are read even if the list shows fewer
    // at once.
    assertEquals(List.of("高中及以下", "中专", "大专", "本科", "研究生", "博士"), rows(shown(activity)));
    tapRow(shown(activity), "博士");
    // listed waits for adapter items before rows reads them.
    waitFor("income step", () -> shown(activity) instanceof InComeRegisterFragment && listed(shown(activity)));
    assertEquals(List.of("5000 以下", "5000-8000", "8000-12000", "12000-20000", "20000-30000", "30000-50000", "50000 以上", "暂不填写"),
        rows(shown(activity)));
    // The income list's first label; its stored id is checked below.
    tapRow(shown(activity), "5000 以下");

    JsonObject user = store.first("users", u -> MOBILE.equals(u.get("mobile").getAsString()));
    // The child is written by the server after the tap, so it is waited for and not read at once.
    waitFor("child saved", () -> store.first("children", ch -> ch.get("parentId").getAsLong() == user.get("id").getAsLong()) != null);
    JsonObject child = store.first("children", ch -> ch.get("parentId").getAsLong() == user.get("id").getAsLong());
    assertEquals(1, child.get("gender").getAsInt());
    // Each earlier step must have stored a present, positive value.
    for (String field : new String[] {"presentProvince", "presentCity", "birthday", "height", "diploma"}) {
      assertTrue(field + " saved", child.has(field) && child.get(field).getAsLong() > 0);
    }
    // The sixth label is stored as 5, its position counted from zero.
    assertEquals("博士", 5, child.get("diploma").getAsInt());
    // The first income label is stored as 8, not as its position 0, so income ids differ from list
    // positions.
    assertEquals("5000 以下", 8, child.get("income").getAsInt());
    // A completed account has status 1; the WeChat test seeds a finished account with the same
    // value.
    assertEquals(1, user.get("status").getAsInt());

    // In the same session the register gives way to the main screen and its tabs.
    waitFor("main screen after the last step", () -> shown(activity) instanceof MainFragment
        && ((MainFragment) shown(activity)).getBinding() != null
        && ((MainFragment) shown(activity)).getBinding().tabLayout.getTabCount() == 4);

    // The mine tab's own child shows where it lives (现居): the registered city's name.
    String city = null;
    // Resolves the child's city id to its name through the server settings' locations; if several
    // match, the last one is kept.
    for (JsonElement place : store.map("settings").getAsJsonArray("locations")) {
      if (place.getAsJsonObject().get("id").getAsLong() == child.get("presentCity").getAsLong()) {
        city = place.getAsJsonObject().get("name").getAsString();
      }
    }
    // An effectively final copy that the lambda below can capture.
    String cityName = city;
    // Tab index 3 is the one that holds ProfileSelfFragment.
    ProfileSelfFragment mine = AppTestSupport.openTab(activity, 3, ProfileSelfFragment.class);
    waitFor("现居 on the mine tab", () -> {
      // The profile's pair list is the RecyclerView whose adapter is a PairListAdapter; the wait
      // needs a row titled 现居 whose content contains the city's name.
      RecyclerView rows = AppTestSupport.find(mine.requireView(), RecyclerView.class, v -> v.getAdapter() instanceof PairListAdapter);
      return rows != null && ((PairListAdapter) rows.getAdapter()).getCurrentList().stream()
          .anyMatch(row -> "现居".equals(row.getTitle()) && row.getContent().contains(cityName));
    });

    // The account is complete now: the app opens on its main screen.
    MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Lets the new activity's start-up run for a second before the destination is polled.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    waitFor("main screen", () -> next.getNavController().getCurrentDestination() != null
        && next.getNavController().getCurrentDestination().getId() == R.id.main_destination);
    // Closes the database this test built through DatabaseModule.
    db.close();
  }

  /**
   * True once the fragment has a view and its first adapter-backed list has at least one item.
   * findList only returns lists with an adapter, so getAdapter is never null here.
   */
  private static boolean listed(Fragment fragment) {
    RecyclerView list = fragment.getView() == null ? null : findList(fragment.getView());
    return list != null && list.getAdapter().getItemCount() > 0;
  }

  /** The texts of the step's list rows, top to bottom (each row scrolled into view). */
  private static List<String> rows(Fragment fragment) throws Exception {
    // A RecyclerView binds only the rows near the screen, so each position is scrolled to and
    // waited for before its first TextView is read.
    RecyclerView list = fragment.getView() == null ? null : findList(fragment.getView());
    List<String> texts = new ArrayList<>();
    // With no view or no list the result is an empty list.
    for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
      // Copied to an effectively final variable for the lambdas.
      int at = i;
      list.scrollToPosition(at);
      waitFor("row " + at, () -> list.findViewHolderForAdapterPosition(at) != null);
      texts.add(AppTestSupport.find(list.findViewHolderForAdapterPosition(at).itemView, TextView.class, v -> true).getText().toString());
    }
    return texts;
  }

  /** Taps the step's list row that reads text. */
  private static void tapRow(Fragment fragment, String text) throws Exception {
    // The position comes from reading every row, which scrolls to the list's end, so the list is
    // scrolled back to that row before the tap.
    RecyclerView list = findList(fragment.getView());
    int at = rows(fragment).indexOf(text);
    list.scrollToPosition(at);
    waitFor("row " + text, () -> list.findViewHolderForAdapterPosition(at) != null);
    list.findViewHolderForAdapterPosition(at).itemView.performClick();
    // Runs the work the click posted so the next step can appear.
    ShadowLooper.idleMainLooper();
  }

  /** Taps the first list row that answers a tap, once the step's list shows rows. */
  public static boolean clickItem(Fragment fragment) {
    // No view yet: false keeps the caller's wait polling.
    if (fragment.getView() == null) {
      return false;
    }
    RecyclerView list = findList(fragment.getView());
    if (list == null) {
      return false;
    }
    // Only laid-out children are checked, not adapter positions; the first one with a click
    // listener is tapped and its posted work is run.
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

  /**
   * Depth-first search for the first RecyclerView that has an adapter; a RecyclerView without one
   * is searched into like any other ViewGroup.
   */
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
}
