/*
 * Binds the home screen layout, rooted in a ConstraintLayout, to sixteen typed child views. These
 * include a MaterialButton, frames, five images, two RecyclerViews, a SmartRefreshLayout with a
 * HomeClassicsHeader, a container frame and a text view. inflate builds ResourceIds2.homeFragment2
 * and passes the root to bind. bind checks the children one at a time in declaration order and
 * builds the binding only after all are found. Otherwise it throws, naming the first id that was
 * not found. Fields are final and set once in the constructor, so holders of a binding see a fixed
 * set of views for its lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dordenix.garvelor.ui.feed.HomeClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class HomeFragmentBinding2 implements ViewBinding {
   /**
    * The same object as the view passed to bind. It is kept apart from constraintLayout and
    * secondConstraintLayout, which are children found by id.
    */
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final MaterialButton materialButton;

   /**
    * A child ConstraintLayout found under ResourceIds.constraintLayout, not the root.
    */
   @NonNull
   public final ConstraintLayout constraintLayout;

   @NonNull
   public final FrameLayout firstFrame;

   @NonNull
   public final FrameLayout secondFrame;

   @NonNull
   public final ImageView firstImage;

   @NonNull
   public final ImageView secondImage;

   @NonNull
   public final ImageView thirdImage;

   @NonNull
   public final ImageView fourthImage;

   @NonNull
   public final ImageView fifthImage;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final RecyclerView secondRecyclerView;

   /**
    * Typed as the app's HomeClassicsHeader. The lookup's generic return is assigned to this type,
    * so a view of another class under that id fails with a ClassCastException at the assignment.
    */
   @NonNull
   public final HomeClassicsHeader classicsHeader;

   /**
    * The SmartRefreshLayout from the refresh library, found under ResourceIds.refreshLayout like
    * the other children.
    */
   @NonNull
   public final SmartRefreshLayout refreshLayout;

   /**
    * A third FrameLayout, separate from firstFrame and secondFrame, found under
    * ResourceIds.container.
    */
   @NonNull
   public final FrameLayout container;

   @NonNull
   public final ConstraintLayout secondConstraintLayout;

   @NonNull
   public final TextView textView;

   public HomeFragmentBinding2(@NonNull final ConstraintLayout rootView, @NonNull final MaterialButton materialButton,
       @NonNull final ConstraintLayout constraintLayout, @NonNull final FrameLayout firstFrame,
       @NonNull final FrameLayout secondFrame, @NonNull final ImageView firstImage,
       @NonNull final ImageView secondImage, @NonNull final ImageView thirdImage, @NonNull final ImageView fourthImage,
       @NonNull final ImageView fifthImage, @NonNull final RecyclerView recyclerView,
       @NonNull final RecyclerView secondRecyclerView, @NonNull final HomeClassicsHeader classicsHeader,
       @NonNull final SmartRefreshLayout refreshLayout, @NonNull final FrameLayout container,
       @NonNull final ConstraintLayout secondConstraintLayout, @NonNull final TextView textView) {
      this.rootView = rootView;
      this.materialButton = materialButton;
      this.constraintLayout = constraintLayout;
      this.firstFrame = firstFrame;
      this.secondFrame = secondFrame;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
      this.thirdImage = thirdImage;
      this.fourthImage = fourthImage;
      this.fifthImage = fifthImage;
      this.recyclerView = recyclerView;
      this.secondRecyclerView = secondRecyclerView;
      this.classicsHeader = classicsHeader;
      this.refreshLayout = refreshLayout;
      this.container = container;
      this.secondConstraintLayout = secondConstraintLayout;
      this.textView = textView;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static HomeFragmentBinding2 bind(@NonNull final View view) {
      // Each of the sixteen lookups reassigns id before it runs, so the value left in id when
      // control falls out of the nest is the id that failed.
      int id = ResourceIds.materialButton;
      final MaterialButton materialButton = ViewBindings.findChildViewById(view, id);
      if (materialButton != null) {
         id = ResourceIds.constraintLayout;
         // findChildViewById searches below the given view. This child must therefore be a
         // descendant, even though the root has the same type.
         final ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, id);
         if (constraintLayout != null) {
            id = ResourceIds.firstFrame;
            final FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
            if (frameLayout != null) {
               id = ResourceIds.secondFrame;
               final FrameLayout frameLayout2 = ViewBindings.findChildViewById(view, id);
               if (frameLayout2 != null) {
                  id = ResourceIds.firstImage;
                  final ImageView imageView = ViewBindings.findChildViewById(view, id);
                  if (imageView != null) {
                     id = ResourceIds.secondImage;
                     final ImageView imageView2 = ViewBindings.findChildViewById(view, id);
                     if (imageView2 != null) {
                        id = ResourceIds.thirdImage;
                        final ImageView imageView3 = ViewBindings.findChildViewById(view, id);
                        if (imageView3 != null) {
                           id = ResourceIds.fourthImage;
                           final ImageView imageView4 = ViewBindings.findChildViewById(view, id);
                           if (imageView4 != null) {
                              id = ResourceIds.fifthImage;
                              final ImageView imageView5 = ViewBindings.findChildViewById(view, id);
                              if (imageView5 != null) {
                                 id = ResourceIds.recyclerView;
                                 final RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                                 if (recyclerView != null) {
                                    id = ResourceIds.secondRecyclerView;
                                    final RecyclerView recyclerView2 = ViewBindings.findChildViewById(view, id);
                                    if (recyclerView2 != null) {
                                       id = ResourceIds.classicsHeader;
                                       // Lookups continue past the two RecyclerViews only when
                                       // both exist. A missing secondRecyclerView stops the chain
                                       // here with id still set to ResourceIds.secondRecyclerView.
                                       final HomeClassicsHeader homeClassicsHeader = ViewBindings.findChildViewById(view, id);
                                       if (homeClassicsHeader != null) {
                                          id = ResourceIds.refreshLayout;
                                          final SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(view, id);
                                          if (smartRefreshLayout != null) {
                                             id = ResourceIds.container;
                                             final FrameLayout frameLayout3 = ViewBindings.findChildViewById(view, id);
                                             if (frameLayout3 != null) {
                                                id = ResourceIds.secondConstraintLayout;
                                                final ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(view, id);
                                                if (constraintLayout2 != null) {
                                                   id = ResourceIds.textView;
                                                   final TextView textView = ViewBindings.findChildViewById(view, id);
                                                   if (textView != null) {
                                                      // The constructor takes seventeen arguments, the
                                                      // root plus sixteen children, in declaration order.
                                                      // Of the three FrameLayouts, frameLayout3 is the
                                                      // container, and constraintLayout2 is
                                                      // secondConstraintLayout, so the numbered locals
                                                      // must stay matched to those positions.
                                                      return new HomeFragmentBinding2((ConstraintLayout) view, materialButton, constraintLayout, frameLayout, frameLayout2, imageView, imageView2, imageView3, imageView4, imageView5, recyclerView, recyclerView2, homeClassicsHeader, smartRefreshLayout, frameLayout3, constraintLayout2, textView);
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
               }
            }
         }
      }
      // Worked case: if the first eight lookups succeed and fourthImage is missing, the nest exits
      // at that test. This line then resolves ResourceIds.fourthImage to its resource name for the
      // message.
      final String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static HomeFragmentBinding2 inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup,
       final boolean attachToParent) {
      // The parent supplies layout parameters only, since attaching is left to the flag.
      final View inflate = layoutInflater.inflate(ResourceIds2.homeFragment2, viewGroup, false);
      // viewGroup is marked nullable, but it must be non-null when attachToParent is true.
      if (attachToParent) {
         viewGroup.addView(inflate);
      }
      // Binding the inflated root means a layout missing any of the sixteen ids fails at once, not
      // on a later field access.
      return bind(inflate);
   }
}
