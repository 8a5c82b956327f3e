package com.dordenix.garvelor.ui.moments;

import static testsupport.AppTestSupport.waitFor;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The moments tab: another family has joined (the stubs/ backend keeps a moment of it); the
 * signed-in parent opens the main screen's moments tab and the list shows that family's moment.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentListTest extends MomentTabTestBase {

  @Test
  public void momentsTabListsAnotherFamilysMoment() throws Exception {
    Fragment moments = openMomentsTab("13800002001", "13800002002");
    waitFor("the other family's moment", () -> texts(moments.requireView()).contains("n家长加入了"));
  }
}
