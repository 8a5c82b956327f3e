/*
 * Holds the LinearLayout root of an inflated layout together with a Button and a TextView found
 * inside it by id. inflate builds the view from ResourceIds2.button_message and passes it to bind.
 * bind checks the views in a fixed order, button first and then name, and either returns a binding
 * or throws a NullPointerException naming the first id it could not find.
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

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * View binding for a LinearLayout holding a Button and a TextView.
 */
public final class ButtonMessageBinding implements androidx.viewbinding.ViewBinding {

    @NonNull public final LinearLayout rootLayout;

    @NonNull public final Button button;

    @NonNull public final TextView name;

    public ButtonMessageBinding(@NonNull LinearLayout rootLayout,
                                @NonNull Button button,
                                @NonNull TextView name) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ButtonMessageBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        // attachToRoot is not forwarded, so inflate returns the new view and not the parent; when
        // attachToRoot is true the view is added to root afterwards, which then must not be null.
        View view = inflater.inflate(ResourceIds2.button_message, root, false);
        if (attachToRoot) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static ButtonMessageBinding bind(@NonNull View rootView) {
        // i holds the id of the most recent lookup, so on the failure path it names exactly the
        // view that came back null.
        int i = ResourceIds.button;
        Button btn =
                (Button) androidx.viewbinding.ViewBindings
                        .findChildViewById(rootView, i);
        if (btn != null) {
            int j = ResourceIds.name;
            TextView message =
                    (TextView) androidx.viewbinding.ViewBindings
                            .findChildViewById(rootView, j);
            if (message != null) {
                return new ButtonMessageBinding(
                        (LinearLayout) rootView, btn, message);
            }
            // Example: the button is found but the TextView is not, so i switches from
            // ResourceIds.button to ResourceIds.name and the message reports the TextView.
            i = j;
        }
        // Reached only after a lookup returned null; getResourceName turns the integer id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException(
                "Missing required view with ID: " + missingId);
    }
}
