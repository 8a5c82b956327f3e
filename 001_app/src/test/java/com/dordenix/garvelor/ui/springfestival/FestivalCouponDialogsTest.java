/*
 * Signs a parent in and puts an unowned coupon, FS1, in the backend store. It then opens the
 * coupon pop-up directly by its destination id, with a CouponAlert for that coupon and the source
 * "home". The pop-up must take the coupon at the server without any tap, so its userId goes from 0
 * to the parent's id. Tapping its view then opens the list dialog, whose text is compared with a
 * date formatted the same way from now plus the alert's validity.
 */
package com.dordenix.garvelor.ui.springfestival;

import static org.junit.Assert.assertEquals;
import static testsupport.AppTestSupport.fragment;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.waitFor;

import android.widget.TextView;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.data.payment.CouponAlert;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.springfestival.dialog.SpringFestivalCouponInfoDialogFragment;
import com.dordenix.garvelor.ui.springfestival.dialog.SpringFestivalCouponListDialogFragment;
import com.google.gson.JsonParser;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import testsupport.AppTestSupport;
import ui.SpringFestivalCouponInfoDialogFragmentArgs;

/**
 * The festival coupon pop-up takes the coupon it shows into the parent's account at the server, and
 * its tap opens the coupon dialog with the coupon's validity.
 */
@RunWith(RobolectricTestRunner.class)
public class FestivalCouponDialogsTest {
  /**
   * One backend for the class; stopped after all its tests.
   */
  @BeforeClass public static void startBackend() throws Exception { AppTestSupport.startBackend(); }
  @AfterClass public static void stopBackend() { AppTestSupport.stopBackend(); }

  @Test
  public void couponInfoTakesTheCouponAndOpensTheCouponDialog() throws Exception {
    signIn("13800007802", Map.of("gender", "1", "nickname", "n13800007802"));
    // The id the backend gave the signed-in parent, looked up by its mobile.
    long userId = store.first("users", u -> "13800007802".equals(u.get("mobile").getAsString())).get("id").getAsLong();
    // userId 0 marks the coupon unowned; the wait below needs it to become the parent's id.
    store.insert("coupons", JsonParser.parseString("{\"couponSn\":\"FS1\",\"userId\":0,\"used\":false,\"type\":1}").getAsJsonObject());
    // 10 × 24 × 3,600,000 ms = 864,000,000 ms, ten days, used as an offset from now for the
    // expected date.
    long validTs = 10L * 24 * 3600_000;
    CouponAlert alert = new CouponAlert(new CouponAlert.Asset(null, null, null), "FS1", validTs);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Lets MainActivity's start-up navigation settle before the test navigates on its own.
    ShadowLooper.idleMainLooper();
    main.getNavController().navigate(R.id.springFestivalCouponInfoDialogFragment,
        new SpringFestivalCouponInfoDialogFragmentArgs(alert, "home").toBundle());

    SpringFestivalCouponInfoDialogFragment[] info = new SpringFestivalCouponInfoDialogFragment[1];
    waitFor("the coupon pop-up", () -> (info[0] = fragment(main.getSupportFragmentManager(),
        SpringFestivalCouponInfoDialogFragment.class)) != null && info[0].getView() != null);
    // The coupon is taken by a server call, so its owner is polled for and not read once.
    waitFor("the coupon taken at the server", () -> store.first("coupons",
        c -> "FS1".equals(c.get("couponSn").getAsString())).get("userId").getAsLong() == userId);
    info[0].requireView().performClick();

    SpringFestivalCouponListDialogFragment[] list = new SpringFestivalCouponListDialogFragment[1];
    waitFor("the coupon dialog", () -> (list[0] = fragment(main.getSupportFragmentManager(),
        SpringFestivalCouponListDialogFragment.class)) != null && list[0].getView() != null);
    // Formats now plus the validity as year, month and day, the way the dialog's validity line is
    // expected to read after its prefix.
    String until = new SimpleDateFormat("yyyy年MM月dd日", Locale.SIMPLIFIED_CHINESE).format(System.currentTimeMillis() + validTs);
    assertEquals("有效期至：" + until, ((TextView) list[0].requireView().findViewById(R.id.tv_content)).getText().toString());
  }
}
