/*
 * Holds typed references to the views of a layout whose ConstraintLayout root contains one button,
 * two images and four text views. inflate builds the view tree from ResourceIds2.buttonGridLayout
 * and hands the new root to bind. bind looks up each child by its ResourceIds id in a fixed order.
 * It returns a binding with every reference filled, or throws as soon as one child is absent, and
 * the final fields never change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ButtonGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final Button button;
    
    @NonNull
    public final ImageView firstImage;
    
    @NonNull
    public final ImageView secondImage;
    
    @NonNull
    public final TextView firstText;
    
    @NonNull
    public final TextView secondText;
    
    @NonNull
    public final TextView thirdText;
    
    @NonNull
    public final TextView fourthText;

    /**
     * Stores the views as given without checking them; bind is the path that ensures none is null.
     */
    public ButtonGridBinding(@NonNull ConstraintLayout root, @NonNull Button button, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText) {
        this.root = root;
        this.button = button;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ButtonGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand below makes the result the inflated root
        // rather than parent, while a non-null parent still supplies layout parameters.
        View view = inflater.inflate(ResourceIds2.buttonGridLayout, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ButtonGridBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a failed lookup it names the first
        // missing view.
        int id;
        id = ResourceIds.actionButton;
        // findChildViewById returns null when no child under rootView has the id, and a view of
        // another type fails the cast with ClassCastException.
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = ResourceIds.leadingImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage != null) {
                id = ResourceIds.trailingImage;
                ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
                if (secondImage != null) {
                    id = ResourceIds.primaryText;
                    TextView firstText = ViewBindings.findChildViewById(rootView, id);
                    if (firstText != null) {
                        id = ResourceIds.extraText;
                        TextView secondText = ViewBindings.findChildViewById(rootView, id);
                        if (secondText != null) {
                            id = ResourceIds.noteText;
                            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                            if (thirdText != null) {
                                id = ResourceIds.trailingText;
                                TextView fourthText = ViewBindings.findChildViewById(rootView, id);
                                if (fourthText != null) {
                                    // rootView must itself be a ConstraintLayout, or this cast
                                    // throws.
                                    return new ButtonGridBinding((ConstraintLayout) rootView, button, firstImage, secondImage, firstText, secondText, thirdText, fourthText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. For example, if actionButton and leadingImage are
        // found but trailingImage is not, id still holds trailingImage and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
