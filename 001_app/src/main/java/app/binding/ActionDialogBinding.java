/*
 * Gives typed access to the views of an action dialog layout: a content area, a container, a
 * divider, a text view and two buttons. Callers reach them without searching by id. inflate builds
 * the view tree from the layout resource and passes its root to bind. bind looks up each required
 * child in turn and builds the binding only once all six are found. The divider is wrapped in its
 * own DividerBinding, so its inner views are reached through that binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ActionDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final FrameLayout flContainer;

    /**
     * Holds a DividerBinding rather than a plain View, so the divider's own children are reached
     * through it.
     */
    @NonNull
    public final DividerBinding idDividerHor;

    @NonNull
    public final TextView stContent;

    @NonNull
    public final MaterialButton tvAction;

    @NonNull
    public final MaterialButton tvCancel;

    /**
     * Stores the given views without checking them. bind is the path that looks every one of them
     * up below the same root.
     */
    public ActionDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull FrameLayout flContainer,
            @NonNull DividerBinding idDividerHor, @NonNull TextView stContent,
            @NonNull MaterialButton tvAction, @NonNull MaterialButton tvCancel) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.flContainer = flContainer;
        this.idDividerHor = idDividerHor;
        this.stContent = stContent;
        this.tvAction = tvAction;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot set to false, the inflater returns the layout's own root rather than
        // parent, while parent still supplies the root's layout parameters. Attaching is then done
        // by hand below.
        View root = inflater.inflate(ResourceIds2.layoutActionDialog, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionDialogBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id set for the error below.
        int id;
        // Lookups run in a fixed order, starting with clContent. If several views are missing,
        // only the first one is reported.
        missingId: {
            id = ResourceIds.clContent;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = ResourceIds.flContainer;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = ResourceIds.idDividerHor;
            View idDividerHor = ViewBindings.findChildViewById(rootView, id);
            if (idDividerHor == null) {
                break missingId;
            }
            // Runs only after the null check, so DividerBinding.bind always receives a view that
            // was found.
            DividerBinding binding_idDividerHor = DividerBinding.bind(idDividerHor);

            id = ResourceIds.stContent;
            TextView stContent = ViewBindings.findChildViewById(rootView, id);
            if (stContent == null) {
                break missingId;
            }

            id = ResourceIds.tvAction;
            MaterialButton tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            id = ResourceIds.tvCancel;
            MaterialButton tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout. Any other root fails
            // with ClassCastException, and only after all six children were found.
            return new ActionDialogBinding((ConstraintLayout) rootView, clContent, flContainer, binding_idDividerHor, stContent, tvAction, tvCancel);
        }
        // Reached only through a break, with id holding the lookup that returned null.
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
