/*
 * Runs with the front camera's two shadows, so CameraX finds image readers that can be fed frames.
 * Signs in a parent and opens the profile editor. Taps the mobile row, confirms in the dialog,
 * enters the new number and then the code the backend stored, and waits for FaceAuthStartFragment.
 * After the store shows the number swapped, it installs the front camera and listens for the face
 * result. It fills in the form, grants the camera, and then alternates frames with one-second
 * clock steps until the start page is back with a result code. The final status text, the code and
 * the untouched user record are checked.
 */
package ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.res.ResourceIds;
import com.dordenix.garvelor.ui.FaceAuthenticationFragment;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.profile.auth.FaceAuthStartFragment;
import com.dordenix.garvelor.ui.profile.edit.ProfileEditMobileCodeFragment;
import com.dordenix.garvelor.ui.profile.edit.ProfileEditMobileFragment;
import com.dordenix.garvelor.ui.profile.edit.ProfileUpdateMobileDialogFragment;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import testsupport.AppTestSupport;
import testsupport.FrontCamera;

/**
 * From the profile editor the parent taps the bound mobile, confirms the change, types the new
 * number and the code sent to it: the backend keeps the new number and the face check opens. With a
 * valid name and ID and the camera allowed, the camera's frames go to the face detector, which finds no
 * face: after a minute the check ends with its time-out code, and nothing reaches the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FrontCamera.Reader.class, FrontCamera.Frame.class})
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
    // rowLayout17 is the editor's bound-mobile row.
    AppTestSupport.fragment(activity.getSupportFragmentManager(), com.dordenix.garvelor.ui.profile.ProfileEditFragment.class)
        .requireView().findViewById(ResourceIds.rowLayout17).performClick();
    ProfileUpdateMobileDialogFragment[] dialog = new ProfileUpdateMobileDialogFragment[1];
    AppTestSupport.waitFor("the update-mobile dialog", () -> (dialog[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), ProfileUpdateMobileDialogFragment.class)) != null);
    // Tapping resIdContainer confirms the change and leads to the mobile step.
    dialog[0].requireView().findViewById(ResourceIds.resIdContainer).performClick();

    ProfileEditMobileFragment[] step = new ProfileEditMobileFragment[1];
    AppTestSupport.waitFor("the mobile step", () -> (step[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), ProfileEditMobileFragment.class)) != null);
    ((EditText) step[0].requireView().findViewById(com.dordenix.garvelor.R.id.et_mobile)).setText("13900000831");
    // btn_next submits the new number, and the backend then keeps a code for it.
    step[0].requireView().findViewById(com.dordenix.garvelor.R.id.btn_next).performClick();

    ProfileEditMobileCodeFragment[] code = new ProfileEditMobileCodeFragment[1];
    AppTestSupport.waitFor("the code step", () -> (code[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), ProfileEditMobileCodeFragment.class)) != null);
    // The code is read from the backend's smsCodes record for the new number, not from a message
    // on the device.
    JsonObject sms = AppTestSupport.store.first("smsCodes", c -> "13900000831".equals(c.get("mobile").getAsString()));
    // The first EditText in the code step receives the whole code, and no submit tap follows; the
    // wait below shows that entering it is enough to go on.
    AppTestSupport.find(code[0].requireView(), EditText.class, v -> true).setText(sms.get("code").getAsString());

    AppTestSupport.waitFor("the face check", () -> AppTestSupport.shown(activity) instanceof FaceAuthStartFragment);
    // The face check must be opened with a viewFrom argument.
    assertNotNull(AppTestSupport.shown(activity).requireArguments().getString("viewFrom"));
    // The old number no longer matches any user and the new one does, so the backend swapped the
    // number on the same flow.
    assertNull(AppTestSupport.store.first("users", u -> "13800000831".equals(u.get("mobile").getAsString())));
    assertNotNull(AppTestSupport.store.first("users", u -> "13900000831".equals(u.get("mobile").getAsString())));

    // The camera is added only now, before the form is submitted, so CameraX finds it when the
    // check opens it.
    FrontCamera.install(activity);
    int[] faceCode = new int[1];
    // The listener stores the int kept under the result key itself; faceCode stays 0 until a
    // result arrives, which the loop below relies on.
    AppTestSupport.shown(activity).getParentFragmentManager().setFragmentResultListener("KEY_TO_FACE_AUTH_RESULT", activity,
        (key, result) -> faceCode[0] = result.getInt(key));
    View start = AppTestSupport.shown(activity).requireView();
    ((EditText) start.findViewById(ResourceIds.firstEditText)).setText("张三");
    ((EditText) start.findViewById(ResourceIds.secondEditText)).setText("110105199003071239");
    // The name and ID above are filled in before this tap, which starts the check and asks for the
    // camera.
    start.findViewById(ResourceIds.formButton).performClick();
    ShadowActivity.PermissionsRequest[] asked = new ShadowActivity.PermissionsRequest[1];
    AppTestSupport.waitFor("the camera asked", () -> (asked[0] = shadowOf(activity).getLastRequestedPermission()) != null);
    // The first requested permission must be the camera.
    assertEquals(Manifest.permission.CAMERA, asked[0].requestedPermissions[0]);
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    // The permission is granted and the result is delivered by hand, since the test host does not
    // answer permission requests itself.
    activity.onRequestPermissionsResult(asked[0].requestCode, asked[0].requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});

    FaceAuthenticationFragment[] face = new FaceAuthenticationFragment[1];
    AppTestSupport.waitFor("the face check", () -> (face[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), FaceAuthenticationFragment.class)) != null);
    TextView status = face[0].requireView().findViewById(ResourceIds.statusText);
    // This flag is kept across runs because the no-face text may be replaced by the time-out text
    // before the loop ends.
    boolean[] noFace = new boolean[1];
    // the camera's frames, a second apart, until the check's minute is up
    AppTestSupport.waitFor("the time-out", () -> {
      // contentEquals compares the string with the view's CharSequence, whatever its type.
      noFace[0] |= "未检测到人脸".contentEquals(status.getText());
      // Each run writes one frame to every open reader, then moves the main looper's clock on by a
      // second; about sixty runs reach the minute.
      FrontCamera.frame();
      ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
      // The loop ends only when the start page is shown again and a nonzero result code has come
      // in.
      return AppTestSupport.shown(activity) instanceof FaceAuthStartFragment && faceCode[0] != 0;
    });
    assertTrue(noFace[0]);
    assertEquals("人脸识别超时", status.getText().toString());
    // 100 is the code the check sent back on time-out.
    assertEquals(100, faceCode[0]);
    // No faceStatus on the new number's user shows that the failed check sent nothing to the
    // backend.
    assertFalse(AppTestSupport.store.first("users", u -> "13900000831".equals(u.get("mobile").getAsString())).has("faceStatus"));
  }
}
