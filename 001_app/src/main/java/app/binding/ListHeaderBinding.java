/*
 * Binds the listHeader layout: a LinearLayout root with an ImageButton, a title TextView and a
 * RecyclerView. inflate creates the tree and bind resolves the three children in order, throwing
 * with the resource name of the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ListHeaderBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;
	
	@NonNull
	public final ImageButton actionButton;
	
	@NonNull
	public final RecyclerView list;
	
	@NonNull
	public final TextView title;
	
	/**
	 * Parameter order (title before list) differs from field order, and bind passes arguments in
	 * this order.
	 */
	public ListHeaderBinding(@NonNull LinearLayout rootView,
	                         @NonNull ImageButton actionButton,
	                         @NonNull TextView title,
	                         @NonNull RecyclerView list) {
		this.rootView = rootView;
		this.actionButton = actionButton;
		this.title = title;
		this.list = list;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater,
	                                        @Nullable ViewGroup parent,
	                                        boolean attachToParent) {
		// The parent is used only for layout params; attaching is done below and needs a non-null
		// parent.
		View root = inflater.inflate(LayoutIds.listHeader, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static ListHeaderBinding bind(@NonNull View rootView) {
		// Lookup order is actionButton, headerTitle, then itemList. If the title is missing, the
		// exception names headerTitle and the list is never searched.
		int id = ViewIds.actionButton;
		ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
		if (actionButton != null) {
			id = ViewIds.headerTitle;
			TextView title = ViewBindings.findChildViewById(rootView, id);
			if (title != null) {
				id = ViewIds.itemList;
				RecyclerView list = ViewBindings.findChildViewById(rootView, id);
				if (list != null) {
					// The root must be a LinearLayout, or ClassCastException.
					return new ListHeaderBinding((LinearLayout) rootView, actionButton, title, list);
				}
			}
		}
		String missingView = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingView));
	}
}
