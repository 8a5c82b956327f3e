/*
 * Binds a ConstraintLayout-rooted layout holding a button, a shapeable avatar, an icon image and a
 * LinearLayout into one object of final view fields. inflate creates the layout from
 * ResourceIds2.buttonAvatar and hands its root to bind. bind resolves the four children in a fixed
 * order and either returns the holder or throws, naming the first view it could not find.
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

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.google.android.material.imageview.ShapeableImageView;

public final class ButtonAvatarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout layout;

    public ButtonAvatarBinding(@NonNull ConstraintLayout root, @NonNull Button button,
            @NonNull ShapeableImageView avatar, @NonNull ImageView image,
            @NonNull LinearLayout layout) {
        this.root = root;
        this.button = button;
        this.avatar = avatar;
        this.image = image;
        this.layout = layout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ButtonAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout's own root
        // rather than parent, so bind searches and casts the right view. parent still supplies
        // layout params, and attaching is done by hand below.
        View root = inflater.inflate(ResourceIds2.buttonAvatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonAvatarBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order button, avatar, icon image, layout, and id is overwritten
        // before each one. So when both the avatar and the layout are missing, the exception
        // reports the avatar's id.
        missingId: {
            id = ResourceIds.avatarButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ResourceIds.avatarImage;
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ResourceIds.iconImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ResourceIds.avatarLayout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            return new ButtonAvatarBinding((ConstraintLayout) rootView, button, avatar, image, 
                    layout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
