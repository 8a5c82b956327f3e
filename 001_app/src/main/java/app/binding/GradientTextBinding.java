/*
 * Binds a ConstraintLayout layout that holds a GradientTextView and two text views. inflate builds
 * the tree and hands its root to bind. bind finds each child by ID in order and then builds the
 * holder. It throws with the missing ID's resource name if any lookup fails.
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

import com.dordenix.garvelor.ui.widget.GradientTextView;

public final class GradientTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final GradientTextView gradientText;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    public GradientTextBinding(@NonNull ConstraintLayout root,
        @NonNull GradientTextView gradientText,
        @NonNull TextView firstText,
        @NonNull TextView secondText) {
        this.root = root;
        this.gradientText = gradientText;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static GradientTextBinding bind(@NonNull View view) {
        // id is updated before each lookup, so after a failure it names the view that was not
        // found.
        int id;
        id = ResourceIds.gradientText;
        GradientTextView gradientText = ViewBindings.findChildViewById(view, id);
        if (gradientText != null) {
            id = ResourceIds.secondaryText;
            // The field firstText is filled from ResourceIds.secondaryText, and secondText from
            // ResourceIds.text.
            TextView firstText = ViewBindings.findChildViewById(view, id);
            if (firstText != null) {
                id = ResourceIds.text;
                TextView secondText = ViewBindings.findChildViewById(view, id);
                if (secondText != null) {
                    // The cast requires the bound root to be a ConstraintLayout, or a
                    // ClassCastException is thrown.
                    return new GradientTextBinding((ConstraintLayout) view, gradientText, firstText, secondText);
                }
            }
        }
        // If, say, secondaryText is missing, the later text lookup never runs and the message
        // names secondaryText.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GradientTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout parameters; a true attachToParent then needs a
        // non-null parent for addView.
        View root = inflater.inflate(ResourceIds2.gradientTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
