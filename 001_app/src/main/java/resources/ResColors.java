package resources;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/** Colours read from resources for a fragment's context. */
public final class ResColors {
    public static int getColor(Fragment fragment, int colorRes) {
        return ContextCompat.getColor(fragment.requireContext(), colorRes);
    }
}
