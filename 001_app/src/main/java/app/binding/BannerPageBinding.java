/*
 * Builds and holds typed references into one inflated layout: a ConstraintLayout at the top and
 * six views beneath it. inflate creates the view tree from LayoutIds.bannerPage and passes it to
 * bind. bind looks each view up by id in a fixed order and calls the constructor only after all
 * six are found. A missing view ends bind with an exception naming its id, so any instance built
 * through bind refers to views that exist in that tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

import com.youth.banner.Banner;

public final class BannerPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final Button buttonOne;

    @NonNull
    public final Button buttonTwo;

    @NonNull
    public final View view;

    @NonNull
    public final TextView vpTitle;

    @NonNull
    public final TextView vpTitle2;

    public BannerPageBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
                             @NonNull Button buttonOne, @NonNull Button buttonTwo, @NonNull View view,
                             @NonNull TextView vpTitle, @NonNull TextView vpTitle2) {
        this.rootView = rootView;
        this.banner = banner;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.view = view;
        this.vpTitle = vpTitle;
        this.vpTitle2 = vpTitle2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerPageBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false gives the root layout parameters suited to parent
        // without attaching it; attaching happens below. With attachToParent true, parent must be
        // non-null, since addView is called on it directly.
        View root = inflater.inflate(LayoutIds.bannerPage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerPageBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so a break leaves it holding the first id that was not
        // found; with banner found and buttonOne absent, the message names buttonOne.
        missingId: {
            id = ResourceIds.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = ResourceIds.buttonOne;
            Button buttonOne = ViewBindings.findChildViewById(rootView, id);
            if (buttonOne == null) {
                break missingId;
            }

            id = ResourceIds.buttonTwo;
            Button buttonTwo = ViewBindings.findChildViewById(rootView, id);
            if (buttonTwo == null) {
                break missingId;
            }

            // The field named view is filled from ResourceIds.bannerView.
            id = ResourceIds.bannerView;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = ResourceIds.vpTitle;
            TextView vpTitle = ViewBindings.findChildViewById(rootView, id);
            if (vpTitle == null) {
                break missingId;
            }

            id = ResourceIds.vpTitle2;
            TextView vpTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (vpTitle2 == null) {
                break missingId;
            }

            return new BannerPageBinding((ConstraintLayout) rootView, banner, buttonOne, buttonTwo,
                    view, vpTitle, vpTitle2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
