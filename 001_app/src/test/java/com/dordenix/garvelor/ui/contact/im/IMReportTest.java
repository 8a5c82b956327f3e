/*
 * Checks that reporting a received message through the long-press menu and its AlertDialog stores
 * a reports record. That record must be keyed by the receiving account and the message id. A
 * CommonTipDialogFragment must then appear in the activity's fragment manager. Setup and row
 * lookup follow the delete test; the menu label, the checked collection and the final tip differ.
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
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.dialog.CommonTipDialogFragment;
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
 * The other parent's message in the chat: a long press on it, "举报" in the popup and the
 * confirmation send the report to the backend, which stores it; the "report sent" tip shows.
 */
@RunWith(RobolectricTestRunner.class)
public class IMReportTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void reportingAReceivedMessageReachesTheBackend() throws Exception {
    long other = signIn("13800000081", Map.of("gender", "1", "nickname", "n13800000081")).getParent().getId();
    // me signs in last, so the report reaching the backend must carry me as its userId.
    long me = signIn("13800000082", Map.of("gender", "2", "nickname", "n13800000082")).getParent().getId();
    long msgId = storeMessage(other, me, 1, "加个微信吧", new JsonObject());

    IMFragment chat = ChatTestSupport.openChat(other);
    MainActivity activity = (MainActivity) chat.requireActivity();
    RecyclerView list = chat.requireView().findViewById(R.id.recyclerView);
    waitFor("their message", () -> row(list, msgId) != null);

    ChatTestSupport.menu(row(list, msgId), "举报");
    // The confirmation is the latest dialog Robolectric tracked. Its positive button sends the
    // report, so the backend wait below depends on this click.
    waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    waitFor("the backend's report", () -> store.first("reports",
        r -> r.get("userId").getAsLong() == me && r.get("msgId").getAsLong() == msgId) != null);
    // The tip is checked only after the report record exists, so the test requires both the stored
    // report and the tip dialog to be shown.
    waitFor("the tip", () -> AppTestSupport.fragment(activity.getSupportFragmentManager(), CommonTipDialogFragment.class) != null);
  }

  private static RecyclerView.ViewHolder row(RecyclerView list, long msgId) {
    return ChatTestSupport.row(list, IMViewModel.IMUIItem.TextOtherUI.class, msgId);
  }
}
