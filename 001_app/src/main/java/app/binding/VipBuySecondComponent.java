/*
 * Binds a ConstraintLayout-rooted layout holding two ShapeableImageViews and a TextView. inflate
 * builds ResourceIds2.vipBuySecondLayout and calls bind. bind resolves the avatar, badge and name
 * views in that order. It either returns a holder of final fields or throws a NullPointerException
 * naming the first id it did not find.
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

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.google.android.material.imageview.ShapeableImageView;

public final class VipBuySecondComponent implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ShapeableImageView badgeImage;

    @NonNull
    public final TextView nameView;

    public VipBuySecondComponent(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ShapeableImageView avatarImage,
            @NonNull ShapeableImageView badgeImage,
            @NonNull TextView nameView) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.nameView = nameView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VipBuySecondComponent inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false, so parent shapes layout params only. The
        // root is attached by addView when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(ResourceIds2.vipBuySecondLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipBuySecondComponent bind(@NonNull View rootView) {
        int id;

        // Each lookup assigns id first, and a break jumps past the return, leaving id set to the
        // view that was not found.
        missingId:
        {
            id = ResourceIds.avatarImage;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // avatarImage and badgeImage have the same class, so the cast cannot catch a swapped
            // id; only the ids avatarImage and badgeImage tell the two apart.
            id = ResourceIds.badgeImage;
            ShapeableImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = ResourceIds.nameText;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            return new VipBuySecondComponent(
                    (ConstraintLayout) rootView,
                    avatarImage,
                    badgeImage,
                    nameView);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
