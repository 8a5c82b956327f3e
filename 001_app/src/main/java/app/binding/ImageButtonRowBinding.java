/*
 * Binds image_button_row, a LinearLayout with an ImageButton and a Button, into two final fields
 * plus the root. inflate inflates the layout and calls bind. bind looks up first_button and then
 * button_action, and throws NullPointerException with the resource name of whichever is missing
 * first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * Use the {@link #inflate} or {@link #bind} factory methods to create instances of this class.
 */
public final class ImageButtonRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton iconButton;

  @NonNull
  public final Button actionButton;

  public ImageButtonRowBinding(@NonNull LinearLayout rootView, @NonNull ImageButton iconButton,
      @NonNull Button actionButton) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here; it receives the view in the next step, and must
    // then be non-null.
    View root = inflater.inflate(ResourceIds2.image_button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageButtonRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view behind first_button must be an ImageButton here, although other layouts in this
      // package bind that id as a Button.
      id = ResourceIds.first_button;
      ImageButton iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = ResourceIds.button_action;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new ImageButtonRowBinding((LinearLayout) rootView, iconButton, actionButton);
    }
    // id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
