/*
 * Binds a layout made of a ConstraintLayout root and one RecyclerView. bind needs only that single
 * lookup and throws if it fails. Both inflate overloads build ResourceIds2.recyclerLayout2 and end
 * in bind.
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

public final class RecyclerLayoutBinding2 implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final RecyclerView recyclerList;

   public RecyclerLayoutBinding2(@NonNull final ConstraintLayout rootView, @NonNull final RecyclerView recyclerList) {
      this.rootView = rootView;
      this.recyclerList = recyclerList;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static RecyclerLayoutBinding2 bind(@NonNull final View rootView) {
      // With one child there is no chain of lookups, so id can be final and is checked directly.
      final int id = ResourceIds.recyclerList;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
         final String resourceName = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      // The cast comes after the child check, so a missing list is reported before a wrong root
      // type would be.
      return new RecyclerLayoutBinding2((ConstraintLayout) rootView, recyclerView);
   }

   @NonNull
   public static RecyclerLayoutBinding2 inflate(@NonNull final LayoutInflater layoutInflater) {
      // Inflates with no parent and no attaching. Without a parent, the layout's root layout
      // attributes produce no LayoutParams until the view is added somewhere.
      return inflate(layoutInflater, null, false);
   }

   @NonNull
   public static RecyclerLayoutBinding2 inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup,
         final boolean attachToParent) {
      // The parent, when given, only resolves layout parameters, and attaching is done by addView
      // below.
      final View inflate = layoutInflater.inflate(ResourceIds2.recyclerLayout2, viewGroup, false);
      if (attachToParent) {
         viewGroup.addView(inflate);
      }
      return bind(inflate);
   }
}
