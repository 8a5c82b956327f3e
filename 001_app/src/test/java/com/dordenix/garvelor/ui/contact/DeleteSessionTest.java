/*
 * Creates two accounts, stores a message from the first to the second directly in the stub backend
 * and, with the second signed in, deletes that conversation from the message tab. After the long
 * press, the popup entry and the dialog's positive button, it waits both for a deletion record at
 * the backend and for the row to leave the list. The popup and dialog are the latest ones
 * Robolectric recorded.
 */
package com.dordenix.garvelor.ui.contact;

import static org.junit.Assert.assertNotNull;
import static testsupport.AppTestSupport.find;
import static testsupport.AppTestSupport.openTab;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.storeMessage;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.waitFor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import app.contact.messagetab.MessageTabFragment;
import app.viewholder.SessionViewHolder;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testsupport.AppTestSupport;

/**
 * The signed-in parent has a conversation with another parent on the stubs/ backend; from the
 * message tab a long press on its row, "delete" and the confirmation remove it at the backend,
 * and the row goes.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteSessionTest {

  @BeforeClass
  public static void start() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stop() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void deletingAConversationReachesTheBackendAndDropsTheRow() throws Exception {
    long other = signIn("13800000091", Map.of("gender", "1", "nickname", "n13800000091")).getParent().getId();
    // The later sign-in leaves this parent signed in, so the app sees the conversation from its
    // side.
    long me = signIn("13800000092", Map.of("gender", "2", "nickname", "n13800000092")).getParent().getId();
    // A message from the other parent, stored as the backend's send stores it.
    storeMessage(other, me, 1, "你好", new JsonObject());

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Position 2 of the main pager is the message tab.
    MessageTabFragment tab = openTab(activity, 2, MessageTabFragment.class);
    RecyclerView list = find(tab.requireView(), RecyclerView.class, v -> true);
    waitFor("the conversation's row", () -> row(list) != null);

    row(list).itemView.performLongClick();
    // The long press opens a popup, taken as the latest one the application recorded; null means
    // none opened.
    PopupWindow popup = org.robolectric.Shadows.shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
    assertNotNull(popup);
    popup.getContentView().findViewById(R.id.primary_text).performClick();
    // The confirmation may be a platform or an AppCompat dialog, so both types are accepted here
    // and handled in clickPositive.
    waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
        || ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
    clickPositive();

    // The record must name this parent as the one deleting and the other as the conversation's
    // partner.
    waitFor("the backend's deletion", () -> store.first("deletedSessions",
        d -> d.get("userId").getAsLong() == me && d.get("toId").getAsLong() == other) != null);
    waitFor("the row to go", () -> row(list) == null);
  }

  private static void clickPositive() {
    Object d = ShadowDialog.getLatestDialog();
    if (d instanceof androidx.appcompat.app.AlertDialog) {
      ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    } else {
      ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
  }

  private static SessionViewHolder row(RecyclerView list) {
    // Takes the first session row among the laid-out children; with one conversation stored that
    // is its row, and null means the list shows none.
    for (int i = 0; i < list.getChildCount(); i++) {
      RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
      if (h instanceof SessionViewHolder) {
        return (SessionViewHolder) h;
      }
    }
    return null;
  }
}
