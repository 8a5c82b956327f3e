/*
 * Binds a ConstraintLayout panel made of three included footer rows, three value TextViews and a
 * divider. inflate creates the tree from ResourceIds2.statsPanel and defers to bind. bind finds
 * each row's view and wraps it with FooterContainerBinding.bind before moving on, so the three row
 * fields hold nested bindings, not views. Lookups stop at the first absent id with an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class StatsPanelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Each row field is a separate FooterContainerBinding, built from the view found under that
     * row's own id.
     */
    @NonNull
    public final FooterContainerBinding rowOne;

    @NonNull
    public final FooterContainerBinding rowTwo;

    @NonNull
    public final FooterContainerBinding rowThree;

    @NonNull
    public final TextView valueOneText;

    @NonNull
    public final TextView valueTwoText;

    @NonNull
    public final TextView valueThreeText;

    @NonNull
    public final View footerDivider;

    public StatsPanelBinding(@NonNull ConstraintLayout rootView, @NonNull FooterContainerBinding rowOne,
            @NonNull FooterContainerBinding rowTwo, @NonNull FooterContainerBinding rowThree,
            @NonNull TextView valueOneText, @NonNull TextView valueTwoText,
            @NonNull TextView valueThreeText, @NonNull View footerDivider) {
        this.rootView = rootView;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.valueOneText = valueOneText;
        this.valueTwoText = valueTwoText;
        this.valueThreeText = valueThreeText;
        this.footerDivider = footerDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatsPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root returned is the panel itself, not parent, because inflation is detached and
        // addView attaches it afterwards.
        View root = inflater.inflate(ResourceIds2.statsPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatsPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ResourceIds.statsRowOne;
            View rowOneView = ViewBindings.findChildViewById(rootView, id);
            if (rowOneView == null) {
                break missingId;
            }
            // Wrapping happens right after each row is found, so row one's
            // FooterContainerBinding.bind runs before row two is even looked up; an exception from
            // it ends bind early.
            FooterContainerBinding rowOne = FooterContainerBinding.bind(rowOneView);

            id = ResourceIds.statsRowTwo;
            View rowTwoView = ViewBindings.findChildViewById(rootView, id);
            if (rowTwoView == null) {
                break missingId;
            }
            FooterContainerBinding rowTwo = FooterContainerBinding.bind(rowTwoView);

            id = ResourceIds.statsRowThree;
            View rowThreeView = ViewBindings.findChildViewById(rootView, id);
            if (rowThreeView == null) {
                break missingId;
            }
            FooterContainerBinding rowThree = FooterContainerBinding.bind(rowThreeView);

            // valueOneText is found via the shared ResourceIds.titleText id and valueThreeText via
            // ResourceIds.secondaryText, so these field names do not match their id names.
            id = ResourceIds.titleText;
            TextView valueOneText = ViewBindings.findChildViewById(rootView, id);
            if (valueOneText == null) {
                break missingId;
            }

            id = ResourceIds.statsValueTwoText;
            TextView valueTwoText = ViewBindings.findChildViewById(rootView, id);
            if (valueTwoText == null) {
                break missingId;
            }

            id = ResourceIds.secondaryText;
            TextView valueThreeText = ViewBindings.findChildViewById(rootView, id);
            if (valueThreeText == null) {
                break missingId;
            }

            // The divider is stored as a plain View, so its widget type is not checked.
            id = ResourceIds.statsFooterDivider;
            View footerDivider = ViewBindings.findChildViewById(rootView, id);
            if (footerDivider == null) {
                break missingId;
            }

            // Passes the wrapped row bindings, not the raw row views, into the constructor.
            return new StatsPanelBinding((ConstraintLayout) rootView, rowOne, rowTwo, rowThree,
                    valueOneText, valueTwoText, valueThreeText, footerDivider);
        }
        // Reached when a required child view is missing; id holds the missing view's id.
        String resourceName = rootView.getResources().getResourceName(id);
        // Example: if all rows and valueOneText exist but statsValueTwoText does not, id equals
        // ResourceIds.statsValueTwoText at the break and its resource name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
