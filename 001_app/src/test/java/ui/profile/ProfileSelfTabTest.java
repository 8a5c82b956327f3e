package ui.profile;

import static org.junit.Assert.assertNotNull;

import com.dordenix.garvelor.ui.MainActivity;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppTestSupport;

/**
 * A signed-in parent opens the "mine" tab: it reads the account from the stubs/ backend and shows
 * the own child's card with what was registered (its introduction).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSelfTabTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void mineTabShowsTheOwnChildCard() throws Exception {
    AppTestSupport.signIn("13800000201",
        Map.of("gender", "1", "nickname", "n13800000201", "info", "喜欢读书和旅行"));

    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    ProfileSelfFragment mine = AppTestSupport.openTab(main.get(), 3, ProfileSelfFragment.class);

    AppTestSupport.waitFor("the child card", () -> AppTestSupport.text(mine.requireView(), "喜欢读书和旅行") != null);
    assertNotNull(AppTestSupport.text(mine.requireView(), "喜欢读书和旅行"));
  }
}
