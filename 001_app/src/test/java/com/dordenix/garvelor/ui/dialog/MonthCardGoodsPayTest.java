/*
 * Checks that a buyPop navigation, pushed by new intent to a running MainActivity, shows
 * MonthCardGoodInfo7DialogFragment in the nav host with three goods. Picking the second good and
 * pressing pay must store exactly one vip_year order whose status reads 0. The main looper is
 * driven by hand through idle(), which advances Robolectric's clock 100 ms and sleeps 20 ms of
 * real time. Each wait is a 20-second polling loop instead of waitFor. The dialog must still be
 * added once the order appears.
 */
package com.dordenix.garvelor.ui.dialog;

import static testsupport.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.dordenix.garvelor.R;
import com.dordenix.garvelor.data.sys.RemoteNavigation;
import com.dordenix.garvelor.ui.MainActivity;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppTestSupport;

/**
 * A "buyPop" route pushed to the running MainActivity opens the month-card goods dialog with the goods the
 * backend sells; choosing one and paying creates that order at the backend, where it stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class MonthCardGoodsPayTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void buyPopListsTheGoodsAndPayingLeavesTheOrderUnpaid() throws Exception {
    Context context = ApplicationProvider.getApplicationContext();
    signIn("13800000071", Map.of("gender", "1", "nickname", "n13800000071"));

    // The route comes as a push to the running main screen, after its start-up status check
    // (which returns to the main tab) has settled.
    ActivityController<MainActivity> ac =
        Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = ac.get();
    // The host is fetched before the push so the loop below can search its child fragment manager,
    // where navigation destinations are added.
    NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
        .findFragmentById(R.id.nav_host_fragment);
    // 50 steps of idle() give about 5 seconds of looper time and 1 second of real sleep before the
    // push is sent.
    for (int i = 0; i < 50; i++) {
      idle();
    }
    ac.newIntent(new Intent(context, MainActivity.class)
        .putExtra("EXTRA_KEY_NAVIGATION", new RemoteNavigation(null, "buyPop", "test", null, false)));

    MonthCardGoodInfo7DialogFragment dialog = null;
    long end = System.currentTimeMillis() + 20_000;
    while (dialog == null && System.currentTimeMillis() < end) {
      idle();
      for (Fragment f : host.getChildFragmentManager().getFragments()) {
        // A match without a view is skipped, so the loop only stops on a dialog whose layout is
        // inflated and whose texts can be read.
        if (f instanceof MonthCardGoodInfo7DialogFragment && f.getView() != null) {
          dialog = (MonthCardGoodInfo7DialogFragment) f;
        }
      }
    }
    assertNotNull("goods dialog shown", dialog);
    View root = dialog.requireView();
    assertEquals("月度会员", itemText(root, R.id.itemOne, R.id.textView4));
    assertEquals("年度会员", itemText(root, R.id.itemTwo, R.id.textView4));
    assertEquals("至尊会员", itemText(root, R.id.itemThree, R.id.textView4));
    // Only the second item's price is checked, because that item is the one paid for below.
    assertEquals("¥498", itemText(root, R.id.itemTwo, R.id.textView2));

    root.findViewById(R.id.itemTwo).performClick();
    idle();
    root.findViewById(R.id.secondaryButton).performClick();

    // Starting from an empty list makes the loop run at least once. It exits on the first
    // non-empty read, and the size assertion then rejects more than one order.
    List<JsonObject> orders = List.of();
    end = System.currentTimeMillis() + 20_000;
    while (orders.isEmpty() && System.currentTimeMillis() < end) {
      idle();
      orders = AppTestSupport.store.where("orders", o -> true);
    }
    assertEquals(1, orders.size());
    assertEquals("vip_year", orders.get(0).get("skuId").getAsString());
    assertEquals(0, orders.get(0).get("status").getAsInt());
    // isAdded still true shows the dialog was not dismissed after paying.
    assertTrue("no pay-success screen", dialog.isAdded());
  }

  private static String itemText(View root, int item, int text) {
    return ((TextView) root.findViewById(item).findViewById(text)).getText().toString();
  }

  private static void idle() throws InterruptedException {
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    Thread.sleep(20);
  }
}
