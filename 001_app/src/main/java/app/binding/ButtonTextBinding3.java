/*
 * Binds a layout whose root is a LinearLayout and exposes a Button as action and a TextView as
 * label. inflate creates the view from ResourceIds2.button_text and delegates to bind. bind looks
 * up action and then label by id, returning a binding only when both exist and otherwise throwing
 * a NullPointerException naming the first one absent.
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
public final class ButtonTextBinding3 implements androidx.viewbinding.ViewBinding {

    @NonNull public final LinearLayout rootLayout;

    @NonNull public final Button action;

    @NonNull public final TextView label;

    public ButtonTextBinding3(@NonNull LinearLayout rootLayout,
                              @NonNull Button action,
                              @NonNull TextView label) {
        this.rootLayout = rootLayout;
        this.action = action;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ButtonTextBinding3 inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root,
                                             boolean attachToRoot) {
        // Passing false keeps the returned view as the inflated layout rather than root; attaching
        // is done by hand below, so attachToRoot true requires a non-null root.
        View view = inflater.inflate(ResourceIds2.button_text, root, false);
        if (attachToRoot) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static ButtonTextBinding3 bind(@NonNull View rootView) {
        // i starts as the first id checked and is overwritten only when a later lookup fails, so
        // it always names the missing view when control reaches the throw.
        int i = ResourceIds.action;
        Button btn =
                (Button) androidx.viewbinding.ViewBindings
                        .findChildViewById(rootView, i);
        if (btn != null) {
            int j = ResourceIds.label;
            TextView message =
                    (TextView) androidx.viewbinding.ViewBindings
                            .findChildViewById(rootView, j);
            if (message != null) {
                return new ButtonTextBinding3(
                        (LinearLayout) rootView, btn, message);
            }
            // Example: action is found but label is null, so i becomes ResourceIds.label and the
            // exception reports label rather than action.
            i = j;
        }
        // The message is built from the resource name of i, not from the raw integer.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException(
                "Missing required view with ID: " + missingId);
    }
}
