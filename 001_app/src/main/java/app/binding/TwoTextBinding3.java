/*
 * Binds a ConstraintLayout layout with two text views. inflate builds the tree and passes its root
 * to bind. bind finds both views by ID, leadingText then text, before constructing the holder. If
 * either is missing, it throws with that ID's resource name.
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

public final class TwoTextBinding3 implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    public TwoTextBinding3(@NonNull ConstraintLayout root,
        @NonNull TextView firstText,
        @NonNull TextView secondText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static TwoTextBinding3 bind(@NonNull View view) {
        // id is set before each lookup, so a failure leaves the missing ID in it.
        int id;
        id = ResourceIds.leadingText;
        TextView firstText = ViewBindings.findChildViewById(view, id);
        if (firstText != null) {
            id = ResourceIds.text;
            TextView secondText = ViewBindings.findChildViewById(view, id);
            if (secondText != null) {
                // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                return new TwoTextBinding3((ConstraintLayout) view, firstText, secondText);
            }
        }
        // For example, a missing leadingText skips the second lookup and names leadingText in the
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TwoTextBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root; a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(ResourceIds2.twoTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
