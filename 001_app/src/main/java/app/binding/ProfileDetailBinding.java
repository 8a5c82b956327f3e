/*
 * Binds a FrameLayout screen made of an action button, two dividers and two nested layouts, each
 * with its own binding. inflate builds the layout from ResourceIds2.profileDetail and calls bind.
 * bind looks the children up in order. For the nested parts, it passes the found view to
 * FramedButtonsBinding.bind or ProfileCardBinding.bind so their children are resolved too.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.google.android.material.button.MaterialButton;

public final class ProfileDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final View divider;

    @NonNull
    public final FramedButtonsBinding detailBar;

    @NonNull
    public final ProfileCardBinding profileCard;

    @NonNull
    public final View footerDivider;

    public ProfileDetailBinding(@NonNull FrameLayout root, @NonNull MaterialButton button,
            @NonNull View divider, @NonNull FramedButtonsBinding detailBar,
            @NonNull ProfileCardBinding profileCard, @NonNull View footerDivider) {
        this.root = root;
        this.button = button;
        this.divider = divider;
        this.detailBar = detailBar;
        this.profileCard = profileCard;
        this.footerDivider = footerDivider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind gets the FrameLayout root, while passing parent still
        // lets inflate build layout params for it.
        View root = inflater.inflate(ResourceIds2.profileDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.actionButton;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ResourceIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.detailBar;
            // Only the nested layout's root is found here; the nested bind then resolves its inner
            // views.
            View detailBarView = ViewBindings.findChildViewById(rootView, id);
            if (detailBarView == null) {
                break missingId;
            }
            FramedButtonsBinding detailBar = FramedButtonsBinding.bind(detailBarView);

            id = ResourceIds.profileCard;
            View profileCardView = ViewBindings.findChildViewById(rootView, id);
            if (profileCardView == null) {
                break missingId;
            }
            // A missing view inside the card makes ProfileCardBinding.bind throw its own exception
            // naming that inner id. It escapes this method without using the id variable here.
            ProfileCardBinding profileCard = ProfileCardBinding.bind(profileCardView);

            // footerDivider is checked after both nested binds, so a failure inside the card is
            // reported before a missing footer divider.
            id = ResourceIds.footerDivider;
            View footerDivider = ViewBindings.findChildViewById(rootView, id);
            if (footerDivider == null) {
                break missingId;
            }

            // rootView must be a FrameLayout or the cast throws.
            return new ProfileDetailBinding((FrameLayout) rootView, button, divider, detailBar,
                    profileCard, footerDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
