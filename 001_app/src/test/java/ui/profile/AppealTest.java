/*
 * Marks a signed-in parent as forbidden by writing two fields into its stored user before the app
 * starts. It then walks the appeal, waiting for each fragment in turn. First the forbidden page's
 * action button is tapped, then the first card button on step 2. The test waits until step 3 is
 * shown. Finally it reads blockCardIndex back from the same store to see the pick the backend
 * kept.
 */
package ui.profile;

import static org.junit.Assert.assertEquals;

import android.view.View;
import app.res.ResourceIds;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.profile.auth.AppealUnForbidStep2Fragment;
import com.dordenix.garvelor.ui.profile.auth.AppealUnForbidStep3Fragment;
import com.dordenix.garvelor.ui.profile.auth.ForbiddenFragment;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import testsupport.AppTestSupport;

/**
 * The backend has forbidden the account: the app shows the forbidden page, the parent appeals and
 * picks the own child's card among the backend's cards, which the backend keeps, and the appeal
 * goes on to the identity step.
 */
@RunWith(RobolectricTestRunner.class)
public class AppealTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void appealPicksTheOwnCardAtTheBackend() throws Exception {
    // signIn returns an object whose parent id is also the key of the user record in the store.
    long parentId = AppTestSupport.signIn("13800000814", Map.of("gender", "1", "nickname", "n13800000814"))
        .getParent().getId();
    JsonObject user = AppTestSupport.store.byId("users", parentId);
    // The JsonObject is changed in place and nothing is saved afterwards, so these values are read
    // from the store directly; the codes are used as they stand.
    user.addProperty("forbidCode", 500299);
    user.addProperty("forbiddenStatus", 2);

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ForbiddenFragment[] forbidden = new ForbiddenFragment[1];
    AppTestSupport.waitFor("the forbidden page", () -> (forbidden[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), ForbiddenFragment.class)) != null);
    // The page's buttons take one tap a second.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    // Before this tap the main looper's clock has been moved on by a second, so the button's
    // one-tap-a-second limit lets this click through.
    forbidden[0].requireView().findViewById(ResourceIds.panelActionButton).performClick();

    AppealUnForbidStep2Fragment[] step2 = new AppealUnForbidStep2Fragment[1];
    View[] card = new View[1];
    // The && makes findViewById run only once step 2 exists; findViewById returns the first
    // main_button in the tree, which is the card tapped below.
    AppTestSupport.waitFor("the cards", () -> (step2[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), AppealUnForbidStep2Fragment.class)) != null
        && (card[0] = step2[0].requireView().findViewById(R.id.main_button)) != null);
    // The clock is moved on again by a second, so the card's tap is not swallowed by the same
    // limit.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    card[0].performClick();

    AppTestSupport.waitFor("the identity step", () -> AppTestSupport.fragment(
        activity.getSupportFragmentManager(), AppealUnForbidStep3Fragment.class) != null);
    // Index 0 is the first card, the one tapped, so this shows the backend stored the pick.
    assertEquals(0, AppTestSupport.store.byId("users", parentId).get("blockCardIndex").getAsInt());
  }
}
