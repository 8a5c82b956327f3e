/*
 * Binds a FrameLayout-rooted layout from LayoutIds.frameContent that holds a ConstraintLayout and
 * a TextView. inflate creates the tree and hands its root to bind. bind looks up the layout, then
 * the text, and builds a binding only when both exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class FrameContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView textView;

  public FrameContentBinding(@NonNull FrameLayout root, @NonNull ConstraintLayout layout,
      @NonNull TextView textView) {
    this.root = root;
    this.layout = layout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // Here ResourceIds.action must resolve to a ConstraintLayout, because the generic lookup
      // result is cast on assignment.
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id = ResourceIds.action);
      if (layout == null) {
        break missingId;
      }

      TextView textView = ViewBindings.findChildViewById(rootView, id = ResourceIds.text);
      if (textView == null) {
        break missingId;
      }

      // The FrameLayout cast happens last, so a missing child is reported before a wrong root type
      // would be.
      return new FrameContentBinding((FrameLayout) rootView, layout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FrameContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, which bind casts.
    // Adding it to parent afterwards requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.frameContent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
