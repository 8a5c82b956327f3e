/*
 * Binds a header layout holding two buttons, a media frame with a shaped image, nested container
 * and footer layouts, four text views, a divider and a ViewPager2. Both inflate methods inflate
 * the resource without attaching it and then call bind; attaching to a parent is a separate step
 * taken only on request. bind resolves the twelve children one by one in field order. The first
 * lookup that returns null ends the search and becomes a NullPointerException carrying that id's
 * resource name. The result holds final references that callers read directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class PagerHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager2 pager;

  public PagerHeaderBinding(@NonNull final ConstraintLayout root,
      @NonNull final Button primaryButton, @NonNull final Button secondaryButton,
      @NonNull final FrameLayout frame, @NonNull final ShapeableImageView image,
      @NonNull final ConstraintLayout container, @NonNull final LinearLayout footer,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText,
      @NonNull final TextView captionText, @NonNull final TextView priceText,
      @NonNull final View divider, @NonNull final ViewPager2 pager) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.frame = frame;
    this.image = image;
    this.container = container;
    this.footer = footer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.priceText = priceText;
    this.divider = divider;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PagerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent, which means no container layout params and no attachment.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static PagerHeaderBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the root
    // detached until addView below. Setting attachToParent with a null parent throws on that call.
    View root = inflater.inflate(ResourceIds2.pagerHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerHeaderBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      // The primary button is found through the leadingAction id.
      id = ResourceIds.leadingAction;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.pagerFrame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so the cast happens at this assignment. A child
      // of another type under this id fails here with ClassCastException rather than returning
      // null.
      id = ResourceIds.pagerImage;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.pagerContainer;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.pagerFooter;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ResourceIds.pagerTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // If an id appears more than once under rootView, the lookup returns the first match it
      // finds.
      id = ResourceIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ResourceIds.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ResourceIds.pagerDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The pager is the last lookup, so a missing pager is reported only after all eleven earlier
      // children were found.
      id = ResourceIds.viewPager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several share a type, such as
      // the four TextViews, so a swap would still compile.
      return new PagerHeaderBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
          frame, image, container, footer, titleText, subtitleText, captionText, priceText, divider,
          pager);
    }
    // Example: if only captionText is absent, the block exits right after the subtitle lookup
    // succeeds. id then equals ResourceIds.captionText, and the thrown message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
