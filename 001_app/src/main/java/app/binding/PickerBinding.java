/*
 * Binds a picker screen layout with back and menu buttons, a picker container, a PickRecycleVew
 * list and three text items. inflate creates the tree and passes its root to bind. bind finds each
 * child in order and builds the binding only when all seven are present. The first absent child
 * stops binding with a NullPointerException naming its id.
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

import com.dordenix.garvelor.ui.widget.looper.PickRecycleVew;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class PickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final ImageButton btnMenu;

    @NonNull
    public final ConstraintLayout clPicker;

    @NonNull
    public final PickRecycleVew picker;

    @NonNull
    public final TextView piItem1;

    @NonNull
    public final TextView piItem2;

    /**
     * Despite the numbered names, this third item is looked up by the tvTitle id, not by a piItem3
     * id.
     */
    @NonNull
    public final TextView piItem3;

    /**
     * Fields are taken as given. bind supplies them in declaration order, from the same root.
     */
    public PickerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
            @NonNull ImageButton btnMenu, @NonNull ConstraintLayout clPicker,
            @NonNull PickRecycleVew picker, @NonNull TextView piItem1, @NonNull TextView piItem2,
            @NonNull TextView piItem3) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnMenu = btnMenu;
        this.clPicker = clPicker;
        this.picker = picker;
        this.piItem1 = piItem1;
        this.piItem2 = piItem2;
        this.piItem3 = piItem3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the picker's own root, with layout
        // parameters from parent. Attaching is done by hand below.
        View root = inflater.inflate(ResourceIds2.layoutPicker, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickerBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id set for the error below.
        int id;
        // Lookups run from btnBack to the third item. Only the first missing id reaches the error,
        // so fixing one may reveal another.
        missingId: {
            id = ResourceIds.btnBack;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = ResourceIds.btnMenu;
            ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnMenu == null) {
                break missingId;
            }

            id = ResourceIds.clPicker;
            ConstraintLayout clPicker = ViewBindings.findChildViewById(rootView, id);
            if (clPicker == null) {
                break missingId;
            }

            id = ResourceIds.picker;
            PickRecycleVew picker = ViewBindings.findChildViewById(rootView, id);
            if (picker == null) {
                break missingId;
            }

            id = ResourceIds.piItem1;
            TextView piItem1 = ViewBindings.findChildViewById(rootView, id);
            if (piItem1 == null) {
                break missingId;
            }

            id = ResourceIds.piItem2;
            TextView piItem2 = ViewBindings.findChildViewById(rootView, id);
            if (piItem2 == null) {
                break missingId;
            }

            // Uses tvTitle, so a missing title view is reported under that name rather than as
            // piItem3.
            id = ResourceIds.tvTitle;
            TextView piItem3 = ViewBindings.findChildViewById(rootView, id);
            if (piItem3 == null) {
                break missingId;
            }

            // The cast requires the picker root to be a ConstraintLayout, or a ClassCastException
            // follows.
            return new PickerBinding((ConstraintLayout) rootView, btnBack, btnMenu, clPicker,
                    picker, piItem1, piItem2, piItem3);
        }
        // Reached only through a break, with id set by the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
