/*
 * Binds a time picker screen with a ConstraintLayout root. The root holds a list layout, left and
 * right LinearLayout panels, three PickRecycleVew wheels for hours, minutes and seconds, a unit
 * TextView for each, and start and end labels. inflate builds the tree from LayoutIds.pickerLayout
 * and passes its root to bind. bind resolves the eleven children in the order the fields are
 * declared and returns a binding only when all are present; otherwise it throws a
 * NullPointerException naming the first id that came back null. No nested bindings are used, so
 * every field is a direct view reference.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenix.garvelor.ui.widget.looper.PickRecycleVew;

import res.LayoutIds;
import app.res.ResourceIds;

public final class PickerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout listLayout;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  /**
   * The lookup result is assigned to a PickRecycleVew, so a view of another class under
   * ResourceIds.hourPicker fails with ClassCastException at the assignment; the same holds for the
   * other two wheels.
   */
  @NonNull
  public final PickRecycleVew hourPicker;

  @NonNull
  public final PickRecycleVew minutePicker;

  @NonNull
  public final PickRecycleVew secondPicker;

  @NonNull
  public final TextView hourUnit;

  @NonNull
  public final TextView minuteUnit;

  @NonNull
  public final TextView secondUnit;

  @NonNull
  public final TextView startLabel;

  @NonNull
  public final TextView endLabel;

  public PickerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout listLayout, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout rightPanel, @NonNull PickRecycleVew hourPicker,
      @NonNull PickRecycleVew minutePicker, @NonNull PickRecycleVew secondPicker,
      @NonNull TextView hourUnit, @NonNull TextView minuteUnit, @NonNull TextView secondUnit,
      @NonNull TextView startLabel, @NonNull TextView endLabel) {
    this.rootView = rootView;
    this.listLayout = listLayout;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.secondPicker = secondPicker;
    this.hourUnit = hourUnit;
    this.minuteUnit = minuteUnit;
    this.secondUnit = secondUnit;
    this.startLabel = startLabel;
    this.endLabel = endLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The picker is inflated unattached: with attach true, LayoutInflater would return parent, not
    // the picker root.
    View root = inflater.inflate(LayoutIds.pickerLayout, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups stop at the first null, so the exception only ever reports one id. For example, if
      // minutePicker and endLabel are both absent, the message names minutePicker and endLabel is
      // never searched.
      id = ResourceIds.listLayout;
      ConstraintLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = ResourceIds.leftPanel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = ResourceIds.rightPanel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = ResourceIds.hourPicker;
      PickRecycleVew hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = ResourceIds.minutePicker;
      PickRecycleVew minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = ResourceIds.secondPicker;
      PickRecycleVew secondPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondPicker == null) {
        break missingId;
      }

      // The unit labels come after all three pickers, so a missing picker is reported before any
      // unit text.
      id = ResourceIds.hourUnit;
      TextView hourUnit = ViewBindings.findChildViewById(rootView, id);
      if (hourUnit == null) {
        break missingId;
      }

      id = ResourceIds.minuteUnit;
      TextView minuteUnit = ViewBindings.findChildViewById(rootView, id);
      if (minuteUnit == null) {
        break missingId;
      }

      id = ResourceIds.secondUnit;
      TextView secondUnit = ViewBindings.findChildViewById(rootView, id);
      if (secondUnit == null) {
        break missingId;
      }

      id = ResourceIds.startLabel;
      TextView startLabel = ViewBindings.findChildViewById(rootView, id);
      if (startLabel == null) {
        break missingId;
      }

      id = ResourceIds.endLabel;
      TextView endLabel = ViewBindings.findChildViewById(rootView, id);
      if (endLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new PickerLayoutBinding((ConstraintLayout) rootView, listLayout, leftPanel, rightPanel,
          hourPicker, minutePicker, secondPicker, hourUnit, minuteUnit, secondUnit, startLabel,
          endLabel);
    }
    // The id is turned into its full resource name so the message shows a readable id rather than
    // the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
