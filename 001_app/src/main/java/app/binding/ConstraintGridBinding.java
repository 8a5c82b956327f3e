/*
 * Binds a ConstraintLayout-rooted layout to fourteen child references: three ConstraintLayout
 * containers, three ImageViews, three label TextViews, three value TextViews, a title TextView and
 * a plain divider View. inflate builds the tree from ResourceIds2.constraintGrid and passes it to
 * bind. bind resolves every child by its ResourceIds id in a fixed order, then either returns the
 * binding or throws a NullPointerException naming the first id it could not find. The fields are
 * public and final and are set once by the constructor.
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

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ConstraintGridBinding implements ViewBinding {
    /**
     * Same object getRoot returns; it is the view bind was called with, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final TextView firstValue;

    @NonNull
    public final TextView secondValue;

    @NonNull
    public final TextView thirdValue;

    @NonNull
    public final TextView titleText;

    /**
     * Typed as a plain View, so the divider id may resolve to any view type.
     */
    @NonNull
    public final View divider;

    /**
     * Held as ConstraintLayout, so bind casts whatever view carries ResourceIds.firstContainer to
     * that type; the same holds for the other two containers.
     */
    @NonNull
    public final ConstraintLayout firstContainer;

    @NonNull
    public final ConstraintLayout secondContainer;

    @NonNull
    public final ConstraintLayout thirdContainer;

    /**
     * Parameter order differs from field order: containers, images, divider, labels, values, then
     * title. Many parameters share a type, so swapping two TextViews or two ImageViews still
     * compiles. Callers must therefore keep exactly this order, as bind does.
     */
    public ConstraintGridBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ConstraintLayout firstContainer,
                                 @NonNull ConstraintLayout secondContainer,
                                 @NonNull ConstraintLayout thirdContainer,
                                 @NonNull ImageView firstImage,
                                 @NonNull ImageView secondImage,
                                 @NonNull ImageView thirdImage,
                                 @NonNull View divider,
                                 @NonNull TextView firstLabel,
                                 @NonNull TextView secondLabel,
                                 @NonNull TextView thirdLabel,
                                 @NonNull TextView firstValue,
                                 @NonNull TextView secondValue,
                                 @NonNull TextView thirdValue,
                                 @NonNull TextView titleText) {
        // Each argument goes to the field of the same name; no field is derived or checked.
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.titleText = titleText;
        this.divider = divider;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintGridBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing parent gives the root its layout params, and false keeps it detached until the
        // step below.
        View root = inflater.inflate(ResourceIds2.constraintGrid, parent, false);
        // A null parent with attachToParent true makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws with the root already inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static ConstraintGridBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Lookups follow the constructor's parameter order, and the first failure wins. With
            // secondImage and title both absent, the break at secondImage leaves id equal to
            // ResourceIds.secondImage, and the title lookup never runs.
            id = ResourceIds.firstContainer;
            // Assigning to ConstraintLayout casts the found view, so a wrong-typed view with this
            // id throws ClassCastException instead of reaching the missing-id message.
            ConstraintLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
            if (firstContainer == null) {
                break missingId;
            }

            id = ResourceIds.secondContainer;
            ConstraintLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondContainer == null) {
                break missingId;
            }

            id = ResourceIds.thirdContainer;
            ConstraintLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
            if (thirdContainer == null) {
                break missingId;
            }

            id = ResourceIds.firstImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = ResourceIds.secondImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = ResourceIds.thirdImage;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = ResourceIds.divider;
            // Any view type passes for the divider because it is only assigned to View.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.firstLabel;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = ResourceIds.secondLabel;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = ResourceIds.thirdLabel;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = ResourceIds.firstValue;
            TextView firstValue = ViewBindings.findChildViewById(rootView, id);
            if (firstValue == null) {
                break missingId;
            }

            id = ResourceIds.secondValue;
            TextView secondValue = ViewBindings.findChildViewById(rootView, id);
            if (secondValue == null) {
                break missingId;
            }

            id = ResourceIds.thirdValue;
            TextView thirdValue = ViewBindings.findChildViewById(rootView, id);
            if (thirdValue == null) {
                break missingId;
            }

            // The title is checked last, so it is reported only when all thirteen earlier children
            // were found.
            id = ResourceIds.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException for any root that is not a ConstraintLayout.
            // Arguments are passed in the constructor's order, not the field order.
            return new ConstraintGridBinding((ConstraintLayout) rootView,
                    firstContainer, secondContainer, thirdContainer,
                    firstImage, secondImage, thirdImage, divider,
                    firstLabel, secondLabel, thirdLabel,
                    firstValue, secondValue, thirdValue, titleText);
        }
        // Runs only after a break; getResourceName turns id into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
