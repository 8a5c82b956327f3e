/*
 * Checks the coupon path after a first child photo upload. The test seeds a coupons record UP1
 * with userId 0 and an alert for the parent naming UP1, and registers an album activity for the
 * PICK intent. It opens tab 3, the profile editor, the first photo cell and the upload guide's
 * cancelButton. The album result, an optional consent and the crop result are fed through
 * ShadowActivity. The coupon dialog must show a caption ending "后失效", UP1 must move to the parent,
 * and the parent's child must hold an uploaded path.
 */
package com.dordenix.garvelor.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.find;
import static testsupport.AppTestSupport.fragment;
import static testsupport.AppTestSupport.openTab;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.text;
import static testsupport.AppTestSupport.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.dialog.ConfirmDialogFragment;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.profile.ProfileEditFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yalantis.ucrop.UCrop;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import testsupport.AppTestSupport;
import ui.profile.ProfileSelfFragment;

/**
 * The parent uploads the child's first photo from the profile editor (album, then crop); the
 * server holds an upload-photo coupon for the parent, and the coupon dialog shows it with its
 * countdown and takes it into the parent's account at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponInfoAfterPhotoTest {

  @BeforeClass
  public static void start() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stop() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void firstPhotoUploadShowsTheServersCoupon() throws Exception {
    signIn("13800000194", Map.of("gender", "1", "nickname", "n13800000194"));
    // The parent's id is read from the users store by mobile. It is used in the alert and in the
    // coupon ownership checks.
    long userId = store.first("users", u -> "13800000194".equals(u.get("mobile").getAsString())).get("id").getAsLong();
    // The coupon starts owned by 0, so the later wait for userId to equal the parent can only pass
    // once the server reassigns it.
    JsonObject coupon = JsonParser.parseString("{\"couponSn\":\"UP1\",\"userId\":0,\"used\":false,\"type\":1}")
        .getAsJsonObject();
    store.insert("coupons", coupon);
    JsonObject alert = new JsonObject();
    alert.addProperty("userId", userId);
    alert.addProperty("type", 0);
    alert.add("couponAlert", JsonParser.parseString("{\"couponSn\":\"UP1\",\"validTs\":3600000,"
        + "\"assets\":{\"couponType\":2,\"trackType\":\"uploadPhoto\",\"maxLevel\":1}}"));
    store.insert("alerts", alert);

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ShadowActivity shadow = Shadows.shadowOf(activity);
    Intent pick = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    ResolveInfo album = new ResolveInfo();
    album.activityInfo = new ActivityInfo();
    album.activityInfo.packageName = "album";
    album.activityInfo.name = "album.Pick";
    // Registering a ResolveInfo for a PICK intent on the external images URI lets the app resolve
    // an album activity, since Robolectric has none installed.
    Shadows.shadowOf(activity.getPackageManager()).addResolveInfoForIntent(pick, album);

    ProfileSelfFragment mine = openTab(activity, 3, ProfileSelfFragment.class);
    mine.requireView().findViewById(R.id.detailSecondButton).performClick();
    ProfileEditFragment[] edit = new ProfileEditFragment[1];
    RecyclerView[] photos = new RecyclerView[1];
    waitFor("the profile editor's photos", () -> (edit[0] = fragment(activity.getSupportFragmentManager(),
        ProfileEditFragment.class)) != null && edit[0].getView() != null
        && (photos[0] = find(edit[0].requireView(), RecyclerView.class,
            r -> r.getAdapter() instanceof com.dordenix.garvelor.ui.profile.ProfileEditPhotoAdapter)) != null
        && photos[0].getChildCount() > 0);
    photos[0].getChildAt(0).performClick();
    UploadPhotoDemoDialogFragment[] demo = new UploadPhotoDemoDialogFragment[1];
    waitFor("the upload guide", () -> (demo[0] = fragment(activity.getSupportFragmentManager(),
        UploadPhotoDemoDialogFragment.class)) != null && demo[0].getView() != null);
    demo[0].requireView().findViewById(R.id.cancelButton).performClick();

    // The album (after the album consent, the first time), then the crop screen, answer.
    ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
    ConfirmDialogFragment[] consent = new ConfirmDialogFragment[1];
    // Either the album launch or the consent dialog in the guide's child fragment manager may come
    // first. Because && binds tighter than ||, the consent branch needs both the fragment and its
    // view.
    waitFor("the album or its consent", () -> (started[0] = shadow.getNextStartedActivityForResult()) != null
        || (consent[0] = fragment(demo[0].getChildFragmentManager(), ConfirmDialogFragment.class)) != null
        && consent[0].getView() != null);
    // No started activity means the consent came first; agreeing to it is what launches the album.
    if (started[0] == null) {
      text(consent[0].requireView(), "同意").performClick();
      waitFor("the album", () -> (started[0] = shadow.getNextStartedActivityForResult()) != null);
    }
    Uri picked = Uri.parse("content://album/1");
    // The resolver serves an 8x8 PNG for the picked URI, so reading the album result yields a
    // decodable image.
    Shadows.shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
    shadow.receiveResult(started[0].intent, Activity.RESULT_OK, new Intent().setData(picked));
    waitFor("the crop screen", () -> (started[0] = shadow.getNextStartedActivityForResult()) != null);
    // The crop activity never runs, so the test writes the PNG to the output URI the app gave
    // UCrop, creating its folders, then returns that URI.
    Uri cut = started[0].intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
    File cutFile = new File(cut.getPath());
    cutFile.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(cutFile)) {
      out.write(png());
    }
    shadow.receiveResult(started[0].intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cut));

    CouponInfoDialogFragment[] dialog = new CouponInfoDialogFragment[1];
    waitFor("the coupon dialog", () -> (dialog[0] = fragment(activity.getSupportFragmentManager(),
        CouponInfoDialogFragment.class)) != null && dialog[0].getView() != null);
    // The caption gets its own wait because the dialog's view can exist before the countdown text
    // is set. Only the suffix is checked, not the time left.
    waitFor("the coupon's countdown", () -> ((TextView) dialog[0].requireView().findViewById(R.id.captionText))
        .getText().toString().endsWith("后失效"));
    waitFor("the coupon taken at the server", () -> store.first("coupons",
        c -> "UP1".equals(c.get("couponSn").getAsString())).get("userId").getAsLong() == userId);
    assertEquals(userId, store.first("coupons", c -> true).get("userId").getAsLong());
    // The parent's children record is matched by parentId and only checked to contain /files/
    // somewhere in its JSON.
    assertTrue(store.first("children", c -> c.get("parentId").getAsLong() == userId).toString().contains("/files/"));
  }

  /**
   * Encodes a blank 8x8 ARGB bitmap as PNG at quality 100. The same bytes serve as the album
   * stream and the crop output.
   */
  private static byte[] png() {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
    return bytes.toByteArray();
  }
}
