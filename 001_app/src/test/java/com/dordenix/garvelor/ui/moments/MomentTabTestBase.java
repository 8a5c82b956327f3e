/*
 * Base class for the moments tab's tests. It starts and stops the backend around each subclass and
 * signs in two families through AppTestSupport. It then opens MainActivity and selects the tab at
 * index 1. The helpers find the MomentFragment among MainFragment's children, and collect every
 * TextView's text in a view tree so that tests can look for a line.
 */
package com.dordenix.garvelor.ui.moments;

import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.shown;
import static testsupport.AppTestSupport.waitFor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.MainFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import testsupport.AppTestSupport;

/**
 * What the moments tab's tests share: the stubs/ backend, signing in through the app's own
 * repositories, and opening the main screen's moments tab.
 */
abstract class MomentTabTestBase {

  /**
   * As static JUnit class hooks, these run once for each subclass.
   */
  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  /** Signs in the two families (the second is the app's user) and opens the moments tab. */
  static Fragment openMomentsTab(String otherMobile, String ownMobile) throws Exception {
    signIn(otherMobile, Map.of("gender", "1", "nickname", "n" + otherMobile));
    signIn(ownMobile, Map.of("gender", "2", "nickname", "n" + ownMobile));

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The main screen may not be shown straight after setup, so it is waited for before its
    // binding is used.
    waitFor("main tabs", () -> shown(activity) instanceof MainFragment);
    MainFragment main = (MainFragment) shown(activity);
    main.getBinding().tabLayout.getTabAt(1).select();
    // Waits until the fragment is resumed, not just added, so that its list is live when tests use
    // it.
    waitFor("moments tab", () -> moments(main) != null && moments(main).isResumed());
    return moments(main);
  }

  static Fragment moments(MainFragment main) {
    // Returns null while MainFragment has not yet added a MomentFragment as a child.
    return main.getChildFragmentManager().getFragments().stream()
        .filter(f -> f instanceof MomentFragment).findFirst().orElse(null);
  }

  static List<String> texts(View view) {
    List<String> out = new ArrayList<>();
    collect(view, out);
    return out;
  }

  /**
   * Walks the tree depth first, parents before children. TextView subclasses such as buttons count
   * too, and a null text is added as "null".
   */
  static void collect(View view, List<String> out) {
    if (view instanceof TextView) {
      out.add(String.valueOf(((TextView) view).getText()));
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }
}
