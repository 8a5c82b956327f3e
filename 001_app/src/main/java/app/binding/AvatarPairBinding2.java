/*
 * Wraps an avatar_pair2 view tree: it looks up the three child views once by id and exposes them,
 * along with the root, as final fields. inflate builds the tree and then calls bind, which fails
 * when any required child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dordenix.garvelor.R;
import com.google.android.material.imageview.ShapeableImageView;

/** Binds layout avatar_pair2: an own picture message with its avatar and read status. */
public final class AvatarPairBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView badgeImage;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView tvMsgStatus;

  private AvatarPairBinding2(@NonNull ConstraintLayout root, @NonNull ShapeableImageView badgeImage,
      @NonNull ShapeableImageView image, @NonNull TextView tvMsgStatus) {
    this.root = root;
    this.badgeImage = badgeImage;
    this.image = image;
    this.tvMsgStatus = tvMsgStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AvatarPairBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the layout still gets the parent's params. When
    // attachToParent is true, parent must not be null, or addView throws.
    View view = inflater.inflate(R.layout.avatar_pair2, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static AvatarPairBinding2 bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a failed lookup the error names exactly that
    // missing view.
    int id = R.id.badgeImage;
    ShapeableImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
    if (badgeImage != null) {
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image != null) {
        id = R.id.tvMsgStatus;
        TextView tvMsgStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvMsgStatus != null) {
          // The root is cast to ConstraintLayout, so a layout whose root is another type fails
          // here with a ClassCastException.
          return new AvatarPairBinding2((ConstraintLayout) rootView, badgeImage, image, tvMsgStatus);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
