/*
 * Binds a layout whose root is a LinearLayout holding four text views. inflate builds the tree and
 * hands its root to bind. bind finds each text view by ID in a fixed order before creating the
 * holder, whose fields keep those views. A missing view stops the chain with an exception naming
 * its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class LinearTextsBinding2 implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;

    public LinearTextsBinding2(@NonNull LinearLayout root,
        @NonNull TextView firstText,
        @NonNull TextView secondText,
        @NonNull TextView thirdText,
        @NonNull TextView fourthText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static LinearTextsBinding2 bind(@NonNull View view) {
        // id tracks the lookup in progress, so after the nested checks it identifies the one that
        // failed.
        int id;
        id = ResourceIds.leadingText;
        // The IDs map in order to the fields: leadingText, middleText, extraText, then text.
        TextView firstText = ViewBindings.findChildViewById(view, id);
        if (firstText != null) {
            id = ResourceIds.middleText;
            TextView secondText = ViewBindings.findChildViewById(view, id);
            if (secondText != null) {
                id = ResourceIds.extraText;
                TextView thirdText = ViewBindings.findChildViewById(view, id);
                if (thirdText != null) {
                    id = ResourceIds.text;
                    TextView fourthText = ViewBindings.findChildViewById(view, id);
                    if (fourthText != null) {
                        // Unlike the other layouts, this root is cast to LinearLayout, so binding
                        // a different root type throws ClassCastException.
                        return new LinearTextsBinding2((LinearLayout) view, firstText, secondText, thirdText, fourthText);
                    }
                }
            }
        }
        // If extraText has no view, id is ResourceIds.extraText and the last lookup is skipped, so
        // the message names extraText.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LinearTextsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters; it must be non-null if attachToParent is
        // true.
        View root = inflater.inflate(ResourceIds2.linearTextsLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
