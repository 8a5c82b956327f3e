/*
 * Binds a list row layout rooted in a ConstraintLayout to its image button, shaped image and two
 * text views. inflate builds ResourceIds2.listItem2 with the parent used only for layout
 * parameters, then binds the result. bind finds the four children by id in order and throws,
 * naming the first missing one, so a returned binding has all fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ListItemBinding2 implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final ImageButton itemButton;

   @NonNull
   public final ShapeableImageView itemImage;

   @NonNull
   public final TextView itemFirstText;

   @NonNull
   public final TextView itemSecondText;

   public ListItemBinding2(@NonNull final ConstraintLayout rootView, @NonNull final ImageButton itemButton,
       @NonNull final ShapeableImageView itemImage, @NonNull final TextView itemFirstText,
       @NonNull final TextView itemSecondText) {
      this.rootView = rootView;
      this.itemButton = itemButton;
      this.itemImage = itemImage;
      this.itemFirstText = itemFirstText;
      this.itemSecondText = itemSecondText;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ListItemBinding2 bind(@NonNull final View view) {
      // id is updated before each lookup so the error path reports which child was absent.
      int id = ResourceIds.itemButton;
      final ImageButton imageButton = ViewBindings.findChildViewById(view, id);
      if (imageButton != null) {
         id = ResourceIds.itemImage;
         final ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(view, id);
         if (shapeableImageView != null) {
            id = ResourceIds.itemFirstText;
            final TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView != null) {
               id = ResourceIds.itemSecondText;
               final TextView textView2 = ViewBindings.findChildViewById(view, id);
               if (textView2 != null) {
                  // Arguments follow the constructor's order. textView is the view under
                  // itemFirstText and textView2 the one under itemSecondText.
                  return new ListItemBinding2((ConstraintLayout) view, imageButton, shapeableImageView, textView, textView2);
               }
            }
         }
      }
      // Reached only when one of the four lookups returned null. For example, a missing itemImage
      // leaves id at ResourceIds.itemImage and itemButton already found.
      final String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ListItemBinding2 inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup,
       final boolean attachToParent) {
      // With attachToParent false, the caller adds the returned root itself; inside a RecyclerView
      // adapter, the list attaches rows this way.
      final View inflate = layoutInflater.inflate(ResourceIds2.listItem2, viewGroup, false);
      if (attachToParent) {
         viewGroup.addView(inflate);
      }
      return bind(inflate);
   }
}
