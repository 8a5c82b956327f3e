/*
 * Binds a table row layout rooted in a ConstraintLayout to a Barrier and four text views. inflate
 * builds ResourceIds2.tableRow and calls bind. bind finds the five children by id in order and
 * throws, naming the first id not found, so every field of a returned binding is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class TableRowBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   /**
    * A ConstraintLayout Barrier helper, found by id like any child view. It sits in the view tree,
    * so the lookup can reach it.
    */
   @NonNull
   public final Barrier barrier;

   /**
    * A TextView here, though the footer binding uses the same id for a Button. The type is fixed
    * by this layout's use of the id.
    */
   @NonNull
   public final TextView actionView;

   @NonNull
   public final TextView infoText;

   @NonNull
   public final TextView rowText;

   @NonNull
   public final TextView textView;

   public TableRowBinding(@NonNull final ConstraintLayout rootView, @NonNull final Barrier barrier,
       @NonNull final TextView actionView, @NonNull final TextView infoText, @NonNull final TextView rowText,
       @NonNull final TextView textView) {
      this.rootView = rootView;
      this.barrier = barrier;
      this.actionView = actionView;
      this.infoText = infoText;
      this.rowText = rowText;
      this.textView = textView;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static TableRowBinding bind(@NonNull final View view) {
      // Each lookup sets id first, so a failure leaves id on the missing view for the throw below.
      int id = ResourceIds.barrier;
      final Barrier barrier = ViewBindings.findChildViewById(view, id);
      if (barrier != null) {
         id = ResourceIds.actionView;
         final TextView textView = ViewBindings.findChildViewById(view, id);
         if (textView != null) {
            id = ResourceIds.infoText;
            final TextView textView2 = ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
               id = ResourceIds.rowText;
               final TextView textView3 = ViewBindings.findChildViewById(view, id);
               if (textView3 != null) {
                  id = ResourceIds.textView;
                  final TextView textView4 = ViewBindings.findChildViewById(view, id);
                  if (textView4 != null) {
                     // Parameter order is barrier, then the views under actionView, infoText,
                     // rowText and textView. The locals textView through textView4 follow that
                     // same order.
                     return new TableRowBinding((ConstraintLayout) view, barrier, textView, textView2, textView3, textView4);
                  }
               }
            }
         }
      }
      // For example, if rowText is missing, the barrier and the first two text views have been
      // found, and the message names ResourceIds.rowText.
      final String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static TableRowBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup,
       final boolean attachToParent) {
      // attachToParent is applied by addView below, which needs a non-null viewGroup when the flag
      // is true.
      final View inflate = layoutInflater.inflate(ResourceIds2.tableRow, viewGroup, false);
      if (attachToParent) {
         viewGroup.addView(inflate);
      }
      return bind(inflate);
   }
}
