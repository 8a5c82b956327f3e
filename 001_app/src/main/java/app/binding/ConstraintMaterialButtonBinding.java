/*
 * Binds the constraint_material_button layout, holding its ConstraintLayout root and the one
 * MaterialButton found under it. inflate builds the view tree and hands it to bind, which looks
 * for the button by id. If the button is absent, bind throws with its resource name, so a returned
 * binding always has both fields set.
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

import com.dordenix.garvelor.R;

public final class ConstraintMaterialButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton materialButton;

  public ConstraintMaterialButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton materialButton) {
    this.rootView = rootView;
    this.materialButton = materialButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintMaterialButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while keeping
    // root as the layout's top view, and attaching happens through addView only when asked.
    View root = inflater.inflate(R.layout.constraint_material_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintMaterialButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single lookup, the block exits only when material_button is missing, so the thrown
    // message always names that view.
    missingId: {
      id = R.id.material_button;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind expects a view whose top element has that
      // type.
      return new ConstraintMaterialButtonBinding((ConstraintLayout) rootView, materialButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
