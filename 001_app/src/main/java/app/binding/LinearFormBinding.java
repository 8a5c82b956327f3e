/*
 * Binds a LinearLayout-rooted form layout to five option Buttons, a ComposeView and an EditText.
 * inflate builds the tree from ResourceIds2.linearForm and passes it to bind. bind resolves the
 * seven children by their ResourceIds ids in a fixed order. It then either returns the binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class LinearFormBinding implements ViewBinding {
    /**
     * Same object getRoot returns, cast to LinearLayout from the view given to bind.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * The five option buttons share one type, so each reference differs only by the id it was
     * found under.
     */
    @NonNull
    public final Button firstOptionButton;

    @NonNull
    public final Button secondOptionButton;

    @NonNull
    public final Button thirdOptionButton;

    @NonNull
    public final Button fourthOptionButton;

    @NonNull
    public final Button fifthOptionButton;

    /**
     * Typed as ComposeView, so bind casts the view found under ResourceIds.composeView to it.
     */
    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final EditText formInput;

    /**
     * Five Button parameters in a row: swapping any two still compiles, so callers must keep the
     * first-to-fifth order that bind uses.
     */
    public LinearFormBinding(@NonNull LinearLayout rootView,
                             @NonNull Button firstOptionButton,
                             @NonNull Button secondOptionButton,
                             @NonNull Button thirdOptionButton,
                             @NonNull Button fourthOptionButton,
                             @NonNull Button fifthOptionButton,
                             @NonNull ComposeView composeView,
                             @NonNull EditText formInput) {
        this.rootView = rootView;
        this.firstOptionButton = firstOptionButton;
        this.secondOptionButton = secondOptionButton;
        this.thirdOptionButton = thirdOptionButton;
        this.fourthOptionButton = fourthOptionButton;
        this.fifthOptionButton = fifthOptionButton;
        this.composeView = composeView;
        this.formInput = formInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearFormBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Parent supplies layout params; false keeps the root detached until the step below.
        View root = inflater.inflate(ResourceIds2.linearForm, parent, false);
        // With attachToParent true, a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static LinearFormBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Option ids are checked first to fifth, then composeView, then formInput. With only
            // fourthOption and formInput absent, the break leaves id at ResourceIds.fourthOption.
            id = ResourceIds.firstOption;
            Button firstOptionButton = ViewBindings.findChildViewById(rootView, id);
            if (firstOptionButton == null) {
                break missingId;
            }

            id = ResourceIds.secondOption;
            Button secondOptionButton = ViewBindings.findChildViewById(rootView, id);
            if (secondOptionButton == null) {
                break missingId;
            }

            id = ResourceIds.thirdOption;
            Button thirdOptionButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdOptionButton == null) {
                break missingId;
            }

            id = ResourceIds.fourthOption;
            Button fourthOptionButton = ViewBindings.findChildViewById(rootView, id);
            if (fourthOptionButton == null) {
                break missingId;
            }

            id = ResourceIds.fifthOption;
            Button fifthOptionButton = ViewBindings.findChildViewById(rootView, id);
            if (fifthOptionButton == null) {
                break missingId;
            }

            id = ResourceIds.composeView;
            // A view with this id that is not a ComposeView throws ClassCastException on
            // assignment.
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = ResourceIds.formInput;
            // Checked last, so formInput is reported only when all six earlier children were
            // found; a non-EditText here throws ClassCastException.
            EditText formInput = ViewBindings.findChildViewById(rootView, id);
            if (formInput == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new LinearFormBinding((LinearLayout) rootView, firstOptionButton,
                    secondOptionButton, thirdOptionButton,
                    fourthOptionButton, fifthOptionButton,
                    composeView, formInput);
        }
        // Runs only after a break; getResourceName turns id into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
