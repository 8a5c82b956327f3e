/*
 * Binds the material_button_row layout to a ConstraintLayout root holding a MaterialButton, an
 * ImageView and a TextView. inflate creates and optionally attaches the tree, then bind resolves
 * the three children by id and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class MaterialButtonBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton materialButton;

  /**
   * Looked up in bind by the button_icon id.
   */
  @NonNull
  public final ImageView iconImage;

  /**
   * Looked up in bind by the title_text id.
   */
  @NonNull
  public final TextView labelText;

  public MaterialButtonBinding3(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton materialButton, @NonNull ImageView iconImage,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.materialButton = materialButton;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialButtonBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the row's root; with attachToParent true the parent must
    // be non-null for addView.
    View root = inflater.inflate(ResourceIds2.material_button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialButtonBinding3 bind(@NonNull View rootView) {
    // A missing child view breaks out with its id.
    int id;
    // Lookups go material_button, button_icon, title_text, and id is updated before each, so a
    // break leaves it on the absent view. With the button and icon present but title_text absent,
    // the message names title_text.
    missingId: {
      id = ResourceIds.material_button;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = ResourceIds.button_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.title_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout and throws ClassCastException if it is another type.
      return new MaterialButtonBinding3((ConstraintLayout) rootView, materialButton, iconImage,
          labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
