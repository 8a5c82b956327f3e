/*
 * Binds a ConstraintLayout-rooted layout holding a MaterialButton, two text views and three
 * included sub-layouts, each wrapped in its own AvatarItemBinding. bind walks the required ids in
 * a fixed order. For each included sub-layout it first checks that the container view exists and
 * then passes that view to AvatarItemBinding.bind for the inner lookups. Any missing outer id
 * stops the walk and raises a NullPointerException naming it; inflate builds the tree from
 * ResourceIds2.materialButtons and reuses bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class MaterialButtonsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton materialButton;
    /**
     * firstAvatar, secondAvatar and thirdAvatar are nested bindings over three separate included
     * views, not views themselves; their children are reached through each nested binding's
     * fields.
     */
    @NonNull
    public final AvatarItemBinding firstAvatar;
    @NonNull
    public final AvatarItemBinding secondAvatar;
    @NonNull
    public final AvatarItemBinding thirdAvatar;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView titleText;

    public MaterialButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton materialButton,
            @NonNull AvatarItemBinding firstAvatar, @NonNull AvatarItemBinding secondAvatar,
            @NonNull AvatarItemBinding thirdAvatar, @NonNull TextView summaryText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.materialButton = materialButton;
        this.firstAvatar = firstAvatar;
        this.secondAvatar = secondAvatar;
        this.thirdAvatar = thirdAvatar;
        this.summaryText = summaryText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialButtonsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.materialButton;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (materialButton == null) {
                break missingId;
            }

            id = ResourceIds.firstAvatar;
            // avatarView is reused for all three included views; each value is consumed by
            // AvatarItemBinding.bind before the next lookup overwrites it.
            View avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            // Only the outer view's presence is checked here; whatever AvatarItemBinding.bind does
            // with its own children happens inside this call, before the remaining ids of this
            // layout are looked up.
            AvatarItemBinding firstAvatar = AvatarItemBinding.bind(avatarView);

            id = ResourceIds.secondAvatar;
            avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            AvatarItemBinding secondAvatar = AvatarItemBinding.bind(avatarView);

            id = ResourceIds.thirdAvatar;
            avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            AvatarItemBinding thirdAvatar = AvatarItemBinding.bind(avatarView);

            id = ResourceIds.summaryText;
            TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = ResourceIds.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
            return new MaterialButtonsBinding((ConstraintLayout) rootView, materialButton, firstAvatar,
                    secondAvatar, thirdAvatar, summaryText, titleText);
        }
        // After a break, id names the outer view that was absent; for example, with the button and
        // first avatar present but no secondAvatar view, the message names secondAvatar and the
        // later lookups never run.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    @NonNull
    public static MaterialButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Inflates detached so parent only lends layout params; adding to parent is done below
        // only when attachToRoot is true, which then requires a non-null parent.
        View root = inflater.inflate(ResourceIds2.materialButtons, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
