package com.dordenix.garvelor.ui.contact.im;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.find;
import static testsupport.AppTestSupport.shown;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.trackParam;
import static testsupport.AppTestSupport.waitFor;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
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
import org.robolectric.shadows.ShadowLooper;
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
    // My message, stored as the backend's send stores it.
    JsonObject m = new JsonObject();
    m.addProperty("fromId", me);
    m.addProperty("toId", other);
    m.addProperty("msgType", 1);
    m.addProperty("text", "发错了");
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
    waitFor("my message", () -> row(list, msgId) != null);

    row(list, msgId).itemView.findViewById(R.id.tvContent).performLongClick();
    PopupWindow popup = Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
    assertNotNull(popup);
    find(popup.getContentView(), TextView.class, v -> "撤销".contentEquals(v.getText())).performClick();

    waitFor("the backend's recall", () -> store.byId("messages", msgId) == null);
    waitFor("the row to go", () -> row(list, msgId) == null);
  }

  /** The shown row of the message with this id. */
  private static RecyclerView.ViewHolder row(RecyclerView list, long msgId) {
    ImAdapter adapter = (ImAdapter) list.getAdapter();
    for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
      IMViewModel.IMUIItem item = adapter.getCurrentList().get(i);
      if (item instanceof IMViewModel.IMUIItem.TextSelf && ((IMViewModel.IMUIItem.TextSelf) item).getMessage().getMsgId() == msgId) {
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
