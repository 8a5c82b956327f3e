/*
 * Checks favouriting another child from its detail page against the local backend. After two
 * sign-ins, the test opens the first account's child and waits until the favourite button is
 * shown. It taps the button and polls the backend store until a favourite for that child appears.
 * It then matches that record's userId to the acting account, found by mobile number. Finally it
 * waits for the page to swap the favourite button for the favourited one.
 */
package app.childdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static testsupport.AppTestSupport.fragment;
import static testsupport.AppTestSupport.openTab;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.waitFor;

import android.view.View;
import app.feed.HomeChildFragment;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.NavActions;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppTestSupport;

/**
 * From the home tab the parent opens another child's detail (the home card's action) and taps
 * favourite: the favourite is stored on the stubs/ backend and the page then shows "favourited".
 */
@RunWith(RobolectricTestRunner.class)
public class ChildDetailFavoriteTest {

  /**
   * The backend is started once for the class, before the test runs.
   */
  @BeforeClass
  public static void start() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stop() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void favouriteReachesTheServerAndShows() throws Exception {
    // The child's id comes from the first account's sign-in response, before the second account
    // signs in.
    long other = signIn("13800003001", Map.of("gender", "1", "nickname", "n13800003001"))
        .getChildList().get(0).getId();
    signIn("13800003002", Map.of("gender", "2", "nickname", "n13800003002"));
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    HomeChildFragment home = openTab(activity, 0, HomeChildFragment.class);
    // Opens the detail with the home fragment's default tracking parameter, as a home-tab entry.
    activity.getNavController().navigate(NavActions.Factory.childDetail(other, home.getDefaultTrackParam(), 1, 1));
    ChildDetailFragment[] detail = new ChildDetailFragment[1];
    waitFor("the detail's favourite button", () -> (detail[0] = fragment(activity.getSupportFragmentManager(),
        ChildDetailFragment.class)) != null && detail[0].requireView().findViewById(R.id.btnFavorite).isShown());

    // The store is polled afterwards rather than checked at once, because the result arrives
    // later.
    detail[0].requireView().findViewById(R.id.btnFavorite).performClick();

    waitFor("the favourite stored", () -> store.first("favorites", f -> f.get("childId").getAsLong() == other) != null);
    // The acting parent's record, found by the mobile number it signed in with, gives the id the
    // favourite must carry.
    JsonObject me = store.first("users", u -> "13800003002".equals(u.get("mobile").getAsString()));
    assertNotNull(me);
    // Compares ids of the same favourite record the wait above found.
    assertEquals(me.get("id").getAsLong(),
        store.first("favorites", f -> f.get("childId").getAsLong() == other).get("userId").getAsLong());
    View has = detail[0].requireView().findViewById(R.id.btnHasFavorite);
    // Both buttons must change, favourited visible and favourite gone, so the wait keeps failing
    // if only one flips.
    waitFor("the page showing it favourited", () -> has.getVisibility() == View.VISIBLE
        && detail[0].requireView().findViewById(R.id.btnFavorite).getVisibility() == View.GONE);
  }
}
