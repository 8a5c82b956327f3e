/*
 * Gives typed access to a LinearLayout-rooted panel that holds a button, an image button, five
 * radio buttons and a radio group. inflate creates the tree from its layout resource and passes it
 * to bind. bind resolves each child in a fixed order inside a labeled block. The first missing
 * child stops the search and raises a NullPointerException naming its id; otherwise all nine views
 * go into the holder's final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class FilterOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final RadioButton radioButton5;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Stores the references as given, with no lookup or check. Callers that use it directly must
   * supply views that match the layout.
   */
  public FilterOptionsBinding(@NonNull LinearLayout root, @NonNull Button button,
      @NonNull ImageButton imageButton, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3,
      @NonNull RadioButton radioButton4, @NonNull RadioButton radioButton5,
      @NonNull RadioGroup radioGroup) {
    this.root = root;
    this.button = button;
    this.imageButton = imageButton;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FilterOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so the parent only provides layout params. The explicit addView
    // below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds2.filterOptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterOptionsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run top to bottom, and a break jumps to the throw, so the reported id is the first
    // missing one in this order. For example, if radioButton3 and radioGroup are both absent, the
    // message names radioButton3, because the search stops there.
    missingId: {
      // The same id constant is also looked up for ListScreenBinding2's first button. Each binding
      // searches only the tree it is given.
      id = ResourceIds.primaryButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = ResourceIds.radioButton1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = ResourceIds.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = ResourceIds.radioButton3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = ResourceIds.radioButton4;
      RadioButton radioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = ResourceIds.radioButton5;
      RadioButton radioButton5 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton5 == null) {
        break missingId;
      }

      // The group is looked up on its own rather than through the radio buttons, because the
      // search covers the whole subtree below the root.
      id = ResourceIds.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new FilterOptionsBinding((LinearLayout) rootView, button, imageButton, radioButton1,
          radioButton2, radioButton3, radioButton4, radioButton5, radioGroup);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
