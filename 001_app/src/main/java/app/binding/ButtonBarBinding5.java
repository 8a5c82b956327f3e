/*
 * Binds a LinearLayout row holding two buttons and a status text, reached through inflate, which
 * builds the button bar layout, or through bind on an existing view. The one-argument inflate
 * creates a detached view with no parent. Every path ends in bind, which checks the three children
 * in a fixed order and throws on the first one absent.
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

public final class ButtonBarBinding5 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final TextView statusText;

    public ButtonBarBinding5(@NonNull LinearLayout rootLayout, @NonNull Button confirmButton,
                             @NonNull Button cancelButton, @NonNull TextView statusText) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ButtonBarBinding5 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonBarBinding5 inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        View view = inflater.inflate(ResourceIds2.buttonBarLinear, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ButtonBarBinding5 bind(@NonNull View rootView) {
        // Keeps the last ID tried; for example, if confirmButton is found but the next lookup
        // returns null, the exception names ResourceIds.actionButton.
        int idCandidate;

        idCandidate = ResourceIds.confirmButton;
        Button confirmButton = ViewBindings.findChildViewById(rootView, idCandidate);
        if (confirmButton != null) {
            idCandidate = ResourceIds.actionButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, idCandidate);
            if (cancelButton != null) {
                idCandidate = ResourceIds.messageText;
                TextView statusText = ViewBindings.findChildViewById(rootView, idCandidate);
                if (statusText != null) {
                    // Only reached when all three lookups succeed; the root cast throws
                    // ClassCastException if the view is not a LinearLayout.
                    return new ButtonBarBinding5((LinearLayout) rootView, confirmButton, cancelButton, statusText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(idCandidate);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
