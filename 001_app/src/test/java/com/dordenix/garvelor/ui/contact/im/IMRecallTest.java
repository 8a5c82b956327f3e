/*
 * Checks that recalling one's own message through the chat's long-press menu removes the message
 * record at the backend and its row from the list. The message is stored from me to other, the
 * chat is opened toward other, and "撤销" is chosen from the menu. No confirmation dialog is clicked
 * here. The waits then expect store.byId to return null for the message and the TextSelf row to
 * vanish.
 */
package com.dordenix.garvelor.ui.contact.im;

import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.storeMessage;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.waitFor;

import androidx.recyclerview.widget.RecyclerView;
import com.dordenix.garvelor.R;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppTestSupport;

/**
 * A parent's own message sent a moment ago: a long press on it in the chat, "撤销" in the popup,
 * and the backend takes it back; the chat's list drops it.
 */
@RunWith(RobolectricTestRunner.class)
public class IMRecallTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void recallingAFreshOwnMessageRemovesItAtTheBackendAndInTheList() throws Exception {
    long other = signIn("13800000071", Map.of("gender", "1", "nickname", "n13800000071")).getParent().getId();
    long me = signIn("13800000072", Map.of("gender", "2", "nickname", "n13800000072")).getParent().getId();
    // The sender is me, the reverse of the delete and report tests, because the row is searched
    // only as the own-message type TextSelf.
    long msgId = storeMessage(me, other, 1, "发错了", new JsonObject());

    IMFragment chat = ChatTestSupport.openChat(other);
    RecyclerView list = chat.requireView().findViewById(R.id.recyclerView);
    waitFor("my message", () -> row(list, msgId) != null);

    ChatTestSupport.menu(row(list, msgId), "撤销");

    waitFor("the backend's recall", () -> store.byId("messages", msgId) == null);
    waitFor("the row to go", () -> row(list, msgId) == null);
  }

  /**
   * A null return covers both a row not yet bound and one removed, so the two waits above read it
   * in opposite directions.
   */
  private static RecyclerView.ViewHolder row(RecyclerView list, long msgId) {
    return ChatTestSupport.row(list, IMViewModel.IMUIItem.TextSelf.class, msgId);
  }
}
