/*
 * Binds the constraint_with_panel layout, which nests a header card and a divider under a
 * ConstraintLayout root. bind finds the header_card view, wraps it in its own HeaderCardBinding,
 * then finds the divider, so the card's children are reached through the headerCard field. inflate
 * creates the tree and delegates to bind, and a missing id stops construction with an exception
 * naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenix.garvelor.R;

public final class ConstraintWithPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the card rather than a plain view, so callers go through its fields
   * to reach the card's children.
   */
  @NonNull
  public final HeaderCardBinding headerCard;

  @NonNull
  public final View divider;

  public ConstraintWithPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderCardBinding headerCard, @NonNull View divider) {
    this.rootView = rootView;
    this.headerCard = headerCard;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintWithPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.constraint_with_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintWithPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_card;
      View headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }
      // The card is bound as soon as it is found and before the divider lookup, so any failure
      // inside HeaderCardBinding.bind surfaces ahead of a missing divider.
      HeaderCardBinding binding_headerCard = HeaderCardBinding.bind(headerCard);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ConstraintWithPanelBinding((ConstraintLayout) rootView, binding_headerCard, divider);
    }
    // id holds header_card or divider here, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
