/*
 * Binds the recyclerPanel layout: a LinearLayout root holding a RecyclerView and two TextViews.
 * inflate builds the tree and bind resolves each child by id. bind returns the binding only when
 * all three exist, and otherwise throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class RecyclerPanelBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;
	
	@NonNull
	public final RecyclerView contactRecycler;
	
	@NonNull
	public final TextView locationLabel;
	
	@NonNull
	public final TextView selectedAvatarText;
	
	public RecyclerPanelBinding(@NonNull LinearLayout rootView,
	                            @NonNull RecyclerView contactRecycler,
	                            @NonNull TextView locationLabel,
	                            @NonNull TextView selectedAvatarText) {
		this.rootView = rootView;
		this.contactRecycler = contactRecycler;
		this.locationLabel = locationLabel;
		this.selectedAvatarText = selectedAvatarText;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater,
	                                           @Nullable ViewGroup parent,
	                                           boolean attachToParent) {
		// attachToParent true requires a non-null parent; otherwise the parent only supplies
		// layout params for the new root.
		View root = inflater.inflate(LayoutIds.recyclerPanel, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static RecyclerPanelBinding bind(@NonNull View rootView) {
		// Ids and field names differ: recycler fills contactRecycler, secondaryText fills
		// locationLabel and mainText fills selectedAvatarText. Each step updates id so that the
		// exception reports the current one.
		int id = ViewIds.recycler;
		RecyclerView contactRecycler = ViewBindings.findChildViewById(rootView, id);
		if (contactRecycler != null) {
			id = ViewIds.secondaryText;
			TextView locationLabel = ViewBindings.findChildViewById(rootView, id);
			if (locationLabel != null) {
				id = ViewIds.mainText;
				TextView selectedAvatarText = ViewBindings.findChildViewById(rootView, id);
				if (selectedAvatarText != null) {
					// Reached only after all three lookups succeed; a root that is not a
					// LinearLayout fails this cast.
					return new RecyclerPanelBinding((LinearLayout) rootView, contactRecycler,
							locationLabel, selectedAvatarText);
				}
			}
		}
		String missingView = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingView));
	}
}
