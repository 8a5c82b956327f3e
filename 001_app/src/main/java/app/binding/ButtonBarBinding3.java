/*
 * Binds a layout whose root is a ConstraintLayout holding one MaterialButton found under
 * ResourceIds.button. inflate builds the tree from LayoutIds.buttonBar and passes its root to
 * bind. bind either returns a binding that holds both views or throws with the name of the missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class ButtonBarBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton button;

  public ButtonBarBinding3(@NonNull ConstraintLayout root, @NonNull MaterialButton button) {
    this.root = root;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ButtonBarBinding3 bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      MaterialButton button = ViewBindings.findChildViewById(rootView, id = ResourceIds.button);
      if (button == null) {
        break missingId;
      }

      // The root is cast only after the button is found, so a root of another class fails with
      // ClassCastException rather than the missing-view message.
      return new ButtonBarBinding3((ConstraintLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ButtonBarBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params while inflate
    // returns the layout's own root, which bind needs. If attachToParent is true, parent must be
    // non-null or addView is called on null.
    View root = inflater.inflate(LayoutIds.buttonBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
