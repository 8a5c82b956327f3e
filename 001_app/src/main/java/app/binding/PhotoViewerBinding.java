/*
 * Binds a ConstraintLayout-rooted layout from LayoutIds.photoViewer that holds a LinearLayout
 * container and a PhotoView. inflate builds the tree and passes its root to bind. bind finds the
 * container, then the image view, and returns a binding only when both are present. Otherwise it
 * throws with the name of the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class PhotoViewerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final PhotoView imageView;

  public PhotoViewerBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout container,
      @NonNull PhotoView imageView) {
    this.root = root;
    this.container = container;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PhotoViewerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // The container is looked up by ResourceIds.contentLayout. A view of another class under
      // that id fails the generic cast here.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id = ResourceIds.contentLayout);
      if (container == null) {
        break missingId;
      }

      // For example, if the container is found but nothing has ResourceIds.photoView, id now holds
      // that id and the message names it.
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id = ResourceIds.photoView);
      if (imageView == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last and throws ClassCastException for any other root
      // class.
      return new PhotoViewerBinding((ConstraintLayout) rootView, container, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    View root = inflater.inflate(LayoutIds.photoViewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
