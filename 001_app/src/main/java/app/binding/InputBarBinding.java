/*
 * Binds an input bar whose LinearLayout root holds an image button, a button and an edit field.
 * inflate builds it from ResourceIds2.inputBarLayout and hands it to bind. bind finds
 * inputImageButton, actionButton and inputEditText in that order, and either fills all three
 * fields or throws naming the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class InputBarBinding implements ViewBinding {
    /**
     * The root here is a LinearLayout, and getRoot returns that narrower type.
     */
    @NonNull
    public final LinearLayout root;
    
    @NonNull
    public final ImageButton imageButton;
    
    @NonNull
    public final Button button;
    
    @NonNull
    public final EditText editText;

    public InputBarBinding(@NonNull LinearLayout root, @NonNull ImageButton imageButton, @NonNull Button button, @NonNull EditText editText) {
        this.root = root;
        this.imageButton = imageButton;
        this.button = button;
        this.editText = editText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static InputBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout root; a non-null parent is
        // required below when attachToParent is true.
        View view = inflater.inflate(ResourceIds2.inputBarLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static InputBarBinding bind(@NonNull View rootView) {
        int id;
        id = ResourceIds.inputImageButton;
        ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
        if (imageButton != null) {
            // actionButton is also looked up by other bindings here, but the search only covers
            // rootView's children, so it resolves to the button inside this bar.
            id = ResourceIds.actionButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = ResourceIds.inputEditText;
                EditText editText = ViewBindings.findChildViewById(rootView, id);
                if (editText != null) {
                    // The cast requires the layout root to be a LinearLayout.
                    return new InputBarBinding((LinearLayout) rootView, imageButton, button, editText);
                }
            }
        }
        // For example, if the edit field is missing, the two earlier lookups succeed, id holds
        // inputEditText, and that name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
