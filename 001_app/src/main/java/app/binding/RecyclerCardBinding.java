/*
 * Binds a ConstraintLayout root holding an image button, an action button, a RecyclerView, a
 * CardView and a title TextView. inflate builds the layout resource and hands it to bind. bind
 * resolves the five children by id in field order and throws a NullPointerException naming the
 * first id that is absent. All references are final and set once by the constructor.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class RecyclerCardBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageButton imageButton;

  @NonNull public final Button actionButton;

  @NonNull public final RecyclerView recyclerList;

  @NonNull public final CardView cardView;

  @NonNull public final TextView titleText;

  public RecyclerCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButton, @NonNull Button actionButton,
      @NonNull RecyclerView recyclerList, @NonNull CardView cardView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.actionButton = actionButton;
    this.recyclerList = recyclerList;
    this.cardView = cardView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent's layout parameters apply, then added only if attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(ResourceIds2.recyclerCardLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      id = ResourceIds.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = ResourceIds.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The RecyclerView is only located here; this class sets no adapter or layout manager on it.
      id = ResourceIds.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = ResourceIds.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // titleText is filled from the headerText id.
      id = ResourceIds.headerText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only after all five children were
      // found.
      return new RecyclerCardBinding((ConstraintLayout) rootView, imageButton, actionButton,
          recyclerList, cardView, titleText);
    }
    // id holds the failed lookup; if the image button, action button and list exist but the
    // cardView id does not, the message names the cardView resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
