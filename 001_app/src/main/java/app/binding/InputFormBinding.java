/*
 * Binds a form layout whose root is a ConstraintLayout with four labels and one text input. bind
 * looks up each child under the root in a fixed order, throws a NullPointerException naming the
 * first missing id, and otherwise builds the binding. This class has only bind, so callers inflate
 * the layout themselves and pass its root in.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class InputFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstFormLabel;

  @NonNull
  public final TextView secondFormLabel;

  @NonNull
  public final TextView thirdFormLabel;

  @NonNull
  public final TextView fourthFormLabel;

  @NonNull
  public final EditText formInput;

  @NonNull
  public final ConstraintLayout formLayout;

  /**
   * When built through bind, rootView and formLayout are the same object, so a change made through
   * either field shows through the other.
   */
  public InputFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstFormLabel,
      @NonNull TextView secondFormLabel, @NonNull TextView thirdFormLabel,
      @NonNull TextView fourthFormLabel, @NonNull EditText formInput,
      @NonNull ConstraintLayout formLayout) {
    this.rootView = rootView;
    this.firstFormLabel = firstFormLabel;
    this.secondFormLabel = secondFormLabel;
    this.thirdFormLabel = thirdFormLabel;
    this.fourthFormLabel = fourthFormLabel;
    this.formInput = formInput;
    this.formLayout = formLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFormBinding bind(@NonNull View rootView) {
    // Every lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Labels are checked first and formInput last; if the third label and the input are both
      // absent, the message names the third label's id.
      id = ResourceIds.firstFormLabel;
      TextView firstFormLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstFormLabel == null) {
        break missingId;
      }

      id = ResourceIds.secondFormLabel;
      TextView secondFormLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondFormLabel == null) {
        break missingId;
      }

      id = ResourceIds.thirdFormLabel;
      TextView thirdFormLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdFormLabel == null) {
        break missingId;
      }

      id = ResourceIds.fourthFormLabel;
      TextView fourthFormLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthFormLabel == null) {
        break missingId;
      }

      id = ResourceIds.formInput;
      EditText formInput = ViewBindings.findChildViewById(rootView, id);
      if (formInput == null) {
        break missingId;
      }

      // The root view is also bound as its own field.
      ConstraintLayout formLayout = (ConstraintLayout) rootView;

      // The root is cast twice, once for formLayout and once here; a root that is not a
      // ConstraintLayout throws ClassCastException after all five children were found.
      return new InputFormBinding((ConstraintLayout) rootView, firstFormLabel, secondFormLabel,
          thirdFormLabel, fourthFormLabel, formInput, formLayout);
    }
    // Converts the failing id into its resource name for the message; the throw below is reached
    // only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
