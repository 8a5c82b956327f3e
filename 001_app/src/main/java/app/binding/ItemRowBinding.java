/*
 * Binds a ConstraintLayout-rooted row made of an image button, an image, a plain View and a text
 * view. inflate creates the tree from its layout and calls bind. bind resolves the four children
 * in order and returns the holder, or throws a NullPointerException naming the first id it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ItemRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Filled from the same imageButton id that FilterOptionsBinding uses. Each binding resolves it
   * only within its own tree.
   */
  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View view;

  @NonNull
  public final TextView textView;

  public ItemRowBinding(@NonNull ConstraintLayout root, @NonNull ImageButton imageButton,
      @NonNull ImageView imageView, @NonNull View view, @NonNull TextView textView) {
    this.root = root;
    this.imageButton = imageButton;
    this.imageView = imageView;
    this.view = view;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is disabled during inflation so the parent provides layout params only. A true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(ResourceIds2.itemRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break leaves this block before the return, and id still names the lookup that failed. For
    // example, if rowImage is found but rowView is missing, the message names rowView.
    missingId: {
      id = ResourceIds.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = ResourceIds.rowImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.rowView;
      // Bound as a plain View, so any widget type at this id passes. The other three lookups
      // require their declared types.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = ResourceIds.rowText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, or ClassCastException
      // is thrown.
      return new ItemRowBinding((ConstraintLayout) rootView, imageButton, imageView, view, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
