/*
 * Binds the included_single layout, a ConstraintLayout root that contains one included sub-layout.
 * bind finds the included view by id and hands it to FrameContainerBinding.bind. The result
 * therefore nests a second binding whose root is that included view rather than this layout's
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class IncludedSingleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameContainerBinding includedBinding;

  public IncludedSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameContainerBinding includedBinding) {
    this.rootView = rootView;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root comes back; attachToParent true then requires
    // a non-null parent.
    View root = inflater.inflate(ResourceIds2.included_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedSingleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id.
    int id;
    // Only the presence of included_layout is checked here; anything FrameContainerBinding.bind
    // throws about the included view's own children propagates out unchanged.
    missingId: {
      id = ResourceIds.included_layout;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      FrameContainerBinding includedBinding1 = FrameContainerBinding.bind(includedBinding);

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new IncludedSingleBinding((ConstraintLayout) rootView, includedBinding1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
