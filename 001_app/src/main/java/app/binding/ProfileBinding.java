/*
 * Binds a profile layout: a ConstraintLayout root with two buttons, a ShapeableImageView avatar,
 * an ImageView badge and a LinearLayout details container. bind checks the five children in a
 * fixed order and builds the object only when all are present; otherwise it throws, naming the
 * first one missing. inflate creates the layout from its resource and binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout details;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button firstButton;

    /**
     * Parameters run firstButton, secondButton, avatar, badge, details, the reverse of the field
     * declarations. The two Button parameters share a type, so swapping them compiles but binds
     * the wrong buttons.
     */
    public ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Button firstButton,
            @NonNull Button secondButton, @NonNull ShapeableImageView avatar,
            @NonNull ImageView badge, @NonNull LinearLayout details) {
        this.rootView = rootView;
        this.details = details;
        this.badge = badge;
        this.avatar = avatar;
        this.secondButton = secondButton;
        this.firstButton = firstButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order is firstButton, secondButton, avatar, badge, details. For example, with avatar
     * and details both absent, the block exits at avatar and the message names the avatar id.
     */
    @NonNull
    public static ProfileBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id =   ResourceIds.firstButton;
            Button firstButton = ViewBindings.findChildViewById(view, id);
            if (firstButton == null) {
                break missingId;
            }

            id =   ResourceIds.secondButton;
            Button secondButton = ViewBindings.findChildViewById(view, id);
            if (secondButton == null) {
                break missingId;
            }

            id =   ResourceIds.avatar;
            // The variable is a ShapeableImageView, so the view under this id must be one. A plain
            // ImageView there fails with ClassCastException rather than a missing-view error.
            ShapeableImageView avatar = ViewBindings.findChildViewById(view, id);
            if (avatar == null) {
                break missingId;
            }

            id =   ResourceIds.badge;
            ImageView badge = ViewBindings.findChildViewById(view, id);
            if (badge == null) {
                break missingId;
            }

            id =   ResourceIds.details;
            LinearLayout details = ViewBindings.findChildViewById(view, id);
            if (details == null) {
                break missingId;
            }

            return new ProfileBinding((ConstraintLayout) view, firstButton, secondButton, avatar,
                    badge, details);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached using the parent's layout params; attaching is left to attachToParent.
        View root = inflater.inflate(ResourceIds2.layoutProfile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
