/*
 * Binds the two text views of a layout rooted in a LinearLayout, built from
 * ResourceIds2.labelValue when it comes through inflate. bind looks up labelText and then
 * valueText below the given root and returns them in a new binding, or throws a
 * NullPointerException naming the first id it did not find.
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

public final class LabelValueBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;

    public LabelValueBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText,
            @NonNull TextView valueText) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LabelValueBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the missing view; for example,
        // if labelText is found but valueText is not, the message carries valueText's resource
        // name.
        int id;
        missingId: {
            id = ResourceIds.labelText;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ResourceIds.valueText;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout, or this cast throws ClassCastException.
            return new LabelValueBinding((LinearLayout) rootView, labelText, valueText);
        }
        // Reached only through a break, never after a successful return.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    @NonNull
    public static LabelValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Inflates without attaching so parent only supplies layout params; attaching, when asked,
        // happens next, and a null parent is only valid with attachToRoot false.
        View root = inflater.inflate(ResourceIds2.labelValue, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
