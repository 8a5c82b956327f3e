/*
 * Runs the contact path end to end against the local test backend. Two accounts sign in, and the
 * one signed in last opens the first account's child from the main activity. The test waits for
 * the contact button and taps it. It then checks both sides: the goods dialog opened for that
 * child, the backend recorded the contact from the acting parent, that parent is still at VIP
 * level 0, and no call screen exists.
 */
package app.childdetail;

import static org.junit.Assert.*;
import static testsupport.AppTestSupport.*;

import app.dialog2.MonthCardGoodInfo7DialogFragmentArgs;
import com.dordenix.garvelor.ui.feed.CallHelpFragment;
import app.feed.HomeChildFragment;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.NavActions;
import com.dordenix.garvelor.ui.dialog.MonthCardGoodInfo7DialogFragment;
import java.util.Map;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An unpaid parent who never contacted another child taps contact on that child's detail: the
 * contact request reaches the stubs/ backend (which logs it) and the app opens the membership
 * goods dialog for that child instead of the call screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildDetailContactUnpaidTest {

  /**
   * One backend serves the whole class; it starts before the test and stops after it.
   */
  @BeforeClass public static void start() throws Exception { startBackend(); }
  @AfterClass public static void stop() { stopBackend(); }

  @Test
  public void contactOpensTheGoodsDialogForAnUnpaidParent() throws Exception {
    // The first account only supplies the other child; its id is the first entry of that sign-in's
    // child list.
    long other = signIn("13800003801", Map.of("gender", "1", "nickname", "n13800003801"))
        .getChildList().get(0).getId();
    long me = signIn("13800003802", Map.of("gender", "2", "nickname", "n13800003802")).getParent().getId();
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    HomeChildFragment home = openTab(activity, 0, HomeChildFragment.class);
    // Navigates straight to the child's detail, passing the home fragment's default tracking
    // parameter.
    activity.getNavController().navigate(NavActions.Factory.childDetail(other, home.getDefaultTrackParam(), 1, 1));
    ChildDetailFragment[] detail = new ChildDetailFragment[1];
    // The one-element array lets the lambda hand back the fragment it found; the wait ends only
    // once the button is actually shown.
    waitFor("the detail's contact button", () -> (detail[0] = fragment(activity.getSupportFragmentManager(),
        ChildDetailFragment.class)) != null && detail[0].requireView().findViewById(R.id.btnContact).isShown());
    detail[0].requireView().findViewById(R.id.btnContact).performClick();
    MonthCardGoodInfo7DialogFragment[] goods = new MonthCardGoodInfo7DialogFragment[1];
    waitFor("the goods dialog", () -> (goods[0] = fragment(activity.getSupportFragmentManager(),
        MonthCardGoodInfo7DialogFragment.class)) != null && goods[0].getView() != null);
    // The dialog's arguments must name the child that was tapped.
    assertEquals(other, MonthCardGoodInfo7DialogFragmentArgs.fromBundle(goods[0].requireArguments()).getChildId());
    // The first contact stored for that child must belong to the acting parent, which shows the
    // request reached the backend.
    assertEquals(me, store.first("contacts", c -> c.get("childId").getAsLong() == other).get("userId").getAsLong());
    assertEquals(0, store.byId("users", me).get("vipLevel").getAsInt());
    // Null means the app took the goods path and opened no call screen.
    assertNull(fragment(activity.getSupportFragmentManager(), CallHelpFragment.class));
  }
}
