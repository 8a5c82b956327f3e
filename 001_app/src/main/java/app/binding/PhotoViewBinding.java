/*
 * Binds a photo screen rooted in a ConstraintLayout: two image views, a zoomable PhotoView, a
 * close image and a nested ConstraintLayout container. inflate builds the tree from the photo
 * layout resource and passes it to bind. bind searches below the root by id in that order and
 * throws at the first absent view, so a binding it returns holds all five children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class PhotoViewBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;
	@NonNull
	public final ImageView coverImage;
	@NonNull
	public final ImageView thumbnailImage;
	@NonNull
	public final PhotoView photoView;
	@NonNull
	public final ImageView closeImage;
	@NonNull
	public final ConstraintLayout container;

	public PhotoViewBinding(@NonNull ConstraintLayout root, @NonNull ImageView coverImage, @NonNull ImageView thumbnailImage, @NonNull PhotoView photoView, @NonNull ImageView closeImage, @NonNull ConstraintLayout container) {
		this.root = root;
		this.coverImage = coverImage;
		this.thumbnailImage = thumbnailImage;
		this.photoView = photoView;
		this.closeImage = closeImage;
		this.container = container;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// parent only lends layout params here; when attachToParent is true the view is added
		// afterwards through parent.addView, which needs a non-null parent.
		View root = inflater.inflate(ResourceIds2.photoViewLayout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static PhotoViewBinding bind(@NonNull View rootView) {
		int missingId;
		missingId = ResourceIds.coverImage;
		// findChildViewById searches the root's children and their subtrees, never the root
		// itself, and returns null when rootView is not a ViewGroup, which sends bind straight to
		// the throw.
		ImageView coverImage = ViewBindings.findChildViewById(rootView, missingId);
		if (coverImage != null) {
			missingId = ResourceIds.thumbnailImage;
			ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, missingId);
			if (thumbnailImage != null) {
				missingId = ResourceIds.photoView;
				PhotoView photoView = ViewBindings.findChildViewById(rootView, missingId);
				if (photoView != null) {
					missingId = ResourceIds.closeImage;
					ImageView closeImage = ViewBindings.findChildViewById(rootView, missingId);
					if (closeImage != null) {
						missingId = ResourceIds.container;
						// Because the search skips the root, container is always a descendant and
						// a different object from root, even though both are ConstraintLayouts.
						ConstraintLayout container = ViewBindings.findChildViewById(rootView, missingId);
						if (container != null) {
							return new PhotoViewBinding((ConstraintLayout) rootView, coverImage, thumbnailImage, photoView, closeImage, container);
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
	}
}
