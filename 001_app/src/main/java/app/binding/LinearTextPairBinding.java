/*
 * Gives typed access to a title text and a secondary text inside a LinearLayout-rooted layout
 * inflated from ResourceIds2.linearTextPair. inflate creates the tree and passes its root to bind.
 * bind finds titleText first and secondaryText second, returns a binding only if both exist, and
 * otherwise throws with the missing id's resource name.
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

public final class LinearTextPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView secondaryText;

    public LinearTextPairBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull TextView secondaryText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearTextPairBinding bind(@NonNull View rootView) {
        // Tracks the id currently being searched; because the lookups run in a fixed order, a tree
        // lacking both children is reported as missing titleText, the first one tried.
        int id;
        missingId: {
            id = ResourceIds.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.secondaryText;
            TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root handed to bind is not a LinearLayout.
            return new LinearTextPairBinding((LinearLayout) rootView, titleText, secondaryText);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    @NonNull
    public static LinearTextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Inflates detached so parent only supplies layout params; the optional add to parent
        // follows, and a null parent works only when attachToRoot is false.
        View root = inflater.inflate(ResourceIds2.linearTextPair, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
