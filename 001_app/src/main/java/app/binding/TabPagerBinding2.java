/*
 * Binds a tab-and-pager layout under a LinearLayout root: a TabLayout, a divider wrapped in
 * DividerBinding, and a ViewPager2. inflate creates the tree and passes the root to bind. bind
 * finds the three children in order and throws a NullPointerException naming the first missing id.
 * Nothing here connects the tabs to the pager.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class TabPagerBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TabLayout idTab;

    /**
     * Found by the idDivider id, and wrapped so its inner views come through DividerBinding.
     */
    @NonNull
    public final DividerBinding idTabPagerDivider;

    @NonNull
    public final ViewPager2 idVpTabPager;

    public TabPagerBinding2(@NonNull LinearLayout rootView, @NonNull TabLayout idTab,
            @NonNull DividerBinding idTabPagerDivider, @NonNull ViewPager2 idVpTabPager) {
        this.rootView = rootView;
        this.idTab = idTab;
        this.idTabPagerDivider = idTabPagerDivider;
        this.idVpTabPager = idVpTabPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's own root, with layout parameters from parent.
        // Attaching happens by hand below.
        View root = inflater.inflate(ResourceIds2.layoutTabPager, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPagerBinding2 bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id set for the error below.
        int id;
        // Lookups run tab, divider, pager. A break leaves id naming the first view not found.
        missingId: {
            id = ResourceIds.idTab;
            TabLayout idTab = ViewBindings.findChildViewById(rootView, id);
            if (idTab == null) {
                break missingId;
            }

            id = ResourceIds.idDivider;
            View idTabPagerDivider = ViewBindings.findChildViewById(rootView, id);
            if (idTabPagerDivider == null) {
                break missingId;
            }
            // Runs only after the null check, so DividerBinding.bind always receives a found view.
            DividerBinding binding_idTabPagerDivider = DividerBinding.bind(idTabPagerDivider);

            id = ResourceIds.idVpTabPager;
            ViewPager2 idVpTabPager = ViewBindings.findChildViewById(rootView, id);
            if (idVpTabPager == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, or a ClassCastException
            // follows.
            return new TabPagerBinding2((LinearLayout) rootView, idTab, binding_idTabPagerDivider,
                    idVpTabPager);
        }
        // Reached only through a break. The resource name of the stored id goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
