/*
 * Binds a ConstraintLayout holding two included layouts and a RecyclerView. bind locates the
 * header include and binds it with RenewalCouponInfoComponent.bind, then does the same for the
 * footer with CityLocationLayoutBinding.bind, and last finds the RecyclerView. Each nested bind
 * runs right after its own lookup, before the next view is searched.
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

public final class RecyclerIncludeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RenewalCouponInfoComponent headerInclude;

  @NonNull
  public final CityLocationLayoutBinding footerInclude;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerIncludeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RenewalCouponInfoComponent headerInclude,
      @NonNull CityLocationLayoutBinding footerInclude, @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.headerInclude = headerInclude;
    this.footerInclude = footerInclude;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecyclerIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.recyclerInclude, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.headerInclude;
      // Found as a plain View because its concrete type is handled by the nested bind below.
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not caught here. They surface as thrown rather than as
      // this method's missing-id message, and the lookups after this point do not run.
      RenewalCouponInfoComponent binding_headerInclude = RenewalCouponInfoComponent.bind(headerInclude);

      id = ResourceIds.footerInclude;
      View footerInclude = ViewBindings.findChildViewById(rootView, id);
      if (footerInclude == null) {
        break missingId;
      }
      CityLocationLayoutBinding binding_footerInclude = CityLocationLayoutBinding.bind(footerInclude);

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Only reached once the header, footer and list were all found. A root that is not a
      // ConstraintLayout throws at the cast.
      return new RecyclerIncludeBinding((ConstraintLayout) rootView, binding_headerInclude,
          binding_footerInclude, recyclerView);
    }
    // id still holds whichever of headerInclude, footerInclude or recyclerView was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
