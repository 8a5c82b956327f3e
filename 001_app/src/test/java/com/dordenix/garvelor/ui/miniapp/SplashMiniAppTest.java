package com.dordenix.garvelor.ui.miniapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import androidx.test.core.app.ApplicationProvider;
import app.net.AccountProvider;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.PrivacyDialogFragment;
import java.util.Map;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import testsupport.AppTestSupport;

/** The mini-app entry, started as a launcher starts it, opens the mini program's home page in WeChat with the account's token. */
@RunWith(RobolectricTestRunner.class)
public class SplashMiniAppTest {
  /**
   * Starts the backend once for the class, as in the other screen tests; the next line stops it
   * after the last test.
   */
  @BeforeClass public static void startBackend() throws Exception { AppTestSupport.startBackend(); }
  @AfterClass public static void stopBackend() { AppTestSupport.stopBackend(); }

  @Test
  public void signedInSplashOpensTheMiniProgramWithTheToken() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    PackageInfo wechat = new PackageInfo();  // WeChat is on the device
    wechat.packageName = "com.tencent.mm";
    // Installing a package with that name is enough for the package manager to report WeChat as
    // present.
    shadowOf(app.getPackageManager()).installPackage(wechat);
    // WeChat's provider, which the SDK asks to launch a mini program: [appId, userName, path, type, extData].
    String[][] launched = new String[1][];
    ShadowContentResolver.registerProviderInternal("com.tencent.mm.sdk.comm.provider", new ContentProvider() {
      @Override public boolean onCreate() { return true; }
      @Override public Cursor query(Uri uri, String[] p, String s, String[] args, String o) {
        // Only the launch path is recorded; any other query to this provider is ignored, and every
        // call gets a null cursor.
        if (uri.getPath().equals("/launchWXMiniprogram")) launched[0] = args;
        return null;
      }
      @Override public String getType(Uri uri) { return null; }
      @Override public Uri insert(Uri uri, ContentValues v) { return null; }
      @Override public int delete(Uri uri, String s, String[] a) { return 0; }
      @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    });
    AppTestSupport.signIn("13800007701", Map.of("gender", "1", "nickname", "n13800007701"));
    // Read from the app's own accountProvider singleton, so it is the token the splash itself
    // reads.
    String token = ((AccountProvider) AppTestSupport.singleton("accountProvider")).getAccessToken();

    SplashMiniAppActivity splash = Robolectric.buildActivity(SplashMiniAppActivity.class, new Intent(app, SplashMiniAppActivity.class)).setup().get();
    PrivacyDialogFragment[] privacy = new PrivacyDialogFragment[1];
    AppTestSupport.waitFor("the privacy dialog", () -> (privacy[0] = AppTestSupport.fragment(splash.getSupportFragmentManager(), PrivacyDialogFragment.class)) != null);
    // The negative button is pressed, and the launch is expected to follow.
    privacy[0].requireView().findViewById(R.id.negativeButton).performClick();
    AppTestSupport.waitFor("the mini program launch", () -> launched[0] != null);
    // Index 2 is the path in the argument order listed above.
    assertEquals("pages/index/index?token=" + token, launched[0][2]);
  }
}
