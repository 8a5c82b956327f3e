/*
 * Wraps the double_button layout, whose root is a single Button; bind does no child lookups, and
 * the rootView and secondButton fields hold the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.ResourceIds2;

public final class DoubleButtonBinding implements ViewBinding {
  @NonNull
  public final Button rootView;

  @NonNull
  public final Button secondButton;

  public DoubleButtonBinding(@NonNull Button rootView, @NonNull Button secondButton) {
    this.rootView = rootView;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created detached so inflate yields the Button itself.
    View root = inflater.inflate(ResourceIds2.double_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleButtonBinding bind(@NonNull View rootView) {
    // The null check reports rootView by name before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here, so bind accepts only a Button.
    Button secondButton = (Button) rootView;

    return new DoubleButtonBinding(secondButton, secondButton);
  }
}
