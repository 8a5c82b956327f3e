/*
 * Binds a layout with a left and a right button around two texts. inflate builds it from
 * ResourceIds2.twoButtonText, and bind finds the four children in order, throwing on the first
 * missing one. inflateDefault is inflate with no parent and no attaching.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class TwoButtonTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button leftButton;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final Button rightButton;

    public TwoButtonTextBinding(
            @NonNull ConstraintLayout root,
            @NonNull Button leftButton,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull Button rightButton
            ) {
        this.root = root;
        this.leftButton = leftButton;
        this.firstText = firstText;
        this.secondText = secondText;
        this.rightButton = rightButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static TwoButtonTextBinding bind(@NonNull View root) {
        int id;
        missingId:
        {
            id = ResourceIds.leftButton;
            Button leftButton = ViewBindings.findChildViewById(root, id);
            if (leftButton == null) {
                break missingId;
            }

            // firstText and secondText come from the messageText and subtitleText IDs. Other
            // bindings use these same IDs for their own text fields.
            id = ResourceIds.messageText;
            TextView firstText = ViewBindings.findChildViewById(root, id);
            if (firstText == null) {
                break missingId;
            }

            id = ResourceIds.subtitleText;
            TextView secondText = ViewBindings.findChildViewById(root, id);
            if (secondText == null) {
                break missingId;
            }

            id = ResourceIds.rightButton;
            Button rightButton = ViewBindings.findChildViewById(root, id);
            if (rightButton == null) {
                break missingId;
            }

            // Requires root to be a ConstraintLayout.
            return new TwoButtonTextBinding((ConstraintLayout) root, leftButton, firstText, secondText,
                    rightButton);
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * With a null parent, the inflater has no container to resolve the root's layout_ attributes,
     * and nothing is attached. The caller adds getRoot to a container itself.
     */
    @NonNull
    public static TwoButtonTextBinding inflateDefault(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoButtonTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attachToRoot false, so it only supplies layout params. Attaching
        // happens below when requested, which then needs a non-null parent.
        View root = inflater.inflate(ResourceIds2.twoButtonText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
