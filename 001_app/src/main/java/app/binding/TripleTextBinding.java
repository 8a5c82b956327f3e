/*
 * Binds a layout whose ConstraintLayout root holds three text views. inflate builds it from
 * ResourceIds2.tripleTextLayout and passes it to bind. bind finds the children under actionButton,
 * middleText and trailingText in that order and throws on the first one that is absent.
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

public final class TripleTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final TextView firstText;
    
    @NonNull
    public final TextView secondText;
    
    @NonNull
    public final TextView thirdText;

    public TripleTextBinding(@NonNull ConstraintLayout root, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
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
    public static TripleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is this layout's root; attaching below needs a
        // non-null parent.
        View view = inflater.inflate(ResourceIds2.tripleTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TripleTextBinding bind(@NonNull View rootView) {
        int id;
        // The first text view is looked up under the actionButton id. Button extends TextView, so
        // either a TextView or a Button there satisfies the cast.
        id = ResourceIds.actionButton;
        TextView firstText = ViewBindings.findChildViewById(rootView, id);
        if (firstText != null) {
            id = ResourceIds.middleText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
                id = ResourceIds.trailingText;
                TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                if (thirdText != null) {
                    // Reached with all three children found, and the root must be a
                    // ConstraintLayout.
                    return new TripleTextBinding((ConstraintLayout) rootView, firstText, secondText, thirdText);
                }
            }
        }
        // id keeps the id of the failed lookup. If middleText is missing, trailingText is never
        // searched and middleText is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
