package app.feed;

import static testsupport.AppTestSupport.shown;
import static testsupport.AppTestSupport.signIn;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.feed.card.CardAdapter;
import app.feed.card.HomeItemUi;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.MainFragment;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import testsupport.AppTestSupport;

/**
 * A signed-in parent opens the app on the home tab: its list loads the recommendations from the
 * stubs/ backend (ChildApi through ChildRepository's mediator) and shows the other parents'
 * children as cards.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void homeListShowsTheOtherChildrenFromTheBackend() throws Exception {
    long first = childOf("13800000061", "1");
    long second = childOf("13800000062", "1");
    childOf("13800000063", "2");

    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    ShadowLooper.idleMainLooper();

    List<Long> shown = new ArrayList<>();
    String notYet = "";
    long end = System.currentTimeMillis() + 40_000;
    while (!(shown.contains(first) && shown.contains(second)) && System.currentTimeMillis() < end) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(20);
      try {
        // MainActivity's start may show the main screen anew: read the tab that is showing now.
        shown = childIds(homeTab(main.get()));
      } catch (AssertionError e) {
        // the main screen is still being shown
        notYet = e.getMessage();
      }
    }
    assertTrue("home shows " + shown + " " + notYet, shown.contains(first) && shown.contains(second));
  }

  /** The main screen's first tab, as MainActivity's nav host shows it. */
  private static HomeChildFragment homeTab(MainActivity activity) {
    Fragment shown = shown(activity);
    assertTrue(String.valueOf(shown), shown instanceof MainFragment);
    for (Fragment tab : shown.getChildFragmentManager().getFragments()) {
      if (tab instanceof HomeChildFragment && tab.isResumed()) {
        return (HomeChildFragment) tab;
      }
    }
    throw new AssertionError("no home tab in " + shown.getChildFragmentManager().getFragments());
  }

  /** Signs a parent in with a child of that gender; answers the child's id. */
  private static long childOf(String mobile, String gender) throws Exception {
    return signIn(mobile, Map.of("gender", gender, "nickname", "n" + mobile)).getChildList().get(0).getId();
  }

  /** The child ids of the child cards the home list holds. */
  private static List<Long> childIds(HomeChildFragment home) {
    List<Long> ids = new ArrayList<>();
    RecyclerView list = home.requireBinding().recyclerView;
    CardAdapter adapter = (CardAdapter) list.getAdapter();
    assertNotNull(adapter);
    for (HomeItemUi item : adapter.snapshot().getItems()) {
      if (item instanceof HomeItemUi.HomeChildUi) {
        ids.add(((HomeItemUi.HomeChildUi) item).getChildInfo().getChild().getChildId());
      }
    }
    return ids;
  }
}
