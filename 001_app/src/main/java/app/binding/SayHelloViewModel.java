/*
 * Binds a ConstraintLayout-rooted layout holding a Button and two TextViews. inflate builds
 * ResourceIds2.sayHelloLayout and calls bind. bind resolves the three children by id in order and
 * throws a NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class SayHelloViewModel implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    public SayHelloViewModel(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Button button,
            @NonNull TextView textView1,
            @NonNull TextView textView2) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SayHelloViewModel inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent provide layout params only. The view is
        // attached by addView when requested, so a null parent is valid only when attachToParent
        // is false.
        View root = inflater.inflate(ResourceIds2.sayHelloLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SayHelloViewModel bind(@NonNull View rootView) {
        int id;

        missingId:
        {
            // The button is found under ResourceIds.actionLabel, textView1 under captionText and
            // textView2 under noteText.
            id = ResourceIds.actionLabel;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ResourceIds.captionText;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = ResourceIds.noteText;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            return new SayHelloViewModel(
                    (ConstraintLayout) rootView,
                    button,
                    textView1,
                    textView2);
        }
        // id still holds the last id tried. For example, if the button resolves but captionText
        // does not, the message carries captionText's resource name and noteText is never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
