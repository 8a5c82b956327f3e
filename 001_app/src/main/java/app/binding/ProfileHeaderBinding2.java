/*
 * Binds a profile header under a ConstraintLayout root: two icons, content and detail layouts, a
 * media frame, two included panels each wrapped in a ThreeTextBinding, a badge, a shaped cover
 * image, an action row and two text views. inflate inflates the resource unattached, adds the root
 * to the parent when asked, and hands it to bind. bind looks up the children in field order and
 * builds each panel binding as soon as its include is found. On the first missing id it throws a
 * NullPointerException carrying that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ProfileHeaderBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ThreeTextBinding topPanel;

  @NonNull
  public final ThreeTextBinding bottomPanel;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final ConstraintLayout detail;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  public ProfileHeaderBinding2(@NonNull final ConstraintLayout root,
      @NonNull final ImageView iconLeft, @NonNull final ImageView iconRight,
      @NonNull final ConstraintLayout content, @NonNull final FrameLayout frame,
      @NonNull final ThreeTextBinding topPanel, @NonNull final ThreeTextBinding bottomPanel,
      @NonNull final ImageView badge, @NonNull final ShapeableImageView cover,
      @NonNull final ConstraintLayout detail, @NonNull final LinearLayout actions,
      @NonNull final TextView title, @NonNull final TextView subtitle) {
    this.root = root;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.content = content;
    this.frame = frame;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.badge = badge;
    this.cover = cover;
    this.detail = detail;
    this.actions = actions;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. attachToParent needs a non-null parent
    // because addView is called on it next.
    View root = inflater.inflate(ResourceIds2.profileHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding2 bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      // The left icon is an ImageView found by the leadingAction id. A view of another type under
      // that id fails the generic cast at this assignment.
      id = ResourceIds.leadingAction;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = ResourceIds.trailingIcon;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ResourceIds.mediaFrame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // Both panels are includes: the lookup returns the included root, which is then bound to a
      // ThreeTextBinding of its own.
      id = ResourceIds.topPanel;
      View topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }
      // The top panel is bound before the bottom panel lookup, so an error from the nested bind is
      // raised before later ids are checked.
      ThreeTextBinding topPanelBinding = ThreeTextBinding.bind(topPanel);

      id = ResourceIds.bottomPanel;
      View bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }
      // The bottom panel gets its own ThreeTextBinding, built over a different include root than
      // the top panel's.
      ThreeTextBinding bottomPanelBinding = ThreeTextBinding.bind(bottomPanel);

      id = ResourceIds.badgeImage;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ResourceIds.coverImage;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ResourceIds.detailLayout;
      ConstraintLayout detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = ResourceIds.actionsLayout;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      // title and subtitle are the last two lookups. Since the block stops at the first absence, a
      // missing title is reported even when the subtitle is also missing.
      id = ResourceIds.headerTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.headerSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The constructor receives the panel bindings, not the raw include views, and the root is
      // cast to ConstraintLayout.
      return new ProfileHeaderBinding2((ConstraintLayout) rootView, iconLeft, iconRight, content,
          frame, topPanelBinding, bottomPanelBinding, badge, cover, detail, actions, title,
          subtitle);
    }
    // Example: with the badge absent, id is ResourceIds.badgeImage here, and both panel bindings
    // built earlier are dropped when the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
