/*
 * Wraps an already inflated CardView item and pulls out its ShapeableImageView and title TextView.
 * bind searches for ResourceIds.image, then ResourceIds.cardTitle, and casts the root to CardView
 * only when both are found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;

public final class CardItemBinding3 implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final ShapeableImageView iconView;

  @NonNull
  public final TextView titleView;

  public CardItemBinding3(@NonNull CardView root, @NonNull ShapeableImageView iconView,
      @NonNull TextView titleView) {
    this.root = root;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static CardItemBinding3 bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      ShapeableImageView iconView = ViewBindings.findChildViewById(rootView, id = ResourceIds.image);
      if (iconView == null) {
        break missingId;
      }

      // For example, if the image exists but the title does not, id now holds
      // ResourceIds.cardTitle, so the exception message carries that id's resource name.
      TextView titleView = ViewBindings.findChildViewById(rootView, id = ResourceIds.cardTitle);
      if (titleView == null) {
        break missingId;
      }

      // Any root other than a CardView fails here with ClassCastException, after both lookups have
      // passed.
      return new CardItemBinding3((CardView) rootView, iconView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
