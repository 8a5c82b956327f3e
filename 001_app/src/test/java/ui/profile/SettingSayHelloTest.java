/*
 * Checks that the settings' auto-greeting switch is saved on the account. The test signs in, opens
 * settings from the "mine" tab and taps the switch. It then waits until the stored user found by
 * mobile has autoSend true, and reads the record again to assert it.
 */
package ui.profile;

import static org.junit.Assert.assertTrue;

import app.res.ResourceIds;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.profile.setting.SettingFragment;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppTestSupport;

/**
 * From the "mine" tab the parent opens the settings and turns on sending greetings
 * automatically: the stubs/ backend keeps the setting on the account.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingSayHelloTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void autoGreetingSwitchIsKeptByTheBackend() throws Exception {
    // The mobile is kept because the user record is later found by its mobile field, not by id.
    String mobile = "13800000221";
    AppTestSupport.signIn(mobile, Map.of("gender", "1", "nickname", "n" + mobile));
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    ProfileSelfFragment mine = AppTestSupport.openTab(main.get(), 3, ProfileSelfFragment.class);

    // The closeButton on the "mine" tab opens the settings screen.
    mine.requireView().findViewById(ResourceIds.closeButton).performClick();
    SettingFragment[] settings = new SettingFragment[1];
    AppTestSupport.waitFor("the settings", () -> (settings[0] = AppTestSupport.fragment(
        main.get().getSupportFragmentManager(), SettingFragment.class)) != null);
    // iconSecond is the auto-greeting switch.
    settings[0].requireView().findViewById(R.id.iconSecond).performClick();

    // The has check keeps the condition false, rather than failing, until the backend writes
    // autoSend.
    AppTestSupport.waitFor("the saved switch", () -> {
      JsonObject user = AppTestSupport.store.first("users", u -> mobile.equals(u.get("mobile").getAsString()));
      return user.has("autoSend") && user.get("autoSend").getAsBoolean();
    });
    // Read again after the wait because the record inside the lambda is not visible here.
    JsonObject user = AppTestSupport.store.first("users", u -> mobile.equals(u.get("mobile").getAsString()));
    assertTrue(user.get("autoSend").getAsBoolean());
  }
}
