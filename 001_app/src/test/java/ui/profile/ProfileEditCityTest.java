/*
 * Two tests drive the city rows of the profile editor and check that the choice reaches the child
 * record and comes back in the editor's text views. The register-city test confirms the picker's
 * default selection directly. The present-city test confirms and then also accepts the change
 * notice. Each test signs up its own parent and finds the child by parent id, because the backend
 * is shared across the class. NAMES turns the stored city id back into the province-plus-city text
 * the editor should show.
 */
package ui.profile;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import app.res.ResourceIds;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.profile.ProfileEditFragment;
import app.dialog.ChoiceDialogFragment;
import com.dordenix.garvelor.ui.register.city.CitySelectFragment;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppTestSupport;

/**
 * From the "mine" tab the parent opens the profile editor, then the child's registered city: the
 * city sheet shows the provinces and cities of the app's list, the one picked is kept on the child
 * at the backend and the editor shows it again. The present city goes through its notice first.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditCityTest {

  /** The place names of the app's city list (assets/country/cn_province.json), by city id. */
  private static final Map<Long, String> NAMES = Map.of(1101L, "北京北京", 3101L, "上海上海",
      4401L, "广东广州", 4403L, "广东深圳", 3301L, "浙江杭州");

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void pickedRegisterCityReachesTheBackendAndShowsAgain() throws Exception {
    long parentId = AppTestSupport.signIn("13800000821", Map.of("gender", "1", "nickname", "n13800000821"))
        .getParent().getId();
    ProfileEditFragment edit = ProfileTestSupport.openEditor();
    MainActivity activity = (MainActivity) edit.requireActivity();
    // rowLayout5 opens the register-city picker; textView5 is where the editor shows the result.
    edit.requireView().findViewById(ResourceIds.rowLayout5).performClick();
    CitySelectFragment[] picker = new CitySelectFragment[1];
    // Waiting for exactly four provinces and a non-empty city list means the picker has loaded its
    // data before confirm is clicked.
    AppTestSupport.waitFor("the city picker with its provinces", () -> (picker[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), CitySelectFragment.class)) != null
        && picker[0].getProvinceAdapter().getCurrentList().size() == 4
        && picker[0].getCityAdapter().getItemCount() > 0);

    // No city is tapped, so confirm takes the picker's default selection; the test reads the
    // choice back from the store instead of assuming it.
    picker[0].getBinding().tvConfirm.performClick();

    JsonObject[] child = new JsonObject[1];
    // The has("registerCity") check makes the wait end only once the update has reached the store.
    AppTestSupport.waitFor("the city stored", () -> (child[0] = AppTestSupport.store.first("children",
        c -> c.get("parentId").getAsLong() == parentId && c.has("registerCity"))) != null);
    String shown = NAMES.get(child[0].get("registerCity").getAsLong());
    // A city id carries its province in its leading digits: 4403 / 100 = 44, so the stored
    // province must equal that.
    assertEquals(child[0].get("registerCity").getAsLong() / 100, child[0].get("registerProvince").getAsLong());
    AppTestSupport.waitFor("the city shown", () -> shown.contentEquals(
        ((TextView) edit.requireView().findViewById(ResourceIds.textView5)).getText()));
  }

  @Test
  public void confirmedPresentCityReachesTheBackendAndShowsAgain() throws Exception {
    long parentId = AppTestSupport.signIn("13800000822", Map.of("gender", "1", "nickname", "n13800000822"))
        .getParent().getId();
    ProfileEditFragment edit = ProfileTestSupport.openEditor();
    MainActivity activity = (MainActivity) edit.requireActivity();
    // rowLayout20 is the present-city row; its result shows in textView1.
    edit.requireView().findViewById(ResourceIds.rowLayout20).performClick();
    CitySelectFragment[] picker = new CitySelectFragment[1];
    AppTestSupport.waitFor("the city picker with its provinces", () -> (picker[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), CitySelectFragment.class)) != null
        && picker[0].getCityAdapter().getItemCount() > 0);
    picker[0].getBinding().tvConfirm.performClick();

    ChoiceDialogFragment[] notice = new ChoiceDialogFragment[1];
    AppTestSupport.waitFor("the change notice", () -> (notice[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), ChoiceDialogFragment.class)) != null);
    // Accepting the notice is what lets the update go on to the backend.
    notice[0].getBinding().secondButton.performClick();

    JsonObject[] child = new JsonObject[1];
    AppTestSupport.waitFor("the city stored", () -> (child[0] = AppTestSupport.store.first("children",
        c -> c.get("parentId").getAsLong() == parentId && c.has("presentCity"))) != null);
    String shown = NAMES.get(child[0].get("presentCity").getAsLong());
    // The names stored beside the ids must join into the same text the editor is expected to show.
    assertEquals(shown, child[0].get("presentProvinceName").getAsString() + child[0].get("presentCityName").getAsString());
    AppTestSupport.waitFor("the city shown", () -> shown.contentEquals(
        ((TextView) edit.requireView().findViewById(ResourceIds.textView1)).getText()));
  }
}
