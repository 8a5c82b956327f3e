/*
 * Binds a ConstraintLayout-rooted list screen from LayoutIds.recyclerList that holds a nested
 * CityLocationLayoutBinding and a RecyclerView. bind finds the nested layout's root view and binds
 * it with CityLocationLayoutBinding.bind. It then finds the RecyclerView. inflate builds the tree
 * and delegates to bind.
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

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * This field holds a nested binding object rather than a view. Its views are reached through it,
   * not through fields here.
   */
  @NonNull
  public final CityLocationLayoutBinding titleLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerListBinding(@NonNull ConstraintLayout root,
      @NonNull CityLocationLayoutBinding titleLayout, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.titleLayout = titleLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // The nested root is looked up as a plain View, since its own bind casts and checks its
      // contents.
      View titleLayoutRootView = ViewBindings.findChildViewById(rootView, id = ResourceIds.cityLocationLayout);
      if (titleLayoutRootView == null) {
        break missingId;
      }
      // The nested bind runs before the RecyclerView is searched. Any exception it throws
      // propagates straight out, so that failure surfaces first and this method's own error
      // message is not built for it.
      CityLocationLayoutBinding titleLayout = CityLocationLayoutBinding.bind(titleLayoutRootView);

      // For example, if the nested layout binds but ResourceIds.recyclerView is absent, id is
      // overwritten to that id before the break, so the message names the RecyclerView.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id = ResourceIds.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast happens only after both children are resolved.
      return new RecyclerListBinding((ConstraintLayout) rootView, titleLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.recyclerList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
