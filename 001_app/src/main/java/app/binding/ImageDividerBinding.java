/*
 * Binds a ConstraintLayout-rooted layout from LayoutIds.imageDivider that holds an ImageView and
 * four divider views. bind searches for the color view, then the bottom-left, bottom-right,
 * top-left and top-right dividers. Each lookup must succeed before the next runs, and the first
 * failure leaves its id in id for the error message. inflate creates the tree and delegates to
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class ImageDividerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView colorView;

  /**
   * The four divider fields are typed as plain View, so any view class under those ids is accepted
   * without a cast failure.
   */
  @NonNull
  public final View dividerBl;

  @NonNull
  public final View dividerBr;

  @NonNull
  public final View dividerTl;

  @NonNull
  public final View dividerTr;

  public ImageDividerBinding(@NonNull ConstraintLayout root, @NonNull ImageView colorView,
      @NonNull View dividerBl, @NonNull View dividerBr, @NonNull View dividerTl,
      @NonNull View dividerTr) {
    this.root = root;
    this.colorView = colorView;
    this.dividerBl = dividerBl;
    this.dividerBr = dividerBr;
    this.dividerTl = dividerTl;
    this.dividerTr = dividerTr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageDividerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // colorView is the only lookup here whose result is cast to a specific widget class,
      // ImageView.
      ImageView colorView = ViewBindings.findChildViewById(rootView, id = ResourceIds.colorView);
      if (colorView == null) {
        break missingId;
      }

      View dividerBl = ViewBindings.findChildViewById(rootView, id = ResourceIds.dividerBl);
      if (dividerBl == null) {
        break missingId;
      }

      // For example, if the color view and bottom-left divider exist but the bottom-right one does
      // not, the search stops here with id set to ResourceIds.dividerBr. The top dividers are
      // never looked up, and the message names dividerBr's resource.
      View dividerBr = ViewBindings.findChildViewById(rootView, id = ResourceIds.dividerBr);
      if (dividerBr == null) {
        break missingId;
      }

      View dividerTl = ViewBindings.findChildViewById(rootView, id = ResourceIds.dividerTl);
      if (dividerTl == null) {
        break missingId;
      }

      View dividerTr = ViewBindings.findChildViewById(rootView, id = ResourceIds.dividerTr);
      if (dividerTr == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children are found, so a missing
      // child is reported before a wrong root type would be.
      return new ImageDividerBinding((ConstraintLayout) rootView, colorView, dividerBl, dividerBr,
          dividerTl, dividerTr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root for bind while parent still provides layout
    // params. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.imageDivider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
