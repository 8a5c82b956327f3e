/*
 * Binds the constraint controls layout to typed fields: back, left and right buttons, three
 * labels, a content frame and a nested `InputFormBinding`. `inflate` creates the view tree from
 * `ResourceIds2.constraintControlsLayout` and delegates to `bind`. `bind` checks nine ids one
 * after another and stops at the first that is absent, throwing with that id's resource name. The
 * result is immutable, and every field is non-null once construction succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ConstraintControlsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final TextView titleText;

  /**
   * Built by running `InputFormBinding.bind` on the view found under `ResourceIds.topSection`, so
   * this field depends on that layout's own required views.
   */
  @NonNull
  public final InputFormBinding toolbarBinding;

  /**
   * Looked up under `ResourceIds.contentContainer`; the view there must actually be a
   * `FrameLayout`.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView hintText;

  public ConstraintControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button leftButton, @NonNull Button rightButton,
      @NonNull TextView titleText, @NonNull InputFormBinding toolbarBinding,
      @NonNull FrameLayout contentFrame, @NonNull TextView labelText, @NonNull TextView valueText,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.titleText = titleText;
    this.toolbarBinding = toolbarBinding;
    this.contentFrame = contentFrame;
    this.labelText = labelText;
    this.valueText = valueText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with `attachToRoot` false so the returned view is the layout root that `bind`
    // expects; `parent` only supplies layout params here.
    View root = inflater.inflate(ResourceIds2.constraintControlsLayout, parent, false);
    // Attaching manually after inflation requires a non-null `parent` whenever `attachToParent` is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintControlsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with `id` still set
    // to the id that failed.
    missingId: {
      id = ResourceIds.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.leftButton;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = ResourceIds.actionButton;
      // `rightButton` is read from `ResourceIds.actionButton` and `titleText` from
      // `ResourceIds.headerText`; the ids and field names differ.
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = ResourceIds.headerText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.topSection;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The nested `bind` is called as soon as `topSection` is found, before `contentContainer`
      // and the text ids, so a failure inside it is reported first.
      InputFormBinding binding_toolbarBinding = InputFormBinding.bind(toolbarBinding);

      id = ResourceIds.contentContainer;
      // `findChildViewById` returns whatever type is assigned, so a view under this id that is not
      // a `FrameLayout` throws `ClassCastException` rather than taking the null break.
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds.detailText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ResourceIds.contentText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Needs a `ConstraintLayout` root; a layout whose root is another type fails this cast.
      return new ConstraintControlsBinding((ConstraintLayout) rootView, backButton, leftButton,
          rightButton, titleText, binding_toolbarBinding, contentFrame, labelText, valueText,
          hintText);
    }
    // Builds the message from the last id assigned, so only the first missing view is named even
    // if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
