/*
 * Drives the search-conditions page against the stub backend and reads back the search it stores.
 * Each test signs in a fresh pair of parents, so one parent's stored search never matches another
 * test's lookup. signInBoth, openConditions and storedCondition carry the shared steps: sign in,
 * reach the page, then wait for and read the stored condition. Much of the page works
 * asynchronously, so the tests advance the main looper in fixed steps or poll with waitFor before
 * reading views.
 */
package com.dordenix.garvelor.ui.feed.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static testsupport.AppTestSupport.find;
import static testsupport.AppTestSupport.fragment;
import static testsupport.AppTestSupport.openTab;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.waitFor;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.feed.HomeChildFragment;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTestSupport;

/**
 * A parent who never searched takes the home tab's search entry (its nav action) to the search
 * conditions, picks another age range in the range picker and saves: the stubs/ backend stores the
 * search with that range as birthday limits; the income and diploma ticked there are stored with it
 * by their ids. With no income ticked, confirming stores nothing and
 * tells the parent why.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchDemandEditAgeTest {

  @BeforeClass
  public static void start() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stop() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void changedAgeRangeIsStoredWithTheSearch() throws Exception {
    JsonObject me = signInBoth("13800003201", "13800003202");
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    SearchDemandEditV2Fragment edit = openConditions(activity);
    TextView age = edit.requireView().findViewById(R.id.ageText);
    // The label is kept as it was before picking, so the test can tell later that the picker
    // changed it.
    String before = age.getText().toString();

    edit.requireView().findViewById(R.id.ageLayout).performClick();
    SearchDemandRangeSelectorDialog[] picker = new SearchDemandRangeSelectorDialog[1];
    // The first wheel must hold more than five items before it is scrolled, so there are rows to
    // move across.
    waitFor("the age picker", () -> (picker[0] = fragment(activity.getSupportFragmentManager(),
        SearchDemandRangeSelectorDialog.class)) != null && picker[0].getView() != null
        && ((RecyclerView) picker[0].requireView().findViewById(R.id.firstPicker)).getAdapter().getItemCount() > 5);
    // Advances the main looper ten times by 100 ms, one second in all, so the picker lays out and
    // settles before the scrolls act on it.
    for (int i = 0; i < 10; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); }
    RecyclerView p1 = picker[0].requireView().findViewById(R.id.firstPicker);
    RecyclerView p2 = picker[0].requireView().findViewById(R.id.secondPicker);
    // Scrolling the two wheels by different distances, 300 and 600 pixels, moves the lower and
    // upper bound onto different rows than those shown before.
    p1.scrollBy(0, 300);
    p2.scrollBy(0, 600);
    for (int i = 0; i < 10; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); }
    picker[0].requireView().findViewById(R.id.firstButton).performClick();
    // Twenty 100 ms steps, two seconds in all, give the picker's confirm time to reach the
    // conditions page before its label is polled.
    for (int i = 0; i < 20; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); }
    waitFor("the new age range", () -> !before.contentEquals(age.getText()));

    edit.requireView().findViewById(R.id.btnConfirm).performClick();
    JsonObject condition = storedCondition(me);
    // The stored lower birthday limit must be non-zero. The whole condition is passed as the
    // message, so a failure shows what the backend held.
    assertNotEquals(condition.toString(), 0L, condition.get("birthdayLowerLimit").getAsLong());
    assertNotEquals(before, age.getText().toString());
  }

  @Test
  public void tickedIncomeAndDiplomaAreStoredWithTheSearch() throws Exception {
    JsonObject me = signInBoth("13800003205", "13800003206");
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    SearchDemandEditV2Fragment edit = openConditions(activity);
    // Incomes are read from educationList and diplomas from educationList2. The rows are awaited
    // because both lists fill asynchronously.
    RecyclerView incomes = edit.requireView().findViewById(R.id.educationList);
    RecyclerView diplomas = edit.requireView().findViewById(R.id.educationList2);
    waitFor("the incomes and diplomas", () -> incomes.getChildCount() > 0 && diplomas.getChildCount() > 0);
    // Rows are matched by their text, so a missing label fails with the messages below rather than
    // with a click on null.
    TextView income = find(incomes, TextView.class, v -> "5千以下".contentEquals(v.getText()));
    TextView diploma = find(diplomas, TextView.class, v -> "本科".contentEquals(v.getText()));
    assertNotNull("no 5千以下 among the incomes", income);
    assertNotNull("no 本科 among the diplomas", diploma);
    income.performClick();
    diploma.performClick();
    waitFor("both ticked", () -> income.isSelected() && diploma.isSelected());

    edit.requireView().findViewById(R.id.btnConfirm).performClick();
    JsonObject condition = storedCondition(me);
    // Each choice list is stored as an array of ids. One tick in each list gives a single-element
    // array, compared here as JSON text.
    assertEquals(condition.toString(), "[8]", condition.get("incomes").toString());
    assertEquals(condition.toString(), "[3]", condition.get("diplomaList").toString());
  }

  @Test
  public void emptyIncomeChoiceShowsWhyAndStoresNothing() throws Exception {
    JsonObject me = signInBoth("13800003203", "13800003204");
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // This page is reached by tapping the home card's entry, the path a user takes, rather than
    // through openConditions' direct nav action.
    openTab(activity, 0, HomeChildFragment.class);
    View[] entry = new View[1];
    waitFor("the search entry", () -> (entry[0] = find(activity.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.cardBottom)) != null);
    entry[0].performClick();
    SearchDemandEditV2Fragment[] edit = new SearchDemandEditV2Fragment[1];
    waitFor("the conditions", () -> (edit[0] = fragment(activity.getSupportFragmentManager(),
        SearchDemandEditV2Fragment.class)) != null && edit[0].requireView().findViewById(R.id.btnConfirm).isShown());
    RecyclerView incomes = edit[0].requireView().findViewById(R.id.educationList);
    waitFor("the incomes", () -> incomes.getChildCount() > 0);
    // Unticks every preselected income one at a time. Each pass finds any selected view under the
    // list other than the list itself, clicks it and waits until it deselects. The loop ends when
    // nothing is selected. The copy into income gives the waiting lambda an effectively final
    // variable.
    for (View ticked; (ticked = find(incomes, View.class, v -> v != incomes && v.isSelected())) != null; ) {
      View income = ticked;
      income.performClick();
      waitFor("an income unticked", () -> !income.isSelected());
    }

    edit[0].requireView().findViewById(R.id.btnConfirm).performClick();
    // The toast's text is read from the message TextView inside its view.
    waitFor("the toast 收入：最少选一个", () -> ShadowToast.getLatestToast() != null && "收入：最少选一个".contentEquals(
        ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText()));
    // Once the toast is up, no search is stored for this parent, and the conditions fragment is
    // still the same instance, so confirming did not leave the page.
    assertNull(store.first("searches", s -> s.get("userId").getAsLong() == me.get("id").getAsLong()));
    assertEquals(edit[0], fragment(activity.getSupportFragmentManager(), SearchDemandEditV2Fragment.class));
  }

  /** Signs in a parent of the other gender and then the parent who searches; returns the latter. */
  private static JsonObject signInBoth(String other, String mine) throws Exception {
    // The other parent, of gender 1, signs in first. The searching parent, of gender 2, signs in
    // second, and only that parent's store record is returned.
    signIn(other, Map.of("gender", "1", "nickname", "n" + other));
    signIn(mine, Map.of("gender", "2", "nickname", "n" + mine));
    return store.first("users", u -> mine.equals(u.get("mobile").getAsString()));
  }

  /** Opens the home tab and its search conditions through the entry's nav action. */
  private static SearchDemandEditV2Fragment openConditions(MainActivity activity) throws Exception {
    openTab(activity, 0, HomeChildFragment.class);
    // The navigation goes straight to the conditions, skipping the home card's entry.
    activity.getNavController().navigate(DemandDirections.Companion.actionSearchDemandEditV2("home"));
    SearchDemandEditV2Fragment[] edit = new SearchDemandEditV2Fragment[1];
    waitFor("the conditions", () -> (edit[0] = fragment(activity.getSupportFragmentManager(),
        SearchDemandEditV2Fragment.class)) != null && edit[0].requireView().findViewById(R.id.btnConfirm).isShown());
    return edit[0];
  }

  /** Waits until the backend holds the parent's search and returns its condition. */
  private static JsonObject storedCondition(JsonObject me) throws Exception {
    // The first lookup only waits until the search exists. The second lookup reads it again and
    // returns its nested condition object, the part the tests compare.
    waitFor("the search stored", () -> store.first("searches", s -> s.get("userId").getAsLong() == me.get("id").getAsLong()) != null);
    return store.first("searches", s -> s.get("userId").getAsLong() == me.get("id").getAsLong())
        .getAsJsonObject("condition");
  }
}
