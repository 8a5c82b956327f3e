/*
 * Wraps an already inflated item whose ConstraintLayout root holds a Button, an ImageView and a
 * TextView. bind resolves the button, the image and the text by id in that order and throws with
 * the resource name of the first one missing. There is no inflate, so the caller provides the
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ImageTextButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button button;
    @NonNull
    public final ImageView imageView;
    /**
     * Same object as rootView. bind fills it by casting the root, not by an id lookup, so it can
     * never be the cause of the missing-view exception.
     */
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final TextView textView;

    public ImageTextButtonBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull Button button,
                                  @NonNull ImageView imageView,
                                  @NonNull ConstraintLayout content,
                                  @NonNull TextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.content = content;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ResourceIds.itemButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = ResourceIds.itemImage;
                ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    // Taken between the image and text lookups, this cast leaves id unchanged. If
                    // the root has another type, the failure is a ClassCastException rather than a
                    // named missing view.
                    ConstraintLayout content = (ConstraintLayout) rootView;
                    id = ResourceIds.itemText;
                    TextView textView = ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        return new ImageTextButtonBinding((ConstraintLayout) rootView, button, imageView,
                                content, textView);
                    }
                }
            }
        }
        // id here is itemButton, itemImage or itemText, whichever lookup returned null first.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
