/*
 * Binds an already inflated view that contains a navTitle TextView; there is no inflate method,
 * and the root is kept as a plain View of any type.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ViewTitleBinding implements ViewBinding {
	@NonNull
	public final View rootView;
	
	@NonNull
	public final TextView navTitle;
	
	public ViewTitleBinding(@NonNull View rootView,
	                        @NonNull TextView navTitle) {
		this.rootView = rootView;
		this.navTitle = navTitle;
	}
	
	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}
	
	@NonNull
	public static ViewTitleBinding bind(@NonNull View rootView) {
		int id = ViewIds.navTitle;
		TextView navTitle = ViewBindings.findChildViewById(rootView, id);
		// A missing navTitle throws with its resource name; there is no root cast, so no type
		// check follows.
		if (navTitle == null) {
			String missingView = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingView));
		}
		return new ViewTitleBinding(rootView, navTitle);
	}
}
