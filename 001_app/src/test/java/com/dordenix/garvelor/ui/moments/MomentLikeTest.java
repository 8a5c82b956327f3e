/*
 * Checks that a tap on another family's like mark reaches the backend and comes back into the
 * list. It uses MomentTabTestBase to sign in both families and open the tab. It then waits for a
 * laid-out moment row and taps its rightImage. Finally it checks the stored like's user and waits
 * until the paging adapter's snapshot holds a liked DynamicItem.
 */
package com.dordenix.garvelor.ui.moments;

import static testsupport.AppTestSupport.waitFor;
import static testsupport.AppTestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.moments.holder.MomentViewHolder;

import com.dordenix.garvelor.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Liking a moment: on the moments tab the parent taps the like mark of another family's moment;
 * the like goes to the stubs/ backend, and the list reads the moment back as liked.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentLikeTest extends MomentTabTestBase {

  @Test
  public void tappingLikeLikesTheMoment() throws Exception {
    Fragment moments = openMomentsTab("13800002101", "13800002102");
    RecyclerView list = moments.requireView().findViewById(R.id.recyclerView);
    // Rows appear only after the list has loaded and laid out, so the row is polled for.
    waitFor("the other family's moment", () -> momentRow(list) != null);
    View like = momentRow(list).itemView.findViewById(R.id.rightImage);
    assertEquals(View.VISIBLE, like.getVisibility());

    like.performClick();

    // Any stored like will do, since only this test's tap can make one on this fresh backend.
    waitFor("the like stored", () -> store.first("momentLikes", l -> true) != null);
    JsonObject own = store.first("users", u -> "13800002102".equals(u.get("mobile").getAsString()));
    JsonObject stored = store.first("momentLikes", l -> true);
    // The like must carry the id of the second mobile, the app's own user.
    assertEquals(own.get("id").getAsLong(), stored.get("userId").getAsLong());
    MomentsAdapter adapter = (MomentsAdapter) list.getAdapter();
    assertNotNull(adapter);
    // The adapter's snapshot holds the items it has loaded, so this passes once a reloaded
    // DynamicItem reports the like.
    waitFor("the moment shown as liked", () -> adapter.snapshot().getItems().stream()
        .anyMatch(i -> i instanceof MomentViewModel.MomentItem.DynamicItem
            && ((MomentViewModel.MomentItem.DynamicItem) i).getResponse().getLike()));
  }

  /**
   * Returns the first laid-out MomentViewHolder, or null. Only attached children are scanned, so a
   * row scrolled out of view is not found.
   */
  private static MomentViewHolder momentRow(RecyclerView list) {
    for (int i = 0; i < list.getChildCount(); i++) {
      RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
      if (holder instanceof MomentViewHolder) {
        return (MomentViewHolder) holder;
      }
    }
    return null;
  }
}
