/*
 * Binds a LinearLayout-rooted layout made of two Buttons and a message TextView. inflate builds
 * LayoutIds.dialogButtons, optionally adds it to parent, then calls bind. bind looks up the
 * negative button, the positive button and the message in that order. The first view that is not
 * found ends the search and is reported by its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class DialogButtonsBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView messageView;

  public DialogButtonsBinding2(@NonNull LinearLayout root, @NonNull Button negativeButton,
      @NonNull Button positiveButton, @NonNull TextView messageView) {
    this.root = root;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogButtonsBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      Button negativeButton = ViewBindings.findChildViewById(rootView, id = ResourceIds.negativeButton);
      if (negativeButton == null) {
        break missingId;
      }

      // In this layout the view under ResourceIds.action must be a Button. findChildViewById
      // returns a generic type, so any other view class fails with ClassCastException at this
      // assignment.
      Button positiveButton = ViewBindings.findChildViewById(rootView, id = ResourceIds.action);
      if (positiveButton == null) {
        break missingId;
      }

      TextView messageView = ViewBindings.findChildViewById(rootView, id = ResourceIds.message);
      if (messageView == null) {
        break missingId;
      }

      return new DialogButtonsBinding2((LinearLayout) rootView, negativeButton, positiveButton, messageView);
    }
    // This point is reached only through a break, so id names the first missing view. For example,
    // if both buttons are found but the message is not, the text ends with the resource name of
    // ResourceIds.message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogButtonsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself for bind while parent still supplies
    // layout params. With attachToParent true, parent must not be null.
    View root = inflater.inflate(LayoutIds.dialogButtons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
