/*
 * Runs WeChat login and bind from the app's screens through the WeChat SDK under Robolectric. A
 * WeChat package is installed in the shadow package manager, and wechatAnswers plays WeChat's
 * side. It reads the SDK's outgoing request intent and sends a SendAuth.Resp back through
 * MMessageActV2, which starts WXEntryActivity. The four tests cover a bound account logging in, a
 * new WeChat that registers and logs in by phone, a bind from settings, and a bind denied in
 * WeChat. All share one backend store started per class, so each uses its own mobile and
 * authorization code.
 */
package com.dordenix.garvelor.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.EditText;
import androidx.test.core.app.ApplicationProvider;
import app.data.repository.UserRepository;
import app.net.AccountProvider;
import app.res.ResourceIds;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.MainFragment;
import com.dordenix.garvelor.ui.login.LoginFragment;
import com.dordenix.garvelor.ui.login.LoginCodeActivity;
import com.dordenix.garvelor.ui.login.LoginCodeFragment;
import com.dordenix.garvelor.ui.login.LoginMobileFragment;
import com.dordenix.garvelor.ui.register.GenderRegisterFragment;
import com.dordenix.garvelor.ui.register.RegisterStepsTest;
import com.dordenix.garvelor.ui.register.age.AgeRegisterFragment;
import com.dordenix.garvelor.ui.register.age.HeightRegisterFragment;
import com.dordenix.garvelor.ui.register.city.CityNewRegister2Fragment;
import com.dordenix.garvelor.ui.register.city.CityNewRegisterFragment;
import com.dordenix.garvelor.ui.register.single.DiplomaRegisterFragment;
import com.dordenix.garvelor.ui.register.single.InComeRegisterFragment;
import com.dordenix.garvelor.ui.profile.setting.BindAccountFragment;
import com.dordenix.garvelor.ui.profile.setting.SettingFragment;
import com.dordenix.garvelor.ui.wx.WxBindActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import testsupport.AppTestSupport;
import ui.profile.ProfileSelfFragment;

