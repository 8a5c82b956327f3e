/*
 * Binds a LinearLayout-rooted layout to an ImageButton, a Button and an EditText. inflate builds
 * the tree from ResourceIds2.linearInput and calls bind. bind looks up ResourceIds.inputAction,
 * confirm and input in that order. It throws a NullPointerException naming the first one missing,
 * and otherwise returns the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class LinearInputBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * ImageButton extends ImageView, not Button, so it is a separate type from confirmButton.
     */
    @NonNull
    public final ImageButton inputActionButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final EditText inputField;

    /**
     * Each view parameter has a distinct type, so a misordered call fails to compile.
     */
    public LinearInputBinding(@NonNull LinearLayout rootView,
                              @NonNull ImageButton inputActionButton,
                              @NonNull Button confirmButton,
                              @NonNull EditText inputField) {
        this.rootView = rootView;
        this.inputActionButton = inputActionButton;
        this.confirmButton = confirmButton;
        this.inputField = inputField;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearInputBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Parent supplies layout params only; false leaves attaching to the next step.
        View root = inflater.inflate(ResourceIds2.linearInput, parent, false);
        // A null parent with attachToParent true makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // A failure in bind leaves an already-attached root inside parent.
        return bind(root);
    }

    @NonNull
    public static LinearInputBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Example: if inputAction is missing, id is ResourceIds.inputAction, and neither
            // confirm nor input is looked up.
            id = ResourceIds.inputAction;
            ImageButton inputActionButton = ViewBindings.findChildViewById(rootView, id);
            if (inputActionButton == null) {
                break missingId;
            }

            id = ResourceIds.confirm;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = ResourceIds.input;
            // Assignment casts to EditText, so a plain TextView under this id throws
            // ClassCastException.
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a LinearLayout.
            return new LinearInputBinding((LinearLayout) rootView, inputActionButton,
                    confirmButton, inputField);
        }
        // Reached only through a break, so id names the first missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
