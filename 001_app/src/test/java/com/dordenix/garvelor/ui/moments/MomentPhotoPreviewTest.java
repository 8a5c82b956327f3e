/*
 * Checks that tapping a moment's photo opens the preview dialog on that photo. The test signs in
 * two families and inserts into the backend's store a moment of the first, carrying one photo URL.
 * The URL points to the stub server's files path. MainActivity's moments tab is then opened and
 * the ImageView tagged with that URL is tapped. The dialog is checked through the nav destination,
 * its pager's page count and its arguments.
 */
package com.dordenix.garvelor.ui.moments;

import static org.junit.Assert.assertEquals;
import static testsupport.AppTestSupport.find;
import static testsupport.AppTestSupport.fragment;
import static testsupport.AppTestSupport.openTab;
import static testsupport.AppTestSupport.server;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.waitFor;

import android.widget.ImageView;
import androidx.viewpager2.widget.ViewPager2;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppTestSupport;

/**
 * Another family's moment on the stubs/ backend carries a photo; on the moments tab the parent taps
 * it and the photo preview dialog opens on that photo.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentPhotoPreviewTest {

  /**
   * Starts the backend once for the class; the method below stops it after the last test.
   */
  @BeforeClass
  public static void start() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stop() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void tappingAMomentsPhotoOpensThePreview() throws Exception {
    signIn("13800003201", Map.of("gender", "1", "nickname", "n13800003201"));
    // Signed in second, this user is the one the app runs as; the first user's moment is the one
    // shown.
    signIn("13800003202", Map.of("gender", "2", "nickname", "n13800003202"));
    JsonObject other = store.first("users", u -> "13800003201".equals(u.get("mobile").getAsString()));
    // The moment must name a child of its author, so the first user's child is looked up by
    // parentId.
    JsonObject child = store.first("children", c -> c.get("parentId").getAsLong() == other.get("id").getAsLong());
    // Built from the stub server's own port, so the URL points at this run's backend.
    String url = "http://127.0.0.1:" + server.port() + "/files/moment-photo.jpg";
    JsonObject moment = new JsonObject();
    moment.addProperty("userId", other.get("id").getAsLong());
    moment.addProperty("childId", child.get("id").getAsLong());
    moment.addProperty("text", "看看照片");
    moment.addProperty("time", System.currentTimeMillis());
    JsonArray photos = new JsonArray();
    photos.add(url);
    moment.add("photos", photos);
    store.insert("moments", moment);

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    MomentFragment moments = openTab(activity, 1, MomentFragment.class);
    ImageView[] photo = new ImageView[1];
    // The photo's ImageView carries its URL as a tag, which picks out this photo and none other.
    waitFor("the moment's photo", () -> (photo[0] = find(moments.requireView(), ImageView.class,
        v -> url.equals(v.getTag()))) != null);

    photo[0].performClick();

    PreviewMomentPhotoDialog[] preview = new PreviewMomentPhotoDialog[1];
    // The dialog counts only once its view exists, since the checks below read it.
    waitFor("the photo preview", () -> (preview[0] = fragment(activity.getSupportFragmentManager(),
        PreviewMomentPhotoDialog.class)) != null && preview[0].getView() != null);
    assertEquals(R.id.previewMomentPhotoDialog, activity.getNavController().getCurrentDestination().getId());
    ViewPager2 pager = find(preview[0].requireView(), ViewPager2.class, v -> true);
    // One photo in the moment gives exactly one page.
    assertEquals(1, pager.getAdapter().getItemCount());
    // The dialog's own arguments must carry the very URL that was stored.
    assertEquals(url, preview[0].getArgs().getImageList()[0].getTrimOriginUrl());
  }
}
