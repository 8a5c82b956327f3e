/*
 * Binds a ConstraintLayout-rooted web page layout from LayoutIds.webPage. The layout holds a back
 * button, a FrameLayout container, an icon, a progress bar, subtitle and title TextViews, a title
 * ConstraintLayout and a CJWebView. bind looks up these eight children in a fixed order. It stops
 * at the first one missing and throws with its resource name, or else returns every view with the
 * cast root. A one-argument inflate builds an unattached page, and the three-argument form can add
 * it to a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenix.garvelor.ui.widget.web.CJWebView;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class WebPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final TextView subtitleView;

  /**
   * titleLayout is a ConstraintLayout found inside the root, separate from root itself.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleView;

  /**
   * The web view field is typed to CJWebView, so the view under ResourceIds.webView must be that
   * class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CJWebView webView;

  public WebPageBinding(@NonNull ConstraintLayout root, @NonNull ImageButton backButton,
      @NonNull FrameLayout container, @NonNull ImageView icon,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull TextView subtitleView,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView titleView,
      @NonNull CJWebView webView) {
    this.root = root;
    this.backButton = backButton;
    this.container = container;
    this.icon = icon;
    this.progressBar = progressBar;
    this.subtitleView = subtitleView;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // The lookup order is back button, container, icon, progress bar, subtitle, title layout,
      // title, web view. The first absent view in this order is the one reported.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id = ResourceIds.backButton);
      if (backButton == null) {
        break missingId;
      }

      FrameLayout container = ViewBindings.findChildViewById(rootView, id = ResourceIds.webContainer);
      if (container == null) {
        break missingId;
      }

      ImageView icon = ViewBindings.findChildViewById(rootView, id = ResourceIds.icon);
      if (icon == null) {
        break missingId;
      }

      // The progress bar must be a ContentLoadingProgressBar. A plain ProgressBar under
      // ResourceIds.progressBar would fail the cast on assignment.
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id = ResourceIds.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      TextView subtitleView = ViewBindings.findChildViewById(rootView, id = ResourceIds.subtitle);
      if (subtitleView == null) {
        break missingId;
      }

      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id = ResourceIds.titleLayout);
      if (titleLayout == null) {
        break missingId;
      }

      // For example, if the first six views are found but nothing has ResourceIds.title, id holds
      // ResourceIds.title, the web view is never looked up, and the message names the title id.
      TextView titleView = ViewBindings.findChildViewById(rootView, id = ResourceIds.title);
      if (titleView == null) {
        break missingId;
      }

      CJWebView webView = ViewBindings.findChildViewById(rootView, id = ResourceIds.webView);
      if (webView == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups pass, so missing children are always
      // reported before a wrong root type.
      return new WebPageBinding((ConstraintLayout) rootView, backButton, container, icon,
          progressBar, subtitleView, titleLayout, titleView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false gives an unattached page with no parent layout params and never calls
    // addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while the returned view stays the layout root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.webPage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
