/*
 * Holds references to a layout with a back ImageButton, a RecyclerView and three TextViews under a
 * ConstraintLayout root. inflate creates the tree from ResourceIds2.layoutListToolbar and
 * delegates to bind. bind resolves the five children in declaration order and either returns a
 * fully populated binding or throws. Because every child is checked before construction, callers
 * never receive a partly filled binding from bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ListToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageButton backButton;

    /**
     * Only the reference is held here; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * The constructor does no checks of its own; bind is the path that ensures every argument is
     * non-null.
     */
    public ListToolbarBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageButton backButton,
            @NonNull RecyclerView listView, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.listView = listView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here; attaching happens separately below
        // so that bind gets the root and not the parent.
        View root = inflater.inflate(ResourceIds2.layoutListToolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.resIdBackButton;
            // findChildViewById is generic, so assigning the result to ImageButton casts the found
            // view; a different view type under this id throws ClassCastException rather than
            // reaching the null check.
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = ResourceIds.resIdListView;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            id = ResourceIds.resIdFirstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }
            id = ResourceIds.resIdSecondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            id = ResourceIds.resIdBodyText;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            return new ListToolbarBinding((ConstraintLayout) rootView, backButton, listView,
                    firstText, secondText, thirdText);
        }
        // Reached only through a break. getResourceName throws Resources.NotFoundException if the
        // id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
