/*
 * Wraps an inflated layout whose root is a LinearLayout holding two CheckBox children, and exposes
 * them as final fields. inflate builds the view tree, can attach it to the parent, and hands it to
 * bind. bind looks up each child by id in turn and builds the binding only when both are present;
 * otherwise it throws, naming the first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;

/**
 * 复选内容
 */
public final class CheckBoxPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final CheckBox checkBoxOne;
    @NonNull
    public final CheckBox checkBoxTwo;

    public CheckBoxPairBinding(@NonNull LinearLayout rootView,
                               @NonNull CheckBox checkBoxOne,
                               @NonNull CheckBox checkBoxTwo) {
        this.rootView = rootView;
        this.checkBoxOne = checkBoxOne;
        this.checkBoxTwo = checkBoxTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckBoxPairBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params for
        // that parent while leaving attachment to the explicit addView below. A true
        // attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(LayoutIds.checkBoxPair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckBoxPairBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so when a check fails and control falls out of
        // this block, id names the missing view. For example, if checkBoxOne is found but
        // checkBoxTwo is not, the message carries checkBoxTwo's resource name.
        missingId:
        {
            id = ResourceIds.checkBoxOne;
            CheckBox checkBoxOne = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxOne != null) {
                id = ResourceIds.checkBoxTwo;
                CheckBox checkBoxTwo = ViewBindings.findChildViewById(rootView, id);
                if (checkBoxTwo != null) {
                    // The root is cast, not looked up, so a root that is not a LinearLayout fails
                    // here with ClassCastException.
                    return new CheckBoxPairBinding((LinearLayout) rootView, checkBoxOne, checkBoxTwo);
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
