/*
 * Binds a LinearLayout-rooted row from LayoutIds.statsRowAlt that holds four TextViews. bind looks
 * up label, unit, value and vs in that order and stops at the first one missing. It then throws
 * with that id's resource name, or else returns them with the cast root. inflate has a
 * one-argument form that builds an unattached row and a three-argument form that can add it to a
 * parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class StatsRowAltBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView unitView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView vsView;

  public StatsRowAltBinding(@NonNull LinearLayout root, @NonNull TextView labelView,
      @NonNull TextView unitView, @NonNull TextView valueView, @NonNull TextView vsView) {
    this.root = root;
    this.labelView = labelView;
    this.unitView = unitView;
    this.valueView = valueView;
    this.vsView = vsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StatsRowAltBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      TextView labelView = ViewBindings.findChildViewById(rootView, id = ResourceIds.label);
      if (labelView == null) {
        break missingId;
      }

      // The field names do not match the ids. unitView comes from ResourceIds.message and vsView
      // comes from ResourceIds.title, so changing a lookup means editing the id here.
      TextView unitView = ViewBindings.findChildViewById(rootView, id = ResourceIds.message);
      if (unitView == null) {
        break missingId;
      }

      TextView valueView = ViewBindings.findChildViewById(rootView, id = ResourceIds.value);
      if (valueView == null) {
        break missingId;
      }

      // For example, if label, unit and value are found but no view has ResourceIds.title, id
      // holds that id and the message names it.
      TextView vsView = ViewBindings.findChildViewById(rootView, id = ResourceIds.title);
      if (vsView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups pass.
      return new StatsRowAltBinding((LinearLayout) rootView, labelView, unitView, valueView, vsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StatsRowAltBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false builds a row with no parent layout params and never reaches addView,
    // so this form cannot hit the null-parent case.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsRowAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root for bind. A true attachToParent with a
    // null parent would call addView on null.
    View root = inflater.inflate(LayoutIds.statsRowAlt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
