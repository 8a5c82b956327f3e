/*
 * Holds direct references to the children of an already-built blur overlay view: a button, a
 * constraint Group, a RealtimeBlurView, an overlay view and a text view. The only entry point is
 * bind. It looks up each child by ID under the given root. It then either builds the holder or
 * throws, naming the first ID that was not found. There is no inflate method, so the caller must
 * supply the root view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mmin18.widget.RealtimeBlurView;

import app.res.ResourceIds;

public final class BlurOverlayBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final Button button;
    @NonNull
    public final Group group;
    @NonNull
    public final RealtimeBlurView blurView;
    @NonNull
    public final View overlayView;
    @NonNull
    public final TextView titleText;

    public BlurOverlayBinding(@NonNull View rootView, @NonNull Button button, @NonNull Group group, @NonNull RealtimeBlurView blurView, @NonNull View overlayView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.button = button;
        this.group = group;
        this.blurView = blurView;
        this.overlayView = overlayView;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BlurOverlayBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so when a lookup returns null the code
        // after the block can name exactly that ID.
        int id;
        missingId: {
            id = ResourceIds.buttonId;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = ResourceIds.groupId;
                Group group = ViewBindings.findChildViewById(rootView, id);
                if (group != null) {
                    id = ResourceIds.blurViewId;
                    RealtimeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
                    if (blurView != null) {
                        id = ResourceIds.overlayViewId;
                        View overlayView = ViewBindings.findChildViewById(rootView, id);
                        if (overlayView != null) {
                            id = ResourceIds.overlayTextId;
                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                return new BlurOverlayBinding(rootView, button, group, blurView, overlayView, titleText);
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; control falls through to the error path
            // with id still set to the failed ID, for example overlayViewId if the first three
            // lookups succeeded.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
