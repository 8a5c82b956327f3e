package com.dordenix.garvelor.ui.contact.im;

import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.shown;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.storeMessage;
import static testsupport.AppTestSupport.waitFor;

import android.widget.EditText;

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
 * A signed-in parent opens the chat with another parent through the app's im action, sends a text
 * to the stubs/ backend and sees it in the list; a message the other parent sends then shows up.
 */
@RunWith(RobolectricTestRunner.class)
public class IMChatTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void sendsATextAndReceivesTheReply() throws Exception {
    long other = signIn("13800000061", Map.of("gender", "1", "nickname", "n13800000061")).getParent().getId();
    long me = signIn("13800000062", Map.of("gender", "2", "nickname", "n13800000062")).getParent().getId();

    IMFragment shown = ChatTestSupport.openChat(other);
    RecyclerView list = shown.requireView().findViewById(R.id.recyclerView);
    try {
      waitFor("the chat", () -> list.getAdapter() != null && ((ImAdapter) list.getAdapter()).getItemCount() > 0);
    } catch (AssertionError e) {
      android.widget.TextView error = shown.requireView().findViewById(R.id.secondTextView);
      throw new AssertionError("chat not loaded: " + error.getText(), e);
    }

    ((EditText) shown.requireView().findViewById(R.id.editText)).setText("你好，我是孩子家长");
    shown.requireView().findViewById(R.id.firstButton).performClick();
    waitFor("the chat", () -> has((ImAdapter) list.getAdapter(), "你好，我是孩子家长", true));
    assertTrue(AppTestSupport.store.first("messages", m -> "你好，我是孩子家长".equals(m.get("text").getAsString())
        && m.get("toId").getAsLong() == other && m.get("fromId").getAsLong() == me) != null);

    // The other parent answers (as the backend's send stores it); the open chat fetches it.
    storeMessage(other, me, 1, "很高兴认识你", new JsonObject());
    waitFor("the chat", () -> has((ImAdapter) list.getAdapter(), "很高兴认识你", false));
  }

  /** Whether the chat list shows a text message with this content, from me or from the other side. */
  private static boolean has(ImAdapter adapter, String text, boolean fromMe) {
    for (IMViewModel.IMUIItem item : adapter.getCurrentList()) {
      im.message.IMMessage m = item instanceof IMViewModel.IMUIItem.TextSelf ? ((IMViewModel.IMUIItem.TextSelf) item).getMessage()
          : item instanceof IMViewModel.IMUIItem.TextOtherUI ? ((IMViewModel.IMUIItem.TextOtherUI) item).getMessage() : null;
      if (m != null && m.getFromMe() == fromMe && m.getTextMsgData() != null && text.equals(m.getTextMsgData().getContent())) {
        return true;
      }
    }
    return false;
  }
}
