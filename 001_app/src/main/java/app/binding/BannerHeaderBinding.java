/*
 * Exposes the three child views of a banner header as typed fields, so callers do not repeat id
 * lookups. The class has no inflate method, so callers pass a header that is already inflated to
 * bind. bind checks each child id under that root, and the constructor stores the children
 * together with the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

import app.res.ResourceIds;

public final class BannerHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Banner bannerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public BannerHeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull Banner bannerView,
                               @NonNull TextView titleText,
                               @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.bannerView = bannerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BannerHeaderBinding bind(@NonNull View view) {
        // id is set before each lookup so that, once a lookup fails and control leaves the block,
        // the throw below still knows which id was missing. With no banner present, the message
        // names the banner id and the two text ids are never searched.
        int id;
        missingId:
        {
            id = ResourceIds.bannerView;
            Banner bannerView = ViewBindings.findChildViewById(view, id);
            if (bannerView == null) {
                break missingId;
            }

            id = ResourceIds.bannerTitleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.bannerSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a ConstraintLayout throws
            // ClassCastException here even when all three children were found.
            return new BannerHeaderBinding((ConstraintLayout) view, bannerView, titleText, subtitleText);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
