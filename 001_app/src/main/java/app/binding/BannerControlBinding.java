/*
 * Wraps the banner-control layout in typed references: a root ConstraintLayout, a Banner, an
 * ImageButton, a Button and an ImageView. inflate builds the tree from ResourceIds2.bannerControl
 * and passes it to bind, which finds each child by id and throws if any is absent. An instance
 * returned by bind therefore has all five fields set.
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

public final class BannerControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView imageView;

  public BannerControlBinding(@NonNull ConstraintLayout rootLayout, @NonNull Banner banner,
      @NonNull ImageButton backButton, @NonNull Button actionButton,
      @NonNull ImageView imageView) {
    this.rootLayout = rootLayout;
    this.banner = banner;
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BannerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters, and attaching is left to the step below. If
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(ResourceIds2.bannerControl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerControlBinding bind(@NonNull View rootView) {
    // Holds the id being searched. When a lookup returns null the break leaves this id in place,
    // so the exception names the first missing view in lookup order.
    int id;
    missingId: {
      id = ResourceIds.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ResourceIds.bannerBackButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.bannerActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.bannerImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new BannerControlBinding((ConstraintLayout) rootView, banner, backButton, actionButton,
          imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
