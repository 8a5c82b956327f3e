/*
 * Binds one inflated fragment layout to typed references, so callers reach each child view through
 * a field instead of looking it up by id. The static inflate method builds the layout from
 * ResourceIds2.fragmentAnim, optionally adds it to a parent, and passes the root to bind. bind
 * looks up every child id from ResourceIds in a fixed order under the root, and stops at the first
 * one that is absent. On that failure it throws a NullPointerException that names the missing id.
 * When every lookup succeeds, it casts the root to its layout subclass and passes all the views to
 * the constructor, which stores each one in a final field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.dordenix.garvelor.ui.widget.fragment.FragmentAnimConstraintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * An instance only holds references that were resolved when it was built; it does no lookups
 * afterwards, so a view removed from the tree later stays reachable through its field.
 */
public final class FragmentAnimBinding implements ViewBinding {
  /**
   * The same object that getRoot returns, typed as the layout's own root subclass, so callers can
   * use its extra members without casting.
   */
  @NonNull
  public final FragmentAnimConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout firstConstraintLayout;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final ImageButton firstImageButton;

  @NonNull
  public final ImageButton secondImageButton;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ImageButton thirdImageButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final ConstraintLayout secondConstraintLayout;

  @NonNull
  public final ConstraintLayout thirdConstraintLayout;

  @NonNull
  public final ConstraintLayout fourthConstraintLayout;

  @NonNull
  public final ConstraintLayout fifthConstraintLayout;

  /**
   * Both ComposeView fields are only bound here; whatever they display has to be set on them by
   * the code that uses this binding.
   */
  @NonNull
  public final ComposeView firstComposeView;

  @NonNull
  public final ComposeView secondComposeView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final ConstraintLayout sixthConstraintLayout;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final FrameLayout firstFrameLayout;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final ConstraintLayout seventhConstraintLayout;

  @NonNull
  public final LinearLayout fourthLinearLayout;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView fourthImageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout secondFrameLayout;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView detailText;

  /**
   * Typed as plain View, so the lookup for this id accepts a view of any class, unlike the typed
   * fields around it.
   */
  @NonNull
  public final View bareView;

  /**
   * The constructor checks nothing, so an instance built here directly can hold nulls despite the
   * annotations; bind is the path that verifies each view exists before it calls this.
   */
  public FragmentAnimBinding(@NonNull FragmentAnimConstraintLayout rootView,
      @NonNull ConstraintLayout firstConstraintLayout, @NonNull MaterialButton materialButton,
      @NonNull ImageButton firstImageButton, @NonNull ImageButton secondImageButton,
      @NonNull Button firstButton, @NonNull Button secondButton,
      @NonNull ImageButton thirdImageButton, @NonNull Button thirdButton,
      @NonNull AppCompatTextView appCompatTextView,
      @NonNull ConstraintLayout secondConstraintLayout,
      @NonNull ConstraintLayout thirdConstraintLayout,
      @NonNull ConstraintLayout fourthConstraintLayout,
      @NonNull ConstraintLayout fifthConstraintLayout, @NonNull ComposeView firstComposeView,
      @NonNull ComposeView secondComposeView, @NonNull EditText editText,
      @NonNull ShapeableImageView shapeableImageView, @NonNull ImageView firstImageView,
      @NonNull ImageView secondImageView, @NonNull ImageView thirdImageView,
      @NonNull ConstraintLayout sixthConstraintLayout, @NonNull LinearLayout firstLinearLayout,
      @NonNull LinearLayout secondLinearLayout, @NonNull FrameLayout firstFrameLayout,
      @NonNull LinearLayout thirdLinearLayout, @NonNull ConstraintLayout seventhConstraintLayout,
      @NonNull LinearLayout fourthLinearLayout, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull ImageView fourthImageView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull FrameLayout secondFrameLayout,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
      @NonNull TextView fifthTextView, @NonNull TextView sixthTextView,
      @NonNull TextView detailText, @NonNull View bareView) {
    // Every field is final, so each must be assigned exactly once here; the assignments follow the
    // parameter order.
    this.rootView = rootView;
    this.firstConstraintLayout = firstConstraintLayout;
    this.materialButton = materialButton;
    this.firstImageButton = firstImageButton;
    this.secondImageButton = secondImageButton;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdImageButton = thirdImageButton;
    this.thirdButton = thirdButton;
    this.appCompatTextView = appCompatTextView;
    this.secondConstraintLayout = secondConstraintLayout;
    this.thirdConstraintLayout = thirdConstraintLayout;
    this.fourthConstraintLayout = fourthConstraintLayout;
    this.fifthConstraintLayout = fifthConstraintLayout;
    this.firstComposeView = firstComposeView;
    this.secondComposeView = secondComposeView;
    this.editText = editText;
    this.shapeableImageView = shapeableImageView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.sixthConstraintLayout = sixthConstraintLayout;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.firstFrameLayout = firstFrameLayout;
    this.thirdLinearLayout = thirdLinearLayout;
    this.seventhConstraintLayout = seventhConstraintLayout;
    this.fourthLinearLayout = fourthLinearLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.fourthImageView = fourthImageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.refreshLayout = refreshLayout;
    this.secondFrameLayout = secondFrameLayout;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.detailText = detailText;
    this.bareView = bareView;
  }

  @Override
  @NonNull
  public FragmentAnimConstraintLayout getRoot() {
    // Returns the stored root itself, with a return type narrower than the View that ViewBinding
    // declares.
    return rootView;
  }

