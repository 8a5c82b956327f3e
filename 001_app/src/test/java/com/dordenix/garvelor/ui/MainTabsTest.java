/*
 * Drives the signed-in main screen through its tab bar and checks which pager page and which
 * fragment are current after each tap. The helper that finds the current tab depends on the
 * pager's page tags, so it works only while item ids equal positions.
 */
package com.dordenix.garvelor.ui;

import static testsupport.AppTestSupport.shown;
import static testsupport.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import app.contact.messagetab.MessageTabFragment;
import app.feed.HomeChildFragment;
import com.dordenix.garvelor.ui.moments.MomentFragment;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import ui.profile.ProfileSelfFragment;

import testsupport.AppTestSupport;

/**
 * The main screen opens on the home tab; tapping the tab bar's tabs shows the moments, messages
 * and mine tabs in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void tabsSwitchFromTheTabBar() throws Exception {
    signIn("13800000071", Map.of("gender", "1", "nickname", "n13800000071"));

    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    // Idles so the first navigation and the home page settle before the shown fragment is read.
    ShadowLooper.idleMainLooper();
    Fragment shown = shown(main.get());
    assertTrue(String.valueOf(shown), shown instanceof MainFragment);
    MainFragment tabs = (MainFragment) shown;
    assertTrue(String.valueOf(current(tabs)), current(tabs) instanceof HomeChildFragment);

    // Indexed by step, not by tab position: step 0 selects tab 1 and expects the moments fragment,
    // and step 3 returns to tab 0 and expects home again.
    Class<?>[] expected = {MomentFragment.class, MessageTabFragment.class, ProfileSelfFragment.class, HomeChildFragment.class};
    int[] order = {1, 2, 3, 0};
    for (int i = 0; i < order.length; i++) {
      tabs.getBinding().tabLayout.getTabAt(order[i]).select();
      // The 200 ms of looper time lets the page change and the new page's resume finish before the
      // checks.
      ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
      assertEquals(order[i], tabs.getBinding().viewPager.getCurrentItem());
      Fragment tab = current(tabs);
      assertTrue("tab " + order[i] + " shows " + tab, expected[i].isInstance(tab));
    }
  }

  /** The resumed tab fragment of the main screen's pager. */
  private static Fragment current(MainFragment tabs) {
    for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
      // The pager's fragment adapter tags each page "f" plus its item id, so page 2 is "f2"; the
      // resumed check skips kept but hidden pages, and null comes back when none matches.
      if (f.isResumed() && ("f" + tabs.getBinding().viewPager.getCurrentItem()).equals(f.getTag())) {
        return f;
      }
    }
    return null;
  }
}
