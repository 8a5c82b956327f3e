/*
 * Starts a local stub backend for the class, opens the splash, presses a button in the privacy
 * dialog and polls until an activity start is recorded, which must be the main activity. The
 * server's address is passed through a system property that is cleared again when the class ends.
 */
package com.dordenix.garvelor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import androidx.test.core.app.ApplicationProvider;

import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.dordenix.garvelor.R;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * The app opens on the splash, which shows the privacy dialog; its accept button goes on to the
 * main screen (against the stubs/ backend, which the splash asks for the system config).
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAcceptTest {

  private static BackendServer server;

  @BeforeClass
  public static void startBackend() throws Exception {
    server = new BackendServer(new Store(Files.createTempDirectory("backend").toFile()));
    // Port 0 lets the system pick a free port, which port() reads back below.
    server.start(0);
    System.setProperty("garvelor.baseUrl", "http://127.0.0.1:" + server.port());
  }

  @AfterClass
  public static void stopBackend() {
    server.stop();
    // Cleared so later test classes in the same JVM don't inherit this server's address.
    System.clearProperty("garvelor.baseUrl");
  }

  @Test
  public void acceptGoesToMainScreen() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
    ShadowLooper.idleMainLooper();
    PrivacyDialogFragment dialog = (PrivacyDialogFragment) splash.get().getSupportFragmentManager()
        .findFragmentByTag(PrivacyDialogFragment.class.getSimpleName());
    assertNotNull("privacy dialog shown", dialog);

    ((Button) dialog.requireView().findViewById(R.id.negativeButton)).performClick();

    // The next start can follow a backend reply handled off the main thread, so one idle is not
    // enough: each round runs 100 ms of main-looper time, sleeps 20 ms of real time for other
    // threads and checks again, for at most 10 s of wall time.
    Intent next = null;
    long end = System.currentTimeMillis() + 10_000;
    while (next == null && System.currentTimeMillis() < end) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(20);
      next = shadowOf(app).getNextStartedActivity();
    }
    assertNotNull("an activity is started", next);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
  }
}
