/*
 * Binds a ConstraintLayout screen holding an image, a VipImage, an included content block, a
 * DisTouchRecycleView list, a text view and a GradientTextView. Only bind is offered, so the
 * caller supplies a root that is already inflated. bind looks up each child in a fixed order. For
 * the content block it hands the found view to CardItemBinding3.bind and keeps that nested binding
 * as a field. The first missing view ends the search with a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

import com.dordenix.garvelor.ui.widget.GradientTextView;
import com.dordenix.garvelor.ui.widget.VipImage;
import com.dordenix.garvelor.ui.widget.recycleview.DisTouchRecycleView;

public final class VipRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final ImageView imageView;
    
    @NonNull
    public final VipImage vipImage;
    
    /**
     * Holds a nested binding rather than a view; the content block's own views are reached through
     * it.
     */
    @NonNull
    public final CardItemBinding3 contentBinding;
    
    @NonNull
    public final DisTouchRecycleView recyclerView;
    
    @NonNull
    public final TextView textView;
    
    @NonNull
    public final GradientTextView gradientTextView;

    public VipRecyclerBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView, @NonNull VipImage vipImage, @NonNull CardItemBinding3 contentBinding, @NonNull DisTouchRecycleView recyclerView, @NonNull TextView textView, @NonNull GradientTextView gradientTextView) {
        this.root = root;
        this.imageView = imageView;
        this.vipImage = vipImage;
        this.contentBinding = contentBinding;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.gradientTextView = gradientTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VipRecyclerBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup so the final exception names the first one missing.
        int id;
        id = ResourceIds.vipRecyclerImage;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ResourceIds.vipImage;
            VipImage vipImage = ViewBindings.findChildViewById(rootView, id);
            if (vipImage != null) {
                id = ResourceIds.vipRecyclerContent;
                // Looked up as a plain View because it is handed to another binding rather than
                // stored directly.
                View contentView = ViewBindings.findChildViewById(rootView, id);
                if (contentView != null) {
                    // Runs before the list, text and gradient text are looked up; any exception it
                    // raises propagates out of this method and the later lookups never run.
                    CardItemBinding3 contentBinding = CardItemBinding3.bind(contentView);
                    id = ResourceIds.vipRecyclerList;
                    DisTouchRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = ResourceIds.vipRecyclerText;
                        TextView textView = ViewBindings.findChildViewById(rootView, id);
                        if (textView != null) {
                            id = ResourceIds.vipRecyclerGradientText;
                            GradientTextView gradientTextView = ViewBindings.findChildViewById(rootView, id);
                            if (gradientTextView != null) {
                                // The root must be a ConstraintLayout for this cast.
                                return new VipRecyclerBinding((ConstraintLayout) rootView, imageView, vipImage, contentBinding, recyclerView, textView, gradientTextView);
                            }
                        }
                    }
                }
            }
        }
        // For example, with the image, VipImage, content and list found but vipRecyclerText
        // missing, id holds vipRecyclerText and that name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
