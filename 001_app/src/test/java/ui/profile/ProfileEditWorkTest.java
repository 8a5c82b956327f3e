/*
 * Checks that a job typed into the child's work editor is saved and then shown again. The test
 * signs in a parent, opens the editor through ProfileTestSupport, taps the work row, enters text
 * and confirms. It then waits for the profile editor to be back, reads the child record by
 * parentId, and waits for the editor's work field to show the same text.
 */
package ui.profile;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.res.ResourceIds;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.profile.ProfileEditFragment;
import com.dordenix.garvelor.ui.profile.edit.ProfileEditWorkFragment;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppTestSupport;

/**
 * From the "mine" tab the parent opens the profile editor, then the child's work, types one and
 * confirms: the backend keeps it on the child and the editor shows it again.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditWorkTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void savedWorkReachesTheBackendAndShowsAgain() throws Exception {
    long parentId = AppTestSupport.signIn("13800000811", Map.of("gender", "1", "nickname", "n13800000811"))
        .getParent().getId();
    // Held in an array because the lambda further down replaces it with the editor that is current
    // after returning from the work page.
    ProfileEditFragment[] edit = {ProfileTestSupport.openEditor()};
    MainActivity activity = (MainActivity) edit[0].requireActivity();
    // This row opens ProfileEditWorkFragment, which the next wait finds through the fragment
    // manager.
    edit[0].requireView().findViewById(ResourceIds.rowLayout26).performClick();
    ProfileEditWorkFragment[] work = new ProfileEditWorkFragment[1];
    AppTestSupport.waitFor("the work editor", () -> (work[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), ProfileEditWorkFragment.class)) != null);

    View page = work[0].requireView();
    ((EditText) page.findViewById(ResourceIds.inputField)).setText("软件工程师");
    // The first button confirms the typed job.
    page.findViewById(ResourceIds.firstButton).performClick();

    // The editor is looked up again and stored, so the final check reads the view of whatever
    // editor fragment the manager now holds.
    AppTestSupport.waitFor("the editor again", () -> (edit[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), ProfileEditFragment.class)) != null);
    // The store is read right after the editor reappears, with no wait, so the test requires the
    // job to be saved by the time the app navigates back.
    JsonObject child = AppTestSupport.store.first("children", c -> c.get("parentId").getAsLong() == parentId);
    assertEquals("软件工程师", child.get("job").getAsString());
    // contentEquals is used because getText returns a CharSequence, not a String.
    AppTestSupport.waitFor("the work shown", () ->
        "软件工程师".contentEquals(((TextView) edit[0].requireView().findViewById(ResourceIds.textView27)).getText()));
  }
}
