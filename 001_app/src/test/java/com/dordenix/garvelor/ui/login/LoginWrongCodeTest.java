package com.dordenix.garvelor.ui.login;

import static testsupport.AppTestSupport.store;
import static com.dordenix.garvelor.ui.login.LoginByCodeTest.enterCode;
import static com.dordenix.garvelor.ui.login.LoginByCodeTest.openCodeScreen;
import static com.dordenix.garvelor.ui.login.LoginByCodeTest.sentCode;
import static testsupport.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.widget.TextView;

import testsupport.AppTestSupport;

/** A wrong SMS code is refused by the backend: its text is shown as a toast, the code screen stays and no account is made. */
@RunWith(RobolectricTestRunner.class)
public class LoginWrongCodeTest {

  private static final String MOBILE = "13800001112";
  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void wrongCodeIsRefused() throws Exception {
    LoginCodeActivity codeActivity = openCodeScreen(MOBILE);
    String right = sentCode(store, MOBILE);
    enterCode(codeActivity, right.equals("0000") ? "1111" : "0000");

    for (int i = 0; i < 30; i++) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(20);
    }
    assertFalse(codeActivity.isFinishing());
    assertTrue(shown(codeActivity) instanceof LoginCodeFragment);
    // The backend's refusal reaches the user (the app's toasts carry their text in their own message view).
    assertEquals("验证码错误", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
    assertNull(store.first("users", u -> MOBILE.equals(u.get("mobile").getAsString())));
    // The code that was sent still stands.
    assertEquals(right, sentCode(store, MOBILE));
  }
}
