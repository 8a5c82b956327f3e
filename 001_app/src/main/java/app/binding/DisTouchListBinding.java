/*
 * Binds an already-inflated list view tree: a ConstraintLayout root with an ImageView, a
 * DisTouchRecycleView and an empty-state TextView. There is no inflate method here, so callers
 * inflate the layout themselves and pass its root to bind, which throws naming the first child it
 * cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

import com.dordenix.garvelor.ui.widget.recycleview.DisTouchRecycleView;

public final class DisTouchListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final DisTouchRecycleView recyclerView;

  @NonNull
  public final TextView emptyText;

  public DisTouchListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView,
      @NonNull DisTouchRecycleView recyclerView, @NonNull TextView emptyText) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DisTouchListBinding bind(@NonNull View rootView) {
    // Lookups go image, list, then empty text. The first null breaks out with id still set, and
    // getResourceName turns it into the name shown in the exception.
    int id;
    missingId: {
      id = ResourceIds.listImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.disTouchRecyclerView;
      DisTouchRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the passed view is not a ConstraintLayout.
      return new DisTouchListBinding((ConstraintLayout) rootView, imageView, recyclerView,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
