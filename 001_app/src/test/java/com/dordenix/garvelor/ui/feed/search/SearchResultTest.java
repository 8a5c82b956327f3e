package com.dordenix.garvelor.ui.feed.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.call;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.singleton;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.waitFor;

import android.view.View;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.child.SearchDemandConditionV2;
import app.data.repository.LoginRegisterRepository;
import app.data.repository.ChildRepository;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import testsupport.AppTestSupport;

/**
 * A parent who searched on an earlier day taps the home tab's search entry: the results page shows
 * the children the server found for the stored conditions (height, and age as the app sends it:
 * birthdayLowerLimit the youngest age's birth year, birthdayTopLimit the oldest's), and, the account being unpaid, its
 * payment bar shows and "today's search" starts no new search (the paid-search gate stays shut).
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
    // An account that logs in and never registers: user ids run one ahead of child ids.
    LoginRegisterRepository login = (LoginRegisterRepository) singleton("loginRegisterRepository");
    call((s, c) -> login.sendVerifyCode("13800000170", 1, c));
    String code = store.first("smsCodes", x -> "13800000170".equals(x.get("mobile").getAsString())).get("code").getAsString();
    call((s, c) -> login.loginByCode("13800000170", code, c));
    // Born mid-year, 25 and 24 by the app's count (calendar years, Shanghai).
    int year = LocalDate.now(ZoneId.of("Asia/Shanghai")).getYear();
    String age25 = String.valueOf(LocalDate.of(year - 25, 7, 1).atStartOfDay(ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli());
    String age24 = String.valueOf(LocalDate.of(year - 24, 7, 1).atStartOfDay(ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli());
    long tall = signIn("13800000171", Map.of("gender", "2", "nickname", "n171", "height", "172", "birthday", age25)).getChildList().get(0).getId();
    long small = signIn("13800000172", Map.of("gender", "2", "nickname", "n172", "height", "150", "birthday", age25)).getChildList().get(0).getId();
    long young = signIn("13800000174", Map.of("gender", "2", "nickname", "n174", "height", "172", "birthday", age24)).getChildList().get(0).getId();
    signIn("13800000173", Map.of("gender", "1", "nickname", "n173"));
    // The trial search the conditions page makes, for children of 160 cm and up aged 25 to 32, made yesterday.
    ChildRepository children = (ChildRepository) singleton("childRepository");
    SearchDemandConditionV2.Builder conditions = new SearchDemandConditionV2.Builder(null);
    conditions.setHeightLimits(160, 0);
    conditions.setBirthdayLimits(25, 32);
    call((s, c) -> children.startSearch(conditions.build(), c));
    store.first("searches", x -> true).addProperty("time", System.currentTimeMillis() - 2 * 86_400_000L);

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    SearchDemandResultV2Fragment page = SearchTestSupport.openResults(main);
    RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
    waitFor("the results", () -> childIds(list).contains(tall));
    assertFalse(childIds(list).contains(small));
    assertFalse(childIds(list).contains(young));

    View payment = page.requireView().findViewById(R.id.vPayment);
    View today = page.requireView().findViewById(R.id.btnAction);
    waitFor("the payment bar", () -> payment.isShown() && today.isShown());
    today.performClick();
    for (int i = 0; i < 30; i++) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
      Thread.sleep(20);
    }
    assertEquals(1, store.where("searches", x -> true).size());
    assertTrue(page.isResumed());
  }

  /** The child ids of the result cards the page's list holds. */
  private static List<Long> childIds(RecyclerView list) {
    List<Long> ids = new ArrayList<>();
    for (Object item : demandAdapter(list.getAdapter()).snapshot().getItems()) {
      if (item instanceof SearchDemandViewModel.DemandItem.ChildUi) {
        ids.add(((SearchDemandViewModel.DemandItem.ChildUi) item).getChildInfo().getChild().getChildId());
      }
    }
    return ids;
  }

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
