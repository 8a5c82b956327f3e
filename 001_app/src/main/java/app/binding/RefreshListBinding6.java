/*
 * Binds a screen rooted in `FragmentAnimConstraintLayout` that combines a `SmartRefreshLayout`, a
 * `RecyclerView` and two included layouts exposed as nested bindings. `inflate` creates the tree
 * from `ResourceIds2.refreshListLayout` and calls `bind`. `bind` resolves the header include, the
 * list, the refresh layout and the empty-state include in that order, binding each include as soon
 * as it is found. The first missing id ends the lookup with a `NullPointerException` naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import com.dordenix.garvelor.ui.widget.fragment.FragmentAnimConstraintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding6 implements ViewBinding {
  @NonNull
  public final FragmentAnimConstraintLayout rootView;

  /**
   * Nested `ActionTextBinding` built from the view under `ResourceIds.headerInclude`.
   */
  @NonNull
  public final ActionTextBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Nested `ItemActionBinding` built from the view under `ResourceIds.contentContainer`.
   */
  @NonNull
  public final ItemActionBinding emptyState;

  public RefreshListBinding6(@NonNull FragmentAnimConstraintLayout rootView,
      @NonNull ActionTextBinding header, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ItemActionBinding emptyState) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public FragmentAnimConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with `attachToRoot` false returns the custom root itself, which the later cast
    // depends on.
    View root = inflater.inflate(ResourceIds2.refreshListLayout, parent, false);
    // A true `attachToParent` needs a non-null `parent` for `addView`.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding6 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.headerInclude;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's own `bind` runs before the list and refresh layout are looked up, so any
      // failure inside the header surfaces first.
      ActionTextBinding headerBinding = ActionTextBinding.bind(header);

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The same `contentContainer` id used by other bindings here; in this layout it points at
      // the empty-state include.
      id = ResourceIds.contentContainer;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      ItemActionBinding emptyStateBinding = ItemActionBinding.bind(emptyState);

      // Needs a `FragmentAnimConstraintLayout` root, or the cast throws `ClassCastException`.
      return new RefreshListBinding6((FragmentAnimConstraintLayout) rootView, headerBinding,
          recyclerView, refreshLayout, emptyStateBinding);
    }
    // Names only the first absent id; views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
