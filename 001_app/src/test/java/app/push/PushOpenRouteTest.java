/*
 * Two tests start ActionActivity from a hand-built Intent after a parent signs in, then idle the
 * main looper for up to ten seconds while polling for the outcome. The first test's tap Intent
 * carries a data extra holding JSON with a push type, a name, a destination and a payload that is
 * itself escaped JSON. It checks that MainActivity is started with a RemoteNavigation holding that
 * destination and payload and a viewFrom of push. The second test starts ActionActivity with an
 * empty Intent and waits for the backend's pushDevices store to hold a record for the parent.
 */
package app.push;

import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import com.dordenix.garvelor.data.sys.RemoteNavigation;
import com.dordenix.garvelor.ui.ActionActivity;
import com.dordenix.garvelor.ui.MainActivity;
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
 * A tapped push reaches the app's ActionActivity with the push SDK's data extra; for a signed-in
 * parent it opens the main screen carrying the page the payload names. Opening it also registers
 * push and reports the push device with the signed-in parent to the stubs/ backend.
 */
@RunWith(RobolectricTestRunner.class)
public class PushOpenRouteTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void tappedPushOpensMainWithTheNamedPage() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    signIn("13800000071", Map.of("gender", "1", "nickname", "n"));

    // The payload is a JSON string inside JSON, so it is escaped twice here; the assertion below
    // expects it back with one level of escaping removed, as {"id":5}.
    Intent tap = new Intent(app, ActionActivity.class)
        .putExtra("messageId", "m1")
        .putExtra("wp_intent_key_data", "{\"extra\":{\"pushType\":\"2\",\"pushName\":\"order\","
            + "\"payload\":\"{\\\"id\\\":5}\",\"destination\":\"garvelor://page/order\"}}");
    Robolectric.buildActivity(ActionActivity.class, tap).setup();

    Intent next = null;
    long end = System.currentTimeMillis() + 10_000;
    // Other activities may start first; only an Intent that carries the navigation extra ends the
    // loop.
    while (next == null && System.currentTimeMillis() < end) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(20);
      // Each call removes the Intent it returns from the shadow's queue, so skipped Intents are
      // not seen again.
      Intent i = shadowOf(app).getNextStartedActivity();
      if (i != null && i.hasExtra("EXTRA_KEY_NAVIGATION")) next = i;
    }
    assertNotNull("main screen started with a navigation", next);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    // RemoteNavigation arrives as a Parcelable extra under the same key the loop waited for.
    RemoteNavigation nav = next.getParcelableExtra("EXTRA_KEY_NAVIGATION");
    assertEquals("garvelor://page/order", nav.getDestination());
    assertEquals("{\"id\":5}", nav.getPayload());
    assertEquals("push", nav.getViewFrom());
  }

  @Test
  public void openingTheAppReportsThePushDeviceWithTheParent() throws Exception {
    long parentId = signIn("13800000072", Map.of("gender", "1", "nickname", "n")).getParent().getId();

    // An empty Intent is enough here, because only what happens on opening is checked.
    Robolectric.buildActivity(ActionActivity.class, new Intent()).setup();

    com.google.gson.JsonObject device = null;
    long end = System.currentTimeMillis() + 10_000;
    while (device == null && System.currentTimeMillis() < end) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(20);
      // Polled because the report reaches the store some time after the activity starts.
      device = store.first("pushDevices", d -> d.get("userId").getAsLong() == parentId);
    }
    assertNotNull("push device reported for parent " + parentId, device);
    assertEquals(1, device.get("pushPlatform").getAsInt());
    // Only checks that a non-empty device id was reported, not its value.
    assertEquals(false, device.get("pushDeviceId").getAsString().isEmpty());
  }
}
