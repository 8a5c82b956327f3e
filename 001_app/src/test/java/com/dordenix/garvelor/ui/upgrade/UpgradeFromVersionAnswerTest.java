/*
 * Stores a version record on the backend and signs a parent in. It then starts MainActivity and
 * catches the UpgradeActivity intent the app starts from that answer. It builds UpgradeActivity
 * from that intent and reads its binding through reflection. The forced case checks that the left
 * button is gone and reads the screen's text. The optional case taps the left button and checks
 * that the screen finishes.
 */
package com.dordenix.garvelor.ui.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.startBackend;
import static testsupport.AppTestSupport.stopBackend;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.waitFor;

import android.content.Intent;
import android.view.View;
import app.binding.TwoButtonTextBinding;
import com.dordenix.garvelor.ui.MainActivity;
import com.google.gson.JsonObject;
import java.lang.reflect.Method;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The server's version answer (from its stored version record: alert type 22 when the update is
 * forced, else 21) reaches the home tab's dialog chain, which opens the upgrade screen: forced, it
 * has no way out but the store; optional, it can be closed.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeFromVersionAnswerTest {

  @BeforeClass
  public static void start() throws Exception {
    // One backend for the class; each test stores its own version record and signs in its own
    // mobile.
    startBackend();
  }

  @AfterClass
  public static void stop() {
    stopBackend();
  }

  @Test
  public void forcedVersionAnswerOpensTheForcedUpgradeScreen() throws Exception {
    // Forced: the left button is gone, so the store button is the only way off the screen.
    TwoButtonTextBinding shown = upgradeScreenFor(true, "13800000901");
    assertEquals(View.GONE, shown.leftButton.getVisibility());
    assertEquals("您当前的版本过低,请前往应用商店更新至最新版本", shown.firstText.getText().toString());
  }

  @Test
  public void optionalVersionAnswerOpensAnUpgradeScreenThatCanBeClosed() throws Exception {
    // Optional: the left button is shown and closes the screen.
    TwoButtonTextBinding shown = upgradeScreenFor(false, "13800000902");
    assertEquals(View.VISIBLE, shown.leftButton.getVisibility());
    shown.leftButton.performClick();
    // The binding's root context is the UpgradeActivity built in upgradeScreenFor.
    assertTrue(((UpgradeActivity) shown.getRoot().getContext()).isFinishing());
  }

  /** Stores the version answer, opens the app signed in, and answers the upgrade screen it starts. */
  private static TwoButtonTextBinding upgradeScreenFor(boolean forced, String mobile) throws Exception {
    JsonObject version = new JsonObject();
    version.addProperty("version", "9.9.9");
    version.addProperty("forced", forced);
    // Stored before sign-in and before the app starts, so the version answer the app asks for
    // includes it.
    store.insert("versions", version);
    signIn(mobile, Map.of("gender", "1", "nickname", "n" + mobile));

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    Intent[] started = new Intent[1];
    // Each poll takes the next started intent off the shadow's queue; intents for other screens
    // are dropped, and once the upgrade intent is found it stays in started.
    waitFor("the upgrade screen", () -> {
      Intent next = shadowOf(main).getNextStartedActivity();
      if (next != null && next.getComponent() != null
          && UpgradeActivity.class.getName().equals(next.getComponent().getClassName())) {
        started[0] = next;
      }
      return started[0] != null;
    });

    // Built from the captured intent so the screen gets the extras the app put on it.
    UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class, started[0]).setup().get();
    // getBinding is reached by reflection; getDeclaredMethod finds only methods declared on
    // UpgradeActivity itself.
    Method binding = UpgradeActivity.class.getDeclaredMethod("getBinding");
    binding.setAccessible(true);
    return (TwoButtonTextBinding) binding.invoke(upgrade);
  }
}
