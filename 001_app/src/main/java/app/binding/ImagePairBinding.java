/*
 * Binds a layout rooted in a LinearLayout holding two image views and a caption text view. Both
 * inflate overloads end in bind, which fetches the three children by id in order and either
 * returns a fully filled binding or throws naming the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ImagePairBinding implements ViewBinding {
	@NonNull
	public final LinearLayout root;
	@NonNull
	public final ImageView firstImage;
	@NonNull
	public final ImageView secondImage;
	@NonNull
	public final TextView captionText;

	public ImagePairBinding(@NonNull LinearLayout root, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull TextView captionText) {
		this.root = root;
		this.firstImage = firstImage;
		this.secondImage = secondImage;
		this.captionText = captionText;
	}

	@NonNull
	@Override
	public LinearLayout getRoot() {
		return root;
	}

	/**
	 * Inflates with no parent and without attaching, so the inflater generates no layout params
	 * for the root and its layout_ attributes have no parent to apply to.
	 */
	@NonNull
	public static ImagePairBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ImagePairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(ResourceIds2.imagePairLayout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ImagePairBinding bind(@NonNull View rootView) {
		int missingId;
		missingId = ResourceIds.firstImage;
		ImageView firstImage = ViewBindings.findChildViewById(rootView, missingId);
		if (firstImage != null) {
			missingId = ResourceIds.secondImage;
			ImageView secondImage = ViewBindings.findChildViewById(rootView, missingId);
			if (secondImage != null) {
				missingId = ResourceIds.subtitleText;
				// The caption is found by the subtitleText id.
				TextView captionText = ViewBindings.findChildViewById(rootView, missingId);
				if (captionText != null) {
					return new ImagePairBinding((LinearLayout) rootView, firstImage, secondImage, captionText);
				}
			}
		}
		// Example: if both image lookups succeed but no child has the subtitleText id, missingId
		// still holds that id and the message carries its resource name.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
	}
}
