/*
 * Wraps an already-inflated ConstraintLayout and holds typed references to its action button and
 * message text, so callers don't repeat the lookups. bind checks each required child in turn and
 * throws, naming the first absent ID, rather than returning a partly filled binding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ActionTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView messageText;

    public ActionTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button actionButton,
                             @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActionTextBinding bind(@NonNull View rootView) {
        // Holds the ID last tried, so the shared failure path below reports whichever lookup came
        // back null; if the button exists but the message text does not, the message names
        // ResourceIds.messageText.
        int idCandidate;

        idCandidate = ResourceIds.actionButton;
        Button actionButton = ViewBindings.findChildViewById(rootView, idCandidate);
        if (actionButton != null) {
            idCandidate = ResourceIds.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, idCandidate);
            if (messageText != null) {
                return new ActionTextBinding((ConstraintLayout) rootView, actionButton, messageText);
            }
        }
        String missingId = rootView.getResources().getResourceName(idCandidate);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
