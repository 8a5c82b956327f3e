/*
 * Binds refresh_list_4, whose root is a FragmentAnimConstraintLayout, to a FrameLayout, an
 * ImageView, a RecyclerView, a SmartRefreshLayout and a nested ItemActionBinding. The one-argument
 * inflate forwards to the three-argument one with a null parent, and that one inflates the layout
 * and hands its root to bind. bind looks up five ids in order and binds the last one through
 * ItemActionBinding.bind. It throws NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.dordenix.garvelor.ui.widget.fragment.FragmentAnimConstraintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Use the {@link #inflate} or {@link #bind} factory methods to create instances of this class.
 */
public final class RefreshListBinding4 implements ViewBinding {
  @NonNull
  public final FragmentAnimConstraintLayout rootView;

  /**
   * Filled from the frame_container id; the container id feeds contentBinding instead.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Wraps the view found under the container id, as bound by ItemActionBinding.bind.
   */
  @NonNull
  public final ItemActionBinding contentBinding;

  public RefreshListBinding4(@NonNull FragmentAnimConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ItemActionBinding contentBinding) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.contentBinding = contentBinding;
  }

  @Override
  @NonNull
  public FragmentAnimConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding4 inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.refresh_list_4, parent, false);
    // parent must be non-null here; the inflation above only borrowed it for layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding4 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.frame_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.refresh_layout;
      // A view of another type under this id fails the implicit cast to SmartRefreshLayout with
      // ClassCastException.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.container;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // Anything ItemActionBinding.bind throws is not caught here and leaves this method
      // unchanged.
      ItemActionBinding contentBinding = ItemActionBinding.bind(contentView);

      // The root view must be a FragmentAnimConstraintLayout for this cast to succeed.
      return new RefreshListBinding4((FragmentAnimConstraintLayout) rootView, container, imageView,
          recyclerView, refreshLayout, contentBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
