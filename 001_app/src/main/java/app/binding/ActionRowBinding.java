/*
 * Binds a row layout of two buttons, an image button and two text views, either by inflating the
 * layout resource or by wrapping a root view that is already inflated. Both inflate paths end in
 * bind. bind looks up each child by id in field order and stops at the first one that is absent,
 * throwing with that id's resource name. If every child is found, it returns a holder of final
 * view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ActionRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView hint;

  public ActionRowBinding(@NonNull final LinearLayout root, @NonNull final Button firstButton,
      @NonNull final ImageButton imageButton, @NonNull final Button secondButton,
      @NonNull final TextView label, @NonNull final TextView hint) {
    this.root = root;
    this.firstButton = firstButton;
    this.imageButton = imageButton;
    this.secondButton = secondButton;
    this.label = label;
    this.hint = hint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActionRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ActionRowBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call never attaches the root. When attachToParent is true the root is added by hand
    // below, and that needs a non-null parent because parent.addView is called on it.
    View root = inflater.inflate(ResourceIds2.actionRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionRowBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      id = ResourceIds.rowFirstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ResourceIds.rowImageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = ResourceIds.rowSecondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ResourceIds.rowLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The hint view is looked up by the subtitleText id, not by a row-specific id.
      id = ResourceIds.subtitleText;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. Binding a root of another type throws ClassCastException
      // here, after every child lookup has passed.
      return new ActionRowBinding((LinearLayout) rootView, firstButton, imageButton, secondButton,
          label, hint);
    }
    // id still holds the id whose lookup returned null. For example, if the label is missing, id
    // equals ResourceIds.rowLabel and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
