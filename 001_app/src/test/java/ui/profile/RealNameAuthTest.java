/*
 * Covers real-name authentication for a member parent. The test signs in, sets vipLevel 1 on the
 * stored user and refreshes user info through the app's repository singleton, then builds the
 * activity and opens the "me" tab. It taps the free entry, fills the name and ID number form and
 * submits. It waits for the verified button on a freshly fetched auth fragment, then checks the
 * user's authentication flag and that a non-empty encryptedData was stored for this user.
 */
package ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import app.data.repository.UserRepository;
import app.res.ResourceIds;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.profile.promise.RealNameAuthFragment;
import com.dordenix.garvelor.ui.profile.promise.RealNameEditFragment;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppTestSupport;

/**
 * A member parent opens real-name authentication from the "me" tab, joins free, submits a name and
 * an ID number: the backend keeps the (encrypted) submission, and the screen shows the verified state.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void submittedRealNameReachesTheBackend() throws Exception {
    long parentId = AppTestSupport.signIn("13800000816", Map.of("gender", "1", "nickname", "n13800000816"))
        .getParent().getId();
    // a member joins real-name authentication free
    AppTestSupport.store.byId("users", parentId).addProperty("vipLevel", 1);
    // The store was changed directly, so user info is refreshed through the repository before the
    // activity is built; the screens that open afterwards can then see the member level.
    UserRepository users = (UserRepository) AppTestSupport.singleton("userRepository");
    AppTestSupport.call((s, c) -> users.refreshUserInfo(c));
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ProfileSelfFragment mine = AppTestSupport.openTab(activity, 3, ProfileSelfFragment.class);
    // The centerColumn view on the "me" tab opens RealNameAuthFragment.
    mine.requireView().findViewById(ResourceIds.centerColumn).performClick();

    RealNameAuthFragment[] auth = new RealNameAuthFragment[1];
    // The free entry counts only once playerFirstButton is visible.
    AppTestSupport.waitFor("the free entry", () -> (auth[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), RealNameAuthFragment.class)) != null
        && auth[0].requireView().findViewById(ResourceIds.playerFirstButton).getVisibility() == View.VISIBLE);
    auth[0].requireView().findViewById(ResourceIds.playerFirstButton).performClick();

    RealNameEditFragment[] edit = new RealNameEditFragment[1];
    AppTestSupport.waitFor("the form", () -> (edit[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), RealNameEditFragment.class)) != null);
    // firstInput takes the name and secondInput the ID number; actionView submits both.
    View form = edit[0].requireView();
    ((EditText) form.findViewById(ResourceIds.firstInput)).setText("张三");
    ((EditText) form.findViewById(ResourceIds.secondInput)).setText("110105199003071239");
    form.findViewById(ResourceIds.actionView).performClick();

    // The verified state is recognised by playerSecondButton becoming visible on the auth fragment
    // found again in the manager.
    AppTestSupport.waitFor("the verified state", () -> {
      RealNameAuthFragment shown = AppTestSupport.fragment(activity.getSupportFragmentManager(), RealNameAuthFragment.class);
      return shown != null && shown.requireView().findViewById(ResourceIds.playerSecondButton).getVisibility() == View.VISIBLE;
    });
    // The user record's authentication flag must be 1 after submission.
    assertEquals(1, AppTestSupport.store.byId("users", parentId).get("authentication").getAsInt());
    JsonObject submission = AppTestSupport.store.first("authentications", a -> a.get("userId").getAsLong() == parentId);
    // Only non-emptiness of encryptedData is checked, not what it contains.
    assertFalse(submission.get("encryptedData").getAsString().isEmpty());
  }
}
