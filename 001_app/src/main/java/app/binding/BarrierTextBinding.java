/*
 * Binds a ConstraintLayout-rooted layout that contains a Barrier and four TextViews into one
 * holder of final fields. inflate inflates ResourceIds2.barrierTextLayout and always goes through
 * bind, so both entry points share the same checks. bind resolves the five children in a fixed
 * order and stops at the first one it cannot find, putting that id's resource name in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class BarrierTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    public BarrierTextBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Barrier barrier,
            @NonNull TextView textView1,
            @NonNull TextView textView2,
            @NonNull TextView textView3,
            @NonNull TextView textView4) {
        this.rootLayout = rootLayout;
        this.barrier = barrier;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BarrierTextBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching the view, while parent still supplies
        // layout params. addView attaches the view afterwards only on request, and that needs a
        // non-null parent.
        View root = inflater.inflate(ResourceIds2.barrierTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BarrierTextBinding bind(@NonNull View rootView) {
        int id;

        // The labeled block lets every failed lookup jump to one shared error path. id always
        // holds the id of the last lookup tried, so after a break it names the view that was
        // missing.
        missingId:
        {
            id = ResourceIds.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            // Field names do not follow the ids: textView1 comes from actionLabel, textView2 from
            // captionText, textView3 from extraText and textView4 from noteText.
            id = ResourceIds.actionLabel;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = ResourceIds.captionText;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = ResourceIds.extraText;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = ResourceIds.noteText;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            // The root is cast without a check, so a layout whose root is not a ConstraintLayout
            // fails here with ClassCastException, not with the missing-id error.
            return new BarrierTextBinding(
                    (ConstraintLayout) rootView,
                    barrier,
                    textView1,
                    textView2,
                    textView3,
                    textView4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
