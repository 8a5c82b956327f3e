/*
 * Binds a list screen with a LinearLayout root: a RecyclerView, a SmartRefreshLayout, and toolbar,
 * banner and empty-state includes, each include wrapped in its own nested binding. inflate without
 * a parent delegates to inflateAndAttach, which inflates the resource detached, attaches it on
 * request, and calls bind. bind finds each child in field order, builds the nested bindings as
 * their includes are found, and throws naming the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class RefreshListBinding5 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TwoTextBinding2 toolbar;

  @NonNull
  public final BannerHeaderBinding banner;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refresher;

  @NonNull
  public final ItemActionBinding emptyState;

  public RefreshListBinding5(@NonNull final LinearLayout root,
      @NonNull final TwoTextBinding2 toolbar, @NonNull final BannerHeaderBinding banner,
      @NonNull final RecyclerView list, @NonNull final SmartRefreshLayout refresher,
      @NonNull final ItemActionBinding emptyState) {
    this.root = root;
    this.toolbar = toolbar;
    this.banner = banner;
    this.list = list;
    this.refresher = refresher;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RefreshListBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding5 inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflate call does not attach the root. attachToParent with a null parent therefore
    // throws on the addView call below.
    View root = inflater.inflate(ResourceIds2.refreshList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding5 bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      id = ResourceIds.toolbarInclude;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Nested bindings are created in the same pass as the lookups, so the toolbar and banner
      // bindings exist before the list is checked.
      TwoTextBinding2 toolbarBinding = TwoTextBinding2.bind(toolbar);

      id = ResourceIds.bannerInclude;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      BannerHeaderBinding bannerBinding = BannerHeaderBinding.bind(banner);

      id = ResourceIds.recyclerList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The refresher is looked up on its own; nothing here checks that the list sits inside it.
      id = ResourceIds.refreshLayout;
      SmartRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = ResourceIds.emptyStateInclude;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      ItemActionBinding emptyStateBinding = ItemActionBinding.bind(emptyState);

      // The fields hold nested bindings for the three includes and raw views for the list and the
      // refresher.
      return new RefreshListBinding5((LinearLayout) rootView, toolbarBinding, bannerBinding, list,
          refresher, emptyStateBinding);
    }
    // Example: a missing empty-state include leaves id as ResourceIds.emptyStateInclude. The
    // message names it only after the other four children were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
