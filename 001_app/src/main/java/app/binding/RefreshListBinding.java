/*
 * Binds a screen whose ConstraintLayout root holds a RecyclerView, a SmartRefreshLayout, a
 * FrameLayout and a TextView kept as emptyText. inflate creates the tree, optionally attaches it,
 * and calls bind. bind resolves the four ids in that order and builds the binding only when all
 * are found; otherwise it throws with the resource name of the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Looked up under ResourceIds.container, an id constant that ShapeImageBinding also uses for
     * its header view.
     */
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * Looked up under ResourceIds.textNine, the id constant DetailPanelBinding uses for its
     * textNine field, so the field name here and the id name differ.
     */
    @NonNull
    public final TextView emptyText;

    public RefreshListBinding(@NonNull ConstraintLayout rootView,
                              @NonNull RecyclerView recyclerView,
                              @NonNull SmartRefreshLayout refreshLayout,
                               @NonNull FrameLayout frameLayout,
                              @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.frameLayout = frameLayout;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation still lets the parent supply layout params; attachment,
        // when asked for, is a separate addView on a parent that must then be non-null.
        View root = inflater.inflate(LayoutIds.refreshList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        // This bind uses plain nested ifs without a labeled block. Every failed check falls out of
        // the if chain to the throw below, with id holding the last id assigned.
        int id = ResourceIds.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = ResourceIds.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout != null) {
                id = ResourceIds.container;
                FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                if (frameLayout != null) {
                    id = ResourceIds.textNine;
                    TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                    if (emptyText != null) {
                        // The ConstraintLayout cast on the root happens only after all four
                        // children were found.
                        return new RefreshListBinding((ConstraintLayout) rootView, recyclerView,
                                refreshLayout, frameLayout, emptyText);
                    }
                }
            }
        }
        // If recyclerView and refreshLayout are found but the container is not, id is
        // ResourceIds.container and the message carries its resource name.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
