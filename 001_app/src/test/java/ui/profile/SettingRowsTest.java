/*
 * Taps settings rows one after another against the class's backend. For three rows, a table pairs
 * each click id with the navigation destination id and fragment class it must show; after each,
 * back returns to settings. Five further rows must each start WebActivity.
 */
package ui.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.res.ResourceIds;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.WebActivity;
import com.dordenix.garvelor.ui.profile.setting.ProfileCollectListFragment;
import com.dordenix.garvelor.ui.profile.setting.SafeCenterFragment;
import com.dordenix.garvelor.ui.profile.setting.SettingFragment;
import com.dordenix.garvelor.ui.profile.setting.SignOutFragment;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppTestSupport;

/** The settings rows not walked elsewhere each open their own screen, or their web page. */
@RunWith(RobolectricTestRunner.class)
public class SettingRowsTest {

  @BeforeClass public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void eachRowOpensItsScreen() throws Exception {
    AppTestSupport.signIn("13800000814", Map.of("gender", "1", "nickname", "n13800000814"));
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    AppTestSupport.openTab(activity, 3, ProfileSelfFragment.class).requireView().findViewById(ResourceIds.closeButton).performClick();
    // Each row holds the click target's id, the expected navigation destination id and the
    // expected fragment class, in that order.
    Object[][] rows = {{R.id.label13, R.id.safeCenterFragment, SafeCenterFragment.class},
        {R.id.label15, R.id.profileCollectListFragment, ProfileCollectListFragment.class},
        {R.id.headerLayout, R.id.signOutFragment, SignOutFragment.class}};
    for (Object[] row : rows) {
      settings(activity).requireView().findViewById((int) row[0]).performClick();
      // The class name doubles as the wait's description, and AppTestSupport.shown supplies the
      // fragment compared against it.
      AppTestSupport.waitFor(row[2].toString(), () -> ((Class<?>) row[2]).isInstance(AppTestSupport.shown(activity)));
      // The navigation controller must also report the expected destination, not only the fragment
      // class.
      assertEquals(row[1], activity.getNavController().getCurrentDestination().getId());
      // Going back returns to settings, so the next row's settings() lookup finds it.
      activity.getOnBackPressedDispatcher().onBackPressed();
    }
    // These rows start an activity rather than navigating, so there is no back press between them.
    for (int row : new int[] {R.id.label1, R.id.label11, R.id.label14, R.id.label3, R.id.label12}) {
      settings(activity).requireView().findViewById(row).performClick();
      // Robolectric's getNextStartedActivity removes the intent it returns, so each row checks the
      // intent from its own click.
      assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
  }

  /**
   * Waits for SettingFragment, then fetches it again because waitFor's condition only returns a
   * boolean.
   */
  private static SettingFragment settings(MainActivity a) throws Exception {
    AppTestSupport.waitFor("the settings", () -> AppTestSupport.fragment(a.getSupportFragmentManager(), SettingFragment.class) != null);
    return AppTestSupport.fragment(a.getSupportFragmentManager(), SettingFragment.class);
  }
}
