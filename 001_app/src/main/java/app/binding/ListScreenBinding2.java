/*
 * Binds a LinearLayout-rooted screen holding two buttons and a RecyclerView to typed fields.
 * inflate creates the tree and passes it to bind. bind resolves the primary button, the secondary
 * button and the list in that order, and it either returns the holder or throws naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ListScreenBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  /**
   * Nothing here sets an adapter or layout manager on the list; that is left to whoever holds the
   * binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public ListScreenBinding2(@NonNull LinearLayout root, @NonNull Button button1,
      @NonNull Button button2, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.button1 = button1;
    this.button2 = button2;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. When attachToParent is true, the addView below needs a
    // non-null parent.
    View root = inflater.inflate(ResourceIds2.listScreen2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding2 bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break jumps past the return to the throw, leaving id on the failed lookup. For example, if
    // both buttons are found and the list is missing, the message names recyclerView.
    missingId: {
      id = ResourceIds.primaryButton;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = ResourceIds.secondaryButton;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ListScreenBinding2((LinearLayout) rootView, button1, button2, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
