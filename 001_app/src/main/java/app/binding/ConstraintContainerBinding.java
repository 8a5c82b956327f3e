/*
 * Wraps a ConstraintLayout root and the panel it includes, and builds the panel's own binding from
 * the child view found under the root. bind looks up the panel by ID and returns the finished
 * binding, or throws a NullPointerException naming the ID it could not find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ConstraintContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final VipRecyclerBinding includedPanel;

  public ConstraintContainerBinding(@NonNull ConstraintLayout root,
      @NonNull VipRecyclerBinding includedPanel) {
    this.root = root;
    this.includedPanel = includedPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConstraintContainerBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the ID that was being looked up.
    missingId: {
      id = ResourceIds.includedPanel;
      View includedPanel = ViewBindings.findChildViewById(rootView, id);
      if (includedPanel == null) {
        break missingId;
      }
      // The panel's own views are resolved by VipRecyclerBinding.bind, so a failure inside the
      // panel surfaces from that call.
      VipRecyclerBinding includedPanelBinding = VipRecyclerBinding.bind(includedPanel);

      return new ConstraintContainerBinding((ConstraintLayout) rootView, includedPanelBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
