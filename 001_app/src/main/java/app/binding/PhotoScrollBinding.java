/*
 * Binds the photo_scroll layout to a ConstraintLayout root with a PhotoView, an ImageView, a
 * ScrollView and a TextView. inflate builds the tree detached, attaches it when asked, and calls
 * bind. bind finds each child by id in a fixed order and throws naming the first one it cannot
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class PhotoScrollBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView descriptionText;

  public PhotoScrollBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView photoView,
      @NonNull ImageView previewImage, @NonNull ScrollView scrollView,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.previewImage = previewImage;
    this.scrollView = scrollView;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself; a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(ResourceIds2.photo_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoScrollBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id.
    int id;
    // Search order is photo_view, preview_image, scroll_view, description_text, and id is assigned
    // before each findChildViewById, so at the break it holds the missing id. Example: if
    // scroll_view is absent, photo_view and preview_image resolve, the block exits,
    // description_text is not searched, and the message names scroll_view.
    missingId: {
      id = ResourceIds.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = ResourceIds.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = ResourceIds.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new PhotoScrollBinding((ConstraintLayout) rootView, photoView, previewImage, scrollView,
          descriptionText);
    }
    // Resource names come from the root's Resources; an id with no name makes getResourceName
    // throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
