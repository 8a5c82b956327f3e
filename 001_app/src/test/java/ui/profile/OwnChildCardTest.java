/*
 * Signs up a parent whose child has an introduction, opens tab index 3, waits until that
 * introduction shows, clicks the footer and checks that the child detail fragment shows the same
 * text from the server. The backend is started once for the class and stopped afterwards.
 */
package ui.profile;

import static org.junit.Assert.assertNotNull;

import app.res.ResourceIds;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.profile.ProfileChildDetailFragment;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppTestSupport;

/**
 * On the "me" tab the parent clicks the own child's card: the card page shows that child as others
 * see it, with what the server holds (its introduction).
 */
@RunWith(RobolectricTestRunner.class)
public class OwnChildCardTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void ownCardShowsTheChildFromTheServer() throws Exception {
    AppTestSupport.signIn("13800000231",
        Map.of("gender", "1", "nickname", "n13800000231", "info", "性格温和爱运动"));
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ProfileSelfFragment mine = AppTestSupport.openTab(activity, 3, ProfileSelfFragment.class);
    // Waiting first makes sure the tab holds the child's data before the footer is clicked.
    AppTestSupport.waitFor("the own child on the me tab",
        () -> AppTestSupport.text(mine.requireView(), "性格温和爱运动") != null);

    mine.requireView().findViewById(ResourceIds.includeFooter).performClick();

    ProfileChildDetailFragment[] card = new ProfileChildDetailFragment[1];
    // The fragment can be attached before its view exists or before its data arrives, so all three
    // conditions are polled together.
    AppTestSupport.waitFor("the own child's card", () -> (card[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), ProfileChildDetailFragment.class)) != null
        && card[0].getView() != null
        && AppTestSupport.text(card[0].requireView(), "性格温和爱运动") != null);
    assertNotNull(AppTestSupport.text(card[0].requireView(), "性格温和爱运动"));
  }
}
