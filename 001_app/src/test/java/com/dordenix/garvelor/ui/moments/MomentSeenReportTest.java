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
 * The moments the tab has shown are reported as seen: the list's items are batched and, through
 * WorkManager, MomentPostWorker sends them to the stubs/ backend, which keeps the report.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentSeenReportTest {

  @BeforeClass
  public static void start() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stop() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void shownMomentsAreReportedAsSeen() throws Exception {
    signIn("13800003601", Map.of("gender", "1", "nickname", "n13800003601"));
    signIn("13800003602", Map.of("gender", "2", "nickname", "n13800003602"));
    JsonObject other = store.first("users", u -> "13800003601".equals(u.get("mobile").getAsString()));
    long moment = store.first("moments", m -> m.get("userId").getAsLong() == other.get("id").getAsLong())
        .get("id").getAsLong();
    // WorkManager starts from the app's startup provider, which the system creates with the app.
    Robolectric.setupContentProvider(InitializationProvider.class, "com.dordenix.garvelor.androidx-startup");
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    openTab(activity, 1, MomentFragment.class);

    waitFor("the seen report stored", () -> store.first("momentExposes", e -> true) != null);
    JsonObject seen = store.first("momentExposes", e -> true).getAsJsonArray("list").get(0).getAsJsonObject();
    assertEquals(seen.toString(), moment, seen.get("id").getAsLong());
  }
}
