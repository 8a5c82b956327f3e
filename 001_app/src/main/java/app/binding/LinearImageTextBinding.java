/*
 * Binds a LinearLayout root to an image and a text view and exposes them as final fields. inflate
 * builds the layout and delegates to bind, which finds both children by id and stops with a
 * NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class LinearImageTextBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final ShapeableImageView image;

  @NonNull public final TextView titleText;

  public LinearImageTextBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView image, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.image = image;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent's layout parameters apply; a true attachToParent needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(ResourceIds2.linearImageTextLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearImageTextBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      id = ResourceIds.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // titleText is filled from the labelText id, not from an id of its own name.
      id = ResourceIds.labelText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a view with any other root type fails
      // with a ClassCastException.
      return new LinearImageTextBinding((LinearLayout) rootView, image, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
