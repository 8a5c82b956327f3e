/*
 * Opens the introduction editor from the profile editor, enters text with leading and trailing
 * spaces and saves it with textButton. The test then polls the child record in the backend store
 * until its info equals the text without those spaces, and asserts it once more.
 */
package ui.profile;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import app.res.ResourceIds;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.profile.ProfileEditFragment;
import com.dordenix.garvelor.ui.profile.edit.ProfileEditSummaryFragment;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTestSupport;

/**
 * From the "mine" tab the parent opens the profile editor, then the child's introduction, writes
 * a new one and saves it: the stubs/ backend keeps it on the child.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditSaveTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void savedIntroductionReachesTheBackend() throws Exception {
    long parentId = AppTestSupport.signIn("13800000211", Map.of("gender", "2", "nickname", "n13800000211"))
        .getParent().getId();
    ProfileEditFragment edit = ProfileTestSupport.openEditor();
    MainActivity main = (MainActivity) edit.requireActivity();
    // Here the click goes to textView25 itself, not to a row layout.
    edit.requireView().findViewById(ResourceIds.textView25).performClick();
    ProfileEditSummaryFragment[] summary = new ProfileEditSummaryFragment[1];
    AppTestSupport.waitFor("the introduction editor", () -> (summary[0] = AppTestSupport.fragment(
        main.getSupportFragmentManager(), ProfileEditSummaryFragment.class)) != null);

    View page = summary[0].requireView();
    ((EditText) page.findViewById(ResourceIds.searchEditText)).setText("  周末常去爬山  ");
    // Saving text with spaces around it checks that only the trimmed text reaches the backend.
    page.findViewById(ResourceIds.textButton).performClick();

    AppTestSupport.waitFor("the saved introduction", () -> {
      JsonObject child = AppTestSupport.store.first("children", c -> c.get("parentId").getAsLong() == parentId);
      // child can be null before the store has this parent's child, and info can be absent before
      // the save arrives.
      return child != null && child.has("info") && "周末常去爬山".equals(child.get("info").getAsString());
    });
    JsonObject child = AppTestSupport.store.first("children", c -> c.get("parentId").getAsLong() == parentId);
    assertEquals("周末常去爬山", child.get("info").getAsString());
  }
}
