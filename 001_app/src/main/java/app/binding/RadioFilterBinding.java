/*
 * Binds radio_filter, a LinearLayout holding a RadioGroup, seven RadioButtons, a FrameLayout and a
 * TextView, to final fields. The one-argument inflate passes a null parent and false to the
 * three-argument form, which inflates the layout and passes its root to bind. bind resolves the
 * ten ids in a fixed order, the seven radio options first. It stops at the first id not found and
 * throws NullPointerException with that id's resource name. Each radio button is a field of its
 * own, separate from optionGroup, so callers reach the buttons directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * Use the {@link #inflate} or {@link #bind} factory methods to create instances of this class.
 */
public final class RadioFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * radioOption1 through radioOption7 map one to one onto radio_option_1 through radio_option_7.
   */
  @NonNull
  public final RadioButton radioOption1;

  @NonNull
  public final RadioButton radioOption2;

  @NonNull
  public final RadioButton radioOption3;

  @NonNull
  public final RadioButton radioOption4;

  @NonNull
  public final RadioButton radioOption5;

  @NonNull
  public final RadioButton radioOption6;

  @NonNull
  public final RadioButton radioOption7;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final FrameLayout container;

  /**
   * Holds the TextView found under the subtitle_text id, not a title_text id.
   */
  @NonNull
  public final TextView titleText;

  public RadioFilterBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioOption1,
      @NonNull RadioButton radioOption2, @NonNull RadioButton radioOption3,
      @NonNull RadioButton radioOption4, @NonNull RadioButton radioOption5,
      @NonNull RadioButton radioOption6, @NonNull RadioButton radioOption7,
      @NonNull RadioGroup optionGroup, @NonNull FrameLayout container,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.radioOption1 = radioOption1;
    this.radioOption2 = radioOption2;
    this.radioOption3 = radioOption3;
    this.radioOption4 = radioOption4;
    this.radioOption5 = radioOption5;
    this.radioOption6 = radioOption6;
    this.radioOption7 = radioOption7;
    this.optionGroup = optionGroup;
    this.container = container;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout parameters; adding the view to it
    // happens next and requires parent to be non-null.
    View root = inflater.inflate(ResourceIds2.radio_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioFilterBinding bind(@NonNull View rootView) {
    int id;
    // Checks run top to bottom, so if both radio_option_3 and container were absent, the message
    // would name only radio_option_3.
    missingId: {
      id = ResourceIds.radio_option_1;
      RadioButton radioOption1 = ViewBindings.findChildViewById(rootView, id);
      if (radioOption1 == null) {
        break missingId;
      }

      id = ResourceIds.radio_option_2;
      RadioButton radioOption2 = ViewBindings.findChildViewById(rootView, id);
      if (radioOption2 == null) {
        break missingId;
      }

      id = ResourceIds.radio_option_3;
      RadioButton radioOption3 = ViewBindings.findChildViewById(rootView, id);
      if (radioOption3 == null) {
        break missingId;
      }

      id = ResourceIds.radio_option_4;
      RadioButton radioOption4 = ViewBindings.findChildViewById(rootView, id);
      if (radioOption4 == null) {
        break missingId;
      }

      id = ResourceIds.radio_option_5;
      RadioButton radioOption5 = ViewBindings.findChildViewById(rootView, id);
      if (radioOption5 == null) {
        break missingId;
      }

      id = ResourceIds.radio_option_6;
      RadioButton radioOption6 = ViewBindings.findChildViewById(rootView, id);
      if (radioOption6 == null) {
        break missingId;
      }

      id = ResourceIds.radio_option_7;
      RadioButton radioOption7 = ViewBindings.findChildViewById(rootView, id);
      if (radioOption7 == null) {
        break missingId;
      }

      // The group is looked up after its options, so a layout missing only the group fails here
      // after seven successful lookups.
      id = ResourceIds.option_group;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = ResourceIds.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.subtitle_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new RadioFilterBinding((LinearLayout) rootView, radioOption1, radioOption2,
          radioOption3, radioOption4, radioOption5, radioOption6, radioOption7, optionGroup,
          container, titleText);
    }
    // Reached only by a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
