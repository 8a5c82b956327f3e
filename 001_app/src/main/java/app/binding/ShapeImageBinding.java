/*
 * Binds a layout whose LinearLayout root holds a button, a nested header, name and detail texts,
 * two ShapeableImageViews and two inner LinearLayouts. inflate creates the tree and calls bind,
 * which looks up eight children in a fixed order. The header view is converted through
 * ItemActionBinding.bind before the remaining lookups continue. The constructor runs only after
 * every lookup succeeds, and a missing id ends the chain with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutIds;
import app.res.ResourceIds;

public final class ShapeImageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button button;
    /**
     * A nested binding rather than a view. bind finds the child under ResourceIds.container and
     * passes it to ItemActionBinding.bind, so the header's own views are reached through this
     * object.
     */
    @NonNull
    public final ItemActionBinding header;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView detailText;
    /**
     * Both images are ShapeableImageView, so callers can change their shape or stroke through the
     * material API without casting.
     */
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final ShapeableImageView badgeImage;
    /**
     * Filled from ResourceIds.startLayout, and rightLayout from ResourceIds.endLayout. The field
     * names and id names differ, so search by the id when editing the layout.
     */
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;

    /**
     * Assigns the nine references in parameter order without validation; bind is the path that
     * ensures none of them is null.
     */
    public ShapeImageBinding(@NonNull LinearLayout rootView,
                             @NonNull Button button,
                             @NonNull ItemActionBinding header,
                             @NonNull TextView nameText,
                             @NonNull TextView detailText,
                             @NonNull ShapeableImageView avatarImage,
                             @NonNull ShapeableImageView badgeImage,
                             @NonNull LinearLayout leftLayout,
                             @NonNull LinearLayout rightLayout) {
        this.rootView = rootView;
        this.button = button;

        this.header = header;
        this.nameText = nameText;
        this.detailText = detailText;

        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;

        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShapeImageBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent for its layout params but attached only by the
        // explicit addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.shapeImage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShapeImageBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The button is looked up under ResourceIds.shapeButton, so the layout must declare
            // that id for this lookup to succeed.
            id = ResourceIds.shapeButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {

                id = ResourceIds.container;
                // Fetched as a plain View because its typed parts come from
                // ItemActionBinding.bind. If that call throws, its exception propagates instead of
                // the missing-view message.
                View header = ViewBindings.findChildViewById(rootView, id);
                if (header != null) {
                    ItemActionBinding actionHeader=ItemActionBinding.bind(header);
                    // If the header is found but nameText is missing, the header binding has
                    // already been built and is dropped when the exception below is thrown.
                    id=ResourceIds.nameText;
                    TextView name=ViewBindings.findChildViewById(rootView, id);
                    if(name!=null){
                        id=ResourceIds.detailText;
                        TextView detail=ViewBindings.findChildViewById(rootView, id);
                        if(detail!=null){
                            id=ResourceIds.avatarImage;
                            ShapeableImageView avatar=ViewBindings.findChildViewById(rootView, id);
                            if(avatar!=null){
                                id=ResourceIds.badgeImage;
                                ShapeableImageView badge=ViewBindings.findChildViewById(rootView, id);
                                if(badge!=null){
                                    id=ResourceIds.startLayout;
                                    LinearLayout leftLayout=ViewBindings.findChildViewById(rootView, id);
                                    if(leftLayout!=null){
                                        id=ResourceIds.endLayout;
                                        LinearLayout rightLayout=ViewBindings.findChildViewById(rootView, id);
                                        if(rightLayout!=null){
                                            // The LinearLayout cast on the root is the last step,
                                            // after all eight children and the nested header
                                            // binding exist.
                                            return new ShapeImageBinding((LinearLayout) rootView, button,
                                                    actionHeader, name, detail,
                                                    avatar, badge,
                                                    leftLayout,rightLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached with whichever of the eight ids was assigned last before a null result; for
        // example, a missing badge gives badgeImage's resource name.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
