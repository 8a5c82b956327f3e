/*
 * Holds typed references to the views of the constraint avatar layout, so callers reach them
 * without doing their own id lookups. `inflate` builds the layout from
 * `ResourceIds2.constraintAvatarLayout`, attaches it if asked, and hands the root to `bind`.
 * `bind` resolves nine child ids in a fixed order and wraps the `contentContainer` child in an
 * `ItemActionBinding`, then passes everything to the constructor. If any lookup returns null,
 * `bind` throws `NullPointerException` naming the first missing id, so an instance exists only
 * when every field was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * All fields are final and set once by the constructor, so the held views cannot be swapped after
 * binding.
 */
public final class ConstraintAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * Holds a nested binding built from the view under `ResourceIds.contentContainer`, not that view
   * itself; that layout's own children are reached through it.
   */
  @NonNull
  public final ItemActionBinding headerBinding;

  /**
   * Filled from `ResourceIds.titleText`, while `subtitleText` comes from
   * `ResourceIds.descriptionText`, so field names do not match the ids they are read from.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  public ConstraintAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull ShapeableImageView avatarImage,
      @NonNull ImageView badgeImage, @NonNull View dividerTop, @NonNull View dividerBottom,
      @NonNull ItemActionBinding headerBinding, @NonNull TextView nameText,
      @NonNull TextView subtitleText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.headerBinding = headerBinding;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `attachToRoot` as false makes `inflate` return the inflated root itself while still
    // using `parent` to build its layout params; with true it would return `parent`, and `bind`
    // would search and cast the wrong view.
    View root = inflater.inflate(ResourceIds2.constraintAvatarLayout, parent, false);
    // When `attachToParent` is true, `parent` must be non-null, or `addView` throws
    // `NullPointerException`.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintAvatarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns `id` before searching, so after a break `id` holds exactly the id that
    // failed. For example, with `actionButton` and `avatarImage` found but `badgeImage` absent,
    // the break leaves `id` equal to `ResourceIds.badgeImage` and skips the return.
    missingId: {
      id = ResourceIds.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.avatarImage;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ResourceIds.topSection;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ResourceIds.bottomSection;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = ResourceIds.contentContainer;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // This nested `bind` runs before `nameText`, `subtitleText` and `timeText` are checked, so
      // any exception it raises for its own views surfaces ahead of a missing id further down.
      ItemActionBinding binding_headerBinding = ItemActionBinding.bind(headerBinding);

      id = ResourceIds.titleText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.descriptionText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast requires the root to be a `ConstraintLayout`; any other root type throws
      // `ClassCastException` here even though every child was found.
      return new ConstraintAvatarBinding((ConstraintLayout) rootView, actionButton, avatarImage,
          badgeImage, dividerTop, dividerBottom, binding_headerBinding, nameText, subtitleText,
          timeText);
    }
    // Reached only through a break. `getResourceName` turns the int id into its package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
