/*
 * Wraps a card layout whose root is a ConstraintLayout and holds typed references to its child
 * views, so callers skip repeated view lookups. inflate builds the layout from
 * ResourceIds2.cardItem4 and hands the new root to bind. bind looks up nine children by id in a
 * fixed order and wraps the three included rows in their own DisTouchListBinding objects. If any
 * child is missing, bind throws instead of returning a partial binding, so every field of a
 * returned instance is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class CardItemBinding4 implements ViewBinding {
   /**
    * The view given to bind, cast to ConstraintLayout. getRoot returns this same object.
    */
   @NonNull
   public final ConstraintLayout rootView;

   /**
    * A nested binding built from the child found under ResourceIds.firstItem. Views inside that
    * row are reached through this object, not through fields of this class.
    */
   @NonNull
   public final DisTouchListBinding firstItem;

   @NonNull
   public final DisTouchListBinding secondItem;

   @NonNull
   public final DisTouchListBinding thirdItem;

   @NonNull
   public final ShapeableImageView shapeableImage;

   @NonNull
   public final ImageView cardImage;

   @NonNull
   public final TextView cardFirstText;

   @NonNull
   public final TextView cardSecondText;

   @NonNull
   public final TextView cardThirdText;

   public CardItemBinding4(@NonNull final ConstraintLayout rootView, @NonNull final DisTouchListBinding firstItem,
       @NonNull final DisTouchListBinding secondItem, @NonNull final DisTouchListBinding thirdItem,
       @NonNull final ShapeableImageView shapeableImage, @NonNull final ImageView cardImage,
       @NonNull final TextView cardFirstText, @NonNull final TextView cardSecondText,
       @NonNull final TextView cardThirdText) {
      this.rootView = rootView;
      this.firstItem = firstItem;
      this.secondItem = secondItem;
      this.thirdItem = thirdItem;
      this.shapeableImage = shapeableImage;
      this.cardImage = cardImage;
      this.cardFirstText = cardFirstText;
      this.cardSecondText = cardSecondText;
      this.cardThirdText = cardThirdText;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CardItemBinding4 bind(@NonNull final View view) {
      // id is set again before each lookup, so when a lookup returns null the nested ifs fall
      // through with id still naming that view. The throw at the end relies on this to report the
      // first missing child.
      int id = ResourceIds.firstItem;
      final View childViewById = ViewBindings.findChildViewById(view, id);
      if (childViewById != null) {
         // The included child is bound before the next lookup starts. Any exception from
         // DisTouchListBinding.bind passes straight out of this method, with its own message.
         final DisTouchListBinding bind = DisTouchListBinding.bind(childViewById);
         id = ResourceIds.secondItem;
         final View childViewById2 = ViewBindings.findChildViewById(view, id);
         if (childViewById2 != null) {
            final DisTouchListBinding bind2 = DisTouchListBinding.bind(childViewById2);
            id = ResourceIds.thirdItem;
            final View childViewById3 = ViewBindings.findChildViewById(view, id);
            if (childViewById3 != null) {
               final DisTouchListBinding bind3 = DisTouchListBinding.bind(childViewById3);
               id = ResourceIds.shapeableImage;
               final ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(view, id);
               if (shapeableImageView != null) {
                  id = ResourceIds.cardImage;
                  final ImageView imageView = ViewBindings.findChildViewById(view, id);
                  if (imageView != null) {
                     id = ResourceIds.cardFirstText;
                     final TextView textView = ViewBindings.findChildViewById(view, id);
                     if (textView != null) {
                        id = ResourceIds.cardSecondText;
                        final TextView textView2 = ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                           id = ResourceIds.cardThirdText;
                           final TextView textView3 = ViewBindings.findChildViewById(view, id);
                           if (textView3 != null) {
                              // The cast needs the root itself to be a ConstraintLayout. Only its
                              // children were searched, so a root of another type fails here with
                              // a ClassCastException.
                              return new CardItemBinding4((ConstraintLayout) view, bind, bind2, bind3, shapeableImageView, imageView, textView, textView2, textView3);
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // getResourceName turns the numeric id into a readable name of the form package:type/entry
      // for the exception text.
      final String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static CardItemBinding4 inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup,
       final boolean attachToParent) {
      // The parent is passed so the root's layout parameters are resolved against it. Attachment
      // is still false so that attaching stays under the flag below.
      final View inflate = layoutInflater.inflate(ResourceIds2.cardItem4, viewGroup, false);
      // viewGroup must be non-null when attachToParent is true, because addView is called on it
      // directly.
      if (attachToParent) {
         viewGroup.addView(inflate);
      }
      return bind(inflate);
   }
}
