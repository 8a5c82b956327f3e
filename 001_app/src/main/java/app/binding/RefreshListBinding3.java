/*
 * Binds the refresh_list layout: a ConstraintLayout root holding eleven child views, among them
 * buttons, text views, a ContentLoadingProgressBar, a RecyclerView, two FrameLayouts and a
 * SmartRefreshLayout. inflate creates the tree detached, adds it to the parent on request, then
 * calls bind. bind resolves the children one by one in a fixed order and builds the binding only
 * when all eleven are present. Otherwise it throws naming the first id that was not found.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class RefreshListBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ImageButton menuButton;

  /**
   * Resolved in bind by the action_button id.
   */
  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout bottomContainer;

  /**
   * Resolved in bind by the caption_text id.
   */
  @NonNull
  public final TextView footerText;

  /**
   * Parameter order matches bind's lookup order and the argument list of its final return.
   */
  public RefreshListBinding3(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull ImageButton menuButton, @NonNull Button retryButton, @NonNull TextView emptyText,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView statusText, @NonNull FrameLayout topContainer,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull FrameLayout bottomContainer,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.retryButton = retryButton;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.statusText = statusText;
    this.topContainer = topContainer;
    this.refreshLayout = refreshLayout;
    this.bottomContainer = bottomContainer;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns the layout root rather than the parent; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(ResourceIds2.refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding3 bind(@NonNull View rootView) {
    // A missing child view breaks out with its id.
    int id;
    // Eleven lookups run in this order: back_button, menu_button, action_button, empty_text,
    // progress_bar, recycler_view, status_text, top_container, refresh_layout, bottom_container,
    // caption_text. id is reassigned before each, so a break leaves it on the first absent view.
    // Example: with back_button found and menu_button absent, the block exits after the second
    // lookup, the remaining nine ids are never searched, and the message names menu_button.
    missingId: {
      id = ResourceIds.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.menu_button;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = ResourceIds.action_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ResourceIds.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ResourceIds.progress_bar;
      // findChildViewById is generic, so the declared type fixes the expected class; a view with
      // this id but another type would fail the implicit cast with ClassCastException.
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.top_container;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = ResourceIds.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ResourceIds.caption_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, throwing ClassCastException if it is another
      // type.
      return new RefreshListBinding3((ConstraintLayout) rootView, backButton, menuButton,
          retryButton, emptyText, progressBar, recyclerView, statusText, topContainer,
          refreshLayout, bottomContainer, footerText);
    }
    // getResourceName looks up the name through the root's Resources for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
