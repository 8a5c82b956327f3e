/*
 * Binds a FrameLayout root to its two required children, loadingLayout and errorLayout, through
 * bind, which throws when either child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenix.garvelor.R;

/** The header of RecyclerIncludeBinding (layout city_list_state): the list's loading and error states. */
public final class RenewalCouponInfoComponent implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View loadingLayout;

  @NonNull
  public final View errorLayout;

  private RenewalCouponInfoComponent(@NonNull FrameLayout rootView, @NonNull View loadingLayout,
      @NonNull View errorLayout) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.errorLayout = errorLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewalCouponInfoComponent bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the exception below names the view that was missing:
    // loadingLayout when the first lookup fails, errorLayout when only the second does.
    int id = R.id.loadingLayout;
    View loadingLayout = ViewBindings.findChildViewById(rootView, id);
    if (loadingLayout != null) {
      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout != null) {
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new RenewalCouponInfoComponent((FrameLayout) rootView, loadingLayout, errorLayout);
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
