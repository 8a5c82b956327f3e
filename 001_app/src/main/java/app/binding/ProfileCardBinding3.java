/*
 * Binds a card layout rooted in a ConstraintLayout that holds a button, two shaped images and two
 * text views. inflate builds it from ResourceIds2.profileCard, optionally adds it to a parent, and
 * passes the root to bind. bind resolves each child id in order, stops at the first one that is
 * absent, and throws a NullPointerException naming it; otherwise it returns a binding that holds
 * every view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ProfileCardBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as Button, so the view under ResourceIds.actionText must be a Button for bind to
   * succeed.
   */
  @NonNull
  public final Button actionText;

  @NonNull
  public final ShapeableImageView firstShapeableImage;

  @NonNull
  public final ShapeableImageView secondShapeableImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView detailText;

  public ProfileCardBinding3(@NonNull ConstraintLayout rootView, @NonNull Button actionText,
      @NonNull ShapeableImageView firstShapeableImage,
      @NonNull ShapeableImageView secondShapeableImage, @NonNull TextView labelText,
      @NonNull TextView detailText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.firstShapeableImage = firstShapeableImage;
    this.secondShapeableImage = secondShapeableImage;
    this.labelText = labelText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the root is added by the step below
    // when attachToParent is true.
    View root = inflater.inflate(ResourceIds2.profileCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardBinding3 bind(@NonNull View rootView) {
    // Every lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // actionText is checked first, so with every child absent the message names
      // ResourceIds.actionText.
      id = ResourceIds.actionText;
      Button actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = ResourceIds.firstShapeableImage;
      ShapeableImageView firstShapeableImage = ViewBindings.findChildViewById(rootView, id);
      if (firstShapeableImage == null) {
        break missingId;
      }

      id = ResourceIds.secondShapeableImage;
      ShapeableImageView secondShapeableImage = ViewBindings.findChildViewById(rootView, id);
      if (secondShapeableImage == null) {
        break missingId;
      }

      id = ResourceIds.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // ResourceIds.detailText is an id shared with other bindings; the lookup is scoped to this
      // root, so only this card's view is found.
      id = ResourceIds.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // Reached only after all five children are found; a root that is not a ConstraintLayout
      // fails this cast with ClassCastException.
      return new ProfileCardBinding3((ConstraintLayout) rootView, actionText, firstShapeableImage,
          secondShapeableImage, labelText, detailText);
    }
    // The numeric id left in place by the break is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
