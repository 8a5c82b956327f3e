/*
 * Binds a CardView-rooted layout with two ImageViews to typed fields. inflate creates the tree
 * from its layout resource and calls bind. bind looks up both images in order and returns the
 * holder, or throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class PhotoCardBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  public PhotoCardBinding(@NonNull CardView root, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2) {
    this.root = root;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static PhotoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params but is not attached to during inflation. The addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds2.photoCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break lands on the throw with id set to the failed lookup. For example, if cardImage1 is
    // present and cardImage2 is absent, the message names cardImage2.
    missingId: {
      id = ResourceIds.cardImage1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = ResourceIds.cardImage2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a CardView; a ConstraintLayout or any
      // other root throws ClassCastException here.
      return new PhotoCardBinding((CardView) rootView, imageView1, imageView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
