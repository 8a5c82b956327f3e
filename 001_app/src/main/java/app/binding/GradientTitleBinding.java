/*
 * Holds typed references to the five views under a ConstraintLayout root, one of them a
 * GradientTextView. Only bind is offered, so the caller must supply a view tree that is already
 * inflated. bind checks each child ID in field order and names the first absent one in a
 * NullPointerException before the root is cast.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenix.garvelor.ui.widget.GradientTextView;

import app.res.ResourceIds;

public final class GradientTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView textView1;

  /**
   * This view's type comes from the app's widget package; a view at this ID that is not a
   * GradientTextView fails the implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final GradientTextView gradientTextView;

  @NonNull
  public final TextView textView2;

  public GradientTitleBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout,
      @NonNull TextView textView1, @NonNull GradientTextView gradientTextView,
      @NonNull TextView textView2) {
    this.root = root;
    this.constraintLayout = constraintLayout;
    this.frameLayout = frameLayout;
    this.textView1 = textView1;
    this.gradientTextView = gradientTextView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GradientTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the first absent view; with
    // all five present, the block returns and the error path is never reached.
    missingId: {
      id = ResourceIds.gradientTitleConstraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ResourceIds.gradientTitleFrameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ResourceIds.gradientTitleTextView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ResourceIds.gradientTitleGradientTextView;
      GradientTextView gradientTextView = ViewBindings.findChildViewById(rootView, id);
      if (gradientTextView == null) {
        break missingId;
      }

      id = ResourceIds.gradientTitleTextView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root cast comes last, after all five children are found.
      return new GradientTitleBinding((ConstraintLayout) rootView, constraintLayout, frameLayout,
          textView1, gradientTextView, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
