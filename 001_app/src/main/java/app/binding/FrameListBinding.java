/*
 * Binds a `FrameLayout`-rooted list layout to typed fields: an inner `ConstraintLayout`, an
 * avatar, two side images, a `DisTouchRecycleView`, an empty-state text and a divider. `inflate`
 * creates the tree from `ResourceIds2.frameListLayout` and forwards the root to `bind`. `bind`
 * looks up seven ids in order and either builds the immutable binding or throws
 * `NullPointerException` naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import com.google.android.material.imageview.ShapeableImageView;
import com.dordenix.garvelor.ui.widget.recycleview.DisTouchRecycleView;

/**
 * Unlike most bindings here, the root type is `FrameLayout`; `getRoot` and the constructor both
 * rely on that.
 */
public final class FrameListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  /**
   * Typed as the custom `DisTouchRecycleView`, so the view under `ResourceIds.listView` must be
   * that class or a subclass.
   */
  @NonNull
  public final DisTouchRecycleView listView;

  /**
   * Read from the shared `ResourceIds.contentText` id, and `footerDivider` from
   * `ResourceIds.bottomDivider`.
   */
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View footerDivider;

  public FrameListBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull ShapeableImageView avatarImage, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage, @NonNull DisTouchRecycleView listView,
      @NonNull TextView emptyText, @NonNull View footerDivider) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.listView = listView;
    this.emptyText = emptyText;
    this.footerDivider = footerDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` false keeps the return value as the inflated root, which `bind` then casts to
    // `FrameLayout`.
    View root = inflater.inflate(ResourceIds2.frameListLayout, parent, false);
    // A true `attachToParent` with a null `parent` makes `addView` throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, and the first null breaks out with `id` set to that lookup's id.
    // For example, a missing `rightImage` ends the block after three successful lookups, leaving
    // `id` as `ResourceIds.rightImage`.
    missingId: {
      id = ResourceIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.avatarImage;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = ResourceIds.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = ResourceIds.listView;
      DisTouchRecycleView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ResourceIds.contentText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ResourceIds.bottomDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // Casting to `FrameLayout` fails with `ClassCastException` if the bound root is any other
      // type.
      return new FrameListBinding((FrameLayout) rootView, contentLayout, avatarImage, leftImage,
          rightImage, listView, emptyText, footerDivider);
    }
    // `getResourceName` converts the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
