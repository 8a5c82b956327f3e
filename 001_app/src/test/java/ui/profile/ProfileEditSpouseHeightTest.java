/*
 * Drives the profile editor's partner height-range sheet against the backend that the class hooks
 * start and stop around the single test. The test signs in a parent, opens the editor through
 * ProfileTestSupport, taps the height row and waits for the sheet with its two picker wheels. It
 * records where each wheel opened, scrolls both further and confirms. It then checks that the
 * child record in the store holds the centred items' ids as lower and upper limits, that the sheet
 * has closed, and that the lower id sits below the upper one.
 */
package ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.binding.PickerLayoutBinding2;
import app.list.ItemAdapter;
import app.profile.TagItem2;
import app.res.ResourceIds;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.profile.ProfileEditFragment;
import com.dordenix.garvelor.ui.profile.options.limit.RequireOptionLimitDialog;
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
 * From the profile editor the parent opens the partner's height range, turns both wheels and
 * confirms: the backend keeps both limits on the child and the sheet closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditSpouseHeightTest {

  /**
   * Runs once for the class, before any test, so the backend is up before signIn.
   */
  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void pickedRangeReachesTheBackend() throws Exception {
    // The parent id is kept because the child record is later found through its parentId field.
    long parentId = AppTestSupport.signIn("13800000833", Map.of("gender", "1", "nickname", "n13800000833"))
        .getParent().getId();
    ProfileEditFragment edit = ProfileTestSupport.openEditor();
    MainActivity activity = (MainActivity) edit.requireActivity();
    edit.requireView().findViewById(ResourceIds.textView8).performClick();
    // A one-element array lets the lambda store the dialog it finds, since a lambda may only
    // capture effectively final locals.
    RequireOptionLimitDialog[] dialog = new RequireOptionLimitDialog[1];
    // The upper wheel must hold more than 40 items, at least 41, before the wait passes, so the
    // later scrollToPosition(40) stays inside the adapter.
    AppTestSupport.waitFor("the height range sheet", () -> (dialog[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), RequireOptionLimitDialog.class)) != null
        && dialog[0].getView() != null
        && PickerLayoutBinding2.bind(dialog[0].requireView()).pickerTwo.getAdapter().getItemCount() > 40);

    PickerLayoutBinding2 sheet = PickerLayoutBinding2.bind(dialog[0].requireView());
    PickerLayoutManager left = (PickerLayoutManager) sheet.pickerOne.getLayoutManager();
    PickerLayoutManager right = (PickerLayoutManager) sheet.pickerTwo.getLayoutManager();
    // A child with no height and no stored limit: the upper wheel opens on 不限.
    AppTestSupport.waitFor("both wheels centred", () -> left.findCenterPosition() >= 0 && right.findCenterPosition() >= 0);
    // The opening centres are recorded so the later wait can tell that both wheels really moved,
    // not just that they are centred.
    int leftOpened = left.findCenterPosition();
    int rightOpened = right.findCenterPosition();
    assertEquals("不限", ((ItemAdapter) sheet.pickerTwo.getAdapter()).getItem(rightOpened).getName());

    // Both targets must lie past the opening centres for the next wait to pass; if the lower wheel
    // opened at 12, scrolling to 10 would never make its centre exceed 12.
    sheet.pickerOne.scrollToPosition(10);
    sheet.pickerTwo.scrollToPosition(40);
    AppTestSupport.waitFor("both wheels turned", () -> left.findCenterPosition() > leftOpened && right.findCenterPosition() > rightOpened);
    // The expected items are read from the positions the layout managers report as centred, so
    // they follow where the wheels settled rather than the requested positions 10 and 40.
    TagItem2 lower = ((ItemAdapter) sheet.pickerOne.getAdapter()).getItem(left.findCenterPosition());
    TagItem2 upper = ((ItemAdapter) sheet.pickerTwo.getAdapter()).getItem(right.findCenterPosition());
    sheet.button.performClick();

    // The presence and non-null checks come first because get on a missing member returns null,
    // and getAsInt on JsonNull throws; with them the condition just stays false until the save
    // lands.
    AppTestSupport.waitFor("the range stored", () -> {
      JsonObject child = AppTestSupport.store.first("children", c -> c.get("parentId").getAsLong() == parentId);
      return child.has("heightTopLimit") && !child.get("heightTopLimit").isJsonNull()
          && child.get("heightLowerLimit").getAsInt() == lower.getId()
          && child.get("heightTopLimit").getAsInt() == upper.getId();
    });
    AppTestSupport.waitFor("the sheet closed", () -> AppTestSupport.fragment(
        activity.getSupportFragmentManager(), RequireOptionLimitDialog.class) == null);
    // The lower limit's id must be strictly below the upper limit's id.
    assertFalse(lower.getId() >= upper.getId());
  }
}
