package com.dordenix.garvelor.ui.feed.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.call;
import static testsupport.AppTestSupport.fragment;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.singleton;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.text;
import static testsupport.AppTestSupport.waitFor;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;
import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;
import app.child.SearchDemandConditionV2;
import app.data.repository.ChildRepository;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.WebActivity;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import testsupport.AppTestSupport;

/**
 * An unpaid parent on the search results page taps the payment bar's buy button: the buy sheet
 * offers the supreme membership the server sells at its price; buying it creates that order at
 * the server, where it stays unpaid, so the sheet opens no paid page and the search gate stays shut.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchBuyDialogTest {

  @BeforeClass
  public static void start() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stop() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void buySheetSellsTheServersSupremeSkuAndTheOrderStaysUnpaid() throws Exception {
    // WeChat is on the device, so the app hands the order to it.
    PackageInfo wechat = new PackageInfo();
    wechat.packageName = "com.tencent.mm";
    wechat.applicationInfo = new ApplicationInfo();
    wechat.applicationInfo.packageName = "com.tencent.mm";
    Shadows.shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(wechat);
    // A supreme member, whom the sheet names as a buyer.
    signIn("13800000182", Map.of("gender", "2", "nickname", "m182"));
    store.first("users", u -> "13800000182".equals(u.get("mobile").getAsString())).addProperty("vipLevel", 3);
    signIn("13800000181", Map.of("gender", "1", "nickname", "n181"));
    ChildRepository children = (ChildRepository) singleton("childRepository");
    call((s, c) -> children.startSearch(new SearchDemandConditionV2.Builder(null).build(), c));

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    SearchDemandResultV2Fragment page = SearchTestSupport.openResults(main);
    View buy = page.requireView().findViewById(R.id.thirdButton);
    waitFor("the payment bar", buy::isShown);
    buy.performClick();

    SearchDemandBuyDialogFragment[] sheet = new SearchDemandBuyDialogFragment[1];
    waitFor("the buy sheet", () -> (sheet[0] = fragment(main.getSupportFragmentManager(), SearchDemandBuyDialogFragment.class)) != null);
    Button action = sheet[0].requireView().findViewById(R.id.action_button);
    assertEquals("立即购买(¥998)", action.getText().toString());
    waitFor("the buyers' banner", () -> text(sheet[0].requireView(), "m家长刚刚购买了至尊会员") != null);
    action.performClick();
    JsonObject[] order = new JsonObject[1];
    waitFor("the order", () -> (order[0] = store.first("orders", o -> true)) != null);
    assertEquals("vip_supreme", order[0].get("skuId").getAsString());

    // The parent says the payment went through: the server's order is still unpaid.
    waitFor("the payment confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    for (int i = 0; i < 20; i++) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(50);
    }
    assertEquals(0, order[0].get("status").getAsInt());
    assertEquals(1, store.where("orders", o -> true).size());
    // No paid page opens: the sheet stays, and the results page keeps its payment bar.
    for (Intent i = Shadows.shadowOf(main).getNextStartedActivity(); i != null; i = Shadows.shadowOf(main).getNextStartedActivity()) {
      assertNotEquals(WebActivity.class.getName(), String.valueOf(i.getComponent() == null ? null : i.getComponent().getClassName()));
    }
    assertTrue(sheet[0].isAdded());
    assertTrue(page.requireView().findViewById(R.id.vPayment).isShown());
  }
}
