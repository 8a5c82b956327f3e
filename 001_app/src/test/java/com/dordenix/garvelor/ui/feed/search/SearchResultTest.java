/*
 * Seeds three children of differing height and age plus a stored search, then opens the results
 * page to check which children it lists and how its today's-search button behaves. Both tests
 * reach the page through SearchTestSupport.openResults. The first test backdates the stored search
 * by two days so the button is still available, and expects the tap to open the buy pop-up without
 * a new search. The second test keeps the search on today, and expects the used-up button to raise
 * only a toast. childIds and demandAdapter read the listed child ids out of the RecyclerView's
 * adapters.
 */
package com.dordenix.garvelor.ui.feed.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.call;
import static testsupport.AppTestSupport.fragment;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.singleton;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.waitFor;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.child.SearchDemandConditionV2;
import app.data.repository.ChildRepository;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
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
 * A parent who searched on an earlier day taps the home tab's search entry: the results page shows
 * the children the server found for the stored conditions (height, and age as the app sends it:
 * birthdayLowerLimit the youngest age's birth year, birthdayTopLimit the oldest's), and, the account
 * being unpaid, its payment bar shows and "today's search" starts no new search but opens the buy
 * pop-up (the paid-search gate stays shut). With today's search used up, the button shows the toast.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultTest {

  @BeforeClass
  public static void start() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stop() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void resultsMatchTheConditionsAndTheUnpaidGateStaysShut() throws Exception {
    // Born mid-year, 25 and 24 by the app's count (calendar years, Shanghai).
    int year = LocalDate.now(ZoneId.of("Asia/Shanghai")).getYear();
    // Each birthday is 1 July at Shanghai midnight, in epoch milliseconds, passed as a string like
    // the other sign-in fields. With the current year Y, the first birthday falls in Y−25 and the
    // second in Y−24.
    String age25 = String.valueOf(LocalDate.of(year - 25, 7, 1).atStartOfDay(ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli());
    String age24 = String.valueOf(LocalDate.of(year - 24, 7, 1).atStartOfDay(ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli());
    // Three children are seeded against the search. tall (172 cm, 25) fits both limits. small (150
    // cm) is under the 160 cm minimum. young (24) is below the 25 to 32 age range. So only tall
    // should be listed.
    long tall = signIn("13800000171", Map.of("gender", "2", "nickname", "n171", "height", "172", "birthday", age25)).getChildList().get(0).getId();
    long small = signIn("13800000172", Map.of("gender", "2", "nickname", "n172", "height", "150", "birthday", age25)).getChildList().get(0).getId();
    long young = signIn("13800000174", Map.of("gender", "2", "nickname", "n174", "height", "172", "birthday", age24)).getChildList().get(0).getId();
    // The searching parent signs in last, and the parent id, not a child id, is what the stored
    // search's userId is matched against below.
    long me = signIn("13800000173", Map.of("gender", "1", "nickname", "n173")).getParent().getId();
    // The trial search the conditions page makes, for children of 160 cm and up aged 25 to 32, made yesterday.
    ChildRepository children = (ChildRepository) singleton("childRepository");
    SearchDemandConditionV2.Builder conditions = new SearchDemandConditionV2.Builder(null);
    conditions.setHeightLimits(160, 0);
    conditions.setBirthdayLimits(25, 32);
    call((s, c) -> children.startSearch(conditions.build(), c));
    // The stored search is backdated by two days, 2 × 86,400,000 = 172,800,000 ms, so it counts as
    // an earlier day's search and today's search stays offered on the results page.
    store.first("searches", x -> x.get("userId").getAsLong() == me).addProperty("time", System.currentTimeMillis() - 2 * 86_400_000L);

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    SearchDemandResultV2Fragment page = SearchTestSupport.openResults(main);
    RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
    // The wait is on tall appearing, because the results load asynchronously. The two exclusions
    // are checked only once the list holds that result.
    waitFor("the results", () -> childIds(list).contains(tall));
    assertFalse(childIds(list).contains(small));
    assertFalse(childIds(list).contains(young));

    View payment = page.requireView().findViewById(R.id.vPayment);
    View today = page.requireView().findViewById(R.id.btnAction);
    waitFor("the payment bar", () -> payment.isShown() && today.isShown());
    today.performClick();
    waitFor("the buy pop-up", () -> fragment(main.getSupportFragmentManager(), SearchDemandBuyDialogFragment.class) != null);
    // Still exactly one stored search for this parent: the tap opened the buy pop-up and made no
    // new search.
    assertEquals(1, store.where("searches", x -> x.get("userId").getAsLong() == me).size());
  }

  @Test
  public void todaysSearchUsedUpShowsTheToastInsteadOfASpinner() throws Exception {
    signIn("13800000176", Map.of("gender", "2", "nickname", "n176"));
    signIn("13800000177", Map.of("gender", "1", "nickname", "n177"));
    ChildRepository children = (ChildRepository) singleton("childRepository");
    // This search is not backdated, so it counts as today's and the page is expected to show the
    // button as used up.
    call((s, c) -> children.startSearch(new SearchDemandConditionV2.Builder(null).build(), c));

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    SearchDemandResultV2Fragment page = SearchTestSupport.openResults(main);
    TextView today = page.requireView().findViewById(R.id.btnAction);
    waitFor("today's search used up", () -> today.isShown() && "今日已查找".contentEquals(today.getText()));
    today.performClick();

    waitFor("the toast", () -> ShadowToast.getLatestToast() != null);
    TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
    assertEquals("明日可进行此操作", message.getText().toString());
    // The loading layout stays hidden and the button stays shown, so the tap only raised the
    // toast.
    assertFalse(page.requireView().findViewById(R.id.layoutLoading).isShown());
    assertTrue(today.isShown());
  }

  /** The child ids of the result cards the page's list holds. */
  private static List<Long> childIds(RecyclerView list) {
    // Reads the items the DemandAdapter currently holds and keeps only the ChildUi entries, taking
    // each one's child id. Other item kinds in the list are skipped.
    List<Long> ids = new ArrayList<>();
    for (Object item : demandAdapter(list.getAdapter()).snapshot().getItems()) {
      if (item instanceof SearchDemandViewModel.DemandItem.ChildUi) {
        ids.add(((SearchDemandViewModel.DemandItem.ChildUi) item).getChildInfo().getChild().getChildId());
      }
    }
    return ids;
  }

  /**
   * Finds the DemandAdapter either as the given adapter itself or nested at any depth inside
   * ConcatAdapters. The first one found in adapter order is returned, or null when none is
   * present.
   */
  private static SearchDemandResultV2Fragment.DemandAdapter demandAdapter(RecyclerView.Adapter<?> adapter) {
    if (adapter instanceof SearchDemandResultV2Fragment.DemandAdapter) {
      return (SearchDemandResultV2Fragment.DemandAdapter) adapter;
    }
    if (adapter instanceof ConcatAdapter) {
      for (RecyclerView.Adapter<?> inner : ((ConcatAdapter) adapter).getAdapters()) {
        SearchDemandResultV2Fragment.DemandAdapter found = demandAdapter(inner);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
