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
 * From the "mine" tab the parent opens the profile editor, then the child's marriage status, and taps one
 * choice: the backend keeps it on the child and the editor shows it again.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditMarriageTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void chosenMarriageReachesTheBackendAndShowsAgain() throws Exception {
    long parentId = AppTestSupport.signIn("13800000851", Map.of("gender", "1", "nickname", "n13800000851"))
        .getParent().getId();
    ProfileEditFragment[] edit = {ProfileTestSupport.openEditor()};
    MainActivity activity = (MainActivity) edit[0].requireActivity();
    // The editor first asks for the first missing field (the spouse's diploma); the parent closes it.
    RequireOptionsDialog[] dialog = new RequireOptionsDialog[1];
    AppTestSupport.waitFor("the missing-field prompt", () -> (dialog[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), RequireOptionsDialog.class)) != null);
    RequireOptionsBinding.bind(dialog[0].requireView()).closeButton.performClick();
    AppTestSupport.waitFor("the prompt closed", () -> AppTestSupport.fragment(
        activity.getSupportFragmentManager(), RequireOptionsDialog.class) == null);
    edit[0].requireView().findViewById(ResourceIds.rowLayout15).performClick();
    AppTestSupport.waitFor("the marriage choices", () -> (dialog[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), RequireOptionsDialog.class)) != null
        && AppTestSupport.text(dialog[0].requireView(), DataUtils.INSTANCE.getMarriageStatus(3)) != null);

    View row = AppTestSupport.text(dialog[0].requireView(), DataUtils.INSTANCE.getMarriageStatus(3));
    while (!(row.getParent() instanceof RecyclerView)) {
      row = (View) row.getParent();
    }
    row.performClick();

    AppTestSupport.waitFor("the marriage stored", () -> {
      JsonObject child = AppTestSupport.store.first("children", c -> c.get("parentId").getAsLong() == parentId);
      return child.has("marriage") && !child.get("marriage").isJsonNull() && "3".equals(child.get("marriage").getAsString());
    });
    AppTestSupport.waitFor("the marriage shown", () -> (edit[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), ProfileEditFragment.class)) != null
        && DataUtils.INSTANCE.getMarriageStatus(3).contentEquals(
            ((TextView) edit[0].requireView().findViewById(ResourceIds.textView15)).getText()));
  }
}
