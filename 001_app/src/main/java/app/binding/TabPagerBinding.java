/*
 * Binds a FrameLayout screen holding header and content ConstraintLayouts, an icon, a nested
 * LabelBinding3 tab bar, a TabLayout, a ViewPager2, a ViewPager2OutWrapper and a ViewStub. inflate
 * builds from LayoutIds.tabPager, and bind resolves the eight children in field order. It binds
 * the tab bar's own children as soon as that view is found, then returns the binding or throws a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dordenix.garvelor.ui.widget.viewpager2.ViewPager2OutWrapper;

import res.LayoutIds;
import app.res.ResourceIds;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LabelBinding3 tabBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ViewPager2OutWrapper pagerWrapper;

  /**
   * This field keeps pointing to the stub object itself, even after the stub has been inflated and
   * removed from the tree.
   */
  @NonNull
  public final ViewStub emptyStub;

  public TabPagerBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView icon,
      @NonNull LabelBinding3 tabBar, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager,
      @NonNull ViewPager2OutWrapper pagerWrapper, @NonNull ViewStub emptyStub) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.tabBar = tabBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.pagerWrapper = pagerWrapper;
    this.emptyStub = emptyStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the FrameLayout root for bind; the manual addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.tabPager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = ResourceIds.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.tabBar;
      View tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }
      // LabelBinding3.bind checks the tab bar's inner views. If one is missing, it throws with
      // that id, and tabLayout and the views after it are not searched.
      LabelBinding3 binding_tabBar = LabelBinding3.bind(tabBar);

      id = ResourceIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ResourceIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ResourceIds.pagerWrapper;
      // ViewPager2OutWrapper is the declared type, so a view of a different class under this id
      // fails with ClassCastException on assignment.
      ViewPager2OutWrapper pagerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pagerWrapper == null) {
        break missingId;
      }

      id = ResourceIds.emptyStub;
      // A ViewStub stays in the tree only until it is inflated, so bind expects a tree in which
      // this stub has not been inflated yet.
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, or it throws ClassCastException.
      return new TabPagerBinding((FrameLayout) rootView, headerLayout, contentLayout, icon,
          binding_tabBar, tabLayout, viewPager, pagerWrapper, emptyStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
