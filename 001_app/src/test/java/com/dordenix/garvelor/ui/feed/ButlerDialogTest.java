/*
 * Seeds the stub backend's alerts table with an add-butler alert for a freshly signed-in parent,
 * then starts the main activity and opens the messages tab, which is expected to fetch the alert
 * and show HomeAddButlerDialogFragment. The backend is started once before the class and stopped
 * once after it, so records seeded here sit in the same store the app reads from.
 */
package com.dordenix.garvelor.ui.feed;

import static org.junit.Assert.assertEquals;
import static testsupport.AppTestSupport.fragment;
import static testsupport.AppTestSupport.openTab;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.waitFor;

import app.contact.messagetab.MessageTabFragment;
import com.dordenix.garvelor.ui.MainActivity;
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
 * The butler (matchmaker) entry: the stubs/ backend holds an add-butler alert (type 3001) for the
 * parent; opening the messages tab asks the backend for it and shows the add-butler dialog with
 * that butler.
 */
@RunWith(RobolectricTestRunner.class)
public class ButlerDialogTest {

  @BeforeClass
  public static void start() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stop() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void messagesTabShowsTheAddButlerDialog() throws Exception {
    signIn("13800003501", Map.of("gender", "2", "nickname", "n13800003501"));
    // The parent's store record supplies the numeric id the alert must carry in userId, so it is
    // looked up by the mobile just used to sign in.
    JsonObject me = store.first("users", u -> "13800003501".equals(u.get("mobile").getAsString()));
    JsonObject butler = new JsonObject();
    butler.addProperty("name", "王管家");
    butler.addProperty("wxQrCode", "http://127.0.0.1/files/butler-qr.png");
    butler.addProperty("linkUrl", "weixin://butler");
    // The butler travels nested under addButlerAlertDTO, next to the owning userId and the type.
    JsonObject alert = new JsonObject();
    alert.addProperty("userId", me.get("id").getAsLong());
    alert.addProperty("type", 3001);
    alert.add("addButlerAlertDTO", butler);
    store.insert("alerts", alert);

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    openTab(activity, 2, MessageTabFragment.class);

    // A one-element array lets the polling lambda hand the found dialog back out, since a lambda
    // may capture only effectively final locals. The wait also needs the dialog's view, so its
    // arguments are in place when they are read.
    HomeAddButlerDialogFragment[] dialog = new HomeAddButlerDialogFragment[1];
    waitFor("the add-butler dialog", () -> (dialog[0] = fragment(activity.getSupportFragmentManager(),
        HomeAddButlerDialogFragment.class)) != null && dialog[0].getView() != null);
    // The name seeded above must come back through the dialog's arguments, which shows the fetched
    // alert reached the dialog.
    assertEquals("王管家", dialog[0].getArgs().getAlert().getName());
  }
}
