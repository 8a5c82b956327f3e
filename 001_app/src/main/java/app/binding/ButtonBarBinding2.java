/*
 * Binds a bar layout of three buttons and a linear row under a ConstraintLayout root. inflate
 * delegates to inflateAndAttach with no parent. inflateAndAttach inflates the resource unattached,
 * adds the root to the given parent when asked, then calls bind. bind looks up the four children
 * in field order and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ButtonBarBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final LinearLayout buttonRow;

  public ButtonBarBinding2(@NonNull final ConstraintLayout root, @NonNull final Button firstButton,
      @NonNull final Button secondButton, @NonNull final Button thirdButton,
      @NonNull final LinearLayout buttonRow) {
    this.root = root;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.buttonRow = buttonRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ButtonBarBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ButtonBarBinding2 inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent when one is given, but attaching is a separate step
    // below. Setting attachToParent with a null parent fails on addView.
    View root = inflater.inflate(ResourceIds2.buttonBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBarBinding2 bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      // Each lookup searches the views under rootView. A null result for any id ends the block, so
      // later ids are not checked.
      id = ResourceIds.barFirstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ResourceIds.barSecondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ResourceIds.barThirdButton;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = ResourceIds.buttonRow;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      // Every child exists at this point. The root cast to ConstraintLayout throws
      // ClassCastException if the root has another type.
      return new ButtonBarBinding2((ConstraintLayout) rootView, firstButton, secondButton,
          thirdButton, buttonRow);
    }
    // Example: with the buttonRow child absent, id is ResourceIds.buttonRow here, and the message
    // is the prefix followed by that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
