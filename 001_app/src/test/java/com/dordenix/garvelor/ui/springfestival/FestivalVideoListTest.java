/*
 * Opens the festival's video list by its graph id after signing in and storing videos on the
 * backend. It checks that the list shows the stored names. It also checks that the player pager
 * keeps the page it was swiped to across a page pushed over it and popped back. Both tests share
 * the class's backend store, so the player test removes every stored video before its assertion.
 */
package com.dordenix.garvelor.ui.springfestival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static testsupport.AppTestSupport.shown;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.text;
import static testsupport.AppTestSupport.waitFor;

import com.dordenix.garvelor.R;
import androidx.viewpager2.widget.ViewPager2;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.springfestival.video.VideoDetailFragment;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import testsupport.AppTestSupport;

/** The festival's blessing-video list, opened on the main graph, shows the videos the server holds. */
@RunWith(RobolectricTestRunner.class)
public class FestivalVideoListTest {
  /**
   * One backend for the class, stopped after its tests.
   */
  @BeforeClass public static void startBackend() throws Exception { AppTestSupport.startBackend(); }
  @AfterClass public static void stopBackend() { AppTestSupport.stopBackend(); }

  @Test
  public void listShowsTheServersVideos() throws Exception {
    // Each test signs in its own mobile.
    MainActivity main = openList("13800007801", "春节祝福一", "春节祝福二");

    // Waits on the last stored name, then checks the first once the list has shown.
    waitFor("the server's videos", () -> shown(main) instanceof SpringFestivalVideoListFragment
        && shown(main).getView() != null && text(shown(main).requireView(), "春节祝福二") != null);
    assertNotNull(text(shown(main).requireView(), "春节祝福一"));
  }

  /** A tapped video opens the player pager; swiped on, a page over it and back, it still shows the swiped-to video. */
  @Test
  public void playerReopensOnTheSwipedToVideo() throws Exception {
    MainActivity main = openList("13800007802", "新春视频一", "新春视频二", "新春视频三");
    waitFor("the list", () -> shown(main) instanceof SpringFestivalVideoListFragment
        && shown(main).getView() != null && text(shown(main).requireView(), "新春视频一") != null);
    ((android.view.View) text(shown(main).requireView(), "新春视频一").getParent()).performClick();
    waitFor("the player", () -> shown(main) instanceof VideoDetailFragment && shown(main).getView() != null);
    VideoDetailFragment detail = (VideoDetailFragment) shown(main);
    ((ViewPager2) detail.requireView().findViewById(R.id.view_pager)).setCurrentItem(2, false);
    ShadowLooper.idleMainLooper();

    // Pushes a page over the player: the player's view is destroyed while the fragment stays on
    // the back stack.
    main.getNavController().navigate(R.id.springFestivalVideoListFragment);
    waitFor("the page over the player", () -> shown(main) instanceof SpringFestivalVideoListFragment && detail.getView() == null);
    // Popping the list brings the same player fragment back with a new view.
    main.getOnBackPressedDispatcher().onBackPressed();
    waitFor("the player again", () -> shown(main) == detail && detail.getView() != null);
    // Lets the new pager settle before its current item is read.
    ShadowLooper.idleMainLooper();
    int shownItem = ((ViewPager2) detail.requireView().findViewById(R.id.view_pager)).getCurrentItem();
    // Done before the assertion so a failing check still leaves the store without these videos.
    store.remove("springVideos", v -> true); // the other case lists its own videos only
    assertEquals(2, shownItem);
  }

  /** Signs a parent in, stores the videos on the server and opens the list by its graph id. */
  private static MainActivity openList(String mobile, String... names) throws Exception {
    // Every parent signs in as gender 1 with the nickname "n" plus its mobile.
    signIn(mobile, Map.of("gender", "1", "nickname", "n" + mobile));
    for (String name : names) {
      JsonObject video = new JsonObject();
      video.addProperty("name", name);
      video.addProperty("url", "http://127.0.0.1/v.mp4");
      store.insert("springVideos", video);
    }
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Lets MainActivity's start-up navigation settle before the list is opened.
    ShadowLooper.idleMainLooper();
    main.getNavController().navigate(R.id.springFestivalVideoListFragment);
    return main;
  }
}
