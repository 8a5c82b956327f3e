/*
 * Checks the share action on another child's detail page through the real WeChat SDK. It registers
 * a package named com.tencent.mm with Robolectric's package manager. It writes a small image into
 * the backend's files directory and sets it as the child's only photo, then opens the detail and
 * taps share. Started activities are drained until one targets that package. Its extras are parsed
 * back into a SendMessageToWX.Req, whose mini-program path must name both the child and the
 * sharing parent and whose thumbnail must be the exact image bytes.
 */
package app.childdetail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.*;
import android.app.Application;
import android.content.Intent;
import android.content.pm.*;
import androidx.test.core.app.ApplicationProvider;
import app.feed.HomeChildFragment;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.NavActions;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelmsg.*;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
// Share on a child's detail: the card image from the stubs/ backend, as a mini-program card to WeChat (real SDK).
@RunWith(RobolectricTestRunner.class)
public class ChildDetailShareWechatTest {
  @BeforeClass public static void start() throws Exception { startBackend(); }
  @AfterClass public static void stop() { stopBackend(); }
  @Test
  public void shareHandsWechatTheChildsCard() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    PackageInfo wechat = new PackageInfo(); // WeChat is on the device
    wechat.applicationInfo = new ApplicationInfo();
    wechat.packageName = wechat.applicationInfo.packageName = "com.tencent.mm";
    shadowOf(app.getPackageManager()).installPackage(wechat);
    long other = signIn("13800003901", Map.of("gender", "1", "nickname", "n13800003901")).getChildList().get(0).getId();
    // The parent id of the account signed in last is the one the share path must carry.
    long me = signIn("13800003902", Map.of("gender", "2", "nickname", "n13800003902")).getParent().getId();
    // Eight arbitrary bytes; the final assertion expects exactly these back as thumbData.
    byte[] image = {1, 2, 3, 4, 5, 6, 7, 8};
    Files.write(new File(store.filesDir(), "share-front.jpg").toPath(), image);
    // Sets a single photo of type 1 with review status 1, served from the file just written.
    store.byId("children", other).add("photos", JsonParser.parseString("[{\"id\":" + store.nextId("photo")
        + ",\"type\":1,\"reviewStatus\":1,\"url\":\"http://127.0.0.1:" + server.port() + "/files/share-front.jpg\"}]"));
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    HomeChildFragment home = openTab(activity, 0, HomeChildFragment.class);
    activity.getNavController().navigate(NavActions.Factory.childDetail(other, home.getDefaultTrackParam(), 1, 1));
    ChildDetailFragment[] detail = new ChildDetailFragment[1];
    waitFor("the detail's share button", () -> (detail[0] = fragment(activity.getSupportFragmentManager(),
        ChildDetailFragment.class)) != null && detail[0].requireView().findViewById(R.id.btnNotify).isShown());
    // btnNotify is the button this test taps as share.
    detail[0].requireView().findViewById(R.id.btnNotify).performClick();
    Intent[] sent = new Intent[1];
    waitFor("the share sent to WeChat", () -> {
      // Drains every started activity and keeps one aimed at the WeChat package; intents for other
      // packages are ignored.
      for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
        if (i.getComponent() != null && "com.tencent.mm".equals(i.getComponent().getPackageName())) sent[0] = i;
      }
      return sent[0] != null;
    });
    // The SDK's Req constructor reads the message back from the bundle the app sent.
    SendMessageToWX.Req req = new SendMessageToWX.Req(sent[0].getExtras());
    String path = ((WXMiniProgramObject) req.message.mediaObject).path;
    // The path must begin with the detail page and end with both ids; for example, childId 7 and
    // parentId 9 must end it with ?childId=7&parentId=9.
    assertTrue(path, path.startsWith("pages/detail/index") && path.endsWith("?childId=" + other + "&parentId=" + me));
    // Byte-for-byte equality means the image reached WeChat exactly as the backend served it.
    assertArrayEquals(image, req.message.thumbData);
  }
}
