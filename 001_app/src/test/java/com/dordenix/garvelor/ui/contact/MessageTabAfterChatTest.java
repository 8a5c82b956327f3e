/*
 * Sets up an unread message from another parent, opens the chat from the signed-in parent's
 * message tab, sends an answer and goes back with the chat's back arrow. It then reopens the
 * message tab and polls until the conversation row shows the answer as the last message with no
 * unread count. The chat counts as ready only once its list adapter holds at least one item, so
 * the earlier message is loaded before typing.
 */
package com.dordenix.garvelor.ui.contact;

import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.find;
import static testsupport.AppTestSupport.fragment;
import static testsupport.AppTestSupport.openTab;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.storeMessage;
import static testsupport.AppTestSupport.waitFor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.contact.messagetab.MessageTabFragment;
import app.viewholder.SessionViewHolder;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.contact.im.IMFragment;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import testsupport.AppTestSupport;

/**
 * A parent with an unread message opens the chat from the message tab, answers and goes back to the
 * tab: its row shows the answer as the last message and no unread count any more.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabAfterChatTest {

  @BeforeClass
  public static void start() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stop() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void backFromTheChatTheRowShowsTheLastMessageAndNoUnread() throws Exception {
    long other = signIn("13800000271", Map.of("gender", "1", "nickname", "n13800000271")).getParent().getId();
    long me = signIn("13800000272", Map.of("gender", "2", "nickname", "n13800000272")).getParent().getId();
    storeMessage(other, me, 1, "你好", new JsonObject());

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    MessageTabFragment tab = openTab(activity, 2, MessageTabFragment.class);
    // The row must show the stored text as last message and an unread count of "1".
    waitFor("the unread row", () -> shows(row(tab), "你好", "1"));
    row(tab).itemView.performClick();

    IMFragment[] chat = new IMFragment[1];
    // One-slot array so the wait's lambda can keep the found chat fragment for the steps after it.
    waitFor("the chat", () -> (chat[0] = fragment(activity.getSupportFragmentManager(), IMFragment.class)) != null
        && chat[0].getView() != null && ((RecyclerView) chat[0].requireView().findViewById(R.id.recyclerView)).getAdapter() != null
        && ((RecyclerView) chat[0].requireView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
    ((EditText) chat[0].requireView().findViewById(R.id.editText)).setText("好的，改天聊");
    chat[0].requireView().findViewById(R.id.firstButton).performClick();
    // Waiting for the backend's copy of the answer, sent by this parent, makes sure the send
    // finished before leaving the chat.
    waitFor("the answer at the backend", () -> store.first("messages",
        m -> m.has("text") && "好的，改天聊".equals(m.get("text").getAsString()) && m.get("fromId").getAsLong() == me) != null);
    // The chat's own back arrow.
    chat[0].requireView().findViewById(R.id.firstImageButton).performClick();

    MessageTabFragment back = openTab(activity, 2, MessageTabFragment.class);
    // A few seconds, well within the list's own ten-second rounds.
    for (int i = 0; i < 50 && !shows(row(back), "好的，改天聊", null); i++) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(20);
    }
    assertTrue(shows(row(back), "好的，改天聊", null));
  }

  /** Whether the row shows that last message and that unread count (null: no count shown). */
  private static boolean shows(SessionViewHolder row, String last, String unread) {
    if (row == null) {
      return false;
    }
    TextView count = row.itemView.findViewById(R.id.resIdTitleText);
    // The last message sits in resIdLevelText and the count in resIdTitleText; with no count
    // expected, the count view just must not be VISIBLE, otherwise it and all its parents must be
    // visible and its text must match.
    return last.contentEquals(((TextView) row.itemView.findViewById(R.id.resIdLevelText)).getText())
        && (unread == null ? count.getVisibility() != View.VISIBLE : count.isShown() && unread.contentEquals(count.getText()));
  }

  private static SessionViewHolder row(MessageTabFragment tab) {
    RecyclerView list = find(tab.requireView(), RecyclerView.class, v -> true);
    // The list may not be found yet, in which case the row is null.
    for (int i = 0; list != null && i < list.getChildCount(); i++) {
      RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
      if (h instanceof SessionViewHolder) {
        return (SessionViewHolder) h;
      }
    }
    return null;
  }
}
