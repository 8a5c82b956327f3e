/*
 * Binds a ConstraintLayout-rooted layout to three TextViews: the confirm, message and title
 * children. inflate builds the tree from ResourceIds2.constraintTexts and hands it to bind. bind
 * looks the three ids up in that order, then either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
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

public final class ConstraintTextsBinding implements ViewBinding {
    /**
     * Same object getRoot returns, cast from the view given to bind.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Held as TextView, so a Button or any other TextView subclass with the confirm id is
     * accepted.
     */
    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    /**
     * Three TextView parameters share a type, so swapping them compiles; argument order must stay
     * confirm, message, title, as bind passes them.
     */
    public ConstraintTextsBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull TextView confirmText,
                                  @NonNull TextView messageText,
                                  @NonNull TextView titleText) {
        this.rootView = rootView;
        this.confirmText = confirmText;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintTextsBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Parent only supplies layout params here; false leaves attaching to the next step.
        View root = inflater.inflate(ResourceIds2.constraintTexts, parent, false);
        // With attachToParent true, a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // A failure in bind leaves a root that was already attached inside parent.
        return bind(root);
    }

    @NonNull
    public static ConstraintTextsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Example: if confirm is found but message is missing, the break leaves id at
            // ResourceIds.message, and title is never looked up.
            id = ResourceIds.confirm;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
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

            // Throws ClassCastException when the root is not a ConstraintLayout.
            return new ConstraintTextsBinding((ConstraintLayout) rootView, confirmText,
                    messageText, titleText);
        }
        // Reached only after a break, with id naming the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
