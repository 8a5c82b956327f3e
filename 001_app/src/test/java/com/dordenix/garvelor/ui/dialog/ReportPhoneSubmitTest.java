/*
 * Verifies that a parent with a recorded contact can report another child's parent from the child
 * detail page. The other account signs in to yield its child and parent ids, then the reporter
 * signs in and a contacts record links reporter and child. The test navigates from the home tab to
 * that child's detail, clicks btnReport until ReportPhoneDialogFragment appears, and presses
 * first_button. The stored body must name the other parent with type 1. The nav controller must
 * end on the success destination.
 */
package com.dordenix.garvelor.ui.dialog;

import static org.junit.Assert.assertEquals;
import static testsupport.AppTestSupport.fragment;
import static testsupport.AppTestSupport.openTab;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.waitFor;

import app.childdetail.ChildDetailFragment;
import app.feed.HomeChildFragment;
import app.profile.UserWithChildren;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.NavActions;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppTestSupport;

/**
 * A parent who has contacted another child opens that child's page and reports the phone through
 * the page's report button: the report dialog sends the chosen reason to the stubs/ backend and
 * the report ends on its result dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportPhoneSubmitTest {

  @BeforeClass
  public static void start() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stop() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void reportSendsTheReasonAndEndsOnTheResultDialog() throws Exception {
    // The other account signs in first only to supply its first child's id and parent id; the
    // later sign-in leaves the reporter as the session.
    UserWithChildren other = signIn("13800000191", Map.of("gender", "1", "nickname", "n13800000191"));
    long otherChild = other.getChildList().get(0).getId();
    long otherParent = other.getChildList().get(0).getParentId();
    signIn("13800000192", Map.of("gender", "2", "nickname", "n13800000192"));
    // An earlier contact with that child, as the backend records it when the number is taken.
    JsonObject contact = new JsonObject();
    // The reporter's id is read from the users store by mobile, since the second signIn's result
    // is not kept.
    contact.addProperty("userId", store.first("users", u -> "13800000192".equals(u.get("mobile").getAsString()))
        .get("id").getAsLong());
    contact.addProperty("childId", otherChild);
    contact.addProperty("contactFrom", 0);
    contact.addProperty("time", System.currentTimeMillis());
    store.insert("contacts", contact);

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    HomeChildFragment home = openTab(activity, 0, HomeChildFragment.class);
    activity.getNavController().navigate(NavActions.Factory.childDetail(otherChild, home.getDefaultTrackParam(), 1, 1));
    ChildDetailFragment[] detail = new ChildDetailFragment[1];
    waitFor("child detail", () -> (detail[0] = fragment(activity.getSupportFragmentManager(), ChildDetailFragment.class)) != null
        && detail[0].getView() != null && detail[0].requireView().findViewById(R.id.btnReport) != null);
    ReportPhoneDialogFragment[] dialog = new ReportPhoneDialogFragment[1];
    // The click sits inside the condition, so each evaluation clicks again until the dialog and
    // its view are present.
    waitFor("report dialog", () -> {
      detail[0].requireView().findViewById(R.id.btnReport).performClick();
      return (dialog[0] = fragment(activity.getSupportFragmentManager(), ReportPhoneDialogFragment.class)) != null
          && dialog[0].getView() != null;
    });

    dialog[0].requireView().findViewById(R.id.first_button).performClick();

    waitFor("report at the server", () -> !store.where("phoneReports", r -> true).isEmpty());
    JsonObject body = store.first("phoneReports", r -> true).getAsJsonObject("body");
    assertEquals(otherParent, body.get("parentId").getAsLong());
    assertEquals(1, body.get("type").getAsInt());
    // Both the fragment and the current destination id are required, so the result must be reached
    // through navigation, not only added as a fragment.
    waitFor("the report's result dialog", () -> fragment(activity.getSupportFragmentManager(), ReportPhoneSuccessDialogFragment.class) != null
        && activity.getNavController().getCurrentDestination().getId() == R.id.reportPhoneSuccessDialogFragment);
  }
}
