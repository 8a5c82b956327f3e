/*
 * Binds a LinearLayout-rooted row from LayoutIds.statsRow with the same four TextViews and lookup
 * order as StatsRowAltBinding. bind checks label, unit, value and vs one after another and reports
 * the first missing id by resource name. inflate, which here always takes a parent and attach
 * flag, builds the tree and calls bind.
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

public final class StatsRowBinding implements ViewBinding {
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

  public StatsRowBinding(@NonNull LinearLayout root, @NonNull TextView labelView,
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
  public static StatsRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      TextView labelView = ViewBindings.findChildViewById(rootView, id = ResourceIds.label);
      if (labelView == null) {
        break missingId;
      }

      // unitView is read from ResourceIds.message, and vsView below is read from
      // ResourceIds.title. The field names do not follow the ids.
      TextView unitView = ViewBindings.findChildViewById(rootView, id = ResourceIds.message);
      if (unitView == null) {
        break missingId;
      }

      TextView valueView = ViewBindings.findChildViewById(rootView, id = ResourceIds.value);
      if (valueView == null) {
        break missingId;
      }

      // For example, if only the view under ResourceIds.title is absent, the first three lookups
      // pass and id ends as ResourceIds.title when the block is left.
      TextView vsView = ViewBindings.findChildViewById(rootView, id = ResourceIds.title);
      if (vsView == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast is reached only once all four children are
      // found.
      return new StatsRowBinding((LinearLayout) rootView, labelView, unitView, valueView, vsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StatsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params during inflation. When attachToParent is true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(LayoutIds.statsRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
