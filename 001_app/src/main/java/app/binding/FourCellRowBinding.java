/*
 * Binds a row layout holding four repeated cells. Each cell is wrapped in its own
 * GradientTitleBinding, so the cell's inner views are reached through that binding. inflate
 * creates the tree from the row layout and passes its root to bind. bind finds the cells in order
 * and wraps each one as soon as its view is found. The container field needs no lookup, because it
 * is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class FourCellRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final GradientTitleBinding idItemCircle1;

    @NonNull
    public final GradientTitleBinding idItemCircle2;

    @NonNull
    public final GradientTitleBinding idItemCircle3;

    @NonNull
    public final GradientTitleBinding idItemCircle4;

    /**
     * Refers to the same LinearLayout object as rootView, since bind passes the root for both.
     */
    @NonNull
    public final LinearLayout llCircleContainer;

    public FourCellRowBinding(@NonNull LinearLayout rootView,
            @NonNull GradientTitleBinding idItemCircle1, @NonNull GradientTitleBinding idItemCircle2,
            @NonNull GradientTitleBinding idItemCircle3, @NonNull GradientTitleBinding idItemCircle4,
            @NonNull LinearLayout llCircleContainer) {
        this.rootView = rootView;
        this.idItemCircle1 = idItemCircle1;
        this.idItemCircle2 = idItemCircle2;
        this.idItemCircle3 = idItemCircle3;
        this.idItemCircle4 = idItemCircle4;
        this.llCircleContainer = llCircleContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FourCellRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the row's own root, with layout parameters
        // taken from parent. Attaching is done separately below.
        View root = inflater.inflate(ResourceIds2.layoutFourCellRow, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FourCellRowBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id set for the error below.
        int id;
        // Cells are found and wrapped one after another. If a later cell is missing,
        // GradientTitleBinding.bind has already run for the earlier ones before the exception.
        missingId: {
            id = ResourceIds.idItemCircle1;
            View idItemCircle1 = ViewBindings.findChildViewById(rootView, id);
            if (idItemCircle1 == null) {
                break missingId;
            }
            GradientTitleBinding binding_idItemCircle1 = GradientTitleBinding.bind(idItemCircle1);

            id = ResourceIds.idItemCircle2;
            View idItemCircle2 = ViewBindings.findChildViewById(rootView, id);
            if (idItemCircle2 == null) {
                break missingId;
            }
            GradientTitleBinding binding_idItemCircle2 = GradientTitleBinding.bind(idItemCircle2);

            id = ResourceIds.idItemCircle3;
            View idItemCircle3 = ViewBindings.findChildViewById(rootView, id);
            if (idItemCircle3 == null) {
                break missingId;
            }
            GradientTitleBinding binding_idItemCircle3 = GradientTitleBinding.bind(idItemCircle3);

            id = ResourceIds.idItemCircle4;
            View idItemCircle4 = ViewBindings.findChildViewById(rootView, id);
            if (idItemCircle4 == null) {
                break missingId;
            }
            GradientTitleBinding binding_idItemCircle4 = GradientTitleBinding.bind(idItemCircle4);

            // No id lookup here: the root is cast and reused, so the layout needs no separate
            // container id.
            LinearLayout llCircleContainer = (LinearLayout) rootView;

            // Both this cast and the one above require the row root to be a LinearLayout, or a
            // ClassCastException follows.
            return new FourCellRowBinding((LinearLayout) rootView, binding_idItemCircle1,
                    binding_idItemCircle2, binding_idItemCircle3, binding_idItemCircle4,
                    llCircleContainer);
        }
        // Reached only through a break, with id set to the first cell that was not found. The
        // message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
