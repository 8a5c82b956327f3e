/*
 * Binds a ConstraintLayout camera screen: status, timer and hint texts, a CameraX PreviewView, an
 * overlay ImageView, and a nested ItemActionBinding for the control bar. inflate creates the tree
 * from LayoutIds.cameraPreview, and bind walks the six lookups in order. It hands the control
 * bar's view to ItemActionBinding.bind, so that bar's own children are resolved before the later
 * lookups run. Any absent view ends bind with a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class CameraPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final PreviewView previewView;

  /**
   * Bound by its own class, this gives typed access to the close button and the title inside the
   * control bar.
   */
  @NonNull
  public final ItemActionBinding controlBar;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView overlayImage;

  public CameraPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView statusText,
      @NonNull PreviewView previewView, @NonNull ItemActionBinding controlBar,
      @NonNull TextView timerText, @NonNull TextView hintText, @NonNull ImageView overlayImage) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.previewView = previewView;
    this.controlBar = controlBar;
    this.timerText = timerText;
    this.hintText = hintText;
    this.overlayImage = overlayImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so the returned view is the new root that bind
    // expects.
    View root = inflater.inflate(LayoutIds.cameraPreview, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = ResourceIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // The control bar is found by ResourceIds.firstLabel, and the timer and hint texts below by
      // secondLabel and thirdLabel. Changing these ids in the layout changes which views land in
      // these fields.
      id = ResourceIds.firstLabel;
      View controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }
      // If the control bar lacks its close button or title, ItemActionBinding.bind throws with
      // that inner id before timerText and the rest are looked up.
      ItemActionBinding binding_controlBar = ItemActionBinding.bind(controlBar);

      id = ResourceIds.secondLabel;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = ResourceIds.thirdLabel;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.overlayImage;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a ConstraintLayout.
      return new CameraPreviewBinding((ConstraintLayout) rootView, statusText, previewView,
          binding_controlBar, timerText, hintText, overlayImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
