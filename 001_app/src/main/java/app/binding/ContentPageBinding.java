/*
 * Holds typed references to the views of one inflated layout whose top view is a LinearLayout,
 * plus a nested binding for one part of it. inflate creates the tree from LayoutIds.contentPage
 * and hands it to bind. bind looks up 54 descendants by id, one after another in the order the
 * fields are declared, and builds the object only when all are found. The first absent id stops
 * the walk and is reported in a NullPointerException, so every instance made through bind holds
 * views from a single tree, and the final fields keep pointing at them for the life of the object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.dordenix.garvelor.ui.widget.GradientTextView;

public final class ContentPageBinding implements ViewBinding {
  /**
   * The view bind was given, cast to LinearLayout; getRoot returns it, and it is the only
   * reference not found by id.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionPrimary;

  @NonNull
  public final MaterialButton actionSecondary;

  @NonNull
  public final MaterialButton actionTertiary;

  @NonNull
  public final MaterialButton actionQuaternary;

  @NonNull
  public final MaterialButton actionQuinary;

  @NonNull
  public final Button actionTiny;

  @NonNull
  public final ImageButton backToTop;

  @NonNull
  public final MaterialButton btnOptions;

  @NonNull
  public final ConstraintLayout containerTabTop;

  @NonNull
  public final ConstraintLayout containerTabMiddle;

  @NonNull
  public final ConstraintLayout containerTabBottom;

  @NonNull
  public final ConstraintLayout containerProfile;

  @NonNull
  public final ConstraintLayout containerScore;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final ShapeableImageView imgAvatar;

  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ShapeableImageView imgPlaceholder;

  @NonNull
  public final ImageView imgStar;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ConstraintLayout layoutInner;

  @NonNull
  public final ConstraintLayout layoutInnerL;

  /**
   * Holds the ImageTextButtonBinding that bind creates from the view found under
   * ResourceIds.layoutTop, rather than that view itself.
   */
  @NonNull
  public final ImageTextButtonBinding layoutTop;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final FrameLayout panelContainer;

  @NonNull
  public final ConstraintLayout progress;

  @NonNull
  public final ConstraintLayout progressInner;

  @NonNull
  public final ConstraintLayout progressInnerInner;

  /**
   * Found by ResourceIds.root like any other descendant and kept apart from rootView; code that
   * wants the view returned by getRoot must use rootView, not this field.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ContentLoadingProgressBar simpleProgressBar;

  @NonNull
  public final TextView subTitle;

  /**
   * Declared as RecyclerView, as are subTitle3 to subTitle5, although the other subTitle fields
   * are TextView; the view carrying each of these ids must be of the declared class or bind fails
   * when assigning it.
   */
  @NonNull
  public final RecyclerView subTitle2;

  @NonNull
  public final RecyclerView subTitle3;

  @NonNull
  public final RecyclerView subTitle4;

  @NonNull
  public final RecyclerView subTitle5;

  @NonNull
  public final TextView subTitle6;

  @NonNull
  public final TextView subTitle7;

  @NonNull
  public final TextView subTitle8;

  @NonNull
  public final TextView subTitle9;

  @NonNull
  public final TextView subTitle10;

  @NonNull
  public final GradientTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleH;

  @NonNull
  public final TextView tvVh;

  @NonNull
  public final TextView tvVh9;

  @NonNull
  public final TextView tvVh10;

  @NonNull
  public final TextView tvVh11;

  @NonNull
  public final TextView tvVh12;

  @NonNull
  public final TextView tvVh13;

  /**
   * tvVh14 to tvVh16 are LinearLayout and tvVh19 is a plain View, unlike the TextView fields named
   * tvVh; go by the declared type when using them.
   */
  @NonNull
  public final LinearLayout tvVh14;

  @NonNull
  public final LinearLayout tvVh15;

  @NonNull
  public final LinearLayout tvVh16;

  @NonNull
  public final View tvVh19;

  /**
   * Typed as plain View, so bind accepts any view class under ResourceIds.view.
   */
  @NonNull
  public final View view;

  /**
   * Assigns every argument to the field of the same name without checks. Arguments are positional
   * and many share a type, so two ConstraintLayouts or TextViews passed in swapped order compile
   * and silently bind the wrong views; the call in bind must keep this parameter order.
   */
  public ContentPageBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionPrimary,
      @NonNull MaterialButton actionSecondary, @NonNull MaterialButton actionTertiary,
      @NonNull MaterialButton actionQuaternary, @NonNull MaterialButton actionQuinary,
      @NonNull Button actionTiny, @NonNull ImageButton backToTop, @NonNull MaterialButton btnOptions,
      @NonNull ConstraintLayout containerTabTop, @NonNull ConstraintLayout containerTabMiddle,
      @NonNull ConstraintLayout containerTabBottom, @NonNull ConstraintLayout containerProfile,
      @NonNull ConstraintLayout containerScore, @NonNull NestedScrollView contentScroll,
      @NonNull FrameLayout flAvatar, @NonNull ShapeableImageView imgAvatar,
      @NonNull ImageView imgBadge, @NonNull ImageView imgCover,
      @NonNull ShapeableImageView imgPlaceholder, @NonNull ImageView imgStar,
      @NonNull ImageView imgView, @NonNull ConstraintLayout layoutInner,
      @NonNull ConstraintLayout layoutInnerL, @NonNull ImageTextButtonBinding layoutTop,
      @NonNull LinearLayout listContainer, @NonNull FrameLayout panelContainer,
      @NonNull ConstraintLayout progress, @NonNull ConstraintLayout progressInner,
      @NonNull ConstraintLayout progressInnerInner, @NonNull LinearLayout root,
      @NonNull ContentLoadingProgressBar simpleProgressBar, @NonNull TextView subTitle,
      @NonNull RecyclerView subTitle2, @NonNull RecyclerView subTitle3,
      @NonNull RecyclerView subTitle4, @NonNull RecyclerView subTitle5, @NonNull TextView subTitle6,
      @NonNull TextView subTitle7, @NonNull TextView subTitle8, @NonNull TextView subTitle9,
      @NonNull TextView subTitle10, @NonNull GradientTextView tvTitle,
      @NonNull AppCompatTextView tvTitleH, @NonNull TextView tvVh, @NonNull TextView tvVh9,
      @NonNull TextView tvVh10, @NonNull TextView tvVh11, @NonNull TextView tvVh12,
      @NonNull TextView tvVh13, @NonNull LinearLayout tvVh14, @NonNull LinearLayout tvVh15,
      @NonNull LinearLayout tvVh16, @NonNull View tvVh19, @NonNull View view) {
    this.rootView = rootView;
    this.actionPrimary = actionPrimary;
    this.actionSecondary = actionSecondary;
    this.actionTertiary = actionTertiary;
    this.actionQuaternary = actionQuaternary;
    this.actionQuinary = actionQuinary;
    this.actionTiny = actionTiny;
    this.backToTop = backToTop;
    this.btnOptions = btnOptions;
    this.containerTabTop = containerTabTop;
    this.containerTabMiddle = containerTabMiddle;
    this.containerTabBottom = containerTabBottom;
    this.containerProfile = containerProfile;
    this.containerScore = containerScore;
    this.contentScroll = contentScroll;
    this.flAvatar = flAvatar;
    this.imgAvatar = imgAvatar;
    this.imgBadge = imgBadge;
    this.imgCover = imgCover;
    this.imgPlaceholder = imgPlaceholder;
    this.imgStar = imgStar;
    this.imgView = imgView;
    this.layoutInner = layoutInner;
    this.layoutInnerL = layoutInnerL;
    this.layoutTop = layoutTop;
    this.listContainer = listContainer;
    this.panelContainer = panelContainer;
    this.progress = progress;
    this.progressInner = progressInner;
    this.progressInnerInner = progressInnerInner;
    this.root = root;
    this.simpleProgressBar = simpleProgressBar;
    this.subTitle = subTitle;
    this.subTitle2 = subTitle2;
    this.subTitle3 = subTitle3;
    this.subTitle4 = subTitle4;
    this.subTitle5 = subTitle5;
    this.subTitle6 = subTitle6;
    this.subTitle7 = subTitle7;
    this.subTitle8 = subTitle8;
    this.subTitle9 = subTitle9;
    this.subTitle10 = subTitle10;
    this.tvTitle = tvTitle;
    this.tvTitleH = tvTitleH;
    this.tvVh = tvVh;
    this.tvVh9 = tvVh9;
    this.tvVh10 = tvVh10;
    this.tvVh11 = tvVh11;
    this.tvVh12 = tvVh12;
    this.tvVh13 = tvVh13;
    this.tvVh14 = tvVh14;
    this.tvVh15 = tvVh15;
    this.tvVh16 = tvVh16;
    this.tvVh19 = tvVh19;
    this.view = view;
  }

  /**
   * Satisfies ViewBinding with a narrower LinearLayout return type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to size the root's layout parameters, with attaching off;
    // addView below then attaches it when asked. attachToParent true with a null parent throws at
    // addView, because parent is used directly.
    View root = inflater.inflate(LayoutIds.contentPage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ContentPageBinding bind(@NonNull View rootView) {
    // Declared outside the block so it stays readable after a break; the success path never reads
    // it after the last lookup.
    int id;
    // The labeled block gives a single exit for every failed lookup: break skips the constructor
    // call and falls through to the code that turns id into a message. Because id is updated
    // before each lookup, it always holds the id that came back null.
    missingId: {
      id = ResourceIds.actionPrimary;
      // findChildViewById is generic, so its result is cast to MaterialButton at this assignment;
      // a view with this id of some other class throws ClassCastException here instead of reaching
      // the missing-id path. The same holds for every lookup below.
      MaterialButton actionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (actionPrimary == null) {
        break missingId;
      }

      id = ResourceIds.actionSecondary;
      MaterialButton actionSecondary = ViewBindings.findChildViewById(rootView, id);
      if (actionSecondary == null) {
        break missingId;
      }

      id = ResourceIds.actionTertiary;
      MaterialButton actionTertiary = ViewBindings.findChildViewById(rootView, id);
      if (actionTertiary == null) {
        break missingId;
      }

      id = ResourceIds.actionQuaternary;
      MaterialButton actionQuaternary = ViewBindings.findChildViewById(rootView, id);
      if (actionQuaternary == null) {
        break missingId;
      }

      id = ResourceIds.actionQuinary;
      MaterialButton actionQuinary = ViewBindings.findChildViewById(rootView, id);
      if (actionQuinary == null) {
        break missingId;
      }

      id = ResourceIds.actionTiny;
      // Declared as Button rather than MaterialButton, so any Button subclass with this id is
      // accepted.
      Button actionTiny = ViewBindings.findChildViewById(rootView, id);
      if (actionTiny == null) {
        break missingId;
      }

      id = ResourceIds.backToTop;
      // ImageButton, not MaterialButton like its neighbours, so the cast at this assignment
      // expects that class.
      ImageButton backToTop = ViewBindings.findChildViewById(rootView, id);
      if (backToTop == null) {
        break missingId;
      }

      id = ResourceIds.btnOptions;
      MaterialButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = ResourceIds.containerTabTop;
      ConstraintLayout containerTabTop = ViewBindings.findChildViewById(rootView, id);
      if (containerTabTop == null) {
        break missingId;
      }

      id = ResourceIds.containerTabMiddle;
      ConstraintLayout containerTabMiddle = ViewBindings.findChildViewById(rootView, id);
      if (containerTabMiddle == null) {
        break missingId;
      }

      id = ResourceIds.containerTabBottom;
      ConstraintLayout containerTabBottom = ViewBindings.findChildViewById(rootView, id);
      if (containerTabBottom == null) {
        break missingId;
      }

      id = ResourceIds.containerProfile;
      ConstraintLayout containerProfile = ViewBindings.findChildViewById(rootView, id);
      if (containerProfile == null) {
        break missingId;
      }

      id = ResourceIds.containerScore;
      ConstraintLayout containerScore = ViewBindings.findChildViewById(rootView, id);
      if (containerScore == null) {
        break missingId;
      }

      id = ResourceIds.contentScroll;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = ResourceIds.flAvatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = ResourceIds.imgAvatar;
      ShapeableImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = ResourceIds.imgBadge;
      ImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
        break missingId;
      }

      id = ResourceIds.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = ResourceIds.imgPlaceholder;
      ShapeableImageView imgPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaceholder == null) {
        break missingId;
      }

      id = ResourceIds.imgStar;
      ImageView imgStar = ViewBindings.findChildViewById(rootView, id);
      if (imgStar == null) {
        break missingId;
      }

      id = ResourceIds.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = ResourceIds.layoutInner;
      ConstraintLayout layoutInner = ViewBindings.findChildViewById(rootView, id);
      if (layoutInner == null) {
        break missingId;
      }

      id = ResourceIds.layoutInnerL;
      ConstraintLayout layoutInnerL = ViewBindings.findChildViewById(rootView, id);
      if (layoutInnerL == null) {
        break missingId;
      }

      id = ResourceIds.layoutTop;
      // Looked up as a plain View because only the nested binding, not this view, is stored; the
      // null check still applies, so a missing one is reported like any other view.
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so it is evaluated even when a later view turns out
      // missing; in that case its result is dropped with the rest. How it reacts to missing views
      // inside layoutTop is decided by ImageTextButtonBinding.bind, not here.
      ImageTextButtonBinding binding_layoutTop = ImageTextButtonBinding.bind(layoutTop);

      id = ResourceIds.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = ResourceIds.panelContainer;
      FrameLayout panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = ResourceIds.progress;
      ConstraintLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds.progressInner;
      ConstraintLayout progressInner = ViewBindings.findChildViewById(rootView, id);
      if (progressInner == null) {
        break missingId;
      }

      id = ResourceIds.progressInnerInner;
      ConstraintLayout progressInnerInner = ViewBindings.findChildViewById(rootView, id);
      if (progressInnerInner == null) {
        break missingId;
      }

      id = ResourceIds.root;
      // If several descendants share an id, the lookup returns the first one it reaches, so ids
      // must be unique under rootView for these fields to point at the intended views.
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = ResourceIds.simpleProgressBar;
      ContentLoadingProgressBar simpleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (simpleProgressBar == null) {
        break missingId;
      }

      id = ResourceIds.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = ResourceIds.subTitle2;
      RecyclerView subTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle2 == null) {
        break missingId;
      }

      id = ResourceIds.subTitle3;
      RecyclerView subTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle3 == null) {
        break missingId;
      }

      id = ResourceIds.subTitle4;
      RecyclerView subTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle4 == null) {
        break missingId;
      }

      id = ResourceIds.subTitle5;
      RecyclerView subTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle5 == null) {
        break missingId;
      }

      id = ResourceIds.subTitle6;
      TextView subTitle6 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle6 == null) {
        break missingId;
      }

      id = ResourceIds.subTitle7;
      TextView subTitle7 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle7 == null) {
        break missingId;
      }

      id = ResourceIds.subTitle8;
      TextView subTitle8 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle8 == null) {
        break missingId;
      }

      id = ResourceIds.subTitle9;
      TextView subTitle9 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle9 == null) {
        break missingId;
      }

      id = ResourceIds.subTitle10;
      TextView subTitle10 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle10 == null) {
        break missingId;
      }

      id = ResourceIds.tvTitle;
      // Must be a GradientTextView; a plain TextView with this id fails the cast at assignment.
      GradientTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.tvTitleH;
      AppCompatTextView tvTitleH = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleH == null) {
        break missingId;
      }

      id = ResourceIds.tvVh;
      TextView tvVh = ViewBindings.findChildViewById(rootView, id);
      if (tvVh == null) {
        break missingId;
      }

      id = ResourceIds.tvVh9;
      TextView tvVh9 = ViewBindings.findChildViewById(rootView, id);
      if (tvVh9 == null) {
        break missingId;
      }

      id = ResourceIds.tvVh10;
      TextView tvVh10 = ViewBindings.findChildViewById(rootView, id);
      if (tvVh10 == null) {
        break missingId;
      }

      id = ResourceIds.tvVh11;
      TextView tvVh11 = ViewBindings.findChildViewById(rootView, id);
      if (tvVh11 == null) {
        break missingId;
      }

      id = ResourceIds.tvVh12;
      TextView tvVh12 = ViewBindings.findChildViewById(rootView, id);
      if (tvVh12 == null) {
        break missingId;
      }

      id = ResourceIds.tvVh13;
      TextView tvVh13 = ViewBindings.findChildViewById(rootView, id);
      if (tvVh13 == null) {
        break missingId;
      }

      id = ResourceIds.tvVh14;
      LinearLayout tvVh14 = ViewBindings.findChildViewById(rootView, id);
      if (tvVh14 == null) {
        break missingId;
      }

      id = ResourceIds.tvVh15;
      LinearLayout tvVh15 = ViewBindings.findChildViewById(rootView, id);
      if (tvVh15 == null) {
        break missingId;
      }

      id = ResourceIds.tvVh16;
      LinearLayout tvVh16 = ViewBindings.findChildViewById(rootView, id);
      if (tvVh16 == null) {
        break missingId;
      }

      id = ResourceIds.tvVh19;
      // Typed as View, so any view with this id passes; only its absence can fail here.
      View tvVh19 = ViewBindings.findChildViewById(rootView, id);
      if (tvVh19 == null) {
        break missingId;
      }

      id = ResourceIds.view;
      // Last lookup; only after it succeeds is any object built, so a partly bound instance is
      // never returned.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after all 54 lookups succeeded; a root of
      // another class fails with ClassCastException rather than with the missing-view message.
      return new ContentPageBinding((LinearLayout) rootView, actionPrimary, actionSecondary,
          actionTertiary, actionQuaternary, actionQuinary, actionTiny, backToTop, btnOptions,
          containerTabTop, containerTabMiddle, containerTabBottom, containerProfile,
          containerScore, contentScroll, flAvatar, imgAvatar, imgBadge, imgCover, imgPlaceholder,
          imgStar, imgView, layoutInner, layoutInnerL, binding_layoutTop, listContainer,
          panelContainer, progress, progressInner, progressInnerInner, root, simpleProgressBar,
          subTitle, subTitle2, subTitle3, subTitle4, subTitle5, subTitle6, subTitle7, subTitle8,
          subTitle9, subTitle10, tvTitle, tvTitleH, tvVh, tvVh9, tvVh10, tvVh11, tvVh12, tvVh13,
          tvVh14, tvVh15, tvVh16, tvVh19, view);
    }
    // getResourceName gives the full resource name, of the form package:type/entry, so the message
    // identifies the view by name rather than by number; it throws Resources.NotFoundException if
    // id is not a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a binding
    // with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
