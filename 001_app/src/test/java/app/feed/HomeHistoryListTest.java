/*
 * Signs three parents in against the shared backend, then contacts the first parent's child
 * through the app's own ChildRepository singleton before MainActivity opens. The test polls with
 * waitFor until the home fragment's adapter snapshot holds a history child item. On each pass it
 * also records the count carried by the history wrapper item, and at the end it checks both the
 * child id and that count.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static testsupport.AppTestSupport.call;
import static testsupport.AppTestSupport.fragment;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.singleton;
import static testsupport.AppTestSupport.waitFor;

import androidx.paging.ItemSnapshotList;
import app.data.repository.ChildRepository;
import app.feed.card.CardAdapter;
import app.feed.card.HomeItemUi;
import com.dordenix.garvelor.ui.MainActivity;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppTestSupport;

/**
 * The home list's history block (the children the parent has contacted, from the server's home
 * answer): a parent contacts a child through the app's repository, then opens the app; the home
 * tab shows that child under its history header, with the server's count.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeHistoryListTest {

  @BeforeClass
  public static void start() throws Exception {
    // The backend's lifecycle lives in AppTestSupport, which is shared with the other screen
    // tests.
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stop() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void homeHistoryShowsTheContactedChild() throws Exception {
    long contacted = signIn("13800000071", Map.of("gender", "1", "nickname", "n71")).getChildList().get(0).getId();
    signIn("13800000072", Map.of("gender", "1", "nickname", "n72"));
    signIn("13800000073", Map.of("gender", "2", "nickname", "n73"));
    // Fetched by name through AppTestSupport rather than built here.
    ChildRepository children = (ChildRepository) singleton("childRepository");
    // getMobile is the contact step; its tracking parameter comes from a freshly made
    // HomeChildFragment, not the one on screen.
    call((s, c) -> children.getMobile(contacted, new HomeChildFragment().getDefaultTrackParam(), null, c));

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // One-element arrays let the lambda below store results that the test reads afterwards, since
    // captured locals must be effectively final.
    long[] shown = {0};
    int[] count = {0};
    waitFor("the history block on home", () -> {
      HomeChildFragment home = fragment(main.getSupportFragmentManager(), HomeChildFragment.class);
      // The fragment or its binding may not exist yet while the activity is starting; returning
      // false keeps waiting.
      if (home == null || home.getBinding() == null) {
        return false;
      }
      ItemSnapshotList<HomeItemUi> items = ((CardAdapter) home.requireBinding().recyclerView.getAdapter()).snapshot();
      for (HomeItemUi item : items.getItems()) {
        if (item instanceof HomeItemUi.HomeHistoryWrapperUi) {
          // If several wrappers or history items appear, the last one seen in the snapshot wins.
          count[0] = ((HomeItemUi.HomeHistoryWrapperUi) item).getCount();
        } else if (item instanceof HomeItemUi.HomeHistoryChildItemUi) {
          shown[0] = ((HomeItemUi.HomeHistoryChildItemUi) item).getChildInfo().getChild().getChildId();
        }
      }
      // Only a history child ends the wait; the count is read in the same pass.
      return shown[0] != 0;
    });
    assertEquals(contacted, shown[0]);
    // One contact was made above, so the server's count must be 1.
    assertEquals(1, count[0]);
  }
}
