/*
 * Wraps a layout that binds no child views, so the binding only carries its root. inflate builds
 * the layout, optionally adds it to the parent, and passes the root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.ResourceIds2;

public final class PlainViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public PlainViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.plainView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlainViewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime and nothing else here dereferences rootView, so this
    // explicit check is what turns a null root into an error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlainViewBinding(rootView);
  }
}
