/*
 * Binds a ConstraintLayout-rooted form made of a button, two edit texts, an image, a text view and
 * an included sub-layout, which is wrapped in its own ItemActionBinding. Callers use the
 * one-argument inflate for a detached tree, or the three-argument form to pick a parent. Both
 * paths end in bind, which resolves the children in order, binds the included view through
 * ItemActionBinding.bind, and throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds the ItemActionBinding built from the included view rather than the view itself.
   */
  @NonNull
  public final ItemActionBinding includedBinding;

  @NonNull
  public final TextView textView;

  public LoginFormBinding(@NonNull ConstraintLayout root, @NonNull Button button,
      @NonNull EditText firstEditText, @NonNull EditText secondEditText,
      @NonNull ImageView imageView, @NonNull ItemActionBinding includedBinding,
      @NonNull TextView textView) {
    this.root = root;
    this.button = button;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.imageView = imageView;
    this.includedBinding = includedBinding;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut with no parent and no attachment. The root gets no parent layout params, and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds2.loginForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break skips the return and reaches the throw with id on the lookup that failed. For
    // example, if the included layout is found but formTextView is missing, the message names
    // formTextView.
    missingId: {
      id = ResourceIds.formButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.firstEditText;
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = ResourceIds.secondEditText;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = ResourceIds.formImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.includedLayout;
      // Found as a plain View because it is handed to ItemActionBinding.bind rather than stored
      // directly.
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // Runs before the text view lookup, so any exception thrown by the nested bind comes out
      // first, ahead of a missing formTextView. Such an exception propagates out of this method
      // without passing through the throw below.
      ItemActionBinding binding_includedBinding = ItemActionBinding.bind(includedBinding);

      id = ResourceIds.formTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new LoginFormBinding((ConstraintLayout) rootView, button, firstEditText,
          secondEditText, imageView, binding_includedBinding, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
