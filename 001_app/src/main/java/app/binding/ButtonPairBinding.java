/*
 * Holds typed references to the views of a two-button layout whose root is a LinearLayout. inflate
 * builds the view tree from ResourceIds2.layoutButtonPair and hands its root to bind. bind looks
 * up four required children by id and throws an exception naming the first one it cannot find. The
 * public final fields are set once in the constructor and never change afterwards.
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

public final class ButtonPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button leftButton;

    @NonNull
    public final Button rightButton;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView rightText;

    public ButtonPairBinding(@NonNull LinearLayout rootLayout, @NonNull Button leftButton,
            @NonNull Button rightButton, @NonNull TextView leftText, @NonNull TextView rightText) {
        this.rootLayout = rootLayout;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater derive the root's layout parameters from it, while
        // false keeps inflate returning the new root rather than the parent, so bind always
        // receives the layout root.
        View root = inflater.inflate(ResourceIds2.layoutButtonPair, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, so that case needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonPairBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that after any break it still holds the id
        // whose lookup returned null.
        int id;
        missingId: {
            id = ResourceIds.resIdFirstButton;
            Button leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }
            id = ResourceIds.resIdContainer;
            Button rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }
            id = ResourceIds.resIdText;
            TextView leftText = ViewBindings.findChildViewById(rootView, id);
            if (leftText == null) {
                break missingId;
            }
            id = ResourceIds.resIdBodyText;
            TextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }

            return new ButtonPairBinding((LinearLayout) rootView, leftButton, rightButton, leftText,
                    rightText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
