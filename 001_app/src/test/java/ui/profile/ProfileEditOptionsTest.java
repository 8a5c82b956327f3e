/*
 * Two tests share chooseAndCheck. It signs up a parent, opens the profile editor, closes the first
 * missing-field prompt, opens one option row and taps the choice whose label DataUtils gives for a
 * code. It then waits for the code to appear on the child's record and for the label to appear in
 * the row's text view. Each test passes its own phone number, so each works on a separate child in
 * the shared backend.
 */
package ui.profile;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.net.DataUtils;
import app.res.ResourceIds;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.profile.ProfileEditFragment;
import com.dordenix.garvelor.ui.profile.options.RequireOptionsDialog;
import com.google.gson.JsonObject;
import databinding.RequireOptionsBinding;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppTestSupport;

/**
 * From the "mine" tab the parent opens the profile editor, then one of the child's option rows, and taps one
 * choice: the backend keeps it on the child and the editor shows it again. Each row goes through its own
 * branch of the options dialog and its own update.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditOptionsTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void chosenHouseReachesTheBackendAndShowsAgain() throws Exception {
    // Housing code 7 should be stored as "7" under house, and its DataUtils label is what the row
    // must show.
    chooseAndCheck("13800000821", ResourceIds.rowLayout13, ResourceIds.textView13, DataUtils.INSTANCE.getHousing(7), "house", "7");
  }

  @Test
  public void chosenMarriageReachesTheBackendAndShowsAgain() throws Exception {
    chooseAndCheck("13800000851", ResourceIds.rowLayout15, ResourceIds.textView15, DataUtils.INSTANCE.getMarriageStatus(3), "marriage", "3");
  }

  /**
   * rowId opens the choices and textId shows the result; label is the text tapped and later read
   * back; field and value are the child's store key and its expected string.
   */
  private static void chooseAndCheck(String mobile, int rowId, int textId, String label, String field, String value)
      throws Exception {
    long parentId = AppTestSupport.signIn(mobile, Map.of("gender", "1", "nickname", "n" + mobile))
        .getParent().getId();
    ProfileEditFragment[] edit = {ProfileTestSupport.openEditor()};
    MainActivity activity = (MainActivity) edit[0].requireActivity();
    // The editor first asks for the first missing field (the spouse's diploma); the parent closes it.
    RequireOptionsDialog[] dialog = new RequireOptionsDialog[1];
    // The prompt must be closed before the row is clicked; waiting for it to go away keeps the
    // next lookup from finding this prompt instead of the row's dialog.
    AppTestSupport.waitFor("the missing-field prompt", () -> (dialog[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), RequireOptionsDialog.class)) != null);
    RequireOptionsBinding.bind(dialog[0].requireView()).closeButton.performClick();
    AppTestSupport.waitFor("the prompt closed", () -> AppTestSupport.fragment(
        activity.getSupportFragmentManager(), RequireOptionsDialog.class) == null);
    edit[0].requireView().findViewById(rowId).performClick();
    // The row opens the same dialog class, so the wait also requires the label, which tells the
    // two apart.
    AppTestSupport.waitFor("the " + field + " choices", () -> (dialog[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), RequireOptionsDialog.class)) != null
        && AppTestSupport.text(dialog[0].requireView(), label) != null);

    View row = AppTestSupport.text(dialog[0].requireView(), label);
    // The label is a text inside a list item; climbing until the parent is the RecyclerView
    // reaches the item view itself, which takes the click.
    while (!(row.getParent() instanceof RecyclerView)) {
      row = (View) row.getParent();
    }
    row.performClick();

    AppTestSupport.waitFor("the " + field + " stored", () -> {
      JsonObject child = AppTestSupport.store.first("children", c -> c.get("parentId").getAsLong() == parentId);
      return child.has(field) && !child.get(field).isJsonNull() && value.equals(child.get(field).getAsString());
    });
    // The editor is looked up again in case it was replaced while the dialog was open.
    AppTestSupport.waitFor("the " + field + " shown", () -> (edit[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), ProfileEditFragment.class)) != null
        && label.contentEquals(((TextView) edit[0].requireView().findViewById(textId)).getText()));
  }
}
