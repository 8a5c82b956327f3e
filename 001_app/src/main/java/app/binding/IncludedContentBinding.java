/*
 * Wraps a `ConstraintLayout` whose only bound content is one included child, exposed as a nested
 * `HeaderCardBinding`. `inflate` creates the layout from `ResourceIds2.includedContentLayout` and
 * calls `bind`. `bind` finds the child under `ResourceIds.includedContent`, binds it, and
 * otherwise throws with that id's name.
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

public final class IncludedContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Fields of the included layout are reached through this nested binding, not held directly here.
   */
  @NonNull
  public final HeaderCardBinding includedContent;

  public IncludedContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderCardBinding includedContent) {
    this.rootView = rootView;
    this.includedContent = includedContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.includedContentLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.includedContent;
      View includedContent = ViewBindings.findChildViewById(rootView, id);
      if (includedContent == null) {
        break missingId;
      }
      // Any exception from `HeaderCardBinding.bind` propagates unchanged, since it is outside the
      // null check that leads to this class's own error message.
      HeaderCardBinding binding_includedContent = HeaderCardBinding.bind(includedContent);

      // Fails with `ClassCastException` if the root is not a `ConstraintLayout`.
      return new IncludedContentBinding((ConstraintLayout) rootView, binding_includedContent);
    }
    // With only one lookup, `id` here is always `ResourceIds.includedContent`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
