/*
 * Wraps an inflated button row whose root is a LinearLayout and holds typed references to its
 * action button and message text. inflate builds the view tree and hands it to bind, which looks
 * up each required child and either returns the filled holder or throws, naming the first id it
 * could not find.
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

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ButtonRowBinding4 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView messageText;

  public ButtonRowBinding4(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is off lets the inflater apply the parent's layout params
    // without adding the view. Adding happens below only when asked, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(ResourceIds2.buttonRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRowBinding4 bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = ResourceIds.rowActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ButtonRowBinding4((LinearLayout) rootView, actionButton, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
