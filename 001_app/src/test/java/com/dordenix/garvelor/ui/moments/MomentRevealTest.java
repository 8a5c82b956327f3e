package com.dordenix.garvelor.ui.moments;

import static org.junit.Assert.assertEquals;
import static testsupport.AppTestSupport.openTab;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.waitFor;

import com.dordenix.garvelor.ui.MainActivity;
import com.google.gson.JsonObject;
import java.util.Map;
import androidx.startup.InitializationProvider;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppTestSupport;

/**
 * The moments tab shows another family's moment with its child's card: the app queues the card's
 * reveal and, through WorkManager, RevealPostWorker sends it to the stubs/ backend, which keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentRevealTest {

  @BeforeClass
  public static void start() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stop() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void aShownChildCardIsRevealedToTheServer() throws Exception {
    long other = signIn("13800003401", Map.of("gender", "1", "nickname", "n13800003401"))
        .getChildList().get(0).getId();
    signIn("13800003402", Map.of("gender", "2", "nickname", "n13800003402"));
    // WorkManager starts from the app's startup provider, which the system creates with the app.
    Robolectric.setupContentProvider(InitializationProvider.class, "com.dordenix.garvelor.androidx-startup");
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    openTab(activity, 1, MomentFragment.class);

    waitFor("the reveal stored", () -> store.first("reveals", r -> true) != null);
    JsonObject reveal = store.first("reveals", r -> true);
    assertEquals(reveal.toString(), other, reveal.getAsJsonArray("body").get(0).getAsJsonObject().get("childId").getAsLong());
  }
}
