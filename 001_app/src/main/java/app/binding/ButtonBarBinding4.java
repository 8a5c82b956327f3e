/*
 * Wraps a LinearLayout-rooted button bar that holds a Button and an ImageButton. Both inflate
 * overloads end in bind, which looks up the two children by id. bind fails fast with a
 * NullPointerException carrying the resource name of the first absent child, and otherwise returns
 * a holder whose getRoot is the LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ButtonBarBinding4 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final ImageButton backButton;

    public ButtonBarBinding4(
            @NonNull LinearLayout rootLayout,
            @NonNull Button confirmButton,
            @NonNull ImageButton backButton) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.backButton = backButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ButtonBarBinding4 inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: with a null parent the root gets no parent-derived layout params and
        // is never attached, which leaves placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonBarBinding4 inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.buttonBarLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonBarBinding4 bind(@NonNull View rootView) {
        int id;

        missingId:
        {
            id = ResourceIds.confirmButton;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // backButton is looked up under ResourceIds.imageButton. If both children are missing,
            // the error names confirmButton because that lookup runs first.
            id = ResourceIds.imageButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            return new ButtonBarBinding4(
                    (LinearLayout) rootView,
                    confirmButton,
                    backButton);
        }
        // getResourceName returns the full package:type/entry form, so the message shows exactly
        // which layout id failed to resolve.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
