/*
 * Binds the recycler_layout layout, a ConstraintLayout root with two included sub-layouts and a
 * RecyclerView. bind finds each included view by id and passes it to its own binding class:
 * LoadingDialogBinding for the header and ActionRowBinding2 for the footer. Each nested binding is
 * therefore rooted at its included view, and bind then finds the list.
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

public final class RecyclerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadingDialogBinding headerBinding;

  @NonNull
  public final ActionRowBinding2 footerBinding;

  @NonNull
  public final RecyclerView list;

  public RecyclerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingDialogBinding headerBinding, @NonNull ActionRowBinding2 footerBinding,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation yields the layout root; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(ResourceIds2.recycler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id.
    int id;
    // Steps run header_include, footer_include, list, and each nested bind runs right after its
    // view is found. A missing footer_include means the header binding is already built but
    // discarded. A failure inside LoadingDialogBinding.bind or ActionRowBinding2.bind propagates
    // out of this method rather than reaching the missing-id message below.
    missingId: {
      id = ResourceIds.header_include;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      LoadingDialogBinding headerBinding1 = LoadingDialogBinding.bind(headerBinding);

      id = ResourceIds.footer_include;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      ActionRowBinding2 footerBinding1 = ActionRowBinding2.bind(footerBinding);

      id = ResourceIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for any other root type.
      return new RecyclerLayoutBinding((ConstraintLayout) rootView, headerBinding1, footerBinding1,
          list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
