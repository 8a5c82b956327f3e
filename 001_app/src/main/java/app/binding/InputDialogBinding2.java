/*
 * Binds an input dialog layout whose root is a LinearLayout, not a ConstraintLayout. It holds a
 * button, two edit texts, a text view and a nested ItemActionBinding for the included container.
 * inflate builds ResourceIds2.inputDialog2 and calls bind. bind finds the children in order, binds
 * the included view as it goes, and throws, naming the first missing id, if any lookup fails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class InputDialogBinding2 implements ViewBinding {
   /**
    * getRoot returns this as a LinearLayout, so callers that need the root's concrete type get it
    * without a cast.
    */
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final Button actionView;

   @NonNull
   public final EditText firstInput;

   @NonNull
   public final EditText secondInput;

   /**
    * Not a raw view but the binding built from the child under ResourceIds.container. Its inner
    * views are reached through this object.
    */
   @NonNull
   public final ItemActionBinding container;

   @NonNull
   public final TextView inputDialogText;

   public InputDialogBinding2(@NonNull final LinearLayout rootView, @NonNull final Button actionView,
       @NonNull final EditText firstInput, @NonNull final EditText secondInput,
       @NonNull final ItemActionBinding container, @NonNull final TextView inputDialogText) {
      this.rootView = rootView;
      this.actionView = actionView;
      this.firstInput = firstInput;
      this.secondInput = secondInput;
      this.container = container;
      this.inputDialogText = inputDialogText;
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static InputDialogBinding2 bind(@NonNull final View view) {
      int id = ResourceIds.actionView;
      final Button button = ViewBindings.findChildViewById(view, id);
      if (button != null) {
         id = ResourceIds.firstInput;
         final EditText editText = ViewBindings.findChildViewById(view, id);
         if (editText != null) {
            id = ResourceIds.secondInput;
            final EditText editText2 = ViewBindings.findChildViewById(view, id);
            if (editText2 != null) {
               id = ResourceIds.container;
               // The container is fetched as a plain View because ItemActionBinding.bind takes the
               // view and does its own typing.
               final View childViewById = ViewBindings.findChildViewById(view, id);
               if (childViewById != null) {
                  // If the included layout lacks something its own binding needs, the exception
                  // from ItemActionBinding.bind propagates, and inputDialogText is never looked
                  // up.
                  final ItemActionBinding bind = ItemActionBinding.bind(childViewById);
                  id = ResourceIds.inputDialogText;
                  final TextView textView = ViewBindings.findChildViewById(view, id);
                  if (textView != null) {
                     // The cast needs a LinearLayout root. A layout with another root type fails
                     // here after all lookups succeed.
                     return new InputDialogBinding2((LinearLayout) view, button, editText, editText2, bind, textView);
                  }
               }
            }
         }
      }
      final String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static InputDialogBinding2 inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup,
       final boolean attachToParent) {
      // The parent is used for layout parameters only, and addView below needs a non-null
      // viewGroup when attachToParent is true.
      final View inflate = layoutInflater.inflate(ResourceIds2.inputDialog2, viewGroup, false);
      if (attachToParent) {
         viewGroup.addView(inflate);
      }
      return bind(inflate);
   }
}
