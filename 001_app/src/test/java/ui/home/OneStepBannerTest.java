/*
 * Signs in five accounts, opens MainActivity on the home tab, and scrolls the feed's RecyclerView
 * until a Compose semantics node carrying the banner's content description turns up. It then
 * invokes that node's click action directly and checks the activity it started. The helper banner
 * walks the plain view tree down to each Compose root, lays that root out, and hands its unmerged
 * semantics tree to find. find searches that tree depth-first. The backend is started once for the
 * class and stopped after it.
 */
package ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import app.feed.HomeChildFragment;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.feed.onestep.HomeOneStepDialogActivity;
import java.util.List;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import testsupport.AppTestSupport;

/**
 * The home feed's one-step banner (shown between the 2nd and 3rd cards once the child's marriage is
 * set) opens the one-step dialog, and the dialog comes up.
 */
@RunWith(RobolectricTestRunner.class)
public class OneStepBannerTest {

  @BeforeClass
  public static void start() throws Exception { AppTestSupport.startBackend(); }

  @AfterClass
  public static void stop() { AppTestSupport.stopBackend(); }

  @Test
  public void bannerOpensTheOneStepDialog() throws Exception {
    // For i from 1 to 4, the digit is appended to a 10-digit prefix, giving 13800004101 to
    // 13800004104, each with a matching nickname and gender 2.
    for (int i = 1; i <= 4; i++) {
      AppTestSupport.signIn("1380000410" + i, Map.of("gender", "2", "nickname", "n1380000410" + i));
    }
    // This account is signed in after the other four and is the only one with marriage set, which
    // the banner needs.
    AppTestSupport.signIn("13800004100", Map.of("gender", "1", "nickname", "n13800004100", "marriage", "1"));
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    HomeChildFragment home = AppTestSupport.openTab(activity, 0, HomeChildFragment.class);
    // The lambda below can only capture effectively final locals, so the node it finds is kept in
    // this one-slot array.
    SemanticsNode[] banner = new SemanticsNode[1];
    // The list lays out only the rows on screen: scroll down to the banner, as a user would.
    androidx.recyclerview.widget.RecyclerView list = home.requireBinding().recyclerView;
    AppTestSupport.waitFor("the one-step banner", () -> {
      // Each time the condition runs it searches again; if nothing is found it scrolls 200 pixels
      // so the RecyclerView lays out rows further down.
      if ((banner[0] = banner(home.requireView())) == null) list.scrollBy(0, 200);
      return banner[0] != null;
    });

    // getOrNull returns the node's OnClick action, and invoking it does what a tap would do; a
    // node without one would give null here and fail the test.
    SemanticsConfigurationKt.getOrNull(banner[0].getConfig(), SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();

    // getNextStartedActivity returns the intent that the click started, or null if the click
    // started nothing.
    Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
    assertNotNull(intent);
    assertEquals(HomeOneStepDialogActivity.class.getName(), intent.getComponent().getClassName());
    // setup runs the dialog activity through create, start and resume with that intent, so a
    // dialog that fails to come up throws here.
    assertNotNull(Robolectric.buildActivity(HomeOneStepDialogActivity.class, intent).setup().get());
  }

  /** The banner image's node in the compose views under view (laid out here: the host runs no draw pass). */
  private static SemanticsNode banner(View view) {
    if (view instanceof ViewRootForTest) {
      // The width is fixed at 1080 and the height is left unbounded, so the whole content is
      // measured; it is then laid out at its measured size.
      view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
      view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
      return find(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
    }
    SemanticsNode found = null;
    // Children are visited in order, and the loop stops at the first match; a view that is neither
    // a Compose root nor a ViewGroup gives null.
    for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      found = banner(((ViewGroup) view).getChildAt(i));
    }
    return found;
  }

  private static SemanticsNode find(SemanticsNode node) {
    // contains compares whole list elements, so the description must equal the banner text
    // exactly, not merely include it.
    List<String> d = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
    SemanticsNode found = d != null && d.contains("精准推荐相亲对象") ? node : null;
    for (int i = 0; found == null && i < node.getChildren().size(); i++) {
      found = find(node.getChildren().get(i));
    }
    return found;
  }
}
