package com.dordenix.garvelor.ui.contact.im;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.find;
import static testsupport.AppTestSupport.shown;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.trackParam;
import static testsupport.AppTestSupport.waitFor;

import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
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
    long other = signIn("13800000111", Map.of("gender", "1", "nickname", "n13800000111")).getParent().getId();
    long me = signIn("13800000112", Map.of("gender", "2", "nickname", "n13800000112")).getParent().getId();
    // The other parent's message, stored as the backend's send stores it.
    JsonObject m = new JsonObject();
    m.addProperty("fromId", other);
    m.addProperty("toId", me);
    m.addProperty("msgType", 1);
    m.addProperty("text", "这条不要了");
    m.add("extra", new JsonObject());
    m.addProperty("msgTime", System.currentTimeMillis());
    m.addProperty("read", false);
    synchronized (store) {
      store.insert("messages", m);
      m.addProperty("msgSeq", "s" + m.get("id").getAsLong());
    }
    long msgId = m.get("id").getAsLong();

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
    activity.getNavController().navigate(app.res.NavActions.NavDirectionsFactory.im(other, trackParam("test"), 1, ""));
    ShadowLooper.idleMainLooper();
    Fragment chat = shown(activity);
    assertTrue(String.valueOf(chat), chat instanceof IMFragment);
    RecyclerView list = chat.requireView().findViewById(R.id.recyclerView);
    waitFor("their message", () -> row(list, msgId) != null);

    row(list, msgId).itemView.findViewById(R.id.tvContent).performLongClick();
    PopupWindow popup = Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
    assertNotNull(popup);
    find(popup.getContentView(), TextView.class, v -> "删除".contentEquals(v.getText())).performClick();
    waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    waitFor("the backend's deletion", () -> store.first("deletedMessages",
        d -> d.get("userId").getAsLong() == me && d.get("msgId").getAsLong() == msgId) != null);
    waitFor("the row to go", () -> row(list, msgId) == null);
  }

  /** The shown row of the message with this id. */
  private static RecyclerView.ViewHolder row(RecyclerView list, long msgId) {
    ImAdapter adapter = (ImAdapter) list.getAdapter();
    for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
      IMViewModel.IMUIItem item = adapter.getCurrentList().get(i);
      if (item instanceof IMViewModel.IMUIItem.TextOtherUI && ((IMViewModel.IMUIItem.TextOtherUI) item).getMessage().getMsgId() == msgId) {
        list.scrollToPosition(i);
        // Lays the list out at a phone's size (the placeholder layout may leave it unmeasured).
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i);
      }
    }
    return null;
  }
}
