/*
 * Binds a screen whose root is a FragmentAnimConstraintLayout to thirteen child references: two
 * MaterialButtons, a ViewStub, an image, a ConstraintLayout Group, a RecyclerView, two plain
 * divider Views, a SmartRefreshLayout, an included sub-layout wrapped in ItemActionBinding, a
 * title and two LinearLayout panels. inflate builds the layout resource and delegates to bind.
 * bind resolves the ids in field order and builds the nested ItemActionBinding as soon as its
 * container is found. The first absent id ends the walk with a NullPointerException naming it, and
 * the final cast requires a FragmentAnimConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dordenix.garvelor.ui.widget.fragment.FragmentAnimConstraintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class RefreshFragmentBinding implements ViewBinding {
  @NonNull public final FragmentAnimConstraintLayout rootView;

  @NonNull public final MaterialButton leftButton;

  @NonNull public final MaterialButton rightButton;

  /**
   * A ViewStub replaces itself in the hierarchy when inflated, so bind can find it only while it
   * has not yet been inflated.
   */
  @NonNull public final ViewStub viewStub;

  @NonNull public final ImageView image;

  @NonNull public final Group group;

  @NonNull public final RecyclerView recyclerList;

  @NonNull public final View topDivider;

  @NonNull public final SmartRefreshLayout refreshLayout;

  @NonNull public final ItemActionBinding subLayout;

  @NonNull public final TextView titleText;

  @NonNull public final View bottomDivider;

  @NonNull public final LinearLayout firstPanel;

  @NonNull public final LinearLayout secondPanel;

  public RefreshFragmentBinding(@NonNull FragmentAnimConstraintLayout rootView,
      @NonNull MaterialButton leftButton, @NonNull MaterialButton rightButton,
      @NonNull ViewStub viewStub, @NonNull ImageView image, @NonNull Group group,
      @NonNull RecyclerView recyclerList, @NonNull View topDivider,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ItemActionBinding subLayout,
      @NonNull TextView titleText, @NonNull View bottomDivider, @NonNull LinearLayout firstPanel,
      @NonNull LinearLayout secondPanel) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.viewStub = viewStub;
    this.image = image;
    this.group = group;
    this.recyclerList = recyclerList;
    this.topDivider = topDivider;
    this.refreshLayout = refreshLayout;
    this.subLayout = subLayout;
    this.titleText = titleText;
    this.bottomDivider = bottomDivider;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
  }

  @Override
  @NonNull
  public FragmentAnimConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent's layout parameters apply; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(ResourceIds2.refreshFragmentLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      id = ResourceIds.leftButton;
      MaterialButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = ResourceIds.rightButton;
      MaterialButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = ResourceIds.viewStub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // image is filled from the imageView id.
      id = ResourceIds.imageView;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ResourceIds.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // topDivider is filled from the cardView id and typed as a plain View, so whatever view
      // carries that id is accepted.
      id = ResourceIds.cardView;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ResourceIds.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.subLayout;
      View subLayout = ViewBindings.findChildViewById(rootView, id);
      if (subLayout == null) {
        break missingId;
      }
      // The nested binding is built here, before titleText and the later ids are checked, so a
      // failure inside ItemActionBinding.bind surfaces first.
      ItemActionBinding bindsubLayout = ItemActionBinding.bind(subLayout);

      // titleText is filled from the captionText id.
      id = ResourceIds.captionText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ResourceIds.firstPanel;
      LinearLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = ResourceIds.secondPanel;
      LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      // For subLayout only the nested ItemActionBinding is kept; the raw container view is not
      // stored.
      return new RefreshFragmentBinding((FragmentAnimConstraintLayout) rootView, leftButton,
          rightButton, viewStub, image, group, recyclerList, topDivider, refreshLayout,
          bindsubLayout, titleText, bottomDivider, firstPanel, secondPanel);
    }
    // id holds whichever lookup broke out; if every view through refreshLayout exists but
    // subLayout does not, the message names the subLayout resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
