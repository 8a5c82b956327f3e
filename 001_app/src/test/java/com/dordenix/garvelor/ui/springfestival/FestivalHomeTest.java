/*
 * Signs in two parents with different genders and nicknames, stores one festival video in the
 * backend, and opens the festival home by its id on MainActivity's graph. The test waits until the
 * first parent's nickname shows in the home's view, then checks that the video's name is there
 * too.
 */
package com.dordenix.garvelor.ui.springfestival;

import static org.junit.Assert.assertNotNull;
import static testsupport.AppTestSupport.shown;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.text;
import static testsupport.AppTestSupport.waitFor;

import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import testsupport.AppTestSupport;

/** The spring-festival home, opened on the main graph, lists the server's festival video and the other parents' children. */
@RunWith(RobolectricTestRunner.class)
public class FestivalHomeTest {
  /**
   * One backend for the class, stopped after its tests.
   */
  @BeforeClass public static void startBackend() throws Exception { AppTestSupport.startBackend(); }
  @AfterClass public static void stopBackend() { AppTestSupport.stopBackend(); }

  @Test
  public void homeShowsTheServersFeed() throws Exception {
    // This nickname is what the wait looks for in the home's view.
    signIn("13800007901", Map.of("gender", "1", "nickname", "年年有余"));
    signIn("13800007902", Map.of("gender", "2", "nickname", "n13800007902"));
    JsonObject video = new JsonObject();
    video.addProperty("name", "团圆祝福");
    video.addProperty("url", "http://127.0.0.1/v.mp4");
    // The video's name, not its url, is what the test checks for.
    store.insert("springVideos", video);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Lets MainActivity's start-up navigation settle before navigating to the festival home.
    ShadowLooper.idleMainLooper();
    main.getNavController().navigate(R.id.springFestivalHomeFragment);

    // The nickname showing marks the feed as loaded; the video name is then checked once, without
    // a wait of its own.
    waitFor("the festival feed", () -> shown(main) instanceof SpringFestivalHomeFragment
        && shown(main).getView() != null && text(shown(main).requireView(), "年年有余") != null);
    assertNotNull(text(shown(main).requireView(), "团圆祝福"));
  }
}
