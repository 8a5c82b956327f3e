/*
 * Binds a ConstraintLayout layout with an image button, a button, a frame layout and two text
 * views. inflate creates the tree from the layout resource and passes its root to bind. bind
 * checks the five children in a fixed order and constructs the holder only when all exist.
 * Otherwise it throws an exception naming the first ID that had no view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ImageButtonBinding3 implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageButton imageButton;
    @NonNull
    public final Button button;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    public ImageButtonBinding3(@NonNull ConstraintLayout root,
        @NonNull ImageButton imageButton,
        @NonNull Button button,
        @NonNull FrameLayout frame,
        @NonNull TextView firstText,
        @NonNull TextView secondText) {
        this.root = root;
        this.imageButton = imageButton;
        this.button = button;
        this.frame = frame;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ImageButtonBinding3 bind(@NonNull View view) {
        // Each lookup overwrites id first, so a failed lookup leaves the missing view's ID here
        // for the error message.
        int id;
        id = ResourceIds.imageButton;
        ImageButton imageButton = ViewBindings.findChildViewById(view, id);
        if (imageButton != null) {
            id = ResourceIds.button;
            Button button = ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = ResourceIds.frame;
                FrameLayout frame = ViewBindings.findChildViewById(view, id);
                if (frame != null) {
                    // firstText comes from ResourceIds.secondaryText and secondText from
                    // ResourceIds.text.
                    id = ResourceIds.secondaryText;
                    TextView firstText = ViewBindings.findChildViewById(view, id);
                    if (firstText != null) {
                        id = ResourceIds.text;
                        TextView secondText = ViewBindings.findChildViewById(view, id);
                        if (secondText != null) {
                            // This runs only after all five lookups return non-null; the root must
                            // be a ConstraintLayout for the cast.
                            return new ImageButtonBinding3((ConstraintLayout) view, imageButton, button, frame, firstText, secondText);
                        }
                    }
                }
            }
        }
        // For example, a missing frame stops the chain with id equal to ResourceIds.frame, and
        // that resource name goes into the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageButtonBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root rather than the parent, which
        // bind needs.
        View root = inflater.inflate(ResourceIds2.imageButtonLayout, parent, false);
        if (attachToParent) {
            // A null parent here would fail when attachToParent is true.
            parent.addView(root);
        }

        return bind(root);
    }
}
