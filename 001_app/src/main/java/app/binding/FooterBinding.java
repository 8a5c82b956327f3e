/*
 * Binds an existing view, whose root must be a ConstraintLayout, to its button, linear container
 * and info text. bind is the only factory here, so the caller inflates or finds the view first.
 * The three lookups run in order and stop at the first one that fails.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class FooterBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final Button actionView;

   @NonNull
   public final LinearLayout linearContainer;

   @NonNull
   public final TextView infoText;

   public FooterBinding(@NonNull final ConstraintLayout rootView, @NonNull final Button actionView,
       @NonNull final LinearLayout linearContainer, @NonNull final TextView infoText) {
      this.rootView = rootView;
      this.actionView = actionView;
      this.linearContainer = linearContainer;
      this.infoText = infoText;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FooterBinding bind(@NonNull final View view) {
      // id keeps the last id looked up so the error below can name it.
      int id = ResourceIds.actionView;
      final Button button = ViewBindings.findChildViewById(view, id);
      if (button != null) {
         id = ResourceIds.linearContainer;
         final LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
         if (linearLayout != null) {
            id = ResourceIds.infoText;
            final TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView != null) {
               // The root is cast only after all three children are found. A root of the wrong
               // type raises a ClassCastException, not the missing-view error.
               return new FooterBinding((ConstraintLayout) view, button, linearLayout, textView);
            }
         }
      }
      // If, for example, linearContainer is absent, the message names ResourceIds.linearContainer
      // and actionView has already been found.
      final String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
