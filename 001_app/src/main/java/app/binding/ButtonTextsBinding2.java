/*
 * Wraps a LinearLayout-rooted layout with one button and two text views, found by the ids
 * textsButton, headerText and labelText. Both inflate overloads end in bind. bind either yields a
 * holder whose fields are all non-null or throws a NullPointerException naming the missing view.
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

public final class ButtonTextsBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public ButtonTextsBinding2(@NonNull LinearLayout root, @NonNull Button button,
            @NonNull TextView firstText, @NonNull TextView secondText) {
        this.root = root;
        this.button = button;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ButtonTextsBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToParent false, the view is built without parent layout params
        // and left unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonTextsBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so inflate returns the inflated root itself; the optional
        // attach step follows separately.
        View root = inflater.inflate(ResourceIds2.buttonTexts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonTextsBinding2 bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, and a break leaves it at the first id that failed. For
        // example, if the button and header are found but the label is not, id is labelText.
        missingId: {
            id = ResourceIds.textsButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ResourceIds.headerText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = ResourceIds.labelText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            return new ButtonTextsBinding2((LinearLayout) rootView, button, firstText, secondText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
