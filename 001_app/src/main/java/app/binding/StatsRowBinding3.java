/*
 * Binds a ConstraintLayout-rooted row of four TextViews to typed fields. Unlike the other holders
 * here, it has no inflate method: callers inflate the layout themselves and pass the root to bind.
 * bind resolves the four text views in order and throws naming the first missing id. The root
 * appears twice in the holder, as root and as constraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class StatsRowBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Holds the same object as root. bind fills both fields from the same rootView, so they never
   * refer to different views when built through bind.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  public StatsRowBinding3(@NonNull ConstraintLayout root, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull ConstraintLayout constraintLayout) {
    this.root = root;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.constraintLayout = constraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StatsRowBinding3 bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break jumps to the throw with id still holding the failed lookup. For example, if
    // statsText1 and statsText2 are found but statsText3 is missing, the message names statsText3.
    missingId: {
      id = ResourceIds.statsText1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ResourceIds.statsText2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ResourceIds.statsText3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ResourceIds.statsText4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // No lookup happens here; the root itself is taken. This step cannot fail with the
      // missing-view error, only with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      return new StatsRowBinding3((ConstraintLayout) rootView, textView1, textView2, textView3,
          textView4, constraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
