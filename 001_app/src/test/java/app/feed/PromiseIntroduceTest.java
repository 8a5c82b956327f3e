/*
 * Signs one parent in and marks that parent authenticated directly in the backend store, then
 * signs a second parent in and opens MainActivity on its first tab. It waits for the badge view
 * with id vipRecyclerImage to appear on a card and clicks it. It then waits for the introduction
 * dialog fragment to show its authenticated text before checking the dialog's second text.
 */
package app.feed;

import static org.junit.Assert.assertNotNull;
import static testsupport.AppTestSupport.find;
import static testsupport.AppTestSupport.fragment;
import static testsupport.AppTestSupport.openTab;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.text;
import static testsupport.AppTestSupport.waitFor;

import android.widget.ImageView;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.profile.promise.RealNamePromiseIntroduceDialogFragment;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppTestSupport;

/**
 * The home list's card of another parent's child whose parent has passed real-name authentication
 * shows the real-name badge; tapping it opens the real-name introduction dialog, which reads the
 * child's state and says the other side is authenticated.
 */
@RunWith(RobolectricTestRunner.class)
public class PromiseIntroduceTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void cardBadgeOpensTheRealNameIntroduction() throws Exception {
    String other = "13800000081";
    signIn(other, Map.of("gender", "1", "nickname", "n" + other));
    // The flag is set straight on the stored user record; no API call is made for it.
    AppTestSupport.store.first("users", u -> other.equals(u.get("mobile").getAsString()))
        .addProperty("authentication", 1);
    signIn("13800000082", Map.of("gender", "2", "nickname", "n13800000082"));

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // openTab returns the home fragment, whose view is then searched for the badge.
    HomeChildFragment home = openTab(activity, 0, HomeChildFragment.class);
    ImageView[] badge = new ImageView[1];
    // The assignment inside the condition keeps the found badge for the click once the wait ends.
    waitFor("the card's real-name badge", () -> (badge[0] = find(home.requireView(), ImageView.class,
        v -> v.getId() == R.id.vipRecyclerImage)) != null);
    badge[0].performClick();

    RealNamePromiseIntroduceDialogFragment[] dialog = new RealNamePromiseIntroduceDialogFragment[1];
    // The view is checked as well as the fragment, because text() needs a created view to search.
    waitFor("the real-name introduction", () -> (dialog[0] = fragment(activity.getSupportFragmentManager(),
        RealNamePromiseIntroduceDialogFragment.class)) != null && dialog[0].getView() != null
        && text(dialog[0].requireView(), "对方已实名认证") != null);
    // The newline is part of the expected string, so the text must match across both lines.
    assertNotNull(text(dialog[0].requireView(), "实名后立即提升卡片曝光度，\n且额外享受三项权益"));
  }
}
