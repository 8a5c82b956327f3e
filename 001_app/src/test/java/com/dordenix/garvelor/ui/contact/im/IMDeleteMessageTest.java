/*
 * Checks, against the backend started once for the class, that deleting a received message from
 * the chat reaches both the backend and the list. Two accounts sign in and a message from the
 * first to the second is stored. The chat is opened and the long-press menu and confirmation
 * dialog are driven. The test then waits first for a deletedMessages record matching the receiver
 * and message id, and then for the row to leave the list.
 */
package com.dordenix.garvelor.ui.contact.im;

import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.storeMessage;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.waitFor;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.dordenix.garvelor.R;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testsupport.AppTestSupport;

/**
 * The other parent's message in the chat: a long press on it, "删除" in the popup and the
 * confirmation hide it for this parent at the backend; the chat's list drops it.
 */
@RunWith(RobolectricTestRunner.class)
public class IMDeleteMessageTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void deletingAMessageHidesItAtTheBackendAndInTheList() throws Exception {
    // The deletion record is expected under me, the account signed in last, which is the one the
    // app acts as when the chat opens.
    long other = signIn("13800000111", Map.of("gender", "1", "nickname", "n13800000111")).getParent().getId();
    long me = signIn("13800000112", Map.of("gender", "2", "nickname", "n13800000112")).getParent().getId();
    long msgId = storeMessage(other, me, 1, "这条不要了", new JsonObject());

    IMFragment chat = ChatTestSupport.openChat(other);
    RecyclerView list = chat.requireView().findViewById(R.id.recyclerView);
    waitFor("their message", () -> row(list, msgId) != null);

    ChatTestSupport.menu(row(list, msgId), "删除");
    waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    waitFor("the backend's deletion", () -> store.first("deletedMessages",
        d -> d.get("userId").getAsLong() == me && d.get("msgId").getAsLong() == msgId) != null);
    waitFor("the row to go", () -> row(list, msgId) == null);
  }

  /**
   * Looks the message up only as a TextOtherUI row, so null means that row is gone or not yet
   * bound.
   */
  private static RecyclerView.ViewHolder row(RecyclerView list, long msgId) {
    return ChatTestSupport.row(list, IMViewModel.IMUIItem.TextOtherUI.class, msgId);
  }
}
