/*
 * Binds a ConstraintLayout-rooted panel with a button, nested layouts, a loading indicator, a
 * RecyclerView, a divider, a text view and an included sub-layout. inflate builds the tree from
 * ResourceIds2.layoutRecyclerPanel, and bind resolves the children one by one. The included
 * sub-layout is found as a plain View and then bound through ItemActionBinding.bind. Field order,
 * constructor parameter order and lookup order all differ, so when editing, arguments must be
 * matched by position with care.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class RecyclerPanelBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final View dividerView;

    /**
     * Built by ItemActionBinding.bind from the view found under ResourceIds.resIdIncluded; it is a
     * binding, not a view.
     */
    @NonNull
    public final ItemActionBinding includedItem;

    @NonNull
    public final ConstraintLayout panelLayout;

    /**
     * ContentLoadingProgressBar delays showing and hiding to avoid brief flashes; this class only
     * stores it.
     */
    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout listContainer;

    /**
     * The parameter order here differs from the field declaration order, and bind passes its
     * arguments in this constructor's order.
     */
    public RecyclerPanelBinding2(@NonNull ConstraintLayout rootLayout, @NonNull Button actionButton,
            @NonNull ConstraintLayout panelLayout, @NonNull LinearLayout listContainer,
            @NonNull ContentLoadingProgressBar progressBar, @NonNull RecyclerView recyclerView,
            @NonNull ItemActionBinding includedItem, @NonNull TextView headerText,
            @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.panelLayout = panelLayout;
        this.listContainer = listContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.includedItem = includedItem;
        this.headerText = headerText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerPanelBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView keeps bind working on the root;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(ResourceIds2.layoutRecyclerPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerPanelBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.resIdButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = ResourceIds.resIdPanel;
            ConstraintLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
            if (panelLayout == null) {
                break missingId;
            }
            id = ResourceIds.resIdListContainer;
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }
            id = ResourceIds.resIdProgress;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = ResourceIds.resIdRecycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = ResourceIds.resIdIncluded;
            // The included layout is looked up as a generic View because its own contents are
            // bound separately below.
            View includedItem = ViewBindings.findChildViewById(rootView, id);
            if (includedItem == null) {
                break missingId;
            }
            // Any exception from ItemActionBinding.bind propagates out of this method, and the
            // remaining lookups do not run.
            ItemActionBinding includedItemBinding = ItemActionBinding.bind(includedItem);
            id = ResourceIds.resIdBodyText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }
            id = ResourceIds.resIdDivider;
            // Stored as a plain View, so any view type under ResourceIds.resIdDivider is accepted.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            return new RecyclerPanelBinding2((ConstraintLayout) rootView, actionButton, panelLayout,
                    listContainer, progressBar, recyclerView, includedItemBinding, headerText,
                    dividerView);
        }
        // A missing view among the eight direct lookups ends here with its resource name in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
