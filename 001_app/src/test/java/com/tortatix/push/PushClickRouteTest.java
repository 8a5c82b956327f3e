package com.tortatix.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.tortatix.push.core.xiaomi.MiPushReceiver;

import e.m.c.a.p;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * A clicked push given to the vendor receiver reaches the app's push receiver, which opens the
 * app's launch screen with the page the message names, and hands the extras to the click listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PushClickRouteTest {

  @Test
  public void clickedPushOpensTheNamedPage() {
    Application app = ApplicationProvider.getApplicationContext();
    final Map<String, Object>[] seen = new Map[1];
    PushAgent.setPushSDKNotificationClickListener((context, extra) -> seen[0] = extra);

    p message = new p();
    message.title = "t";
    message.content = "c";
    message.extra = new HashMap<>();
    message.extra.put("msgId", "m1");
    message.extra.put("destination", "garvelor://page/order");
    new MiPushReceiver().onNotificationMessageClicked(app, message);

    Intent started = Shadows.shadowOf(app).getNextStartedActivity();
    while (started != null && !"garvelor://page/order".equals(started.getStringExtra("destination"))) {
      started = Shadows.shadowOf(app).getNextStartedActivity();
    }
    assertNotNull(started);
    assertEquals("com.dordenix.garvelor.ui.SplashActivity", started.getComponent().getClassName());
    assertEquals("m1", started.getStringExtra("msgId"));
    assertEquals("garvelor://page/order", seen[0].get("destination"));
  }
}
