/*
 * Binds a layout whose root view is itself a TextView, so there are no children to find. inflate
 * creates the view from ResourceIds2.text_only and passes it to bind, which casts the root
 * directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ResourceIds2;

/**
 * View binding for a layout whose root is a single TextView.
 */
public final class TextOnlyBinding4 implements androidx.viewbinding.ViewBinding {

    @NonNull public final TextView rootText;

    public TextOnlyBinding4(@NonNull TextView rootText) {
        this.rootText = rootText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootText;
    }

    @NonNull
    public static TextOnlyBinding4 inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root,
                                           boolean attachToRoot) {
        // Inflating without attaching returns the TextView itself; attachToRoot true then adds it
        // to root, which must be non-null.
        View view = inflater.inflate(ResourceIds2.text_only, root, false);
        if (attachToRoot) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static TextOnlyBinding4 bind(@NonNull View rootView) {
        // The null check makes a null argument fail with the message "rootView" rather than later
        // at a use site.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any root that is not a TextView fails here with ClassCastException.
        return new TextOnlyBinding4(
                (TextView) rootView);
    }
}
