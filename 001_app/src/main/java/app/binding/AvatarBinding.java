/*
 * Wraps a layout whose root is a ConstraintLayout holding one ShapeableImageView, so callers get
 * both views as typed fields instead of looking them up by id. inflate builds the view tree from
 * the layout resource and passes it to bind. bind finds the image view and builds the holder, and
 * it can also be called alone on a tree inflated elsewhere.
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

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class AvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  public AvatarBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView shapeableImageView) {
    this.root = root;
    this.shapeableImageView = shapeableImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so that its layout params apply to the new root. Attachment
    // happens in the next step, so the parent must not be null when attachToParent is true.
    View root = inflater.inflate(ResourceIds2.avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarBinding bind(@NonNull View rootView) {
    int id = ResourceIds.avatarImage;
    // Searches the views below rootView, not rootView itself. If the layout has no view with this
    // id, the result is null and bind throws, naming the id's resource.
    ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(rootView, id);
    if (shapeableImageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new AvatarBinding((ConstraintLayout) rootView, shapeableImageView);
  }
}
