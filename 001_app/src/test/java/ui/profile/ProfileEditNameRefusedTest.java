/*
 * Opens the surname editor from the profile editor, submits a two-character surname and then a
 * one-character one, and checks the backend store after each. The first attempt must leave the
 * page open and the stored nickname unchanged. The second must store the single character and
 * return to the profile editor. Both attempts use the same page view, so the surname fragment has
 * to stay in place between them.
 */
package ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import app.res.ResourceIds;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.profile.ProfileEditFragment;
import com.dordenix.garvelor.ui.profile.edit.ProfileEditNameFragment;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import testsupport.AppTestSupport;

/** The parent's surname takes one character: a longer one is refused before any request, one character is kept. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditNameRefusedTest {

  @BeforeClass public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void surnameLongerThanOneCharacterIsRefused() throws Exception {
    long parentId = AppTestSupport.signIn("13800000815", Map.of("gender", "1", "nickname", "n13800000815")).getParent().getId();
    ProfileEditFragment edit = ProfileTestSupport.openEditor();
    MainActivity main = (MainActivity) edit.requireActivity();
    edit.requireView().findViewById(ResourceIds.rowLayout18).performClick();
    ProfileEditNameFragment[] name = new ProfileEditNameFragment[1];
    AppTestSupport.waitFor("the surname editor", () -> (name[0] = AppTestSupport.fragment(
        main.getSupportFragmentManager(), ProfileEditNameFragment.class)) != null);
    View page = name[0].requireView();
    ((EditText) page.findViewById(ResourceIds.inputEditText)).setText("欧阳");
    page.findViewById(ResourceIds.actionButton).performClick();
    // A refusal has no visible event to wait for, so the main looper is drained twenty times, 50
    // ms apart, about one second in all, which gives any request time to arrive.
    for (int i = 0; i < 20; i++, Thread.sleep(50)) ShadowLooper.idleMainLooper();
    assertTrue(name[0].isResumed());
    // The surname is kept in the user's nickname field, as the later checks on the same field
    // show.
    assertNotEquals("欧阳", AppTestSupport.store.byId("users", parentId).get("nickname").getAsString());

    ((EditText) page.findViewById(ResourceIds.inputEditText)).setText("欧");
    page.findViewById(ResourceIds.actionButton).performClick();
    // Success is confirmed at the backend first, and then by the profile editor coming back.
    AppTestSupport.waitFor("the kept surname", () -> "欧".equals(AppTestSupport.store.byId("users", parentId).get("nickname").getAsString()));
    AppTestSupport.waitFor("the editor again", () -> AppTestSupport.fragment(main.getSupportFragmentManager(), ProfileEditFragment.class) != null);
    assertEquals("欧", AppTestSupport.store.byId("users", parentId).get("nickname").getAsString());
  }
}
