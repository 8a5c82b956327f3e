/*
 * Binds a ConstraintLayout-rooted layout from LayoutIds.frameTextConstraint that holds a
 * FrameLayout container and two TextViews. bind checks the container, the subtitle and the title
 * in that order. It stops at the first one not found and throws with that id's resource name.
 * Otherwise it returns all three with the cast root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class FrameTextBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  public FrameTextBinding2(@NonNull ConstraintLayout root, @NonNull FrameLayout container,
      @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.root = root;
    this.container = container;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameTextBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      FrameLayout container = ViewBindings.findChildViewById(rootView, id = ResourceIds.frameContainer);
      if (container == null) {
        break missingId;
      }

      // The subtitle uses the platform id android.R.id.text1 rather than an app id. If it is
      // missing, getResourceName reports it under the android package instead of the app's.
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id = android.R.id.text1);
      if (subtitleView == null) {
        break missingId;
      }

      // For example, if the container and subtitle are found but the title is not, id holds
      // ResourceIds.titleLabel when the block is left.
      TextView titleView = ViewBindings.findChildViewById(rootView, id = ResourceIds.titleLabel);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast runs only after all three children have been
      // found.
      return new FrameTextBinding2((ConstraintLayout) rootView, container, subtitleView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FrameTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. Attaching is done separately and
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.frameTextConstraint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
