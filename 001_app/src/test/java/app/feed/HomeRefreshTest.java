package app.feed;

import static org.junit.Assert.assertFalse;
import static testsupport.AppTestSupport.fragment;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.waitFor;

import app.feed.card.CardAdapter;
import app.feed.card.HomeItemUi;
import com.dordenix.garvelor.ui.MainActivity;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppTestSupport;

/**
 * Pulling the home list down reloads it from the server: a child whose parent had hidden the card
 * is missing from the first load; once the card is shown again on the server, the home tab's
 * refresh brings it in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRefreshTest {

  @BeforeClass
  public static void start() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stop() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void refreshReloadsTheHomeListFromTheServer() throws Exception {
    long shown = signIn("13800000081", Map.of("gender", "1", "nickname", "n81")).getChildList().get(0).getId();
    long later = signIn("13800000082", Map.of("gender", "1", "nickname", "n82")).getChildList().get(0).getId();
    JsonObject laterParent = store.first("users", u -> "13800000082".equals(u.get("mobile").getAsString()));
    laterParent.addProperty("hidden", 1);
    signIn("13800000083", Map.of("gender", "2", "nickname", "n83"));

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    HomeChildFragment[] home = new HomeChildFragment[1];
    waitFor("the first load", () -> childIds(home, main).contains(shown));
    assertFalse(childIds(home, main).contains(later));

    laterParent.addProperty("hidden", 0);
    home[0].requireBinding().refreshLayout.autoRefresh();
    waitFor("the refreshed list with the shown-again child", () -> childIds(home, main).contains(later));
  }

  /** The child ids of the child cards the home tab that is showing now holds. */
  private static List<Long> childIds(HomeChildFragment[] home, MainActivity main) {
    List<Long> ids = new ArrayList<>();
    home[0] = fragment(main.getSupportFragmentManager(), HomeChildFragment.class);
    if (home[0] == null || home[0].getBinding() == null) {
      return ids;
    }
    for (HomeItemUi item : ((CardAdapter) home[0].requireBinding().recyclerView.getAdapter()).snapshot().getItems()) {
      if (item instanceof HomeItemUi.HomeChildUi) {
        ids.add(((HomeItemUi.HomeChildUi) item).getChildInfo().getChild().getChildId());
      }
    }
    return ids;
  }
}
