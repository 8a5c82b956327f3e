/*
 * Binds a layout with a ConstraintLayout root holding an image button, a button, two images and
 * two text views. inflate creates the tree from ResourceIds2.imageButtonLayout and passes it to
 * bind. bind resolves the six children in the order iconButton, actionButton, dialogImage,
 * dialogFirstText, dialogSecondText, dialogSecondImage. The first lookup that returns null stops
 * the search and becomes a NullPointerException; otherwise all references land in the final
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ImageButtonBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final ImageButton imageButton;
    
    @NonNull
    public final Button button;
    
    @NonNull
    public final ImageView firstImage;
    
    @NonNull
    public final TextView firstText;
    
    @NonNull
    public final TextView secondText;
    
    @NonNull
    public final ImageView secondImage;

    /**
     * Takes the views as found; callers other than bind must supply the matching children
     * themselves.
     */
    public ImageButtonBinding2(@NonNull ConstraintLayout root, @NonNull ImageButton imageButton, @NonNull Button button, @NonNull ImageView firstImage, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull ImageView secondImage) {
        this.root = root;
        this.imageButton = imageButton;
        this.button = button;
        this.firstImage = firstImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.secondImage = secondImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageButtonBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root, and a non-null parent still
        // gives it layout parameters.
        View view = inflater.inflate(ResourceIds2.imageButtonLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImageButtonBinding2 bind(@NonNull View rootView) {
        // Updated before each lookup so that, on failure, it holds the id that was not found.
        int id;
        id = ResourceIds.iconButton;
        // The same iconButton id is read as an ImageView in DualImageBinding2; here the view must
        // be an ImageButton, or the cast throws.
        ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
        if (imageButton != null) {
            id = ResourceIds.actionButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = ResourceIds.dialogImage;
                ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
                if (firstImage != null) {
                    id = ResourceIds.dialogFirstText;
                    TextView firstText = ViewBindings.findChildViewById(rootView, id);
                    if (firstText != null) {
                        id = ResourceIds.dialogSecondText;
                        TextView secondText = ViewBindings.findChildViewById(rootView, id);
                        if (secondText != null) {
                            id = ResourceIds.dialogSecondImage;
                            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
                            if (secondImage != null) {
                                // Only reached once all six lookups succeed, and the root must be
                                // a ConstraintLayout.
                                return new ImageButtonBinding2((ConstraintLayout) rootView, imageButton, button, firstImage, firstText, secondText, secondImage);
                            }
                        }
                    }
                }
            }
        }
        // Example: if dialogFirstText is absent, the search stops there. dialogSecondText and
        // dialogSecondImage are never looked up, and the message names dialogFirstText.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
