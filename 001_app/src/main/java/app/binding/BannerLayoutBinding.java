/*
 * Turns the banner layout into a typed holder of its root ConstraintLayout and four child views.
 * inflate creates the tree detached, attaches it only on request, and passes the root to bind.
 * bind resolves every child by id and throws if any is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class BannerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconImage;

  public BannerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ImageButton closeButton, @NonNull Button actionButton,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.banner = banner;
    this.closeButton = closeButton;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of the parent, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(ResourceIds2.banner_layout, parent, false);
    // When this is true the parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id.
    int id;
    // Children are searched in the order banner, close_button, action_button, icon_image, and id
    // is set before each search. For example, with banner present and close_button absent, the
    // error names close_button and icon_image is never looked up.
    missingId: {
      id = ResourceIds.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ResourceIds.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new BannerLayoutBinding((ConstraintLayout) rootView, banner, closeButton, actionButton,
          iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
