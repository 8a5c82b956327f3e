package com.dordenix.garvelor.ui.contact.im;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.find;
import static testsupport.AppTestSupport.shown;
import static testsupport.AppTestSupport.trackParam;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** What the chat tests share: the chat opened by the app's nav action, a message's row, its long-press menu. */
final class ChatTestSupport {

  private ChatTestSupport() {
  }

  /** Starts the app and opens the chat with the other parent as the message tab does. */
  static IMFragment openChat(long other) throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
    activity.getNavController().navigate(app.res.NavActions.NavDirectionsFactory.im(other, trackParam("test"), 1, ""));
    ShadowLooper.idleMainLooper();
    Fragment chat = shown(activity);
    assertTrue(String.valueOf(chat), chat instanceof IMFragment);
    return (IMFragment) chat;
  }

  /** The shown row of the message with this id, shown as that kind of item. */
  static RecyclerView.ViewHolder row(RecyclerView list, Class<? extends IMViewModel.IMUIItem> kind, long msgId) {
    ImAdapter adapter = (ImAdapter) list.getAdapter();
    for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
      IMViewModel.IMUIItem item = adapter.getCurrentList().get(i);
      if (kind.isInstance(item) && item.getId() == msgId) {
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

  /** A long press on the row's content and the entry of the popup menu that reads label. */
  static void menu(RecyclerView.ViewHolder row, String label) {
    row.itemView.findViewById(R.id.tvContent).performLongClick();
    PopupWindow popup = Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
    assertNotNull(popup);
    TextView entry = find(popup.getContentView(), TextView.class, v -> label.contentEquals(v.getText()));
    assertNotNull(label, entry);
    entry.performClick();
  }

  /** The node of the chat's compose trees that shows this text (laid out here: the test host runs no draw pass). */
  static SemanticsNode node(View view, String text) {
    if (view instanceof ViewRootForTest) {
      view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
      view.layout(0, 0, 1080, view.getMeasuredHeight());
      return node(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      SemanticsNode found = node(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private static SemanticsNode node(SemanticsNode node, String text) {
    List<AnnotatedString> shown = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
    for (int i = 0; shown != null && i < shown.size(); i++) {
      if (text.equals(shown.get(i).getText())) {
        return node;
      }
    }
    for (SemanticsNode child : node.getChildren()) {
      SemanticsNode found = node(child, text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
