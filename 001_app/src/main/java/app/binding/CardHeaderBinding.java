/*
 * Holds typed references to a card layout: a CardView root, a ConstraintLayout, and two included
 * sub-layouts, each wrapped in its own binding. inflate builds the tree and hands it to bind. bind
 * finds each child by ID in field order, binds the included layouts through their own bind
 * methods, and builds the instance only when every step succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class CardHeaderBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Wraps the included layout found at includedHeader; its own bind has already checked that
   * sub-layout's children.
   */
  @NonNull
  public final IncludedHeaderBinding includedHeader;

  @NonNull
  public final IncludedActionsBinding includedContent;

  public CardHeaderBinding(@NonNull CardView root, @NonNull ConstraintLayout contentLayout,
      @NonNull IncludedHeaderBinding includedHeader,
      @NonNull IncludedActionsBinding includedContent) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.includedHeader = includedHeader;
    this.includedContent = includedContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static CardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is left
    // to the next step; attachToParent true needs a non-null parent.
    View root = inflater.inflate(ResourceIds2.cardHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id holding the first ID
    // not found, e.g. includedHeader if contentLayout was found but the header was not.
    missingId: {
      id = ResourceIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.includedHeader;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      IncludedHeaderBinding includedHeader = IncludedHeaderBinding.bind(headerView);

      id = ResourceIds.includedContent;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      IncludedActionsBinding includedContent = IncludedActionsBinding.bind(contentView);

      return new CardHeaderBinding((CardView) rootView, contentLayout, includedHeader,
          includedContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
