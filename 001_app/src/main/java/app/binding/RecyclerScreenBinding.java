/*
 * Binds a LinearLayout-rooted screen layout that combines a header area, an input field, an icon,
 * a status area and a RecyclerView, eight required children in all. bind looks each one up by id
 * in a fixed order and casts it to the widget class the layout is expected to hold. It either
 * returns a binding with every field set or throws a NullPointerException naming the first missing
 * id. inflate creates the tree from ResourceIds2.recyclerScreen, optionally attaches it, and then
 * calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class RecyclerScreenBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageButton imageButton;
    /**
     * actionText here is a Button, not a plain TextView; if the view carrying this id is a
     * TextView that is not a Button, the cast in bind throws ClassCastException.
     */
    @NonNull
    public final Button actionText;
    /**
     * headerLayout and statusLayout are stored as containers; every other field is found by
     * searching from the root, wherever in the tree it sits.
     */
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final EditText inputText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ConstraintLayout statusLayout;
    /**
     * Only located here; nothing in this class sets its adapter or layout manager.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView hintText;

    public RecyclerScreenBinding(@NonNull LinearLayout rootView, @NonNull ImageButton imageButton,
            @NonNull Button actionText, @NonNull ConstraintLayout headerLayout, @NonNull EditText inputText,
            @NonNull ImageView iconImage, @NonNull ConstraintLayout statusLayout,
            @NonNull RecyclerView recyclerView, @NonNull TextView hintText) {
        this.rootView = rootView;
        this.imageButton = imageButton;
        this.actionText = actionText;
        this.headerLayout = headerLayout;
        this.inputText = inputText;
        this.iconImage = iconImage;
        this.statusLayout = statusLayout;
        this.recyclerView = recyclerView;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerScreenBinding bind(@NonNull View rootView) {
        // Holds the id in progress so the throw can name it; for example, if imageButton and
        // actionText are found but headerLayout is not, the message names headerLayout and the
        // five later lookups never run.
        int id;
        missingId: {
            id = ResourceIds.imageButton;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }

            id = ResourceIds.actionText;
            Button actionText = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = ResourceIds.headerLayout;
            ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ResourceIds.inputText;
            EditText inputText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            id = ResourceIds.iconImage;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.statusLayout;
            ConstraintLayout statusLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = ResourceIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.hintText;
            TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a LinearLayout.
            return new RecyclerScreenBinding((LinearLayout) rootView, imageButton, actionText, headerLayout,
                    inputText, iconImage, statusLayout, recyclerView, hintText);
        }
        // Reached only via a break from the block above.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    @NonNull
    public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Inflates detached so parent supplies layout params only; the manual add below runs just
        // when attachToRoot is true and needs a non-null parent then.
        View root = inflater.inflate(ResourceIds2.recyclerScreen, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
