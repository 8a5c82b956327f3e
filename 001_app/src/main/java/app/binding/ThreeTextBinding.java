/*
 * Binds a ConstraintLayout with three TextViews found under the firstText, secondText and
 * thirdText IDs. Only bind is offered, so the layout is inflated elsewhere. bind returns the
 * binding when all three exist and otherwise throws, naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ThreeTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    public ThreeTextBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText
            ) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static ThreeTextBinding bind(@NonNull View root) {
        int id;
        // A null lookup breaks out of this block, so the throw below runs with id set to the
        // missing view. If secondText is absent, for example, thirdText is never searched and the
        // message names secondText.
        missingId:
        {
            id = ResourceIds.firstText;
            TextView firstText = ViewBindings.findChildViewById(root, id);
            if (firstText == null) {
                break missingId;
            }

            id = ResourceIds.secondText;
            TextView secondText = ViewBindings.findChildViewById(root, id);
            if (secondText == null) {
                break missingId;
            }

            id = ResourceIds.thirdText;
            TextView thirdText = ViewBindings.findChildViewById(root, id);
            if (thirdText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast.
            return new ThreeTextBinding((ConstraintLayout) root, firstText, secondText, thirdText);
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
