/*
 * Binds a layout whose root is itself a TextView, so there are no children to look up. inflate
 * builds ResourceIds2.text and wraps the root. bind casts the given view directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.ResourceIds2;

public final class TextBinding implements ViewBinding {
   @NonNull
   public final TextView rootView;

   public TextBinding(@NonNull final TextView rootView) {
      this.rootView = rootView;
   }

   @NonNull
   @Override
   public TextView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static TextBinding bind(@NonNull final View view) {
      // The only check is for null, which throws a NullPointerException with the message rootView.
      // A non-null view that is not a TextView fails with a ClassCastException.
      if (view != null) {
         return new TextBinding((TextView) view);
      }
      throw new NullPointerException("rootView");
   }

   @NonNull
   public static TextBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup,
       final boolean attachToParent) {
      // viewGroup may be null when attachToParent is false. Otherwise addView needs it.
      final View inflate = layoutInflater.inflate(ResourceIds2.text, viewGroup, false);
      if (attachToParent) {
         viewGroup.addView(inflate);
      }
      return bind(inflate);
   }
}
