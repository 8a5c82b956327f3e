/*
 * Binds a LinearLayout-rooted layout to two Buttons and two TextViews: dismiss, confirm, message
 * and title. inflate builds the tree from ResourceIds2.linearButtons and calls bind. bind looks
 * the four ids up in that order, then either returns the binding or throws a NullPointerException
 * naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class LinearButtonsBinding implements ViewBinding {
    /**
     * Same object getRoot returns; bind sets it by casting the given view to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button dismissButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    /**
     * Two Buttons come first, then two TextViews. Swapping within either pair still compiles, so
     * the order must stay dismiss, confirm, message, title, matching bind.
     */
    public LinearButtonsBinding(@NonNull LinearLayout rootView,
                                @NonNull Button dismissButton,
                                @NonNull Button confirmButton,
                                @NonNull TextView messageText,
                                @NonNull TextView titleText) {
        this.rootView = rootView;
        this.dismissButton = dismissButton;
        this.confirmButton = confirmButton;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearButtonsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Parent supplies layout params only; false leaves attaching to the next step.
        View root = inflater.inflate(ResourceIds2.linearButtons, parent, false);
        // A null parent with attachToParent true makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, a root already added to parent stays there.
        return bind(root);
    }

    @NonNull
    public static LinearButtonsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Example: if dismiss exists but confirm does not, id holds ResourceIds.confirm at the
            // break, and message and title are never checked.
            id = ResourceIds.dismiss;
            // The cast to Button on assignment throws ClassCastException if the view with this id
            // is of another type.
            Button dismissButton = ViewBindings.findChildViewById(rootView, id);
            if (dismissButton == null) {
                break missingId;
            }

            id = ResourceIds.confirm;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = ResourceIds.message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = ResourceIds.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a LinearLayout.
            return new LinearButtonsBinding((LinearLayout) rootView,
                    dismissButton, confirmButton, messageText,
                    titleText);
        }
        // Reached only after a break, so id names the first missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
