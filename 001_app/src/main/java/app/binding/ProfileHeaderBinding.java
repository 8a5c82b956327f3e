/*
 * Holds typed references to a profile header layout: plain views under a ConstraintLayout root,
 * plus two included sub-layouts, each wrapped in its own binding. inflate builds the tree and
 * calls bind. bind looks up eight children in field order, passes each included layout to the
 * matching binding's bind, and builds the instance only when every lookup has succeeded. It reuses
 * the same contentLayout, includedHeader and includedContent ID constants as CardHeaderBinding,
 * but binds different sub-layout types to them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Bound from the view at includedHeader; a missing view inside that sub-layout is reported by
   * FramedButtonsBinding.bind, not by this class.
   */
  @NonNull
  public final FramedButtonsBinding includedHeader;

  @NonNull
  public final ProfileCardBinding includedContent;

  /**
   * Declared as plain View, so any view type at this ID passes; this is the last lookup.
   */
  @NonNull
  public final View view;

  public ProfileHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView,
      @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull ConstraintLayout contentLayout, @NonNull FramedButtonsBinding includedHeader,
      @NonNull ProfileCardBinding includedContent, @NonNull View view) {
    this.root = root;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.contentLayout = contentLayout;
    this.includedHeader = includedHeader;
    this.includedContent = includedContent;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens next and needs a non-null
    // parent.
    View root = inflater.inflate(ResourceIds2.profileHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.profileHeaderConstraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ResourceIds.profileHeaderImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.profileHeaderTextView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ResourceIds.profileHeaderTextView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The included layout is found as a plain View and then handed to its own binding, whose
      // exceptions propagate from here unchanged. A fault inside the header sub-layout therefore
      // surfaces before includedContent or view are checked.
      id = ResourceIds.includedHeader;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      FramedButtonsBinding includedHeader = FramedButtonsBinding.bind(headerView);

      id = ResourceIds.includedContent;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      ProfileCardBinding includedContent = ProfileCardBinding.bind(contentView);

      id = ResourceIds.profileHeaderView;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ProfileHeaderBinding((ConstraintLayout) rootView, constraintLayout, imageView,
          textView1, textView2, contentLayout, includedHeader, includedContent, view);
    }
    // Only the outer lookups reach this path; for example, if contentLayout is absent, id still
    // holds contentLayout and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
