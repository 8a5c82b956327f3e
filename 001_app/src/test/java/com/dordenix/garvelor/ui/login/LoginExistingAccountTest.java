/*
 * Drives a full re-login the way a user would. An account with a child is made and then logged
 * out, and MainActivity is built; its login screen's arrow starts the code screen for a result.
 * The test builds that code screen from the recorded intent, enters the phone number and the sent
 * code, and passes the result back to MainActivity. MainActivity's restart intent then goes to the
 * same controller, and the test waits for the main screen's tabs.
 */
package com.dordenix.garvelor.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import app.data.repository.LoginRegisterRepository;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.MainFragment;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import testsupport.AppTestSupport;

/**
 * A parent whose account and child exist logs in again by phone and SMS code: the code screen
 * closes with its "logged in" result, and the running MainActivity (singleTask: the restart reaches
 * its onNewIntent) shows the main screen, not the register or the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginExistingAccountTest {

  private static final String MOBILE = "13800003333";

  /**
   * Runs once before the class's tests, so the backend and its store serve every step of the test.
   */
  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void existingAccountLandsOnTheMainScreen() throws Exception {
    // Creates the account and its child on the backend through the app; the logout that follows
    // leaves the app signed out, so MainActivity opens on the login screen.
    AppTestSupport.signIn(MOBILE, Map.of("gender", "1", "nickname", "n" + MOBILE));
    LoginRegisterRepository repository = (LoginRegisterRepository) AppTestSupport.singleton("loginRegisterRepository");
    AppTestSupport.call((s, c) -> repository.logout(c));

    ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity main = started.get();
    // One-slot array so the waitFor lambda can hand the fragment it found back to the test.
    LoginFragment[] login = new LoginFragment[1];
    AppTestSupport.waitFor("the login screen", () -> (login[0] = AppTestSupport.fragment(main.getSupportFragmentManager(), LoginFragment.class)) != null);
    login[0].requireView().<CheckBox>findViewById(R.id.check_box).setChecked(true);
    login[0].requireView().findViewById(R.id.arrow_button).performClick();
    ShadowActivity shadowMain = shadowOf(main);
    // peek leaves the intent queued; the next line takes it, and that same intent is the one the
    // result is later matched against.
    AppTestSupport.waitFor("the code screen", () -> shadowMain.peekNextStartedActivityForResult() != null);
    Intent codeIntent = shadowMain.getNextStartedActivityForResult().intent;
    // Robolectric only records a started activity, so the code screen is built here from the
    // recorded intent.
    LoginCodeActivity code = Robolectric.buildActivity(LoginCodeActivity.class, codeIntent).setup().get();
    AppTestSupport.waitFor("the phone entry", () -> AppTestSupport.shown(code) instanceof LoginMobileFragment);
    ((EditText) AppTestSupport.shown(code).requireView().findViewById(R.id.mobile_input)).setText(MOBILE);
    AppTestSupport.shown(code).requireView().findViewById(R.id.send_button).performClick();
    AppTestSupport.waitFor("the code entry", () -> AppTestSupport.shown(code) instanceof LoginCodeFragment);
    LoginByCodeTest.enterCode(code, LoginByCodeTest.sentCode(AppTestSupport.store, MOBILE));

    AppTestSupport.waitFor("the code screen closes", code::isFinishing);
    assertEquals("logged in, nothing to register", -2, shadowOf(code).getResultCode());
    // The finished screen's result does not reach MainActivity by itself; feeding -2 back under
    // the same intent lets MainActivity handle it, and it then starts MainActivity again.
    shadowMain.receiveResult(codeIntent, -2, null);
    Intent restart = shadowMain.getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    // MainActivity is singleTask: its start from itself reaches the running instance's onNewIntent.
    started.newIntent(restart);
    AppTestSupport.waitFor("the main screen with its tabs", () -> {
      MainFragment shown = AppTestSupport.fragment(main.getSupportFragmentManager(), MainFragment.class);
      // The binding check covers the moment MainFragment is attached but has no view yet.
      return shown != null && shown.getBinding() != null && shown.getBinding().tabLayout.getTabCount() == 4;
    });
    // Finishes MainActivity's lifecycle so it does not outlive the test.
    started.pause().stop().destroy();
  }
}
