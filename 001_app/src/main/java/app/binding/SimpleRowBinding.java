/*
 * Binds a LinearLayout row with a label TextView and a separator view, either inflating
 * ResourceIds2.simpleRow first or wrapping an existing view. bind throws an exception unless both
 * children are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class SimpleRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView labelText;

    /**
     * Plain View, so any widget type under ResourceIds.rowSeparator is accepted.
     */
    @NonNull
    public final View separatorView;

    public SimpleRowBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText,
            @NonNull View separatorView) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.separatorView = separatorView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding below returns the LinearLayout root rather than parent,
        // which bind's cast depends on.
        View root = inflater.inflate(ResourceIds2.simpleRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleRowBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ResourceIds.rowLabelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // Checked after the label, so when both are missing the label's id is the one
            // reported.
            id = ResourceIds.rowSeparator;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even when both children
            // exist.
            return new SimpleRowBinding((LinearLayout) rootView, labelText, separatorView);
        }
        // Reached when a required child view is missing; id holds the missing view's id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
