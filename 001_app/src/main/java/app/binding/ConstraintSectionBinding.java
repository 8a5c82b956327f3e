/*
 * Binds a section layout with a ConstraintLayout root, made of an included header and a divider
 * view; the header is wrapped in its own CardItemBinding. There is only the three-argument
 * inflate. It inflates unattached, adds the root to the parent on request, then bind resolves the
 * header and the divider and throws naming the first id not found.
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

public final class ConstraintSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CardItemBinding header;

  @NonNull
  public final View divider;

  public ConstraintSectionBinding(@NonNull final ConstraintLayout root,
      @NonNull final CardItemBinding header, @NonNull final View divider) {
    this.root = root;
    this.header = header;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConstraintSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.constraintSection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintSectionBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      id = ResourceIds.cardHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The included header is bound as a nested binding right after it is found. Any error that
      // binding raises therefore surfaces before the divider is checked.
      CardItemBinding headerBinding = CardItemBinding.bind(header);

      id = ResourceIds.sectionDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The divider stays a plain View; only the root is cast.
      return new ConstraintSectionBinding((ConstraintLayout) rootView, headerBinding, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
