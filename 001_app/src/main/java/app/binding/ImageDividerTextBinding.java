/*
 * Binds a ConstraintLayout root to its ShapeableImageView, a divider View and a title TextView,
 * exposed as final fields. inflate builds the layout resource and hands the root to bind. bind
 * resolves the three children in the order image, divider, title and throws a NullPointerException
 * naming the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ImageDividerTextBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ShapeableImageView image;

  @NonNull public final View divider;

  @NonNull public final TextView titleText;

  public ImageDividerTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView image, @NonNull View divider, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.image = image;
    this.divider = divider;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDividerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that parent's layout parameters apply, then added only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(ResourceIds2.imageDividerTextLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDividerTextBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      id = ResourceIds.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.divider;
      // divider is typed as a plain View, so any view type carrying this id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ImageDividerTextBinding((ConstraintLayout) rootView, image, divider, titleText);
    }
    // Reached only through a break; id then holds the failed id, for example the divider id when
    // the image exists but no divider does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
