/*
 * Binds the included_view layout: a ConstraintLayout root with an included sub-layout and a
 * divider view. bind locates the included view, wraps it with HeaderCardBinding.bind, then finds
 * the divider. The nested binding is therefore created before the divider is checked.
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

public final class IncludedViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HeaderCardBinding includedBinding;

  @NonNull
  public final View divider;

  public IncludedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderCardBinding includedBinding, @NonNull View divider) {
    this.rootView = rootView;
    this.includedBinding = includedBinding;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root; attaching later needs a non-null parent.
    View root = inflater.inflate(ResourceIds2.included_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id.
    int id;
    // Order matters for errors: included_layout is searched first and bound at once, then divider.
    // If both are missing the message names included_layout. If only divider is missing, the
    // nested HeaderCardBinding has already been built and is dropped when the exception is thrown.
    missingId: {
      id = ResourceIds.included_layout;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      HeaderCardBinding includedBinding1 = HeaderCardBinding.bind(includedBinding);

      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new IncludedViewBinding((ConstraintLayout) rootView, includedBinding1, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
