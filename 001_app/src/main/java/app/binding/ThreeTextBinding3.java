/*
 * Binds a ConstraintLayout-rooted layout from LayoutIds.threeText that holds three TextViews. bind
 * looks them up in the order subtitle, title, vs, stops at the first one not found, and throws
 * with that id's resource name. Otherwise it returns all three with the cast root. inflate builds
 * the tree and delegates to bind.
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

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class ThreeTextBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView vsView;

  public ThreeTextBinding3(@NonNull ConstraintLayout root, @NonNull TextView subtitleView,
      @NonNull TextView titleView, @NonNull TextView vsView) {
    this.root = root;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.vsView = vsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ThreeTextBinding3 bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // The ids do not follow the field names. subtitleView comes from ResourceIds.action,
      // titleView from ResourceIds.message and vsView from ResourceIds.title.
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id = ResourceIds.action);
      if (subtitleView == null) {
        break missingId;
      }

      TextView titleView = ViewBindings.findChildViewById(rootView, id = ResourceIds.message);
      if (titleView == null) {
        break missingId;
      }

      // For example, if subtitle and title are found but ResourceIds.title is missing, the block
      // exits with id set to it and the message names that resource.
      TextView vsView = ViewBindings.findChildViewById(rootView, id = ResourceIds.title);
      if (vsView == null) {
        break missingId;
      }

      // Any root other than a ConstraintLayout fails this cast, but only after all three lookups
      // pass.
      return new ThreeTextBinding3((ConstraintLayout) rootView, subtitleView, titleView, vsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ThreeTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root for bind. Attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.threeText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
