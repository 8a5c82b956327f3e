/*
 * Signs in a new account, waits for the main screen to show a known hint, then replays a tapped
 * push through the action activity. The main-activity intent that this starts is fed back into the
 * running main activity, and the pager must land on tab 3.
 */
package com.dordenix.garvelor.ui;

import static testsupport.AppTestSupport.shown;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.text;
import static testsupport.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import testsupport.AppTestSupport;

/**
 * A fresh account's main screen shows the be-favourited hint (the tab pager's empty stub); a push
 * naming "mine" tapped then switches the main screen to the mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMineTabTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void pushNamingMineShowsTheMineTab() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    signIn("13800000093", Map.of("gender", "1", "nickname", "n13800000093"));
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    // This text showing means the main screen has loaded before the push arrives.
    waitFor("the be-favourited hint", () -> text(main.get().getWindow().getDecorView(),
        "现在可以查看“谁收藏了你”\n看看谁对你感兴趣") != null);

    Intent tap = new Intent(app, ActionActivity.class).putExtra("messageId", "m9")
        .putExtra("wp_intent_key_data", "{\"extra\":{\"pushType\":\"2\",\"pushName\":\"mine\",\"destination\":\"mine\"}}");
    Robolectric.buildActivity(ActionActivity.class, tap).setup();
    // One-slot array so the lambda can hand back the intent; starts without the navigation extra
    // are read and dropped.
    Intent[] started = new Intent[1];
    waitFor("the main screen's start", () -> {
      Intent i = shadowOf(app).getNextStartedActivity();
      if (i != null && i.hasExtra("EXTRA_KEY_NAVIGATION")) started[0] = i;
      return started[0] != null;
    });
    main.newIntent(started[0]);   // MainActivity is singleTask: the running one gets the intent

    MainFragment tabs = (MainFragment) shown(main.get());
    // Page 3 is the mine tab, the same position the tab test maps to the profile fragment.
    waitFor("the mine tab", () -> tabs.getBinding().viewPager.getCurrentItem() == 3);
  }
}
