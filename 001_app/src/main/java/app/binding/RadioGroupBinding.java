/*
 * Binds a layout whose root is a RadioGroup holding two RadioButtons. inflate creates the tree and
 * passes it to bind, which finds both buttons by ID in order and builds the instance only when
 * both exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class RadioGroupBinding implements ViewBinding {
  /**
   * Taken from the view passed to bind, not looked up; a root that is not a RadioGroup fails the
   * cast in bind.
   */
  @NonNull
  public final RadioGroup root;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  public RadioGroupBinding(@NonNull RadioGroup root, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2) {
    this.root = root;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return root;
  }

  @NonNull
  public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.radioGroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both buttons are absent, only radioButton1's ID is reported, because the break comes
      // before the second lookup.
      id = ResourceIds.radioGroupButton1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = ResourceIds.radioGroupButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      return new RadioGroupBinding((RadioGroup) rootView, radioButton1, radioButton2);
    }
    // Reached only through a break; id names the button that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
