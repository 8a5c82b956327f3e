/*
 * Binds a ConstraintLayout panel holding an inner LinearLayout and a text view, either from a view
 * the caller gives or from the info panel layout that inflate creates. Both paths end in bind,
 * which looks up the two children in order and throws on the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class InfoPanelBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Found under ResourceIds.messageText, the same ID that ActionTextBinding, ButtonBarBinding5
     * and StatsBinding use for one of their text views.
     */
    @NonNull
    public final TextView infoText;

    public InfoPanelBinding2(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout contentLayout,
                             @NonNull TextView infoText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.infoText = infoText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static InfoPanelBinding2 inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // inflate passes false so the parent only supplies layout params; a true attachToParent
        // with a null parent fails at addView.
        View view = inflater.inflate(ResourceIds2.infoPanelConstraint, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static InfoPanelBinding2 bind(@NonNull View rootView) {
        // Last ID tried; if the LinearLayout is found but the text is not, the message names
        // ResourceIds.messageText.
        int idCandidate;

        idCandidate = ResourceIds.contentLayout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, idCandidate);
        if (contentLayout != null) {
            idCandidate = ResourceIds.messageText;
            TextView infoText = ViewBindings.findChildViewById(rootView, idCandidate);
            if (infoText != null) {
                return new InfoPanelBinding2((ConstraintLayout) rootView, contentLayout, infoText);
            }
        }
        String missingId = rootView.getResources().getResourceName(idCandidate);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
