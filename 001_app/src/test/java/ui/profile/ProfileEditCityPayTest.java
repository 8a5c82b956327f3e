/*
 * Checks the paid change of a member's present city. The test sets membership and an existing
 * present city directly in the backend store. It then confirms the city picker, accepts the change
 * notice and reads the prices on the pay page. Tapping the pay button must create a present_city
 * order at status 0, while the child's present city stays 4403. The picker, the notice and the pay
 * page each appear asynchronously, so each step waits for its fragment before acting.
 */
package ui.profile;

import static org.junit.Assert.assertEquals;
import static testsupport.AppTestSupport.fragment;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.waitFor;

import app.binding.TableLayoutBinding;
import app.dialog.ChoiceDialogFragment;
import app.res.ResourceIds;
import com.dordenix.garvelor.ui.profile.ProfileEditFragment;
import com.dordenix.garvelor.ui.profile.edit.EditCityPayFragment;
import com.dordenix.garvelor.ui.register.city.CitySelectFragment;
import androidx.fragment.app.FragmentManager;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppTestSupport;

/** A member moving a set present city pays the backend's price difference; the order stays unpaid, the city stays. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditCityPayTest {
  @BeforeClass public static void startBackend() throws Exception { AppTestSupport.startBackend(); }
  @AfterClass public static void stopBackend() { AppTestSupport.stopBackend(); }

  @Test
  public void memberChangingPresentCityPaysAnOrderThatStaysUnpaid() throws Exception {
    long userId = AppTestSupport.signIn("13800000831", Map.of("gender", "1", "nickname", "n831")).getParent().getId();
    ProfileEditFragment edit = ProfileTestSupport.openEditor();
    FragmentManager fm = edit.requireActivity().getSupportFragmentManager();
    // A member whose present city is set (at the backend only, so the picker keeps its first city).
    store.first("users", u -> u.get("id").getAsLong() == userId).addProperty("vipLevel", 1);
    // This object is the store's own entry, since the next lines edit the backend through it; the
    // last assertion therefore reads what the backend holds at that point.
    JsonObject child = store.first("children", c -> c.get("parentId").getAsLong() == userId);
    child.addProperty("presentProvince", 44);
    child.addProperty("presentCity", 4403);
    // rowLayout20 is the present-city row, the same one ProfileEditCityTest uses for its
    // present-city flow.
    edit.requireView().findViewById(ResourceIds.rowLayout20).performClick();
    CitySelectFragment[] picker = new CitySelectFragment[1];
    // The wait also requires the city list to have items before the confirm click.
    waitFor("the city picker", () -> (picker[0] = fragment(fm, CitySelectFragment.class)) != null
        && picker[0].getCityAdapter().getItemCount() > 0);
    picker[0].getBinding().tvConfirm.performClick();
    ChoiceDialogFragment[] notice = new ChoiceDialogFragment[1];
    waitFor("the change notice", () -> (notice[0] = fragment(fm, ChoiceDialogFragment.class)) != null);
    // secondButton accepts the change notice and leads on to the pay page.
    notice[0].getBinding().secondButton.performClick();

    EditCityPayFragment[] pay = new EditCityPayFragment[1];
    waitFor("the pay page", () -> (pay[0] = fragment(fm, EditCityPayFragment.class)) != null && pay[0].getView() != null);
    TableLayoutBinding page = TableLayoutBinding.bind(pay[0].requireView());
    // The prices come from the backend: 117.9 minus 98 gives the 19.9 that the button text
    // repeats.
    assertEquals("98", page.firstValueText.getText().toString());
    assertEquals("117.9", page.secondValueText.getText().toString());
    assertEquals("确认修改并支付19.9元", page.tableButton.getText().toString());
    page.tableButton.performClick();
    JsonObject[] order = new JsonObject[1];
    // Matching on skuId as well as user keeps any other order for the same user from being picked.
    waitFor("the order", () -> (order[0] = store.first("orders", o -> o.get("userId").getAsLong() == userId
        && "present_city".equals(o.get("skuId").getAsString()))) != null);
    assertEquals(0, order[0].get("status").getAsInt());
    // With the order unpaid, the stored present city is still the one set above.
    assertEquals(4403, child.get("presentCity").getAsInt());
  }
}
