/*
 * Binds a FrameLayout holding three buttons and a ShapeableImageView. Only bind is offered, so the
 * view must be inflated elsewhere and passed in. bind looks up the four children in field order
 * and either returns the binding or throws, naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;

public final class FramedButtonsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final Button buttonOne;

    @NonNull
    public final Button buttonTwo;

    @NonNull
    public final Button buttonThree;

    @NonNull
    public final ShapeableImageView coverImage;

    public FramedButtonsBinding(
            @NonNull FrameLayout root,
            @NonNull Button buttonOne,
            @NonNull Button buttonTwo,
            @NonNull Button buttonThree,
            @NonNull ShapeableImageView coverImage
            ) {
        this.root = root;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.coverImage = coverImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() { return root; }

    @NonNull
    public static FramedButtonsBinding bind(@NonNull View root) {
        int id;
        // Labeled block: a null lookup breaks out, leaving id at the failing ID for the message
        // below. Success returns from inside, so the code after the block runs only on failure.
        missingId:
        {
            id = ResourceIds.buttonOne;
            Button buttonOne = ViewBindings.findChildViewById(root, id);
            if (buttonOne == null) {
                break missingId;
            }

            id = ResourceIds.buttonTwo;
            Button buttonTwo = ViewBindings.findChildViewById(root, id);
            if (buttonTwo == null) {
                break missingId;
            }

            id = ResourceIds.buttonThree;
            Button buttonThree = ViewBindings.findChildViewById(root, id);
            if (buttonThree == null) {
                break missingId;
            }

            id = ResourceIds.coverImage;
            ShapeableImageView coverImage = ViewBindings.findChildViewById(root, id);
            if (coverImage == null) {
                break missingId;
            }

            // Requires root to be a FrameLayout; all four children were found non-null above.
            return new FramedButtonsBinding((FrameLayout) root, buttonOne, buttonTwo, buttonThree,
                    coverImage);
        }
        // The message is built from the resource name, not the raw integer. A missing coverImage,
        // for example, reports its id/ entry name rather than the number.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
