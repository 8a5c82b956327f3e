/*
 * Binds a form laid out in a ConstraintLayout: a confirm button, two radio buttons and their
 * group, two labels, and four included sub-layouts that get their own binding objects. bind walks
 * the ids in field order. For itemOne, itemTwo, itemThree and subLayout it first finds the
 * container view, then passes it to IconTextBinding.bind or ItemActionBinding.bind and stores the
 * nested binding rather than the raw view. A missing top-level id ends the walk with a
 * NullPointerException naming it, while anything a nested bind throws propagates straight out of
 * this method.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class RadioFormBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final Button confirmButton;

  /**
   * Nested binding built by IconTextBinding.bind from the view with the itemOne id; itemTwo and
   * itemThree are built the same way.
   */
  @NonNull public final IconTextBinding itemOne;

  @NonNull public final IconTextBinding itemTwo;

  @NonNull public final IconTextBinding itemThree;

  @NonNull public final RadioButton radioFirst;

  @NonNull public final RadioButton radioSecond;

  @NonNull public final RadioGroup radioGroup;

  /**
   * Nested binding built by ItemActionBinding.bind from the view with the subLayout id.
   */
  @NonNull public final ItemActionBinding subLayout;

  @NonNull public final TextView firstLabel;

  @NonNull public final TextView secondLabel;

  public RadioFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirmButton,
      @NonNull IconTextBinding itemOne, @NonNull IconTextBinding itemTwo,
      @NonNull IconTextBinding itemThree, @NonNull RadioButton radioFirst,
      @NonNull RadioButton radioSecond, @NonNull RadioGroup radioGroup,
      @NonNull ItemActionBinding subLayout, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.radioGroup = radioGroup;
    this.subLayout = subLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent's layout parameters apply; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(ResourceIds2.radioFormLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioFormBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      id = ResourceIds.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ResourceIds.itemOne;
      View itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }
      // The nested bind runs as soon as its container is found, so a failure inside it surfaces
      // before later ids such as itemTwo are checked.
      IconTextBinding binditemOne = IconTextBinding.bind(itemOne);

      id = ResourceIds.itemTwo;
      View itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }
      IconTextBinding binditemTwo = IconTextBinding.bind(itemTwo);

      id = ResourceIds.itemThree;
      View itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }
      IconTextBinding binditemThree = IconTextBinding.bind(itemThree);

      id = ResourceIds.radioFirst;
      RadioButton radioFirst = ViewBindings.findChildViewById(rootView, id);
      if (radioFirst == null) {
        break missingId;
      }

      id = ResourceIds.radioSecond;
      RadioButton radioSecond = ViewBindings.findChildViewById(rootView, id);
      if (radioSecond == null) {
        break missingId;
      }

      id = ResourceIds.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = ResourceIds.subLayout;
      View subLayout = ViewBindings.findChildViewById(rootView, id);
      if (subLayout == null) {
        break missingId;
      }
      // Here too the nested binding is built before firstLabel and secondLabel are looked up.
      ItemActionBinding bindsubLayout = ItemActionBinding.bind(subLayout);

      id = ResourceIds.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      // secondLabel is filled from the labelText id.
      id = ResourceIds.labelText;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // Only the nested binding objects are passed on; the raw container views for the three items
      // and subLayout are not stored in any field.
      return new RadioFormBinding((ConstraintLayout) rootView, confirmButton, binditemOne,
          binditemTwo, binditemThree, radioFirst, radioSecond, radioGroup, bindsubLayout, firstLabel,
          secondLabel);
    }
    // The message uses id as left by the break, for example the radioGroup id when both radio
    // buttons were found but the group was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
