/*
 * Binds one inflated layout whose root is a ConstraintLayout to five of its child views: a Banner,
 * an ImageButton, a Button, a plain View and a TextView. inflate builds the view tree from
 * ResourceIds2.bannerLayout and hands it to bind. bind finds each child by its ResourceIds id in a
 * fixed order, then either builds the binding or throws, naming the first id it could not find.
 * All references are final and set once, so they stay tied to the tree they were bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class BannerLayoutBinding2 implements ViewBinding {
    /**
     * Same object getRoot returns; bind fills it by casting the view it was given to
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final ImageButton dismissButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final View coverView;

    @NonNull
    public final TextView titleText;

    /**
     * Stores the references as given without checking them; bind is the path that ensures each one
     * was actually found.
     */
    public BannerLayoutBinding2(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
                                @NonNull ImageButton dismissButton,
                                @NonNull Button confirmButton,
                                @NonNull View coverView,
                                @NonNull TextView titleText) {
        this.rootView = rootView;
        this.banner = banner;
        this.dismissButton = dismissButton;
        this.confirmButton = confirmButton;
        this.coverView = coverView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while false keeps the
        // root detached so the step below decides on attaching.
        View root = inflater.inflate(ResourceIds2.bannerLayout, parent, false);
        // With attachToParent true, parent must be non-null despite @Nullable, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a child is missing the exception leaves the root
        // already added to parent.
        return bind(root);
    }

    @NonNull
    public static BannerLayoutBinding2 bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Lookup order decides the error: if the Banner and ImageButton are found but
            // ResourceIds.confirm is not, id still holds ResourceIds.confirm at the break, and the
            // cover and title ids are never checked.
            id = ResourceIds.banner;
            // The generic result is cast to Banner on assignment, so a view of another type under
            // this id throws ClassCastException instead of the missing-view error.
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = ResourceIds.dismiss;
            ImageButton dismissButton = ViewBindings.findChildViewById(rootView, id);
            if (dismissButton == null) {
                break missingId;
            }

            id = ResourceIds.confirm;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = ResourceIds.cover;
            // Declared as a plain View, so any view type carrying the cover id is accepted.
            View coverView = ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            id = ResourceIds.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Throws ClassCastException when the view passed to bind is not a ConstraintLayout.
            return new BannerLayoutBinding2((ConstraintLayout) rootView, banner,
                    dismissButton, confirmButton, coverView,
                    titleText);
        }
        // Reached only through a break; getResourceName turns the int id into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
