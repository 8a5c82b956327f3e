package com.dordenix.garvelor.ui.dialog;

import static org.junit.Assert.assertEquals;
import static testsupport.AppTestSupport.*;

import android.view.View;
import android.widget.CheckBox;
import androidx.fragment.app.FragmentManager;
import app.contact.messagetab.MessageTabFragment;
import app.data.repository.ChildRepository;
import app.res.ResourceIds;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.contact.VisitFragment;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** A visitor's card under "who viewed me": more button, report row, a choice in the child feedback
 *  sheet and its submit send the feedback to the stubs/ backend, kept for the parent. */
@RunWith(RobolectricTestRunner.class)
public class ChildFeedbackSubmitTest {
  @BeforeClass public static void start() throws Exception { startBackend(); }
  @AfterClass public static void stop() { stopBackend(); }
  @Test
  public void feedbackChoiceReachesTheServer() throws Exception {
    // The repository is taken from the app's singletons so the detail call runs under whichever
    // account is signed in at that moment.
    ChildRepository children = (ChildRepository) singleton("childRepository");
    long mine = signIn("13800006601", Map.of("gender", "2", "nickname", "n6601")).getChildList().get(0).getId();
    long theirs = signIn("13800006602", Map.of("gender", "1", "nickname", "n6602")).getChildList().get(0).getId();
    call((s, c) -> children.getChildDetail(mine, c)); // the other parent views my child
    // Signing in again as the first account makes it the session the activity starts with, after
    // the visit was recorded under the second.
    signIn("13800006601", Map.of("gender", "2", "nickname", "n6601"));
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    MessageTabFragment tab = openTab(activity, 2, MessageTabFragment.class);
    waitFor("the counters", () -> tab.requireView().findViewById(R.id.idItemCircle2) != null);
    tab.requireView().findViewById(R.id.idItemCircle2).performClick();
    FragmentManager fm = activity.getSupportFragmentManager();
    // One slot holds the card image first and the report row later, since the lambdas can write
    // into captured arrays but not reassign locals.
    View[] more = new View[1];
    waitFor("the visitor's card", () -> fragment(fm, VisitFragment.class) != null && (more[0] = find(fragment(fm,
        VisitFragment.class).requireView(), View.class, v -> v.getId() == ResourceIds.cardImage)) != null);
    more[0].performClick();
    waitFor("the report row", () -> fragment(fm, CardMoreActionDialogFragment.class) != null
        && (more[0] = text(fragment(fm, CardMoreActionDialogFragment.class).requireView(), "举报")) != null);
    more[0].performClick();
    CheckBox[] choice = new CheckBox[1];
    waitFor("the feedback sheet", () -> fragment(fm, FeedBackChildDialogFragment.class) != null
        && (choice[0] = find(fragment(fm, FeedBackChildDialogFragment.class).requireView(), CheckBox.class,
            b -> "不是本人".contentEquals(b.getText()))) != null);
    choice[0].performClick();
    fragment(fm, FeedBackChildDialogFragment.class).requireView().findViewById(ResourceIds.actionButton).performClick();
    // The always-true filter matches any record, so the first feedback stored is the one the
    // assertions below read.
    waitFor("the feedback at the server", () -> !store.where("feedbacks", r -> true).isEmpty());
    JsonObject kept = store.first("feedbacks", r -> true);
    assertEquals(store.first("users", u -> "13800006601".equals(u.get("mobile").getAsString())).get("id"), kept.get("userId"));
    assertEquals(theirs, kept.getAsJsonObject("body").get("childId").getAsLong());
    assertEquals("不是本人", kept.getAsJsonObject("body").getAsJsonArray("tags").get(0).getAsJsonObject().get("value").getAsString());
  }
}
