/*
 * Binds a ConstraintLayout whose required child is a ViewPager2. inflate builds the layout and
 * passes its root through bind, which guarantees the pager field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class PagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 pager;

    public PagerBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // findChildViewById is generic, so its result takes the type of the variable. A view
            // under this id that is not a ViewPager2 fails with ClassCastException at this
            // assignment rather than producing null.
            id =   ResourceIds.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(view, id);
            if (pager == null) {
                break missingId;
            }

            return new PagerBinding((ConstraintLayout) view, pager);
        }
        // Reached only when the pager lookup returned null; the message names the pager id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.layoutPager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