/**
 * WeChat login and bind, from the app's screens through the WeChat SDK (the real one) to a WeChat
 * app installed on the device, whose answer comes back through the app's WXEntryActivity as the
 * SDK delivers it; the stubs/ backend logs in and binds by the authorization code.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    // One backend for the class; each test seeds or signs in its own accounts.
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  /** The WeChat app is on the device: the SDK finds its package. */
  private static Application installWechat() {
    // The package name is set on both the PackageInfo and its ApplicationInfo before the package
    // is installed in the shadow package manager.
    Application app = ApplicationProvider.getApplicationContext();
    PackageInfo wechat = new PackageInfo();
    wechat.packageName = "com.tencent.mm";
    wechat.applicationInfo = new ApplicationInfo();
    wechat.applicationInfo.packageName = "com.tencent.mm";
    shadowOf(app.getPackageManager()).installPackage(wechat);
    return app;
  }

  /**
   * Plays WeChat: takes the authorization request the SDK sent it, and answers the app's
   * WXEntryActivity with the code, the way WeChat does (the SDK's own message channel).
   */
  private static WXEntryActivity wechatAnswers(Application app, String code, String expectedState) throws Exception {
    // An errCode of 0 is a successful authorization that carries the code.
    return wechatAnswers(app, 0, code, expectedState);
  }

  private static WXEntryActivity wechatAnswers(Application app, int errCode, String code, String expectedState) throws Exception {
    // The shadow application records the activity starts the test reads here, so both the request
    // to WeChat and the answer to the app are taken from it.
    ShadowApplication shadowApp = shadowOf(app);
    Intent[] toWechat = new Intent[1];
    AppTestSupport.waitFor("the request to WeChat", () -> {
      Intent next = shadowApp.getNextStartedActivity();
      // Intents that are not for WeChat's package are taken off the queue and dropped until one
      // for com.tencent.mm appears.
      while (next != null && (next.getComponent() == null || !"com.tencent.mm".equals(next.getComponent().getPackageName()))) {
        next = shadowApp.getNextStartedActivity();
      }
      return (toWechat[0] = next) != null;
    });
    // Rebuilds the SDK's request from the intent's extras. The scope and the state the app chose
    // for this flow ("numLogin" to log in, "key_wechat_bind" to bind) are checked.
    SendAuth.Req req = new SendAuth.Req();
    req.fromBundle(toWechat[0].getExtras());
    assertEquals("snsapi_userinfo", req.scope);
    assertEquals(expectedState, req.state);

    // The answer echoes the request's state, so the app can match it to the flow it started.
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.errCode = errCode;
    resp.code = code;
    resp.state = req.state;
    Bundle answer = new Bundle();
    resp.toBundle(answer);
    answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
    // The answer is routed to the app's own wxapi.WXEntryActivity in the app's package.
    MMessageActV2.Args args = new MMessageActV2.Args();
    args.targetPkgName = app.getPackageName();
    args.targetClassName = app.getPackageName() + ".wxapi.WXEntryActivity";
    args.bundle = answer;
    // send returns true once it has started the target activity.
    assertTrue(MMessageActV2.send(app, args));
    // That start is the next one recorded, and it must be WXEntryActivity.
    Intent toApp = shadowApp.getNextStartedActivity();
    assertEquals(WXEntryActivity.class.getName(), toApp.getComponent().getClassName());
    // setup runs the entry's creation with the answer intent; the entry is expected to have
    // finished by the time setup returns.
    WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, toApp).setup().get();
    assertTrue("the entry closes once it handled the answer", entry.isFinishing());
    return entry;
  }

  @Test
  public void wechatLoginOfABoundAccountLandsOnTheMainScreen() throws Exception {
    Application app = installWechat();
    // A finished account (status 1) already bound to the WeChat whose code the fake WeChat answers
    // with.
    JsonObject user = new JsonObject();
    user.addProperty("mobile", "13800005551");
    user.addProperty("status", 1);
    user.addProperty("createTime", System.currentTimeMillis());
    user.addProperty("vipLevel", 0);
    user.addProperty("wechatCode", "wx-code-5551");
    user.addProperty("bindWechat", true);
    AppTestSupport.store.insert("users", user);
    JsonObject child = new JsonObject();
    // The id is read after insert, so the store sets it on the inserted object.
    child.addProperty("parentId", user.get("id").getAsLong());
    child.addProperty("gender", 1);
    child.addProperty("createTime", System.currentTimeMillis());
    AppTestSupport.store.insert("children", child);

    ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity main = started.get();
    LoginFragment[] login = new LoginFragment[1];
    AppTestSupport.waitFor("the login screen", () -> (login[0] = AppTestSupport.fragment(main.getSupportFragmentManager(), LoginFragment.class)) != null);
    // The check box is ticked first; option_icon then starts the WeChat request that wechatAnswers
    // waits for.
    login[0].requireView().<android.widget.CheckBox>findViewById(R.id.check_box).setChecked(true);
    login[0].requireView().findViewById(R.id.option_icon).performClick();

    wechatAnswers(app, "wx-code-5551", "numLogin");

    // The app keeps a token the backend issued to the account bound to that WeChat.
    AccountProvider account = (AccountProvider) AppTestSupport.singleton("accountProvider");
    // The kept access token must match a token record that belongs to the seeded user, not just be
    // present.
    AppTestSupport.waitFor("the app keeps the account's token", () -> account.getAccessToken() != null
        && AppTestSupport.store.first("tokens", t -> account.getAccessToken().equals(t.get("accessToken").getAsString())
            && t.get("userId").getAsLong() == user.get("id").getAsLong()) != null);

    // Once it kept the account, the login screen's activity starts MainActivity again: that start lands on the main screen.
    Intent[] restart = new Intent[1];
    // The restart is taken from main's started intents and delivered as a new intent to the same
    // activity.
    AppTestSupport.waitFor("the app starts its main screen again", () -> {
      Intent intent = shadowOf(main).getNextStartedActivity();
      return intent != null && MainActivity.class.getName().equals(intent.getComponent().getClassName()) && (restart[0] = intent) != null;
    });
    started.newIntent(restart[0]);
    AppTestSupport.waitFor("the main screen", () -> main.getNavController().getCurrentDestination() != null
        && main.getNavController().getCurrentDestination().getId() == R.id.main_destination);
    // Ends the activity so it does not stay alive into later tests.
    started.pause().stop().destroy();
  }

  /**
   * A WeChat with no account yet: the register runs, its income step opens the phone login, the
   * user logs in by code; the backend binds that WeChat to the account, and the income chosen
   * before the login is sent with one tap of the income step after it.
   */
  @Test
  public void newWechatRegistersLogsInByPhoneAndIsBound() throws Exception {
    Application app = installWechat();
    String mobile = "13800005561";
    for (String other : new String[] {"13800005562", "13800005563"}) {
      JsonObject filler = new JsonObject();  // other accounts first: the new user's id is not its child's
      filler.addProperty("mobile", other);
      AppTestSupport.store.insert("users", filler);
    }
    ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity main = started.get();
    LoginFragment[] login = new LoginFragment[1];
    AppTestSupport.waitFor("the login screen", () -> (login[0] = AppTestSupport.fragment(main.getSupportFragmentManager(), LoginFragment.class)) != null);
    login[0].requireView().<android.widget.CheckBox>findViewById(R.id.check_box).setChecked(true);
    login[0].requireView().findViewById(R.id.option_icon).performClick();
    // The same login state as the bound case; with no account for this code, the app goes into the
    // register.
    wechatAnswers(app, "wx-code-5561", "numLogin");

    // The gender step is answered with right_image, not a list row.
    AppTestSupport.waitFor("gender step", () -> AppTestSupport.shown(main) instanceof GenderRegisterFragment);
    AppTestSupport.shown(main).requireView().findViewById(R.id.right_image).performClick();
    // Each step class is waited for in order and its first row tapped; the income tap here starts
    // the phone login rather than ending the register.
    for (Class<?> step : new Class<?>[] {CityNewRegisterFragment.class, CityNewRegister2Fragment.class, AgeRegisterFragment.class,
        HeightRegisterFragment.class, DiplomaRegisterFragment.class, InComeRegisterFragment.class}) {
      AppTestSupport.waitFor(step.getSimpleName(), () -> step.isInstance(AppTestSupport.shown(main)) && RegisterStepsTest.clickItem(AppTestSupport.shown(main)));
    }
    ShadowActivity shadowMain = shadowOf(main);
    // startedByMain drops main's other started intents until it finds the LoginCodeActivity start.
    Intent codeIntent = startedByMain(shadowMain, LoginCodeActivity.class);
    // Built from the captured intent so the code screen gets main's extras.
    LoginCodeActivity code = Robolectric.buildActivity(LoginCodeActivity.class, codeIntent).setup().get();
    AppTestSupport.waitFor("the phone entry", () -> AppTestSupport.shown(code) instanceof LoginMobileFragment);
    ((EditText) AppTestSupport.shown(code).requireView().findViewById(R.id.mobile_input)).setText(mobile);
    AppTestSupport.shown(code).requireView().findViewById(R.id.send_button).performClick();
    AppTestSupport.waitFor("the code entry", () -> AppTestSupport.shown(code) instanceof LoginCodeFragment);
    // The code the backend recorded for this mobile after send_button.
    JsonObject sms = AppTestSupport.store.first("smsCodes", c -> mobile.equals(c.get("mobile").getAsString()));
    ((EditText) AppTestSupport.shown(code).requireView().findViewById(R.id.input_field)).setText(sms.get("code").getAsString());
    AppTestSupport.waitFor("the code screen closes", code::isFinishing);
    // Hands the code screen's result code and intent back to main, as its own result callback
    // would get them.
    shadowMain.receiveResult(codeIntent, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
    // After that result, main starts MainActivity again; the start is delivered as a new intent.
    started.newIntent(startedByMain(shadowMain, MainActivity.class));

    JsonObject user = AppTestSupport.store.first("users", u -> mobile.equals(u.get("mobile").getAsString()));
    // Null when no wechatCode was stored, so the message shows the missing bind.
    assertEquals("the WeChat is bound to the account", "wx-code-5561", user.has("wechatCode") ? user.get("wechatCode").getAsString() : null);
    // The register comes back on its income step, the answer kept: one tap sends it.
    AppTestSupport.waitFor("income step", () -> AppTestSupport.shown(main) instanceof InComeRegisterFragment
        && RegisterStepsTest.clickItem(AppTestSupport.shown(main)));
    // One more tap on income sends the kept answer, and the register gives way to the main screen.
    AppTestSupport.waitFor("the main screen", () -> AppTestSupport.shown(main) instanceof MainFragment);
    // Children without a parentId are skipped before the comparison.
    JsonObject child = AppTestSupport.store.first("children", ch -> ch.has("parentId") && ch.get("parentId").getAsLong() == user.get("id").getAsLong());
    // Because the fillers were inserted first, the user's id and its child's id differ, so
    // matching them would be wrong.
    assertTrue(child.get("id").getAsLong() != user.get("id").getAsLong());
    started.pause().stop().destroy();
  }

  /** The next start of that activity (by the app's main screen), once it is made. */
  private static Intent startedByMain(ShadowActivity main, Class<?> type) throws Exception {
    // Each poll drains main's started intents, dropping those for other classes, until one for the
    // wanted class appears.
    Intent[] started = new Intent[1];
    AppTestSupport.waitFor("the start of " + type.getSimpleName(), () -> {
      Intent next = main.getNextStartedActivity();
      while (next != null && (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName()))) {
        next = main.getNextStartedActivity();
      }
      return (started[0] = next) != null;
    });
    return started[0];
  }

  /** Signed in, opens Mine, the settings, the bind-account screen, taps WeChat: the WeChat bind screen starts. */
  private static ActivityController<WxBindActivity> openWechatBind(ActivityController<MainActivity> main, BindAccountFragment[] bind) throws Exception {
    // Tab index 3 is the mine tab; ResourceIds.closeButton on it opens the settings.
    ProfileSelfFragment mine = AppTestSupport.openTab(main.get(), 3, ProfileSelfFragment.class);
    mine.requireView().findViewById(ResourceIds.closeButton).performClick();
    SettingFragment[] settings = new SettingFragment[1];
    AppTestSupport.waitFor("the settings", () -> (settings[0] = AppTestSupport.fragment(main.get().getSupportFragmentManager(), SettingFragment.class)) != null);
    settings[0].requireView().findViewById(R.id.vBindWechat).performClick();
    AppTestSupport.waitFor("the bind screen", () -> (bind[0] = AppTestSupport.fragment(main.get().getSupportFragmentManager(), BindAccountFragment.class)) != null);
    // rightPanel on the bind-account screen starts WxBindActivity for a result.
    bind[0].requireView().findViewById(R.id.rightPanel).performClick();

    Intent[] toBind = new Intent[1];
    AppTestSupport.waitFor("the WeChat bind screen", () -> {
      // The for-result start is read from main's shadow; its intent builds the bind screen below.
      org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
      return (toBind[0] = started == null ? null : started.intent) != null;
    });
    assertEquals(WxBindActivity.class.getName(), toBind[0].getComponent().getClassName());
    return Robolectric.buildActivity(WxBindActivity.class, toBind[0]).setup();
  }

  /**
   * The bind-account screen's WeChat status text, read again after each step.
   */
  private static String wechatStatus(BindAccountFragment bind) {
    return bind.requireView().<android.widget.TextView>findViewById(R.id.tvBindWechatStatus).getText().toString();
  }

  @Test
  public void bindFromTheSettingsBindsTheWechatOfTheAnswer() throws Exception {
    Application app = installWechat();
    // signIn returns the account, whose parent id is used to look the user up in the store.
    long parentId = AppTestSupport.signIn("13800005552", Map.of("gender", "1", "nickname", "n13800005552")).getParent().getId();
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    BindAccountFragment[] bind = new BindAccountFragment[1];
    ActivityController<WxBindActivity> bindController = openWechatBind(main, bind);
    WxBindActivity wxBind = bindController.get();
    // The status reads 未绑定 before any answer from WeChat.
    assertEquals("未绑定", wechatStatus(bind[0]));

    // The bind flow sends its own state, checked inside wechatAnswers.
    wechatAnswers(app, "wx-code-5552", "key_wechat_bind");

    AppTestSupport.waitFor("the bind screen closes", wxBind::isFinishing);
    // A successful bind finishes WxBindActivity with RESULT_OK.
    assertEquals(Activity.RESULT_OK, shadowOf(wxBind).getResultCode());
    JsonObject user = AppTestSupport.store.byId("users", parentId);
    // The stored code is the one in WeChat's answer, and bindWechat is set with it.
    assertEquals("wx-code-5552", user.get("wechatCode").getAsString());
    assertTrue(user.get("bindWechat").getAsBoolean());
    // The app refreshed its account from the server: the bind-account screen shows WeChat bound.
    AppTestSupport.waitFor("the bind screen shows WeChat bound", () -> "微信".equals(wechatStatus(bind[0])));
    bindController.pause().stop().destroy();
    main.pause().stop().destroy();
  }

  @Test
  public void bindDeniedInWechatClosesCancelledAndBindsNothing() throws Exception {
    Application app = installWechat();
    long parentId = AppTestSupport.signIn("13800005553", Map.of("gender", "1", "nickname", "n13800005553")).getParent().getId();
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    BindAccountFragment[] bind = new BindAccountFragment[1];
    ActivityController<WxBindActivity> bindController = openWechatBind(main, bind);

    // A denied authorization carries ERR_AUTH_DENIED and no code.
    wechatAnswers(app, com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_AUTH_DENIED, null, "key_wechat_bind");

    AppTestSupport.waitFor("the bind screen closes", bindController.get()::isFinishing);
    // A denied bind finishes with RESULT_CANCELED, and the user gets no wechatCode.
    assertEquals(Activity.RESULT_CANCELED, shadowOf(bindController.get()).getResultCode());
    assertTrue(!AppTestSupport.store.byId("users", parentId).has("wechatCode"));
    // The status still reads 未绑定 after the denial.
    assertEquals("未绑定", wechatStatus(bind[0]));
    bindController.pause().stop().destroy();
    main.pause().stop().destroy();
  }
}
