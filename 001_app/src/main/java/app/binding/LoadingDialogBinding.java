/*
 * Binds an existing FrameLayout-rooted view to its five required children: an action button, its
 * LinearLayout container, a ContentLoadingProgressBar and two TextViews. Only bind is offered, so
 * the caller supplies the inflated root. bind fills every field or throws, and never returns an
 * instance with a missing view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LoadingDialogBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    public LoadingDialogBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton,
            @NonNull LinearLayout buttonContainer, @NonNull ContentLoadingProgressBar progressBar,
            @NonNull TextView primaryText, @NonNull TextView secondaryText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.buttonContainer = buttonContainer;
        this.progressBar = progressBar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookup order decides which absence is reported: the button is checked before its
            // container, so if both are missing the button's id appears in the message.
            id = ResourceIds.loadingActionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ResourceIds.loadingButtonContainer;
            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = ResourceIds.loadingProgressBar;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // primaryText and secondaryText use ResourceIds constants that other bindings in this
            // package also resolve. Each lookup searches only below this rootView, so the reuse
            // does not mix views between layouts.
            id = ResourceIds.primaryText;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = ResourceIds.secondaryText;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            // The cast to FrameLayout throws ClassCastException if the bound root is another
            // ViewGroup type.
            return new LoadingDialogBinding((FrameLayout) rootView, actionButton, buttonContainer,
                    progressBar, primaryText, secondaryText);
        }
        // Reached when a required child view is missing; id holds the missing view's id.
        String resourceName = rootView.getResources().getResourceName(id);
        // A missing view ends in a NullPointerException carrying the resource name, not in a null
        // return.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
