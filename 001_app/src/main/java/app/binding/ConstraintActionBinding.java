/*
 * Binds constraint_action, whose root is a ConstraintLayout, to an ImageButton, a Button and three
 * TextViews. inflate creates the tree from that layout and passes it to bind, which looks up five
 * ids in order. bind either builds the binding or throws NullPointerException naming the first id
 * not found. Several fields take their view from an id of another name, as bind shows, so check
 * the id there before relying on a field name.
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

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * Use the {@link #inflate} or {@link #bind} factory methods to create instances of this class.
 */
public final class ConstraintActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton iconButton;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  public ConstraintActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton iconButton, @NonNull Button actionButton, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull TextView labelThree) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.actionButton = actionButton;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters derived from
    // parent; the add below happens only for attachToParent, which then needs a non-null parent.
    View root = inflater.inflate(ResourceIds2.constraint_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iconButton is taken from the first_button id, and the view there must be an ImageButton or
      // the assignment throws ClassCastException.
      id = ResourceIds.first_button;
      ImageButton iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = ResourceIds.button_action;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      // labelTwo comes from title_text, and labelThree from subtitle_text.
      id = ResourceIds.title_text;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ResourceIds.subtitle_text;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      return new ConstraintActionBinding((ConstraintLayout) rootView, iconButton, actionButton,
          labelOne, labelTwo, labelThree);
    }
    // Only reached through a break, so id names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
