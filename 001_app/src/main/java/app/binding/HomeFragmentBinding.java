/*
 * Binds the home screen layout, whose root is a FragmentAnimConstraintLayout, into one holder of
 * twelve fields. The fields cover a Banner, a Button, two ConstraintLayouts, a divider, an
 * ImageView, a RecyclerView, a SmartRefreshLayout, a title and two nested bindings for included
 * sub-layouts. inflate uses ResourceIds2.homeFragmentLayout and defers to bind. bind makes eleven
 * lookups in a fixed order, turns the two include roots into ActionTextBinding and
 * ItemActionBinding objects, and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.dordenix.garvelor.ui.widget.fragment.FragmentAnimConstraintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class HomeFragmentBinding implements ViewBinding {
    @NonNull
    public final FragmentAnimConstraintLayout rootLayout;

    @NonNull
    public final Banner banner;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * headerBinding is a nested binding, not a view. Callers reach the header's children through
     * it, and its root comes from the headerInclude lookup.
     */
    @NonNull
    public final ActionTextBinding headerBinding;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout listLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Like headerBinding, this wraps the view found under ResourceIds.footerInclude; it is not a
     * view itself.
     */
    @NonNull
    public final ItemActionBinding footerBinding;

    @NonNull
    public final TextView titleView;

    public HomeFragmentBinding(
            @NonNull FragmentAnimConstraintLayout rootLayout,
            @NonNull Banner banner,
            @NonNull Button actionButton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ActionTextBinding headerBinding,
            @NonNull View divider,
            @NonNull ImageView imageView,
            @NonNull ConstraintLayout listLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull ItemActionBinding footerBinding,
            @NonNull TextView titleView) {
        this.rootLayout = rootLayout;
        this.banner = banner;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.headerBinding = headerBinding;
        this.divider = divider;
        this.imageView = imageView;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.footerBinding = footerBinding;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public FragmentAnimConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HomeFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params. The root is
        // added only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(ResourceIds2.homeFragmentLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View rootView) {
        int id;

        missingId:
        {
            id = ResourceIds.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            // actionButton is found under ResourceIds.confirmButton. The generic lookup is cast to
            // the assigned type, so a widget of another class under that id fails with
            // ClassCastException at this assignment.
            id = ResourceIds.confirmButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ResourceIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.headerInclude;
            // The include's root is fetched as a plain View and null-checked before
            // ActionTextBinding.bind sees it, so a missing include is reported here under
            // headerInclude. Any exception thrown inside that nested bind propagates from there
            // and stops the remaining lookups.
            View findItem = ViewBindings.findChildViewById(rootView, id);
            if (findItem == null) {
                break missingId;
            }
            ActionTextBinding headerBinding = ActionTextBinding.bind(findItem);

            id = ResourceIds.dividerView;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.listLayout;
            ConstraintLayout listLayout = ViewBindings.findChildViewById(rootView, id);
            if (listLayout == null) {
                break missingId;
            }

            id = ResourceIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = ResourceIds.footerInclude;
            // Same pattern as the header: the footer include root is null-checked under
            // footerInclude, then wrapped by ItemActionBinding.bind.
            View findItem2 = ViewBindings.findChildViewById(rootView, id);
            if (findItem2 == null) {
                break missingId;
            }
            ItemActionBinding footerBinding = ItemActionBinding.bind(findItem2);

            id = ResourceIds.titleText;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The unchecked cast requires the layout root to be a FragmentAnimConstraintLayout.
            // Any other root class throws ClassCastException after all lookups have succeeded.
            return new HomeFragmentBinding(
                    (FragmentAnimConstraintLayout) rootView,
                    banner,
                    actionButton,
                    contentLayout,
                    headerBinding,
                    divider,
                    imageView,
                    listLayout,
                    recyclerView,
                    refreshLayout,
                    footerBinding,
                    titleView);
        }
        // This line is reached only through a break. id still holds whichever of the eleven ids
        // was tried last, for example titleText when every other view resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
