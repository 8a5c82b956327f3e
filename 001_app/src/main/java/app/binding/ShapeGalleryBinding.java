/*
 * Binds a ConstraintLayout containing a Flow helper and ten ShapeableImageView children, giving
 * callers direct typed access to every gallery image. inflate creates the layout from its resource
 * and hands the root to bind. bind finds the Flow first and then galleryImage1 to galleryImage10
 * in numeric order. It returns a complete binding or throws naming the first ID that is absent.
 * Each imageN field holds the view found by galleryImageN.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ShapeGalleryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Flow helper is bound like the images, so it is exposed to callers as a typed field.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final ShapeableImageView image1;

  /**
   * image10 is declared right after image1, but the constructor takes it last and bind finds it
   * last, so declaration order has no effect on binding.
   */
  @NonNull
  public final ShapeableImageView image10;

  @NonNull
  public final ShapeableImageView image2;

  @NonNull
  public final ShapeableImageView image3;

  @NonNull
  public final ShapeableImageView image4;

  @NonNull
  public final ShapeableImageView image5;

  @NonNull
  public final ShapeableImageView image6;

  @NonNull
  public final ShapeableImageView image7;

  @NonNull
  public final ShapeableImageView image8;

  @NonNull
  public final ShapeableImageView image9;

  /**
   * Parameters run flow, then image1 through image10 in numeric order, matching the lookups in
   * bind. Positional calls must follow this order, not the field declarations.
   */
  public ShapeGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
      @NonNull ShapeableImageView image1, @NonNull ShapeableImageView image2,
      @NonNull ShapeableImageView image3, @NonNull ShapeableImageView image4,
      @NonNull ShapeableImageView image5, @NonNull ShapeableImageView image6,
      @NonNull ShapeableImageView image7, @NonNull ShapeableImageView image8,
      @NonNull ShapeableImageView image9, @NonNull ShapeableImageView image10) {
    this.rootView = rootView;
    this.flow = flow;
    this.image1 = image1;
    this.image10 = image10;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.image9 = image9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapeGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups share this block, each breaking out on null with id left at the failing ID.
    // For example, if galleryImage7 is missing, images 1 to 6 have been found, images 8 to 10 are
    // never searched, and the message names galleryImage7.
    missingId: {
      id = ResourceIds.galleryFlow;
      // The Flow must carry the galleryFlow ID among the root's descendants, or binding fails
      // before any image is checked.
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = ResourceIds.galleryImage1;
      ShapeableImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = ResourceIds.galleryImage2;
      ShapeableImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = ResourceIds.galleryImage3;
      ShapeableImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = ResourceIds.galleryImage4;
      ShapeableImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = ResourceIds.galleryImage5;
      ShapeableImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = ResourceIds.galleryImage6;
      ShapeableImageView image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = ResourceIds.galleryImage7;
      ShapeableImageView image7 = ViewBindings.findChildViewById(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      id = ResourceIds.galleryImage8;
      ShapeableImageView image8 = ViewBindings.findChildViewById(rootView, id);
      if (image8 == null) {
        break missingId;
      }

      id = ResourceIds.galleryImage9;
      ShapeableImageView image9 = ViewBindings.findChildViewById(rootView, id);
      if (image9 == null) {
        break missingId;
      }

      id = ResourceIds.galleryImage10;
      ShapeableImageView image10 = ViewBindings.findChildViewById(rootView, id);
      if (image10 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after all eleven children were found.
      return new ShapeGalleryBinding((ConstraintLayout) rootView, flow, image1, image2, image3,
          image4, image5, image6, image7, image8, image9, image10);
    }
    // The reported name comes from whichever ID was last assigned before the break, so it always
    // matches the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShapeGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false yields correct layout params without adding the
    // view. The addView below attaches it only when requested, and a null parent in that case
    // throws NullPointerException.
    View root = inflater.inflate(ResourceIds2.shapeGalleryLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
