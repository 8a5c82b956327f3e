/*
 * Binds a fragment layout whose root is a FragmentAnimLinearLayout and collects twelve child
 * views: buttons and a button row, an empty-state image, overlay and content frames, a progress
 * bar, a RecyclerView, a SmartRefreshLayout and a footer row. inflate builds the tree from the
 * fragment layout resource and passes it to bind. bind looks the children up by id in a fixed
 * order and builds the binding only when every lookup succeeds; otherwise it throws naming the
 * first missing id. Fields are final and set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordenix.garvelor.ui.widget.fragment.FragmentAnimLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class RefreshListFragmentBinding implements ViewBinding {
	@NonNull
	public final FragmentAnimLinearLayout root;
	@NonNull
	public final Button firstButton;
	@NonNull
	public final ImageButton menuButton;
	@NonNull
	public final Button secondButton;
	@NonNull
	public final LinearLayout buttonLayout;
	@NonNull
	public final Button thirdButton;
	@NonNull
	public final ImageView emptyImage;
	@NonNull
	public final FrameLayout overlayFrame;
	@NonNull
	public final ContentLoadingProgressBar progressBar;
	@NonNull
	public final RecyclerView recyclerList;
	@NonNull
	public final SmartRefreshLayout refreshLayout;
	@NonNull
	public final LinearLayout footerLayout;
	@NonNull
	public final FrameLayout contentFrame;

	/**
	 * Arguments follow the same order bind looks views up in. Several share a type (three Buttons,
	 * two LinearLayouts, two FrameLayouts), so swapping two of them still compiles and silently
	 * binds the wrong view.
	 */
	public RefreshListFragmentBinding(@NonNull FragmentAnimLinearLayout root, @NonNull Button firstButton, @NonNull ImageButton menuButton, @NonNull Button secondButton, @NonNull LinearLayout buttonLayout, @NonNull Button thirdButton, @NonNull ImageView emptyImage, @NonNull FrameLayout overlayFrame, @NonNull ContentLoadingProgressBar progressBar, @NonNull RecyclerView recyclerList, @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout footerLayout, @NonNull FrameLayout contentFrame) {
		this.root = root;
		this.firstButton = firstButton;
		this.menuButton = menuButton;
		this.secondButton = secondButton;
		this.buttonLayout = buttonLayout;
		this.thirdButton = thirdButton;
		this.emptyImage = emptyImage;
		this.overlayFrame = overlayFrame;
		this.progressBar = progressBar;
		this.recyclerList = recyclerList;
		this.refreshLayout = refreshLayout;
		this.footerLayout = footerLayout;
		this.contentFrame = contentFrame;
	}

	@NonNull
	@Override
	public FragmentAnimLinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static RefreshListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater receives attach false so parent only supplies layout params; adding happens
		// through parent.addView below, so a null parent with attachToParent true fails there.
		View root = inflater.inflate(ResourceIds2.refreshListFragmentLayout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static RefreshListFragmentBinding bind(@NonNull View rootView) {
		// Twelve nested checks: a null at any depth skips all later lookups and falls to the
		// throw, with missingId naming that lookup.
		int missingId;
		missingId = ResourceIds.firstButton;
		Button firstButton = ViewBindings.findChildViewById(rootView, missingId);
		if (firstButton != null) {
			missingId = ResourceIds.backButton;
			// menuButton is found by the backButton id, and thirdButton further down by the
			// actionButton id.
			ImageButton menuButton = ViewBindings.findChildViewById(rootView, missingId);
			if (menuButton != null) {
				missingId = ResourceIds.secondButton;
				Button secondButton = ViewBindings.findChildViewById(rootView, missingId);
				if (secondButton != null) {
					missingId = ResourceIds.buttonLayout;
					LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, missingId);
					if (buttonLayout != null) {
						missingId = ResourceIds.actionButton;
						Button thirdButton = ViewBindings.findChildViewById(rootView, missingId);
						if (thirdButton != null) {
							missingId = ResourceIds.emptyImage;
							ImageView emptyImage = ViewBindings.findChildViewById(rootView, missingId);
							if (emptyImage != null) {
								missingId = ResourceIds.overlayFrame;
								FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, missingId);
								if (overlayFrame != null) {
									missingId = ResourceIds.progressBar;
									ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, missingId);
									if (progressBar != null) {
										missingId = ResourceIds.recyclerList;
										RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, missingId);
										if (recyclerList != null) {
											missingId = ResourceIds.refreshLayout;
											SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, missingId);
											if (refreshLayout != null) {
												missingId = ResourceIds.footerLayout;
												LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, missingId);
												if (footerLayout != null) {
													missingId = ResourceIds.contentFrame;
													FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, missingId);
													if (contentFrame != null) {
														// The cast to FragmentAnimLinearLayout runs only
														// after all twelve children are found, so a root of
														// another type fails here with ClassCastException,
														// not the missing-view error.
														return new RefreshListFragmentBinding((FragmentAnimLinearLayout) rootView, firstButton, menuButton, secondButton, buttonLayout, thirdButton, emptyImage, overlayFrame, progressBar, recyclerList, refreshLayout, footerLayout, contentFrame);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Example: if the first nine lookups succeed and the refreshLayout lookup returns null,
		// missingId holds ResourceIds.refreshLayout and its resource name ends the message;
		// getResourceName is reached only on this failure path.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
	}
}
