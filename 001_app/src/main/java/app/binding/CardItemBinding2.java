/*
 * Binds a card whose root is a CardView. The card holds a cover image, a plain divider view, a
 * title, an info ConstraintLayout, and two nested bindings: FramedButtonsBinding for the side
 * actions and ConstraintContainerBinding for the footer. inflate builds from LayoutIds.cardItem
 * and defers to bind. bind resolves children in field order, binds each nested layout as soon as
 * its root view is found, and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class CardItemBinding2 implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView coverImage;

  /**
   * Typed as View, so any view class under ResourceIds.divider is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final FramedButtonsBinding sideActions;

  @NonNull
  public final ConstraintContainerBinding footer;

  public CardItemBinding2(@NonNull CardView rootView, @NonNull ImageView coverImage,
      @NonNull View divider, @NonNull TextView titleText, @NonNull ConstraintLayout infoLayout,
      @NonNull FramedButtonsBinding sideActions, @NonNull ConstraintContainerBinding footer) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.divider = divider;
    this.titleText = titleText;
    this.infoLayout = infoLayout;
    this.sideActions = sideActions;
    this.footer = footer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the card itself; attaching, when asked, is done
    // with addView and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.cardItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = ResourceIds.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The title is looked up by ResourceIds.cardTitleText, not by titleText.
      id = ResourceIds.cardTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ResourceIds.sideActions;
      View sideActions = ViewBindings.findChildViewById(rootView, id);
      if (sideActions == null) {
        break missingId;
      }
      // The nested bind resolves the side actions layout's own children. If one is missing, it
      // throws with that inner id, so footer is never reached.
      FramedButtonsBinding binding_sideActions = FramedButtonsBinding.bind(sideActions);

      id = ResourceIds.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Likewise, ConstraintContainerBinding.bind checks the footer's own children and may throw
      // before the card binding is built.
      ConstraintContainerBinding binding_footer = ConstraintContainerBinding.bind(footer);

      // The cast requires a CardView root; otherwise it throws ClassCastException.
      return new CardItemBinding2((CardView) rootView, coverImage, divider, titleText, infoLayout,
          binding_sideActions, binding_footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
