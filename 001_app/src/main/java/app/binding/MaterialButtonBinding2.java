/*
 * Binds a ConstraintLayout root holding one MaterialButton located by ResourceIds.materialButton.
 * inflate builds the tree from ResourceIds2.materialButton and calls bind, which returns a binding
 * only when the button is found below the root.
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

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class MaterialButtonBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton button;

  public MaterialButtonBinding2(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton button) {
    this.rootLayout = rootLayout;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MaterialButtonBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The explicit addView below does that only when
    // asked and needs a non-null parent.
    View root = inflater.inflate(ResourceIds2.materialButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialButtonBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.materialButton;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new MaterialButtonBinding2((ConstraintLayout) rootView, button);
    }
    // Only reached when the button lookup returns null, so the message always carries the name of
    // ResourceIds.materialButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
