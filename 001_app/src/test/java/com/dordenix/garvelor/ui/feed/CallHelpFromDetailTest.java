/*
 * Builds a contact history in the stub backend, then drives the UI from a child's detail page
 * through the call-help screen into the chat, checking the backend's records at each end. The
 * other parent signs in first so their child and parent ids exist. A contact row is inserted by
 * hand and the detail page is opened through a nav action. The contact button, the call-help
 * arguments and a sent message are then checked against those ids. Each step waits on the previous
 * screen being shown, so the order of taps matters.
 */
package com.dordenix.garvelor.ui.feed;

import static org.junit.Assert.assertEquals;
import static testsupport.AppTestSupport.fragment;
import static testsupport.AppTestSupport.openTab;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.text;
import static testsupport.AppTestSupport.waitFor;

import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.childdetail.ChildDetailFragment;
import app.feed.CallHelpFragmentArgs;
import app.feed.HomeChildFragment;
import app.profile.UserWithChildren;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.data.child.response.ChildMobileResponse;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.NavActions;
import com.dordenix.garvelor.ui.contact.im.IMFragment;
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
 * A parent who contacted another child before (a contact the stubs/ backend holds) opens that
 * child's detail from the home tab and taps contact: the app fetches the number from the server and
 * the call action opens the call-help screen for that child, carrying the number the server stored;
 * its 打招呼 opens the chat with that child's own parent, where a text reaches that parent.
 */
@RunWith(RobolectricTestRunner.class)
public class CallHelpFromDetailTest {

  @BeforeClass
  public static void start() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stop() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void contactOnAContactedChildOpensCallHelp() throws Exception {
    // The other parent signs in first so their child exists. Both that child's id and the parent's
    // id are kept for the contact row and the final checks.
    UserWithChildren otherUser = signIn("13800003101", Map.of("gender", "1", "nickname", "n13800003101"));
    long other = otherUser.getChildList().get(0).getId();
    long otherParent = otherUser.getParent().getId();
    signIn("13800003102", Map.of("gender", "2", "nickname", "n13800003102"));
    JsonObject me = store.first("users", u -> "13800003102".equals(u.get("mobile").getAsString()));
    // The contact row ties the signed-in parent's user id to the other child, with contactFrom 0
    // and the current time. This marks the child as already contacted.
    JsonObject contact = new JsonObject();
    contact.addProperty("userId", me.get("id").getAsLong());
    contact.addProperty("childId", other);
    contact.addProperty("contactFrom", 0);
    contact.addProperty("time", System.currentTimeMillis());
    store.insert("contacts", contact);

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    HomeChildFragment home = openTab(activity, 0, HomeChildFragment.class);
    // The detail page is opened straight through the nav action rather than by finding the child
    // on the home list. The home fragment only supplies the tracking parameter the action takes.
    activity.getNavController().navigate(NavActions.Factory.childDetail(other, home.getDefaultTrackParam(), 1, 1));
    ChildDetailFragment[] detail = new ChildDetailFragment[1];
    waitFor("the detail's contact button", () -> (detail[0] = fragment(activity.getSupportFragmentManager(),
        ChildDetailFragment.class)) != null && detail[0].requireView().findViewById(R.id.btnContact).isShown());

    detail[0].requireView().findViewById(R.id.btnContact).performClick();

    CallHelpFragment[] help = new CallHelpFragment[1];
    waitFor("the call-help screen", () -> (help[0] = fragment(activity.getSupportFragmentManager(),
        CallHelpFragment.class)) != null && help[0].getView() != null);
    waitFor("its title", () -> text(help[0].requireView(), "电话打不通，怎么办") != null);
    // The call-help screen is for the other child's parent. Its userId argument must be that
    // parent's id, and the mobileResponse parcel must hold the mobile that parent signed in with.
    assertEquals(otherParent, CallHelpFragmentArgs.fromBundle(help[0].requireArguments()).getUserId());
    ChildMobileResponse mobile = help[0].requireArguments().getParcelable("mobileResponse");
    assertEquals("13800003101", mobile.getMobile());

    help[0].requireView().findViewById(R.id.tv_chat).performClick();
    IMFragment[] chat = new IMFragment[1];
    // Text is typed into the chat only after its list has an adapter with at least one item, so
    // the conversation has loaded before the message is set and sent.
    waitFor("the chat", () -> (chat[0] = fragment(activity.getSupportFragmentManager(), IMFragment.class)) != null
        && chat[0].getView() != null && ((RecyclerView) chat[0].requireView().findViewById(R.id.recyclerView)).getAdapter() != null
        && ((RecyclerView) chat[0].requireView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
    ((EditText) chat[0].requireView().findViewById(R.id.editText)).setText("您好，看到您孩子的资料");
    chat[0].requireView().findViewById(R.id.firstButton).performClick();
    // The send is confirmed at the backend by matching the exact text, not by the UI.
    waitFor("the message at the backend", () -> store.first("messages",
        m -> m.has("text") && "您好，看到您孩子的资料".equals(m.get("text").getAsString())) != null);
    // The toId of the first stored message that has text must be the other parent's id, so the
    // greeting went to the child's own parent.
    assertEquals(otherParent, store.first("messages", m -> m.has("text")).get("toId").getAsLong());
  }
}
