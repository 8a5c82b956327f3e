package com.dordenix.garvelor.ui.upgrade;

import static org.junit.Assert.assertEquals;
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
 * The server's version answer (a forced update: alert type 22 from the stored version record) reaches
 * the home tab's dialog chain, which opens the upgrade screen in its forced form.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeFromVersionAnswerTest {

  @BeforeClass
  public static void start() throws Exception {
    startBackend();
  }

  @AfterClass
  public static void stop() {
    stopBackend();
  }

  @Test
  public void forcedVersionAnswerOpensTheForcedUpgradeScreen() throws Exception {
    JsonObject version = new JsonObject();
    version.addProperty("version", "9.9.9");
    version.addProperty("forced", true);
    store.insert("versions", version);
    signIn("13800000901", Map.of("gender", "1", "nickname", "n13800000901"));

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    Intent[] started = new Intent[1];
    waitFor("the upgrade screen", () -> {
      Intent next = shadowOf(main).getNextStartedActivity();
      if (next != null && next.getComponent() != null
          && UpgradeActivity.class.getName().equals(next.getComponent().getClassName())) {
        started[0] = next;
      }
      return started[0] != null;
    });

    UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class, started[0]).setup().get();
    Method binding = UpgradeActivity.class.getDeclaredMethod("getBinding");
    binding.setAccessible(true);
    TwoButtonTextBinding shown = (TwoButtonTextBinding) binding.invoke(upgrade);
    assertEquals(View.GONE, shown.leftButton.getVisibility());
    assertEquals("您当前的版本过低,请前往应用商店更新至最新版本", shown.firstText.getText().toString());
  }
}