  @NonNull
  public static FragmentAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachment off lets the parent supply layout params for the
    // root's layout attributes without adding the root yet; parent may be null when attachToParent
    // is false.
    View root = inflater.inflate(ResourceIds2.fragmentAnim, parent, false);
    // Attaching happens before bind, so the binding refers to the same views that now sit in the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any id missing from the inflated layout surfaces here as the exception thrown by bind.
    return bind(root);
  }

  @NonNull
  public static FragmentAnimBinding bind(@NonNull View rootView) {
    // Every lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block is left only by break on a failed lookup; success returns from inside it,
    // so reaching the code after the block always means a view was missing.
    missingId: {
      // id is set before each lookup, so on a break it still holds the id that failed, which the
      // error message uses.
      id = ResourceIds.firstConstraintLayout;
      // findChildViewById searches below the root; assigning the result to a typed local casts it,
      // so a view of the wrong class under this id throws ClassCastException instead of the
      // missing-view error.
      ConstraintLayout firstConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstConstraintLayout == null) {
        break missingId;
      }

      // Worked case: if firstConstraintLayout is found but materialButton is absent, id equals
      // ResourceIds.materialButton when the break runs, and the message names that id; the
      // remaining views are never looked up.
      id = ResourceIds.materialButton;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = ResourceIds.firstImageButton;
      ImageButton firstImageButton = ViewBindings.findChildViewById(rootView, id);
      if (firstImageButton == null) {
        break missingId;
      }

      id = ResourceIds.secondImageButton;
      ImageButton secondImageButton = ViewBindings.findChildViewById(rootView, id);
      if (secondImageButton == null) {
        break missingId;
      }

      id = ResourceIds.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ResourceIds.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ResourceIds.thirdImageButton;
      ImageButton thirdImageButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageButton == null) {
        break missingId;
      }

      id = ResourceIds.thirdButton;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = ResourceIds.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = ResourceIds.secondConstraintLayout;
      ConstraintLayout secondConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondConstraintLayout == null) {
        break missingId;
      }

      id = ResourceIds.thirdConstraintLayout;
      ConstraintLayout thirdConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdConstraintLayout == null) {
        break missingId;
      }

      id = ResourceIds.fourthConstraintLayout;
      ConstraintLayout fourthConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthConstraintLayout == null) {
        break missingId;
      }

      id = ResourceIds.fifthConstraintLayout;
      ConstraintLayout fifthConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthConstraintLayout == null) {
        break missingId;
      }

      // Lookups run strictly in field order, so if both ComposeView ids and detailText were
      // absent, only firstComposeView would be reported.
      id = ResourceIds.firstComposeView;
      ComposeView firstComposeView = ViewBindings.findChildViewById(rootView, id);
      if (firstComposeView == null) {
        break missingId;
      }

      id = ResourceIds.secondComposeView;
      ComposeView secondComposeView = ViewBindings.findChildViewById(rootView, id);
      if (secondComposeView == null) {
        break missingId;
      }

      id = ResourceIds.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ResourceIds.shapeableImageView;
      ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImageView == null) {
        break missingId;
      }

      id = ResourceIds.firstImageView;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = ResourceIds.secondImageView;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = ResourceIds.thirdImageView;
      ImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = ResourceIds.sixthConstraintLayout;
      ConstraintLayout sixthConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthConstraintLayout == null) {
        break missingId;
      }

      id = ResourceIds.firstLinearLayout;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = ResourceIds.secondLinearLayout;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = ResourceIds.firstFrameLayout;
      FrameLayout firstFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstFrameLayout == null) {
        break missingId;
      }

      id = ResourceIds.thirdLinearLayout;
      LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = ResourceIds.seventhConstraintLayout;
      ConstraintLayout seventhConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (seventhConstraintLayout == null) {
        break missingId;
      }

      id = ResourceIds.fourthLinearLayout;
      LinearLayout fourthLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLinearLayout == null) {
        break missingId;
      }

      // The declared type is ContentLoadingProgressBar, so a plain progress bar under this id
      // fails the cast at this assignment.
      id = ResourceIds.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.fourthImageView;
      ImageView fourthImageView = ViewBindings.findChildViewById(rootView, id);
      if (fourthImageView == null) {
        break missingId;
      }

      id = ResourceIds.firstTextView;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = ResourceIds.secondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The refresh layout is looked up by id like any other child; this binding does not check
      // its nesting relative to the other views.
      id = ResourceIds.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.secondFrameLayout;
      FrameLayout secondFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondFrameLayout == null) {
        break missingId;
      }

      id = ResourceIds.thirdTextView;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = ResourceIds.fourthTextView;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = ResourceIds.fifthTextView;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = ResourceIds.sixthTextView;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = ResourceIds.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The last lookup; once bareView is found, every required child is known to be present.
      id = ResourceIds.bareView;
      View bareView = ViewBindings.findChildViewById(rootView, id);
      if (bareView == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root of another class fails with
      // ClassCastException here rather than with the missing-view message.
      return new FragmentAnimBinding((FragmentAnimConstraintLayout) rootView,
          firstConstraintLayout, materialButton, firstImageButton, secondImageButton, firstButton,
          secondButton, thirdImageButton, thirdButton, appCompatTextView, secondConstraintLayout,
          thirdConstraintLayout, fourthConstraintLayout, fifthConstraintLayout, firstComposeView,
          secondComposeView, editText, shapeableImageView, firstImageView, secondImageView,
          thirdImageView, sixthConstraintLayout, firstLinearLayout, secondLinearLayout,
          firstFrameLayout, thirdLinearLayout, seventhConstraintLayout, fourthLinearLayout,
          progressBar, recyclerView, fourthImageView, firstTextView, secondTextView,
          refreshLayout, secondFrameLayout, thirdTextView, fourthTextView, fifthTextView,
          sixthTextView, detailText, bareView);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry)
    // for the message; an id with no such name would throw Resources.NotFoundException here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure type for any missing view, and the message gives the
    // resource name rather than the raw number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
