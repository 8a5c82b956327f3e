/*
 * Binds a list layout whose root holds an included row and a RecyclerView. inflate builds it from
 * ResourceIds2.recycler and hands the root to bind. bind finds the row's root view, wraps it with
 * ActionRowBinding2.bind, then finds the list, and throws a NullPointerException naming the id if
 * either view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class RecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view, so the row's own children are reached through this
   * field.
   */
  @NonNull
  public final ActionRowBinding2 actionRow;

  @NonNull
  public final RecyclerView itemList;

  public RecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull ActionRowBinding2 actionRow,
      @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.actionRow = actionRow;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View rootView) {
    // Every lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.actionRow;
      View actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }
      // The nested bind runs before itemList is looked up, so anything it throws comes ahead of a
      // missing-list error.
      ActionRowBinding2 binding_actionRow = ActionRowBinding2.bind(actionRow);

      id = ResourceIds.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // Built only after both lookups succeed; a root that is not a ConstraintLayout fails this
      // cast.
      return new RecyclerBinding((ConstraintLayout) rootView, binding_actionRow, itemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
