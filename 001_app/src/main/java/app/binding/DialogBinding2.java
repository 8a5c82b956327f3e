/*
 * Holds typed references to the views of a form dialog whose root is a ConstraintLayout, including
 * a nested binding for an included header layout. inflate creates the tree and passes it to bind.
 * bind looks up each child in a fixed order, binds the header through InputFormBinding.bind, and
 * then either builds the holder or throws a NullPointerException naming the first id it could not
 * find. All fields are final and are set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class DialogBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView titleText;

  /**
   * This is a binding of the included header layout, not a raw view. bind creates it from the view
   * found under the dialogHeader id.
   */
  @NonNull
  public final InputFormBinding header;

  @NonNull
  public final TextView footerText;

  public DialogBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull Button confirmButton, @NonNull FrameLayout container, @NonNull TextView titleText,
      @NonNull InputFormBinding header, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.container = container;
    this.titleText = titleText;
    this.header = header;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the parent only supplies layout params. When
    // attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(ResourceIds2.formDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding2 bind(@NonNull View rootView) {

    // id always holds the id of the lookup in progress. When a check breaks out of the labelled
    // block, the message below names exactly that missing view.
    int id;
    missingId: {
      id = ResourceIds.backButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ResourceIds.dialogContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.dialogTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.dialogHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is turned into its own binding before the footer lookup, and that binding
      // is stored in place of the raw view.
      InputFormBinding headerBinding = InputFormBinding.bind(header);

      id = ResourceIds.messageText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new DialogBinding2((ConstraintLayout) rootView, closeButton, confirmButton, container,
          titleText, headerBinding, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
