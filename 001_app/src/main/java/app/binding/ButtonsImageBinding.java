/*
 * Holds typed references to one layout's views: a ConstraintLayout root with two buttons, an
 * image, a linear layout and a text view. The inflate methods build the tree and pass its root to
 * bind. bind finds every child by resource ID before it calls the constructor, which only stores
 * the views. If a child is missing, construction fails with an exception naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ButtonsImageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView text;

    public ButtonsImageBinding(@NonNull ConstraintLayout root, @NonNull Button firstButton,
            @NonNull Button secondButton, @NonNull ImageView image, @NonNull LinearLayout container,
            @NonNull TextView text) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.image = image;
        this.container = container;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ButtonsImageBinding bind(@NonNull View view) {
        // id always holds the ID of the last lookup tried, so the code after the nested checks
        // knows which view was absent.
        int id;
        id = ResourceIds.button;
        // firstButton is found under ResourceIds.button; the lookups run in a fixed order and stop
        // at the first null.
        Button firstButton = ViewBindings.findChildViewById(view, id);
        if (firstButton != null) {
            id = ResourceIds.secondButton;
            Button secondButton = ViewBindings.findChildViewById(view, id);
            if (secondButton != null) {
                id = ResourceIds.image;
                ImageView image = ViewBindings.findChildViewById(view, id);
                if (image != null) {
                    id = ResourceIds.container;
                    LinearLayout container = ViewBindings.findChildViewById(view, id);
                    if (container != null) {
                        id = ResourceIds.text;
                        TextView text = ViewBindings.findChildViewById(view, id);
                        if (text != null) {
                            // This is reached only when all five lookups succeed; the cast throws
                            // ClassCastException if the root is not a ConstraintLayout.
                            return new ButtonsImageBinding((ConstraintLayout) view, firstButton, secondButton, image, container, text);
                        }
                    }
                }
            }
        }
        // For example, if the image lookup returns null, id still equals ResourceIds.image, so
        // that name appears in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ButtonsImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout parameters and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonsImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, the parent only supplies layout parameters and the returned
        // view is the layout root, which bind expects.
        View root = inflater.inflate(ResourceIds2.buttonsImageLayout, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent.
            parent.addView(root);
        }

        return bind(root);
    }
}
