/*
 * Binds an existing ConstraintLayout-rooted view holding two TextViews. It offers bind only and no
 * inflate, so callers must already have the view tree. bind finds both children by id and throws a
 * NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class TwoTextBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    public TwoTextBinding2(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView firstTextView,
            @NonNull TextView secondTextView) {
        this.rootLayout = rootLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TwoTextBinding2 bind(@NonNull View rootView) {
        int id;

        // A break from this block skips the return and falls through to the shared error path
        // below.
        missingId:
        {
            // firstText is searched before secondText, so when both are absent the error names
            // firstText.
            id = ResourceIds.firstText;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = ResourceIds.secondText;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            // The root cast is unchecked, so a root that is not a ConstraintLayout throws
            // ClassCastException here rather than the missing-view error.
            return new TwoTextBinding2(
                    (ConstraintLayout) rootView,
                    firstTextView,
                    secondTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
