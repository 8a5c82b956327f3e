/*
 * Exercises the settings' hide-card row in both directions against the class's backend. The test
 * signs in, opens settings from the "me" tab, taps the row and confirms in HideChildCardFragment.
 * It waits for user status 2 and the sheet to close. After a one-second idle it taps the same row
 * again, which now opens CardActivationDialogFragment, and confirms there. It then waits for
 * status 1 and checks that hidden is 0.
 */
package ui.profile;

import static org.junit.Assert.assertEquals;

import app.res.ResourceIds;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.dialog.CardActivationDialogFragment;
import com.dordenix.garvelor.ui.profile.setting.HideChildCardFragment;
import com.dordenix.garvelor.ui.profile.setting.SettingFragment;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import testsupport.AppTestSupport;

/**
 * The settings' hide-card row opens the hide sheet, which hides the card at the backend; once
 * hidden, the same row opens the un-hide dialog, which shows the card again.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingHideCardRowTest {

  /**
   * Started once for the class.
   */
  @BeforeClass public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void hideRowHidesThenUnhidesTheCard() throws Exception {
    long parentId = AppTestSupport.signIn("13800000815", Map.of("gender", "1", "nickname", "n13800000815")).getParent().getId();
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The closeButton on the "me" tab opens the settings screen.
    AppTestSupport.openTab(activity, 3, ProfileSelfFragment.class).requireView().findViewById(ResourceIds.closeButton).performClick();

    settings(activity).requireView().findViewById(R.id.clHideCard).performClick();
    HideChildCardFragment[] sheet = new HideChildCardFragment[1];
    AppTestSupport.waitFor("the hide sheet", () -> (sheet[0] = AppTestSupport.fragment(activity.getSupportFragmentManager(), HideChildCardFragment.class)) != null);
    // resIdSecondButton confirms hiding in the sheet.
    sheet[0].requireView().findViewById(R.id.resIdSecondButton).performClick();
    // Both conditions are required: the backend status must be 2 and the sheet must be gone from
    // the fragment manager.
    AppTestSupport.waitFor("the card hidden", () -> status(parentId) == 2
        && AppTestSupport.fragment(activity.getSupportFragmentManager(), HideChildCardFragment.class) == null);

    // the row takes one tap a second
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    // With the card hidden, the same row opens the un-hide dialog instead of the hide sheet.
    settings(activity).requireView().findViewById(R.id.clHideCard).performClick();
    CardActivationDialogFragment[] unhide = new CardActivationDialogFragment[1];
    AppTestSupport.waitFor("the un-hide dialog", () -> (unhide[0] = AppTestSupport.fragment(activity.getSupportFragmentManager(), CardActivationDialogFragment.class)) != null);
    unhide[0].requireView().findViewById(ResourceIds.secondButton).performClick();
    // Status 1 marks the card as shown again.
    AppTestSupport.waitFor("the card shown", () -> status(parentId) == 1);
    assertEquals(0, AppTestSupport.store.byId("users", parentId).get("hidden").getAsInt());
  }

  /**
   * Reads the stored user's status, giving 0 when the field is absent so waits stay false instead
   * of throwing before the backend writes it.
   */
  private static int status(long parentId) {
    com.google.gson.JsonObject user = AppTestSupport.store.byId("users", parentId);
    return user.has("status") ? user.get("status").getAsInt() : 0;
  }

  /**
   * Waits until SettingFragment is present, then looks it up again, because the lambda passed to
   * waitFor returns only a boolean.
   */
  private static SettingFragment settings(MainActivity a) throws Exception {
    AppTestSupport.waitFor("the settings", () -> AppTestSupport.fragment(a.getSupportFragmentManager(), SettingFragment.class) != null);
    return AppTestSupport.fragment(a.getSupportFragmentManager(), SettingFragment.class);
  }
}
