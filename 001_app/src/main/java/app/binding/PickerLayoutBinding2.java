/*
 * Gives typed access to a ConstraintLayout root holding a button, an image button, a nested
 * ConstraintLayout, two PickRecycleVew views and two labels. inflate builds the layout resource
 * and passes the root to bind, which looks up seven children by id in field order. The first
 * lookup that returns null ends the search with a NullPointerException naming that id. When
 * several ids are missing, only the earliest in this order is reported.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenix.garvelor.ui.widget.looper.PickRecycleVew;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class PickerLayoutBinding2 implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final Button button;

  @NonNull public final ImageButton imageButton;

  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final PickRecycleVew pickerOne;

  @NonNull public final PickRecycleVew pickerTwo;

  @NonNull public final TextView labelOne;

  @NonNull public final TextView labelTwo;

  public PickerLayoutBinding2(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ImageButton imageButton, @NonNull ConstraintLayout contentLayout,
      @NonNull PickRecycleVew pickerOne, @NonNull PickRecycleVew pickerTwo,
      @NonNull TextView labelOne, @NonNull TextView labelTwo) {
    this.rootView = rootView;
    this.button = button;
    this.imageButton = imageButton;
    this.contentLayout = contentLayout;
    this.pickerOne = pickerOne;
    this.pickerTwo = pickerTwo;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent's layout parameters apply, then attached only on request;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(ResourceIds2.pickerLayout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerLayoutBinding2 bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      id = ResourceIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // imageButton is filled from the iconButton id.
      id = ResourceIds.iconButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.pickerOne;
      PickRecycleVew pickerOne = ViewBindings.findChildViewById(rootView, id);
      if (pickerOne == null) {
        break missingId;
      }

      id = ResourceIds.pickerTwo;
      PickRecycleVew pickerTwo = ViewBindings.findChildViewById(rootView, id);
      if (pickerTwo == null) {
        break missingId;
      }

      id = ResourceIds.labelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      // labelTwo is filled from the headerText id, while labelOne uses the labelOne id.
      id = ResourceIds.headerText;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; it runs only after all seven children
      // were found.
      return new PickerLayoutBinding2((ConstraintLayout) rootView, button, imageButton,
          contentLayout, pickerOne, pickerTwo, labelOne, labelTwo);
    }
    // id holds the lookup that broke out; for example, if both pickers exist but the labelOne id
    // does not, the message names the labelOne resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
