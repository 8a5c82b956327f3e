/*
 * Wraps a ConstraintLayout whose only bound child is an included layout, exposed as a nested
 * HeaderCardBinding. bind finds the include by ResourceIds.contentInclude and then binds its
 * subtree, so a failure can come from this lookup or from the nested bind.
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

public final class IncludeWrapperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final HeaderCardBinding contentInclude;

  public IncludeWrapperBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull HeaderCardBinding contentInclude) {
    this.rootLayout = rootLayout;
    this.contentInclude = contentInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IncludeWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.includeWrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWrapperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.contentInclude;
      // Kept as a plain View because its concrete type is left to HeaderCardBinding.bind.
      View contentInclude = ViewBindings.findChildViewById(rootView, id);
      if (contentInclude == null) {
        break missingId;
      }
      // Anything the nested bind throws propagates directly instead of through the missing-id
      // message below.
      HeaderCardBinding binding_contentInclude = HeaderCardBinding.bind(contentInclude);

      return new IncludeWrapperBinding((ConstraintLayout) rootView, binding_contentInclude);
    }
    // Only ResourceIds.contentInclude can reach here, since the nested bind does not break out of
    // this block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
