/*
 * Holds three text views of a ConstraintLayout-rooted stats row, inflated from
 * ResourceIds2.statsRow. inflate creates the row and hands its root to bind. bind finds the views
 * by actionButton, secondaryText and labelText in that order and builds the holder, or throws
 * naming the first id it could not find.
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

public final class StatsRowBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    public StatsRowBinding2(@NonNull ConstraintLayout root, @NonNull TextView firstText,
                             @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static StatsRowBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the row's own root is returned and bound; attaching to parent,
        // if asked for, is done by addView.
        View root = inflater.inflate(ResourceIds2.statsRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatsRowBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.actionButton;
            // The view under actionButton is typed as a TextView here. Any TextView subclass is
            // accepted, while another view type fails with ClassCastException at this assignment.
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = ResourceIds.secondaryText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = ResourceIds.labelText;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            return new StatsRowBinding2((ConstraintLayout) rootView, firstText, secondText,
                    thirdText);
        }
        // If secondaryText is missing, id holds secondaryText and labelText is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
