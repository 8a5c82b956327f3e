/*
 * Binds a ConstraintLayout holding an included bar, a RecyclerView and a SmartRefreshLayout.
 * inflate builds the tree from ResourceIds2.refreshListConstraint and calls bind. bind binds the
 * include through IncludeBarBinding.bind, then finds the list and the refresh layout, throwing on
 * the first one missing.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class RefreshListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final IncludeBarBinding headerInclude;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public RefreshListBinding2(@NonNull ConstraintLayout rootLayout,
      @NonNull IncludeBarBinding headerInclude, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootLayout = rootLayout;
    this.headerInclude = headerInclude;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.refreshListConstraint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.barInclude;
      // The include is located by ResourceIds.barInclude but stored as headerInclude. The view is
      // kept untyped and handed to IncludeBarBinding.bind.
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      IncludeBarBinding binding_headerInclude = IncludeBarBinding.bind(headerInclude);

      // The list uses refreshRecyclerView, not the ResourceIds.recyclerView id that
      // RecyclerIncludeBinding reads.
      id = ResourceIds.refreshRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresh layout and the list are each looked up from the root, and no parent-child
      // relation between them is checked.
      id = ResourceIds.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The nested IncludeBarBinding is already built by this
      // point.
      return new RefreshListBinding2((ConstraintLayout) rootView, binding_headerInclude,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
