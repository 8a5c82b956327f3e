/*
 * Follows account cancellation from settings to its result page against the class's backend. The
 * test opens the cancel notes, waits until their button has a click listener and taps it. On the
 * code step it asks for an SMS code, reads that code for this mobile from the store's smsCodes,
 * enters it and waits for confirm to be enabled. After confirming it waits for
 * SignOutResultFragment and checks that closeAccount.status on the user is 3.
 */
package ui.profile;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import app.res.ResourceIds;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.profile.setting.SettingFragment;
import com.dordenix.garvelor.ui.profile.setting.SignOutFragment;
import com.dordenix.garvelor.ui.profile.setting.SignOutResultFragment;
import com.dordenix.garvelor.ui.profile.setting.SignOutSendCodeFragment;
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
 * From the settings the parent asks to cancel the account, gets the SMS code and enters it: the
 * backend marks the account as cancelling and the app shows the result page.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void cancelWithTheCodeReachesTheBackend() throws Exception {
    String mobile = "13800000813";
    // The parent id finds the user record for the final assertion; the mobile finds the sent code.
    long parentId = AppTestSupport.signIn(mobile, Map.of("gender", "1", "nickname", "n" + mobile)).getParent().getId();
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ProfileSelfFragment mine = AppTestSupport.openTab(activity, 3, ProfileSelfFragment.class);

    mine.requireView().findViewById(ResourceIds.closeButton).performClick();
    SettingFragment[] settings = new SettingFragment[1];
    AppTestSupport.waitFor("the settings", () -> (settings[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), SettingFragment.class)) != null);
    // headerLayout is the cancel-account row in settings.
    settings[0].requireView().findViewById(R.id.headerLayout).performClick();
    SignOutFragment[] signOut = new SignOutFragment[1];
    AppTestSupport.waitFor("the cancel notes", () -> (signOut[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), SignOutFragment.class)) != null);
    // A tap before a listener is attached would do nothing, so the wait checks hasOnClickListeners
    // rather than just the fragment being there.
    AppTestSupport.waitFor("the notes text", () -> signOut[0].requireView().findViewById(ResourceIds.button_action).hasOnClickListeners());
    signOut[0].requireView().findViewById(ResourceIds.button_action).performClick();
    SignOutSendCodeFragment[] code = new SignOutSendCodeFragment[1];
    AppTestSupport.waitFor("the code step", () -> (code[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), SignOutSendCodeFragment.class)) != null);

    View page = code[0].requireView();
    // leftButton requests the SMS code; the backend records it in smsCodes.
    page.findViewById(ResourceIds.leftButton).performClick();
    JsonObject[] sms = new JsonObject[1];
    // The code is taken from the store, so the test enters exactly the value the backend expects
    // for this mobile.
    AppTestSupport.waitFor("the code sent", () -> (sms[0] = AppTestSupport.store.first("smsCodes",
        x -> mobile.equals(x.get("mobile").getAsString()))) != null);
    ((EditText) page.findViewById(ResourceIds.formInput)).setText(sms[0].get("code").getAsString());
    // Waits until the confirm button is enabled once the code has been entered.
    AppTestSupport.waitFor("the confirm enabled", () -> page.findViewById(ResourceIds.actionButton).isEnabled());
    page.findViewById(ResourceIds.actionButton).performClick();

    // The result page being present in the fragment manager marks the flow as finished.
    AppTestSupport.waitFor("the result page", () -> AppTestSupport.fragment(
        activity.getSupportFragmentManager(), SignOutResultFragment.class) != null);
    JsonObject user = AppTestSupport.store.byId("users", parentId);
    // The nested closeAccount object must carry status 3.
    assertEquals(3, user.getAsJsonObject("closeAccount").get("status").getAsInt());
  }
}
