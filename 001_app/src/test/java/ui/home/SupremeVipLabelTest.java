/*
 * Signs in two accounts, gives the first one the top membership level directly in the backend
 * store, and opens the home tab. It waits for a VipImage to appear in the home view and taps it.
 * It then reads the next activity started and checks that it is WebActivity and that its URL ends
 * at the supreme tab of the order page.
 */
package ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.feed.HomeChildFragment;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.WebActivity;
import com.dordenix.garvelor.ui.widget.VipImage;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import testsupport.AppTestSupport;

/**
 * On the home feed, a card whose parent holds the top membership (level 5) shows the VIP label;
 * tapping it opens the supreme web page in WebActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SupremeVipLabelTest {

  @BeforeClass
  public static void start() throws Exception { AppTestSupport.startBackend(); }

  @AfterClass
  public static void stop() { AppTestSupport.stopBackend(); }

  @Test
  public void vipLabelOfASupremeParentOpensTheSupremePage() throws Exception {
    // This first account is the card's parent; its stored user gets vipLevel 5 just below.
    AppTestSupport.signIn("13800005101", Map.of("gender", "1", "nickname", "n13800005101"));
    // the other parent's membership, as a paid order would leave it (set by the test alone)
    AppTestSupport.store.first("users", u -> "13800005101".equals(u.get("mobile").getAsString()))
        .addProperty("vipLevel", 5);
    // The second account, of the other gender, is signed in last.
    AppTestSupport.signIn("13800005102", Map.of("gender", "2", "nickname", "n13800005102"));
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    HomeChildFragment home = AppTestSupport.openTab(activity, 0, HomeChildFragment.class);
    VipImage[] label = new VipImage[1];
    // The predicate accepts any VipImage, so the first one found in the home view is used; the
    // one-slot array carries it out of the lambda.
    AppTestSupport.waitFor("the card's VIP label",
        () -> (label[0] = AppTestSupport.find(home.requireView(), VipImage.class, v -> true)) != null);

    label[0].performClick();

    ShadowActivity shadow = Shadows.shadowOf(activity);
    Intent[] started = new Intent[1];
    // Each check pops the next started intent, so the wait ends at the first activity started
    // after the tap.
    AppTestSupport.waitFor("a started screen", () -> (started[0] = shadow.getNextStartedActivity()) != null);
    assertEquals(WebActivity.class.getName(), started[0].getComponent().getClassName());
    String url = started[0].getStringExtra("extra_url");
    // The URL itself is the assertion's message, so a failure shows what was opened.
    assertTrue(url, url.startsWith("http") && url.endsWith("/order.html#/supreme-plus-tab"));
  }
}
