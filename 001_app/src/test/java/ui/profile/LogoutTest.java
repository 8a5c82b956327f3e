/*
 * Two tests each sign in a parent, then go from the mine tab to the settings and tap logout
 * through the shared helper logOut. The first test checks the token record before and after
 * logout, waits for LoginStartFragment, and reads the app's stored user through its repository
 * flow. The second test first lets SplashActivity run up to its privacy dialog and taps the
 * dialog's negative button. It waits for a push record bound to the parent, logs out, and then
 * waits for that record to go. The backend is shared by both tests for the whole class.
 */
package ui.profile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.data.repository.UserRepository;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.login.LoginStartFragment;
import com.dordenix.garvelor.ui.profile.setting.SettingFragment;
import app.res.ResourceIds;
import android.widget.Button;
import com.dordenix.garvelor.ui.PrivacyDialogFragment;
import com.dordenix.garvelor.ui.SplashActivity;
import java.util.Map;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppTestSupport;

/**
 * From the settings the parent logs out: the backend drops the account's tokens, the app forgets
 * the account and shows its logged-out start page, and the push server no longer binds the device
 * to the parent.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void logoutReturnsToTheLoggedOutStart() throws Exception {
    long parentId = AppTestSupport.signIn("13800000231", Map.of("gender", "2", "nickname", "n13800000231"))
        .getParent().getId();
    // The token is checked before logout, so the later null shows that logout removed it rather
    // than it never existing.
    assertNotNull(AppTestSupport.store.first("tokens", t -> t.get("userId").getAsLong() == parentId));
    ActivityController<MainActivity> main = logOut();

    AppTestSupport.waitFor("the logged-out start page", () -> AppTestSupport.fragment(
        main.get().getSupportFragmentManager(), LoginStartFragment.class) != null);
    // The same query as before logout must now find nothing.
    assertNull(AppTestSupport.store.first("tokens", t -> t.get("userId").getAsLong() == parentId));
    UserRepository users = (UserRepository) AppTestSupport.singleton("userRepository");
    // call runs FlowKt.first, a suspending function, with the continuation it is given; the first
    // value the repository's user flow emits must be null.
    assertNull(AppTestSupport.call((s, c) -> FlowKt.first(users.getUser(), c)));
  }

  @Test
  public void logoutUnbindsTheParentAtThePushServer() throws Exception {
    long parentId = AppTestSupport.signIn("13800000232", Map.of("gender", "2", "nickname", "n13800000232"))
        .getParent().getId();
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    PrivacyDialogFragment[] dialog = new PrivacyDialogFragment[1];
    // The dialog is found by its tag, the simple name of its class.
    AppTestSupport.waitFor("the privacy dialog", () -> (dialog[0] = (PrivacyDialogFragment) splash.getSupportFragmentManager()
        .findFragmentByTag(PrivacyDialogFragment.class.getSimpleName())) != null);
    ((Button) dialog[0].requireView().findViewById(R.id.negativeButton)).performClick();
    // has("userId") skips push records without a user; comparing through getAsString matches
    // whether the id was stored as a number or as a string.
    AppTestSupport.waitFor("the push device bound to the parent", () -> AppTestSupport.store.first("pushTokens",
        d -> d.has("userId") && String.valueOf(parentId).equals(d.get("userId").getAsString())) != null);

    // logOut builds a fresh MainActivity; its controller is not needed here.
    logOut();

    // Only the parent's binding must be gone; push records of other users or without a user do not
    // affect this check.
    AppTestSupport.waitFor("the push device unbound", () -> AppTestSupport.store.first("pushTokens",
        d -> d.has("userId") && String.valueOf(parentId).equals(d.get("userId").getAsString())) == null);
  }

  /** Opens the app, goes from the mine tab to the settings and taps logout. */
  private static ActivityController<MainActivity> logOut() throws Exception {
    // setup drives the activity through create, start and resume before the tab is opened.
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    ProfileSelfFragment mine = AppTestSupport.openTab(main.get(), 3, ProfileSelfFragment.class);
    // On the mine tab this view opens the settings, as the wait below relies on.
    mine.requireView().findViewById(ResourceIds.closeButton).performClick();
    SettingFragment[] settings = new SettingFragment[1];
    AppTestSupport.waitFor("the settings", () -> (settings[0] = AppTestSupport.fragment(
        main.get().getSupportFragmentManager(), SettingFragment.class)) != null);
    // The helper returns right after the tap; each caller does its own waiting for the logout's
    // effects.
    settings[0].requireView().findViewById(R.id.btnLogout).performClick();
    return main;
  }
}
