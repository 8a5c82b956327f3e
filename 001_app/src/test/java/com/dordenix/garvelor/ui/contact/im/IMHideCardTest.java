/*
 * Verifies that a received rich-text message whose extra holds an appJump to showHideCardPop opens
 * HideChildCardFragment when its action button is clicked. It also verifies that the sheet's
 * second button marks the receiving account hidden at the backend. The button is found in the chat
 * list and the sheet in the activity's fragment manager, each through a waitFor condition. The
 * users record for the receiver must end with hidden 1 and status 2.
 */
package com.dordenix.garvelor.ui.contact.im;

import static org.junit.Assert.assertEquals;
import static testsupport.AppTestSupport.fragment;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.storeMessage;
import static testsupport.AppTestSupport.store;
import static testsupport.AppTestSupport.waitFor;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.profile.setting.HideChildCardFragment;
import com.google.gson.JsonObject;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppTestSupport;

/**
 * A rich-text message whose button jumps to "showHideCardPop": the button opens the hide-card sheet,
 * its confirm button hides the account's card at the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class IMHideCardTest {

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void theMessagesHideButtonHidesTheCardAtTheBackend() throws Exception {
    long other = signIn("13800000081", Map.of("gender", "1", "nickname", "n13800000081")).getParent().getId();
    long me = signIn("13800000082", Map.of("gender", "2", "nickname", "n13800000082")).getParent().getId();
    JsonObject extra = new JsonObject();
    extra.addProperty("title", "暂时不找了？");
    extra.addProperty("buttonText", "隐藏资料");
    // appJump is itself a JSON string nested inside the extra, not a nested object.
    extra.addProperty("appJump", "{\"destination\":\"showHideCardPop\"}");
    storeMessage(other, me, 5, null, extra);

    IMFragment chat = ChatTestSupport.openChat(other);
    MainActivity activity = (MainActivity) chat.requireActivity();
    RecyclerView list = chat.requireView().findViewById(R.id.recyclerView);
    // One-element arrays carry the found button and sheet out of the lambdas, which may only
    // capture effectively final locals.
    View[] button = new View[1];
    waitFor("the rich-text row", () -> (button[0] = richTextButton(list)) != null);
    button[0].performClick();

    HideChildCardFragment[] sheet = new HideChildCardFragment[1];
    waitFor("the hide-card sheet", () -> (sheet[0] = fragment(activity.getSupportFragmentManager(), HideChildCardFragment.class)) != null);
    sheet[0].requireView().findViewById(R.id.resIdSecondButton).performClick();

    // has("hidden") is tested first because Gson's get returns null for an absent member, and
    // getAsInt on it would throw before the hide is stored.
    waitFor("the backend's hide", () -> store.byId("users", me).has("hidden")
        && store.byId("users", me).get("hidden").getAsInt() == 1);
    assertEquals(2, store.byId("users", me).get("status").getAsInt());
  }

  /** The shown rich-text row's button. */
  private static View richTextButton(RecyclerView list) {
    ImAdapter adapter = (ImAdapter) list.getAdapter();
    for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
      IMViewModel.IMUIItem item = adapter.getCurrentList().get(i);
      if (item instanceof IMViewModel.IMUIItem.RichTextOtherUI) {
        RecyclerView.ViewHolder row = ChatTestSupport.row(list, IMViewModel.IMUIItem.RichTextOtherUI.class, item.getId());
        return row == null ? null : row.itemView.findViewById(R.id.actionText);
      }
    }
    return null;
  }
}
