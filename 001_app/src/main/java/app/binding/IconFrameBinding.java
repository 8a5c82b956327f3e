/*
 * Binds a layout whose root is a FrameLayout and exposes a single ImageView found by id. inflate
 * creates the view from ResourceIds2.icon_frame and passes it to bind, which returns a binding or
 * throws if the icon is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * View binding for a FrameLayout holding a single ImageView.
 */
public final class IconFrameBinding implements androidx.viewbinding.ViewBinding {

    @NonNull public final FrameLayout rootLayout;

    @NonNull public final ImageView icon;

    public IconFrameBinding(@NonNull FrameLayout rootLayout,
                            @NonNull ImageView icon) {
        this.rootLayout = rootLayout;
        this.icon = icon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static IconFrameBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root,
                                           boolean attachToRoot) {
        // The layout is inflated without attaching so that the new view itself is returned;
        // attachToRoot true then adds it to root, which must be non-null.
        View view = inflater.inflate(ResourceIds2.icon_frame, root, false);
        if (attachToRoot) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static IconFrameBinding bind(@NonNull View rootView) {
        // The id is held in a local so the same value drives the lookup and the error message.
        int i = ResourceIds.icon;
        ImageView icon =
                (ImageView) androidx.viewbinding.ViewBindings
                        .findChildViewById(rootView, i);
        // With no view matching ResourceIds.icon, the NullPointerException message carries that
        // id's resource name.
        if (icon == null) {
            String missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException(
                    "Missing required view with ID: " + missingId);
        }
        // The root must be a FrameLayout; any other type fails with ClassCastException.
        return new IconFrameBinding(
                (FrameLayout) rootView, icon);
    }
}
