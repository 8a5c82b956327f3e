/*
 * Wraps a search bar layout rooted in a ConstraintLayout and holds its image button, a
 * LinearLayout and a title text view. Either inflate overload builds the tree and passes it to
 * bind. bind finds the three children by id in that order and throws naming the first one absent,
 * so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class SearchBarBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;
	@NonNull
	public final ImageButton searchButton;
	@NonNull
	public final LinearLayout resultsLayout;
	@NonNull
	public final TextView titleText;

	public SearchBarBinding(@NonNull ConstraintLayout root, @NonNull ImageButton searchButton, @NonNull LinearLayout resultsLayout, @NonNull TextView titleText) {
		this.root = root;
		this.searchButton = searchButton;
		this.resultsLayout = resultsLayout;
		this.titleText = titleText;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return root;
	}

	/**
	 * Passes a null parent and no attach, so the root is inflated without parent-generated layout
	 * params.
	 */
	@NonNull
	public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Attach is always false in the inflate call; the optional add follows through
		// parent.addView, so parent must be non-null when attachToParent is true.
		View root = inflater.inflate(ResourceIds2.searchBarLayout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SearchBarBinding bind(@NonNull View rootView) {
		int missingId;
		missingId = ResourceIds.searchButton;
		ImageButton searchButton = ViewBindings.findChildViewById(rootView, missingId);
		if (searchButton != null) {
			missingId = ResourceIds.resultsLayout;
			LinearLayout resultsLayout = ViewBindings.findChildViewById(rootView, missingId);
			if (resultsLayout != null) {
				missingId = ResourceIds.titleText;
				TextView titleText = ViewBindings.findChildViewById(rootView, missingId);
				if (titleText != null) {
					return new SearchBarBinding((ConstraintLayout) rootView, searchButton, resultsLayout, titleText);
				}
			}
		}
		// Example: with searchButton and resultsLayout found but titleText absent, missingId holds
		// ResourceIds.titleText and the message names that resource.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
	}
}
