/*
 * Gives typed access to a row whose root is a LinearLayout holding an image button, two constraint
 * panels and four text views. The static bind method builds the binding from an already inflated
 * view tree. It looks up each child by ID under that root in a fixed order. It returns a fully
 * populated binding, or throws a NullPointerException naming the first ID it could not find. No
 * inflate method is defined here, so callers inflate the layout themselves and pass its root to
 * bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ActionRowBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final ConstraintLayout panel1;

  @NonNull
  public final ConstraintLayout panel2;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  public ActionRowBinding2(@NonNull LinearLayout rootView, @NonNull ImageButton button,
      @NonNull ConstraintLayout panel1, @NonNull ConstraintLayout panel2, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4) {
    // Every field is final and set once here, so a binding always points at the same views for its
    // whole life.
    this.rootView = rootView;
    this.button = button;
    this.panel1 = panel1;
    this.panel2 = panel2;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionRowBinding2 bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the ID whose
    // lookup just returned null, which is what the exception message reports.
    int id;
    // Each lookup breaks out of this block on null and skips the constructor. For example, if
    // firstPanel is absent, id equals ResourceIds.firstPanel when control reaches the throw, and
    // the remaining four text lookups are never tried.
    missingId: {
      id = ResourceIds.actionButton;
      // findChildViewById searches the root's descendants, so the IDs must sit on children inside
      // the row rather than on the root itself.
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.firstPanel;
      ConstraintLayout panel1 = ViewBindings.findChildViewById(rootView, id);
      if (panel1 == null) {
        break missingId;
      }

      id = ResourceIds.secondPanel;
      ConstraintLayout panel2 = ViewBindings.findChildViewById(rootView, id);
      if (panel2 == null) {
        break missingId;
      }

      id = ResourceIds.summaryText;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = ResourceIds.secondaryText;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = ResourceIds.detailText;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = ResourceIds.extraText;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // The cast expects the row's LinearLayout root; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActionRowBinding2((LinearLayout) rootView, button, panel1, panel2, text1, text2,
          text3, text4);
    }
    // getResourceName turns the failing integer ID into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
