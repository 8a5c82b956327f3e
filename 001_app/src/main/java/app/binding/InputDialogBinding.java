/*
 * Binds a LinearLayout dialog holding three buttons, an input field, an image, an included action
 * panel and three text views. inflate builds the input dialog layout and passes it to bind, which
 * walks nine lookups as nested checks; the first null ends the walk, and the exception names that
 * ID. The included panel is wrapped by ItemActionBinding.bind as soon as it is found, so the
 * resulting object carries a nested binding rather than a plain view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class InputDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Looked up under ResourceIds.closeButton.
     */
    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    /**
     * Typed as EditText, so the lookup yields the editable field directly, with no cast needed by
     * the caller.
     */
    @NonNull
    public final EditText inputField;

    @NonNull
    public final ImageView imageView;

    /**
     * Nested binding built from the child under ResourceIds.actionPanel; the panel's own views are
     * reached through this field rather than through this class.
     */
    @NonNull
    public final ItemActionBinding includedPanel;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    public InputDialogBinding(@NonNull LinearLayout rootLayout, @NonNull Button firstButton,
                              @NonNull Button secondButton, @NonNull Button thirdButton,
                              @NonNull EditText inputField, @NonNull ImageView imageView,
                              @NonNull ItemActionBinding includedPanel, @NonNull TextView titleText,
                              @NonNull TextView subtitleText, @NonNull TextView valueText) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.inputField = inputField;
        this.imageView = imageView;
        this.includedPanel = includedPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static InputDialogBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The parent only supplies layout params during inflation; when attachToParent is true it
        // must be non-null, since addView is then called on it.
        View view = inflater.inflate(ResourceIds2.inputDialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static InputDialogBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; if, for example, everything up to the image view
        // is found and the action panel is absent, the exception names ResourceIds.actionPanel.
        int idCandidate;

        idCandidate = ResourceIds.closeButton;
        Button firstButton = ViewBindings.findChildViewById(rootView, idCandidate);
        if (firstButton != null) {
            idCandidate = ResourceIds.secondButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, idCandidate);
            if (secondButton != null) {
                idCandidate = ResourceIds.thirdButton;
                Button thirdButton = ViewBindings.findChildViewById(rootView, idCandidate);
                if (thirdButton != null) {
                    idCandidate = ResourceIds.inputField;
                    EditText inputField = ViewBindings.findChildViewById(rootView, idCandidate);
                    if (inputField != null) {
                        idCandidate = ResourceIds.imageView;
                        ImageView imageView = ViewBindings.findChildViewById(rootView, idCandidate);
                        if (imageView != null) {
                            idCandidate = ResourceIds.actionPanel;
                            // Fetched as a plain View because it is passed on to
                            // ItemActionBinding.bind rather than stored directly.
                            View includePanelView = ViewBindings.findChildViewById(rootView, idCandidate);
                            if (includePanelView != null) {
                                // Runs before the three text views are searched, so a failure
                                // inside ItemActionBinding.bind is reported before any of them is
                                // checked.
                                ItemActionBinding includedPanel = ItemActionBinding.bind(includePanelView);
                                idCandidate = ResourceIds.titleText;
                                TextView titleText = ViewBindings.findChildViewById(rootView, idCandidate);
                                if (titleText != null) {
                                    idCandidate = ResourceIds.subtitleText;
                                    TextView subtitleText = ViewBindings.findChildViewById(rootView, idCandidate);
                                    if (subtitleText != null) {
                                        idCandidate = ResourceIds.valueText;
                                        TextView valueText = ViewBindings.findChildViewById(rootView, idCandidate);
                                        if (valueText != null) {
                                            // Reached only when all nine lookups succeed; the root
                                            // cast throws ClassCastException if the view is not a
                                            // LinearLayout.
                                            return new InputDialogBinding((LinearLayout) rootView,
                                                                          firstButton,
                                                                          secondButton,
                                                                          thirdButton,
                                                                          inputField,
                                                                          imageView,
                                                                          includedPanel,
                                                                          titleText,
                                                                          subtitleText,
                                                                          valueText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every null branch falls through to here, and getResourceName turns the stored integer ID
        // into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(idCandidate);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
