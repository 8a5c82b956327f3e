/*
 * Walks the real-name promise form from the profile editor against the class's backend. A
 * one-character name is submitted first and must be refused: the input gets a background tint and
 * the user record gains no realCommitName. After the main looper idles past 1100 ms, a
 * two-character name is submitted. The test waits until a plain TextView on the page shows that
 * name, then checks that realCommit is 1 and realCommitName holds the name.
 */
package ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.res.ResourceIds;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.profile.ProfileEditFragment;
import com.dordenix.garvelor.ui.profile.promise.PromiseFragment;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import testsupport.AppTestSupport;

/**
 * From the profile editor the parent opens the real-name promise, is refused a one-letter name,
 * then signs with a full name: the backend keeps the commitment and the page shows the name.
 */
@RunWith(RobolectricTestRunner.class)
public class PromiseTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void signedPromiseReachesTheBackend() throws Exception {
    long parentId = AppTestSupport.signIn("13800000815", Map.of("gender", "1", "nickname", "n13800000815"))
        .getParent().getId();
    ProfileEditFragment edit = ProfileTestSupport.openEditor();
    MainActivity activity = (MainActivity) edit.requireActivity();
    // This row opens PromiseFragment.
    edit.requireView().findViewById(ResourceIds.rowLayout21).performClick();
    PromiseFragment[] promise = new PromiseFragment[1];
    // The form counts as ready only once its submit button is visible, not merely when the
    // fragment exists.
    AppTestSupport.waitFor("the promise form", () -> (promise[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), PromiseFragment.class)) != null
        && promise[0].requireView().findViewById(ResourceIds.secondButton).getVisibility() == View.VISIBLE);

    View page = promise[0].requireView();
    ((EditText) page.findViewById(ResourceIds.inputField)).setText("张");
    // Submits the one-character name, which the form must reject.
    page.findViewById(ResourceIds.secondButton).performClick();
    // The refusal is detected through the input field gaining a background tint list, which is
    // null until then.
    AppTestSupport.waitFor("the refusal", () -> page.findViewById(ResourceIds.inputField).getBackgroundTintList() != null);
    // A rejected name must leave the user record without realCommitName.
    assertFalse(AppTestSupport.store.byId("users", parentId).has("realCommitName"));

    // Runs main-thread work posted within the next 1100 ms before the second tap, so anything
    // delayed by the first tap has finished.
    ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    ((EditText) page.findViewById(ResourceIds.inputField)).setText("张三");
    page.findViewById(ResourceIds.secondButton).performClick();
    // The fragment is fetched afresh on each check.
    AppTestSupport.waitFor("the signed promise", () -> {
      PromiseFragment shown = AppTestSupport.fragment(activity.getSupportFragmentManager(), PromiseFragment.class);
      // EditText extends TextView, so EditText is excluded; otherwise the typed text in the input
      // itself would satisfy the check.
      return shown != null && AppTestSupport.find(shown.requireView(), TextView.class,
          v -> !(v instanceof EditText) && "张三".contentEquals(v.getText())) != null;
    });
    JsonObject user = AppTestSupport.store.byId("users", parentId);
    // realCommit must be exactly 1 after a successful signing.
    assertEquals(1, user.get("realCommit").getAsInt());
    assertEquals("张三", user.get("realCommitName").getAsString());
  }
}
