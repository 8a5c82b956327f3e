/*
 * Binds a layout rooted in a ConstraintLayout that holds three text views. inflate builds it from
 * ResourceIds2.threeText, optionally adds it to a parent, and calls bind. bind resolves the three
 * ids in order and throws a NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ThreeTextBinding5 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Here actionText is a TextView, so a Button under the same id still matches, since Button
   * extends TextView.
   */
  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView detailText;

  public ThreeTextBinding5(@NonNull ConstraintLayout rootView, @NonNull TextView actionText,
      @NonNull TextView labelText, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.labelText = labelText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeTextBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.threeText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeTextBinding5 bind(@NonNull View rootView) {
    // Every lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order is actionText, labelText, then detailText; if labelText and detailText are both
      // absent, only labelText is reported.
      id = ResourceIds.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = ResourceIds.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The root is cast only once all three children are found, so a root of another class fails
      // here with ClassCastException.
      return new ThreeTextBinding5((ConstraintLayout) rootView, actionText, labelText, detailText);
    }
    // Reached only through a break, with id still holding the failing lookup, which becomes the
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
