/*
 * Binds a ConstraintLayout header that holds a nested CardDetailBinding info bar and a separator
 * view. inflate builds from LayoutIds.header. bind looks up the info bar, binds it, then looks up
 * the separator, throwing with the resource name of the first id not found.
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

import res.LayoutIds;
import app.res.ResourceIds;

public final class HeaderBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardDetailBinding infoBar;

  @NonNull
  public final View separator;

  public HeaderBinding2(@NonNull ConstraintLayout rootView, @NonNull CardDetailBinding infoBar,
      @NonNull View separator) {
    this.rootView = rootView;
    this.infoBar = infoBar;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The header is inflated unattached so bind receives its root; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = ResourceIds.infoBar;
      View infoBar = ViewBindings.findChildViewById(rootView, id);
      if (infoBar == null) {
        break missingId;
      }
      // Failures inside the info bar's own layout throw from CardDetailBinding.bind, so separator
      // is only checked once the info bar binds.
      CardDetailBinding binding_infoBar = CardDetailBinding.bind(infoBar);

      id = ResourceIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new HeaderBinding2((ConstraintLayout) rootView, binding_infoBar, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
