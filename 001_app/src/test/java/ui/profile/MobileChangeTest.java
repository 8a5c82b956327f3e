package ui.profile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import app.res.ResourceIds;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.profile.auth.FaceAuthStartFragment;
import com.dordenix.garvelor.ui.profile.edit.ProfileEditMobileCodeFragment;
import com.dordenix.garvelor.ui.profile.edit.ProfileEditMobileFragment;
import com.dordenix.garvelor.ui.profile.edit.ProfileUpdateMobileDialogFragment;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppTestSupport;

/**
 * From the profile editor the parent taps the bound mobile, confirms the change, types the new
 * number and the code sent to it: the backend keeps the new number and the face check opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileChangeTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void newMobileIsVerifiedThenFaceCheckOpens() throws Exception {
    AppTestSupport.signIn("13800000831", Map.of("gender", "1", "nickname", "n13800000831"));
    MainActivity activity = (MainActivity) ProfileTestSupport.openEditor().requireActivity();
    AppTestSupport.fragment(activity.getSupportFragmentManager(), com.dordenix.garvelor.ui.profile.ProfileEditFragment.class)
        .requireView().findViewById(ResourceIds.rowLayout17).performClick();
    ProfileUpdateMobileDialogFragment[] dialog = new ProfileUpdateMobileDialogFragment[1];
    AppTestSupport.waitFor("the update-mobile dialog", () -> (dialog[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), ProfileUpdateMobileDialogFragment.class)) != null);
    dialog[0].requireView().findViewById(ResourceIds.resIdContainer).performClick();

    ProfileEditMobileFragment[] step = new ProfileEditMobileFragment[1];
    AppTestSupport.waitFor("the mobile step", () -> (step[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), ProfileEditMobileFragment.class)) != null);
    ((EditText) step[0].requireView().findViewById(com.dordenix.garvelor.R.id.et_mobile)).setText("13900000831");
    step[0].requireView().findViewById(com.dordenix.garvelor.R.id.btn_next).performClick();

    ProfileEditMobileCodeFragment[] code = new ProfileEditMobileCodeFragment[1];
    AppTestSupport.waitFor("the code step", () -> (code[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), ProfileEditMobileCodeFragment.class)) != null);
    JsonObject sms = AppTestSupport.store.first("smsCodes", c -> "13900000831".equals(c.get("mobile").getAsString()));
    AppTestSupport.find(code[0].requireView(), EditText.class, v -> true).setText(sms.get("code").getAsString());

    AppTestSupport.waitFor("the face check", () -> AppTestSupport.shown(activity) instanceof FaceAuthStartFragment);
    assertNotNull(AppTestSupport.shown(activity).requireArguments().getString("viewFrom"));
    assertNull(AppTestSupport.store.first("users", u -> "13800000831".equals(u.get("mobile").getAsString())));
    assertNotNull(AppTestSupport.store.first("users", u -> "13900000831".equals(u.get("mobile").getAsString())));
  }
}
