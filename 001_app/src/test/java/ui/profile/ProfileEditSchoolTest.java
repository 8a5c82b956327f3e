/*
 * Two parents are signed up: the first only gives the backend a child whose school matches the
 * search, and the second does the editing. Typing part of a name makes the school editor fetch
 * suggestions from the server. The test clicks the row of the matching suggestion, waits for the
 * save button to become enabled and saves. It then checks both the child record and the editor's
 * textView24.
 */
package ui.profile;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.res.ResourceIds;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.profile.ProfileEditFragment;
import com.dordenix.garvelor.ui.profile.edit.ProfileEditSchoolFragment;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppTestSupport;

/**
 * From the profile editor the parent opens the child's school, types part of a name, picks the
 * school the server suggests and saves: the backend keeps it on the child and the editor shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditSchoolTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void pickedSchoolReachesTheBackendAndShowsAgain() throws Exception {
    // This account's child supplies the school name that the suggestion search can return.
    AppTestSupport.signIn("13800000831", Map.of("gender", "2", "nickname", "n13800000831", "school", "清华大学"));
    // The editor below is expected to belong to this second parent, since the store lookup uses
    // its id.
    long parentId = AppTestSupport.signIn("13800000832", Map.of("gender", "1", "nickname", "n13800000832"))
        .getParent().getId();
    ProfileEditFragment[] edit = {ProfileTestSupport.openEditor()};
    MainActivity activity = (MainActivity) edit[0].requireActivity();
    edit[0].requireView().findViewById(ResourceIds.rowLayout25).performClick();
    ProfileEditSchoolFragment[] school = new ProfileEditSchoolFragment[1];
    AppTestSupport.waitFor("the school editor", () -> (school[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), ProfileEditSchoolFragment.class)) != null
        && school[0].getView() != null);

    View page = school[0].requireView();
    ((EditText) page.findViewById(ResourceIds.inputText)).setText("清华");
    TextView[] suggestion = new TextView[1];
    // find searches the page for a tvContent text equal to the full name, which appears only once
    // suggestions have come back.
    AppTestSupport.waitFor("the server's suggestion", () -> (suggestion[0] = AppTestSupport.find(page, TextView.class,
        v -> v.getId() == ResourceIds.tvContent && "清华大学".contentEquals(v.getText().toString()))) != null);
    ((View) suggestion[0].getParent()).performClick();
    // The save button is awaited until enabled before it is clicked.
    AppTestSupport.waitFor("the save button enabled", () -> page.findViewById(ResourceIds.actionText).isEnabled());
    page.findViewById(ResourceIds.actionText).performClick();

    AppTestSupport.waitFor("the editor again", () -> (edit[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), ProfileEditFragment.class)) != null);
    // The store is read once, after the editor has come back, rather than polled.
    JsonObject child = AppTestSupport.store.first("children", c -> c.get("parentId").getAsLong() == parentId);
    assertEquals("清华大学", child.get("school").getAsString());
    AppTestSupport.waitFor("the school shown", () ->
        "清华大学".contentEquals(((TextView) edit[0].requireView().findViewById(ResourceIds.textView24)).getText()));
  }
}
