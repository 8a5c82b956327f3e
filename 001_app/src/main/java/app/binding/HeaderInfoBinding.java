/*
 * Holds typed references to a ConstraintLayout root and its three required TextViews. inflate
 * builds the tree from ResourceIds2.headerInfo and passes it to bind, which can also wrap a view
 * inflated elsewhere. bind finds the children in a fixed order and throws on the first absent one,
 * so a returned instance has every field set.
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

public final class HeaderInfoBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView hintText;

    public HeaderInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelText,
            @NonNull TextView valueText, @NonNull TextView hintText) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the layout's own root as the returned view;
        // with true, the inflater would return parent instead. parent still supplies layout
        // params, and the addView below does the attaching.
        View root = inflater.inflate(ResourceIds2.headerInfo, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ResourceIds.headerLabelText;
            // Lookups run top to bottom and stop at the first null, so if both labelText and
            // valueText are absent only the label's id is reported.
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ResourceIds.primaryText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = ResourceIds.secondaryText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new HeaderInfoBinding((ConstraintLayout) rootView, labelText, valueText, hintText);
        }
        // Reached when a required child view is missing; id holds the missing view's id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
