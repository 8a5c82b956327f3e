/*
 * Holds the two ShapeableImageViews of a ConstraintLayout-rooted layout as typed fields. inflate
 * builds the tree and delegates to bind. bind looks up each required child in a fixed order and
 * either returns the filled holder or throws a NullPointerException naming the first id it could
 * not find.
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

public final class AvatarPairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView shapeableImageView1;

  @NonNull
  public final ShapeableImageView shapeableImageView2;

  public AvatarPairBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView shapeableImageView1,
      @NonNull ShapeableImageView shapeableImageView2) {
    this.root = root;
    this.shapeableImageView1 = shapeableImageView1;
    this.shapeableImageView2 = shapeableImageView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AvatarPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds2.avatarPair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarPairBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break out of this block skips the return and lands on the throw, with id still holding the
    // lookup that failed. For example, if the first image is found and the second is not, id is
    // avatarImage2 and the message names it.
    missingId: {
      id = ResourceIds.avatarImage1;
      ShapeableImageView shapeableImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImageView1 == null) {
        break missingId;
      }

      id = ResourceIds.avatarImage2;
      ShapeableImageView shapeableImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImageView2 == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws ClassCastException if the layout's
      // top element is not a ConstraintLayout.
      return new AvatarPairBinding((ConstraintLayout) rootView, shapeableImageView1,
          shapeableImageView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
