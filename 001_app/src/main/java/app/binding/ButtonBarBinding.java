/*
 * Binds a layout whose LinearLayout root holds two buttons and a message TextView, giving each a
 * typed, non-null field. Callers either use inflate, which creates the layout and hands its root
 * to bind, or call bind directly on a view tree they already have. bind either returns a complete
 * binding or throws.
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

public final class ButtonBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final TextView message;

    public ButtonBarBinding(@NonNull LinearLayout rootView,
            @NonNull Button positiveButton, @NonNull Button negativeButton,
            @NonNull TextView message) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.message = message;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Finds the three children in a fixed order. id is set before each lookup, so on the first
     * miss it still holds the id of the absent view, and the error path turns that id into the
     * exception message. The root is cast to LinearLayout only after all three lookups succeed, so
     * a missing child is reported before a wrong root type would raise ClassCastException.
     */
    @NonNull
    public static ButtonBarBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id =   ResourceIds.firstButton;
            Button positiveButton = ViewBindings.findChildViewById(view, id);
            if (positiveButton == null) {
                break missingId;
            }

            id =   ResourceIds.negativeButton;
            Button negativeButton = ViewBindings.findChildViewById(view, id);
            if (negativeButton == null) {
                break missingId;
            }

            id =   ResourceIds.message;
            TextView message = ViewBindings.findChildViewById(view, id);
            if (message == null) {
                break missingId;
            }

            return new ButtonBarBinding((LinearLayout) view, positiveButton, negativeButton,
                    message);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can take layout params from
        // it without adding the view. Adding is a separate step that runs before bind, so the view
        // is already in the parent if bind then throws.
        View root = inflater.inflate(ResourceIds2.layoutButtonBar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
