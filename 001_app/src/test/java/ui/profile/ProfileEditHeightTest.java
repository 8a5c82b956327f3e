/*
 * Opens the height row of the profile editor, scrolls the picker dialog to item 20, reads which
 * item ends up centred and confirms it. The expected height is 150 plus the centred index. The
 * test then waits for that value in the child's store record and in the editor's textView11. The
 * editor is looked up again at the end, so a new fragment shown after the dialog closes is still
 * the one checked.
 */
package ui.profile;

import android.widget.TextView;
import app.binding.PickerBinding;
import app.res.ResourceIds;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.profile.ProfileEditFragment;
import com.dordenix.garvelor.ui.profile.options.single.SingleScrollOptionDialog;
import com.dordenix.garvelor.ui.widget.looper.PickerLayoutManager;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppTestSupport;

/**
 * From the "mine" tab the parent opens the profile editor, then the child's height, scrolls the
 * picker and confirms the centred height: the backend keeps it on the child and the editor shows it again.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditHeightTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void pickedHeightReachesTheBackendAndShowsAgain() throws Exception {
    long parentId = AppTestSupport.signIn("13800000822", Map.of("gender", "1", "nickname", "n13800000822"))
        .getParent().getId();
    ProfileEditFragment[] edit = {ProfileTestSupport.openEditor()};
    MainActivity activity = (MainActivity) edit[0].requireActivity();
    edit[0].requireView().findViewById(ResourceIds.rowLayout11).performClick();
    SingleScrollOptionDialog[] dialog = new SingleScrollOptionDialog[1];
    // More than 20 items are needed so that position 20 exists before scrolling to it.
    AppTestSupport.waitFor("the height picker", () -> (dialog[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), SingleScrollOptionDialog.class)) != null
        && dialog[0].getView() != null
        && PickerBinding.bind(dialog[0].requireView()).picker.getAdapter().getItemCount() > 20);

    PickerBinding picker = PickerBinding.bind(dialog[0].requireView());
    picker.picker.scrollToPosition(20);
    // findCenterPosition stays negative until a row sits at the centre, so the test waits for
    // layout before reading it.
    AppTestSupport.waitFor("a centred height", () ->
        ((PickerLayoutManager) picker.picker.getLayoutManager()).findCenterPosition() >= 0);
    // Items start at 150, so centred index 20 gives height 170; the index is read rather than
    // assumed, because the centred row after scrolling need not be exactly 20.
    String height = String.valueOf(150 + ((PickerLayoutManager) picker.picker.getLayoutManager()).findCenterPosition());
    // In this dialog btnBack is the button that submits the centred height.
    picker.btnBack.performClick();

    AppTestSupport.waitFor("the height stored", () -> {
      JsonObject child = AppTestSupport.store.first("children", c -> c.get("parentId").getAsLong() == parentId);
      // A missing or null height means no update yet; the comparison is on strings, so the stored
      // value must read exactly like the computed one.
      return child.has("height") && !child.get("height").isJsonNull() && height.equals(child.get("height").getAsString());
    });
    AppTestSupport.waitFor("the height shown", () -> (edit[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), ProfileEditFragment.class)) != null
        && height.contentEquals(((TextView) edit[0].requireView().findViewById(ResourceIds.textView11)).getText()));
  }
}
