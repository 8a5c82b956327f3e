/*
 * Binds a ConstraintLayout stats block holding a constraint Barrier and four text views, either
 * from an existing view or from the stats layout that inflate creates. bind checks the barrier
 * first and then the four labels, and throws on the first child absent, naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class StatsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A Barrier is a ConstraintLayout helper that positions itself against the views it
     * references; here it is bound only as a required child.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * Looked up under ResourceIds.actionButton but typed as TextView, which also accepts a Button,
     * since Button extends TextView.
     */
    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    public StatsBinding(@NonNull ConstraintLayout rootLayout, @NonNull Barrier barrier,
                        @NonNull TextView labelOne, @NonNull TextView labelTwo,
                        @NonNull TextView labelThree, @NonNull TextView labelFour) {
        this.rootLayout = rootLayout;
        this.barrier = barrier;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static StatsBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by addView, so a true
        // attachToParent needs a non-null parent.
        View view = inflater.inflate(ResourceIds2.stats, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static StatsBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress; if the barrier and the first two labels are found but
        // labelThree is absent, it holds ResourceIds.labelThree and the message names it.
        int idCandidate;

        idCandidate = ResourceIds.barrier;
        Barrier barrier = ViewBindings.findChildViewById(rootView, idCandidate);
        if (barrier != null) {
            idCandidate = ResourceIds.actionButton;
            TextView labelOne = ViewBindings.findChildViewById(rootView, idCandidate);
            if (labelOne != null) {
                idCandidate = ResourceIds.messageText;
                TextView labelTwo = ViewBindings.findChildViewById(rootView, idCandidate);
                if (labelTwo != null) {
                    idCandidate = ResourceIds.labelThree;
                    TextView labelThree = ViewBindings.findChildViewById(rootView, idCandidate);
                    if (labelThree != null) {
                        idCandidate = ResourceIds.detailText;
                        TextView labelFour = ViewBindings.findChildViewById(rootView, idCandidate);
                        if (labelFour != null) {
                            // The root cast throws ClassCastException if the view is not a
                            // ConstraintLayout.
                            return new StatsBinding((ConstraintLayout) rootView, barrier, labelOne, labelTwo, labelThree, labelFour);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(idCandidate);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
