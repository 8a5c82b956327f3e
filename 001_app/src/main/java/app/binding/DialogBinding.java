/*
 * Binds a dialog layout rooted in a ConstraintLayout to fields for its image button, two buttons,
 * list and two text views. inflate builds the layout from ResourceIds2.dialog and then calls bind.
 * bind finds each child by id in a fixed order and returns a binding only when all six are found.
 * Otherwise it throws a NullPointerException that names the first id that could not be found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class DialogBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final ImageButton imageButton;

   @NonNull
   public final Button firstButton;

   @NonNull
   public final Button secondButton;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final TextView dialogText;

   @NonNull
   public final TextView textView;

   public DialogBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageButton imageButton,
       @NonNull final Button firstButton, @NonNull final Button secondButton, @NonNull final RecyclerView recyclerView,
       @NonNull final TextView dialogText, @NonNull final TextView textView) {
      this.rootView = rootView;
      this.imageButton = imageButton;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.recyclerView = recyclerView;
      this.dialogText = dialogText;
      this.textView = textView;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static DialogBinding bind(@NonNull final View view) {
      // The lookups run in field order, and id records the one tried last. If firstButton is
      // missing, for example, id still holds ResourceIds.firstButton when control reaches the
      // throw.
      int id = ResourceIds.imageButton;
      final ImageButton imageButton = ViewBindings.findChildViewById(view, id);
      if (imageButton != null) {
         id = ResourceIds.firstButton;
         final Button button = ViewBindings.findChildViewById(view, id);
         if (button != null) {
            id = ResourceIds.secondButton;
            final Button button2 = ViewBindings.findChildViewById(view, id);
            if (button2 != null) {
               id = ResourceIds.recyclerView;
               final RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
               if (recyclerView != null) {
                  id = ResourceIds.dialogText;
                  final TextView textView = ViewBindings.findChildViewById(view, id);
                  if (textView != null) {
                     id = ResourceIds.textView;
                     final TextView textView2 = ViewBindings.findChildViewById(view, id);
                     if (textView2 != null) {
                        // The order of arguments must match the constructor's parameters. The view
                        // under dialogText goes fourth from the end and the one under textView
                        // goes last, so swapping the two locals would quietly swap the fields.
                        return new DialogBinding((ConstraintLayout) view, imageButton, button, button2, recyclerView, textView, textView2);
                     }
                  }
               }
            }
         }
      }
      // Only reached when a lookup came back null. The message carries the resource name, not the
      // raw integer.
      final String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static DialogBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup,
       final boolean attachToParent) {
      // The new view is never attached by inflate itself. The parent only supplies layout
      // parameters unless attachToParent asks for addView.
      final View inflate = layoutInflater.inflate(ResourceIds2.dialog, viewGroup, false);
      // A null viewGroup together with attachToParent set to true ends in a NullPointerException
      // on this call.
      if (attachToParent) {
         viewGroup.addView(inflate);
      }
      return bind(inflate);
   }
}
