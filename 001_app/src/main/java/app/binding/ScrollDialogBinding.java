/*
 * Binds a dialog layout rooted in a `NestedScrollView` to typed fields for two buttons, an icon
 * and three texts. The one-argument `inflate` is a shorthand for inflating without a parent. The
 * three-argument form creates the tree from `ResourceIds2.scrollDialogLayout` and calls `bind`.
 * `bind` checks six ids in order and throws `NullPointerException` with the first missing id's
 * name, so a returned binding always has every field set.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ScrollDialogBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Button fields are read from `ResourceIds.confirmButton` and `ResourceIds.cancelButton`; their
   * lookups come first in `bind`.
   */
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView footerText;

  public ScrollDialogBinding(@NonNull NestedScrollView rootView, @NonNull Button confirmButton,
      @NonNull Button cancelButton, @NonNull ImageView iconImage, @NonNull TextView titleText,
      @NonNull TextView messageText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.messageText = messageText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null `parent` means the root gets no layout params from a container, and `false`
    // keeps this call from reaching `addView`.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` false returns the `NestedScrollView` root itself rather than `parent`, which
    // `bind` requires.
    View root = inflater.inflate(ResourceIds2.scrollDialogLayout, parent, false);
    // With `attachToParent` true, `parent` must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block exits on the first null with `id` still set. For example, if both buttons
    // and the icon are found but `headlineText` is absent, `id` is `ResourceIds.headlineText` when
    // control reaches the throw.
    missingId: {
      id = ResourceIds.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ResourceIds.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ResourceIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // `titleText` comes from `ResourceIds.headlineText` and `messageText` from
      // `ResourceIds.contentText`; field names and ids differ.
      id = ResourceIds.headlineText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.contentText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ResourceIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Throws `ClassCastException` if the root is not a `NestedScrollView`.
      return new ScrollDialogBinding((NestedScrollView) rootView, confirmButton, cancelButton,
          iconImage, titleText, messageText, footerText);
    }
    // Reached only through a break; the message carries the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
