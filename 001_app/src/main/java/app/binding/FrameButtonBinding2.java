/*
 * Binds frame_button, a FrameLayout holding one Button and an included sub-layout, and nests a
 * VipRecyclerBinding for the sub-layout. inflate creates the tree and hands its root to bind. bind
 * finds main_button, then the included_binding view, binds that view through
 * VipRecyclerBinding.bind and assembles the result. A missing id ends in a NullPointerException
 * that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * Use the {@link #inflate} or {@link #bind} factory methods to create instances of this class.
 */
public final class FrameButtonBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final VipRecyclerBinding includedBinding;

  public FrameButtonBinding2(@NonNull FrameLayout rootView, @NonNull Button actionButton,
      @NonNull VipRecyclerBinding includedBinding) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameButtonBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.frame_button, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameButtonBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.main_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.included_binding;
      // Looked up as a plain View, because the field stores the nested binding rather than this
      // view.
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // Whatever VipRecyclerBinding.bind throws is not caught here, so it leaves this method as
      // is.
      VipRecyclerBinding binding_includedBinding = VipRecyclerBinding.bind(includedBinding);

      return new FrameButtonBinding2((FrameLayout) rootView, actionButton, binding_includedBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
