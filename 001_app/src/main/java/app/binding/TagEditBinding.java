/*
 * Binds a NestedScrollView-rooted layout holding an ImageButton, two Buttons, an EditText, a
 * FlowTagLayout and a LinearLayout. inflate reads ResourceIds2.tagEditLayout and defers to bind.
 * bind searches the six children in a fixed order and returns a holder whose getRoot is the scroll
 * view. If an id cannot be resolved, bind throws a NullPointerException with the resource name of
 * the first such id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.dordenix.garvelor.ui.widget.FlowTagLayout;

public final class TagEditBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootLayout;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final FlowTagLayout tagLayout;

    @NonNull
    public final LinearLayout contentLayout;

    public TagEditBinding(
            @NonNull NestedScrollView rootLayout,
            @NonNull ImageButton closeButton,
            @NonNull Button firstButton,
            @NonNull Button secondButton,
            @NonNull EditText inputField,
            @NonNull FlowTagLayout tagLayout,
            @NonNull LinearLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.inputField = inputField;
        this.tagLayout = tagLayout;
        this.contentLayout = contentLayout;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TagEditBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only contributes layout params here. addView attaches the root when
        // attachToParent is true, which needs parent to be non-null.
        View root = inflater.inflate(ResourceIds2.tagEditLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TagEditBinding bind(@NonNull View rootView) {
        int id;

        missingId:
        {
            // The lookup order is closeButton, firstButton, secondButton, inputField, tagLayout,
            // then contentLayout. If several ids are missing, the earliest one in this order is
            // reported.
            id = ResourceIds.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ResourceIds.firstButton;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            // secondButton is resolved from ResourceIds.actionLabel, and contentLayout below from
            // ResourceIds.contentContainer, so field names and id names differ.
            id = ResourceIds.actionLabel;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ResourceIds.inputField;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = ResourceIds.tagLayout;
            // The generic findChildViewById result is cast to FlowTagLayout at this assignment, so
            // a view of another class under tagLayout fails here with ClassCastException.
            FlowTagLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = ResourceIds.contentContainer;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root cast expects a NestedScrollView. Any other root class throws
            // ClassCastException, and only after all six children are found.
            return new TagEditBinding(
                    (NestedScrollView) rootView,
                    closeButton,
                    firstButton,
                    secondButton,
                    inputField,
                    tagLayout,
                    contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
