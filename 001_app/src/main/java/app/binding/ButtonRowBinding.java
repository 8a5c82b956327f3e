/*
 * Inflates or wraps the button_row layout and exposes its image button, action button and row text
 * as typed fields beside the LinearLayout root. Both inflate overloads end in bind. bind looks up
 * each child by id in a fixed order and then either builds the binding or throws, naming the first
 * id it could not find. Callers use getRoot to place the row and use the fields to reach its
 * children without further lookups.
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

import com.dordenix.garvelor.R;

public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView rowText;

  public ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull ImageButton imageButton,
      @NonNull Button actionButton, @NonNull TextView rowText) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.actionButton = actionButton;
    this.rowText = rowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the root unattached, so the caller
    // must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view separately keeps root as the layout's
    // own top view, which bind expects, rather than the parent that inflate returns when it
    // attaches.
    View root = inflater.inflate(R.layout.button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call while id still
    // holds the missing id. For example, if image_button is found but action_button is not, id is
    // action_button when the block exits.
    missingId: {
      id = R.id.image_button;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.row_text;
      TextView rowText = ViewBindings.findChildViewById(rootView, id);
      if (rowText == null) {
        break missingId;
      }

      return new ButtonRowBinding((LinearLayout) rootView, imageButton, actionButton, rowText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
