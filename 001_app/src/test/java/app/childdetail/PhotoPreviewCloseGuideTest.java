/*
 * Checks that closing another child's photo preview leads to the upload-photo guide when the
 * acting parent has no front photo. The test seeds two photos on the first account's child. It
 * advances Robolectric's clock by two days so that the guide counts as due. It then opens the
 * detail, taps the first photo and waits for the preview. Pressing the preview's close button must
 * make the upload guide the current navigation destination, opened with viewFrom set to
 * viewLagerImage.
 */
package app.childdetail;

import static org.junit.Assert.assertEquals;
import static testsupport.AppTestSupport.fragment;
import static testsupport.AppTestSupport.openTab;
import static testsupport.AppTestSupport.server;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.waitFor;

import androidx.recyclerview.widget.RecyclerView;
import app.feed.HomeChildFragment;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.NavActions;
import com.dordenix.garvelor.ui.feed.detail.PhotoPreviewDialogFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import testsupport.AppTestSupport;

/**
 * A parent without a front photo opens another child's photo from the detail page and closes the
 * preview: the upload-photo guide opens in its place.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewCloseGuideTest {

  @BeforeClass
  public static void start() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stop() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void closingThePreviewOffersTheUploadGuide() throws Exception {
    long other = signIn("13800003711", Map.of("gender", "1", "nickname", "n13800003711"))
        .getChildList().get(0).getId();
    // The acting account signs in with only gender and nickname, uploading no photo of its own.
    signIn("13800003712", Map.of("gender", "2", "nickname", "n13800003712"));
    // The detail page needs a photo to tap, so the first account's child is given two directly in
    // the store.
    JsonObject child = store.byId("children", other);
    child.add("photos", new JsonArray());
    for (int type = 1; type <= 2; type++) {
      JsonObject photo = new JsonObject();
      photo.addProperty("id", store.nextId("photo"));
      photo.addProperty("type", type);
      photo.addProperty("url", "http://127.0.0.1:" + server.port() + "/files/child-photo" + type + ".jpg");
      photo.addProperty("reviewStatus", 1);
      child.getAsJsonArray("photos").add(photo);
    }

    // Robolectric's clock starts on the epoch's day, the day a guide never shown (time 0) counts as
    // shown on; two days on, it is due.
    ShadowSystemClock.advanceBy(Duration.ofDays(2));
    // The activity is built only after the clock has moved, so the app reads the later day from
    // the start.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    HomeChildFragment home = openTab(activity, 0, HomeChildFragment.class);
    activity.getNavController().navigate(NavActions.Factory.childDetail(other, home.getDefaultTrackParam(), 1, 1));
    ChildDetailFragment[] detail = new ChildDetailFragment[1];
    RecyclerView[] photos = new RecyclerView[1];
    waitFor("the detail's photo", () -> (detail[0] = fragment(activity.getSupportFragmentManager(),
        ChildDetailFragment.class)) != null
        && (photos[0] = detail[0].requireView().findViewById(R.id.rvPhoto)).isShown()
        && photos[0].getChildCount() > 0);
    // Taps the first laid-out photo row; the wait above guarantees there is at least one.
    photos[0].getChildAt(0).performClick();
    PhotoPreviewDialogFragment[] preview = new PhotoPreviewDialogFragment[1];
    waitFor("the photo preview", () -> (preview[0] = fragment(activity.getSupportFragmentManager(),
        PhotoPreviewDialogFragment.class)) != null && preview[0].getView() != null);

    // The guide check begins only after this close, so opening the preview alone cannot satisfy
    // it.
    preview[0].requireView().findViewById(R.id.close_btn).performClick();

    // Polls the controller until the guide is the current destination.
    waitFor("the upload guide", () -> activity.getNavController().getCurrentDestination().getId()
        == R.id.uploadChildPhotoGuideDialogFragment);
    // The guide's arguments record where it was opened from; the expected value is spelled exactly
    // as the app sends it.
    assertEquals("viewLagerImage",
        activity.getNavController().getCurrentBackStackEntry().getArguments().getString("viewFrom"));
  }
}
