/*
 * Wraps a layout whose root is a single TextView, which is also the only bound view, so getRoot
 * and text return the same object; bind only checks for null and casts.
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

public final class TextViewBinding2 implements ViewBinding {
  @NonNull
  public final TextView text;

  public TextViewBinding2(@NonNull final TextView text) {
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return text;
  }

  @NonNull
  public static TextViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.textItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewBinding2 bind(@NonNull View rootView) {
    // A null root is rejected here with the message "rootView". A root that is not a TextView
    // fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextViewBinding2((TextView) rootView);
  }
}
