/*
 * Checks that reporting is refused for a parent who has never contacted the other family. Signed
 * in as the second account, the test opens the first account's child detail and reads the report
 * button's label. It taps the button and waits for a toast. The toast text must be a fixed prefix
 * followed by that same label. The current destination must not be the report dialog, and the
 * backend must hold no contacts at all.
 */
package app.childdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.fragment;
import static testsupport.AppTestSupport.openTab;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.waitFor;

import android.widget.TextView;
import app.feed.HomeChildFragment;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.NavActions;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTestSupport;

/**
 * The report action on another child's detail page: an unpaid parent who has not contacted that
 * family is held back with the page's toast, and no report screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildDetailReportHeldBackTest {

  @BeforeClass
  public static void start() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stop() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void reportIsHeldBackBeforeAnyContact() throws Exception {
    // Only the first account's child id is kept; that account takes no further part.
    long other = signIn("13800003101", Map.of("gender", "1", "nickname", "n13800003101"))
        .getChildList().get(0).getId();
    signIn("13800003102", Map.of("gender", "2", "nickname", "n13800003102"));
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    HomeChildFragment home = openTab(activity, 0, HomeChildFragment.class);
    activity.getNavController().navigate(NavActions.Factory.childDetail(other, home.getDefaultTrackParam(), 1, 1));
    ChildDetailFragment[] detail = new ChildDetailFragment[1];
    waitFor("the detail's report button", () -> (detail[0] = fragment(activity.getSupportFragmentManager(),
        ChildDetailFragment.class)) != null && detail[0].requireView().findViewById(R.id.btnReport).isShown());
    // The label is read from the button, so the expected message follows whatever text the layout
    // gives it.
    String label = ((TextView) detail[0].requireView().findViewById(R.id.btnReport)).getText().toString();

    detail[0].requireView().findViewById(R.id.btnReport).performClick();
    // Robolectric records toasts instead of drawing them; waiting for the latest one lets the
    // click's work finish first.
    waitFor("the toast", () -> ShadowToast.getLatestToast() != null);

    // The app's toasts carry their text in the toast's own message view.
    TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
    // The message is the page's fixed prefix with the label appended; a button reading X yields
    // the prefix followed by X.
    assertEquals("不好意思,您与对方没有联系过,无法" + label, message.getText().toString());
    // Compares destination ids, so staying on the detail page or being on any other screen passes.
    assertTrue(activity.getNavController().getCurrentDestination().getId() != R.id.reportPhoneDialogFragment);
    // The predicate accepts every record, so this asserts the contacts collection is empty; no
    // contact was made on the backend started for this class.
    assertTrue(store.where("contacts", c -> true).isEmpty());
  }
}
