/*
 * Binds a ConstraintLayout-rooted profile layout with a ShapeableImageView, two ImageViews, a
 * VipImage, a nested ConstraintLayout, five TextViews and two divider views. inflate builds it
 * from ResourceIds2.layoutVipProfile and passes the root to bind. bind resolves the twelve
 * children in a fixed order and builds the binding only if all are present. The first missing
 * child stops the sequence, and the exception names its resource. The fields are public and final,
 * so callers read views directly but cannot swap them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dordenix.garvelor.ui.widget.VipImage;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class VipProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * ShapeableImageView is the Material Components image view that can clip its content to a
     * shape; this class only stores it.
     */
    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView priceText;

    /**
     * bind requires the view under ResourceIds.resIdVipImage to be assignable to VipImage,
     * otherwise the assignment throws ClassCastException.
     */
    @NonNull
    public final VipImage vipImage;

    /**
     * Plain View references, so any view type with the divider ids is accepted.
     */
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final View topDivider;

    /**
     * The parameters follow bind's lookup order, which differs from the field declaration order.
     * All thirteen arguments are stored without checks.
     */
    public VipProfileBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShapeableImageView avatarImage, @NonNull ImageView badgeImage, @NonNull VipImage vipImage, @NonNull ConstraintLayout contentLayout, @NonNull TextView nameText, @NonNull TextView levelText, @NonNull TextView titleText, @NonNull TextView descText, @NonNull TextView priceText, @NonNull ImageView iconImage, @NonNull View topDivider, @NonNull View bottomDivider) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.vipImage = vipImage;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.levelText = levelText;
        this.titleText = titleText;
        this.descText = descText;
        this.priceText = priceText;
        this.iconImage = iconImage;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VipProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false, so the inflater returns the new root. The optional addView keeps bind
        // working on that root and needs a non-null parent.
        View root = inflater.inflate(ResourceIds2.layoutVipProfile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipProfileBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. With twelve sequential lookups, a break at the
        // nameText check means the avatar, badge, VipImage and content layout were found, and id
        // equals ResourceIds.resIdNameText.
        int id;
        missingId: {
            id = ResourceIds.resIdAvatarImage;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = ResourceIds.resIdBadgeImage;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }
            id = ResourceIds.resIdVipImage;
            VipImage vipImage = ViewBindings.findChildViewById(rootView, id);
            if (vipImage == null) {
                break missingId;
            }
            id = ResourceIds.resIdContentLayout;
            // The nested ConstraintLayout is found by id like any other child. The later TextViews
            // may lie inside it, since each search covers every descendant of the root.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = ResourceIds.resIdNameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = ResourceIds.resIdLevelText;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }
            id = ResourceIds.resIdTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = ResourceIds.resIdDescText;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }
            id = ResourceIds.resIdPriceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = ResourceIds.resIdIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = ResourceIds.resIdTopDivider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }
            id = ResourceIds.resIdBottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            // Arguments are passed in constructor parameter order, which is also the lookup order,
            // so reordering either one means updating this call to match.
            return new VipProfileBinding((ConstraintLayout) rootView, avatarImage, badgeImage,
                    vipImage, contentLayout, nameText, levelText, titleText, descText, priceText,
                    iconImage, topDivider, bottomDivider);
        }
        // Only reached through a break, so id is the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
