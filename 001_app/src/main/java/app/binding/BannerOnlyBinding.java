/*
 * Gives typed access to a layout whose root ConstraintLayout holds a single required Banner.
 * inflate creates the tree from ResourceIds2.bannerOnly and delegates to bind, which either
 * returns a binding with both fields set or throws.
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

import com.youth.banner.Banner;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class BannerOnlyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Banner banner;

  public BannerOnlyBinding(@NonNull ConstraintLayout rootLayout, @NonNull Banner banner) {
    this.rootLayout = rootLayout;
    this.banner = banner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BannerOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.bannerOnly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerOnlyBinding bind(@NonNull View rootView) {
    // With only one lookup, a failure always reports ResourceIds.banner. getResourceName turns the
    // int into the readable resource name used in the message.
    int id;
    missingId: {
      id = ResourceIds.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The Banner is searched among the root's
      // descendants, not the root itself.
      return new BannerOnlyBinding((ConstraintLayout) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
