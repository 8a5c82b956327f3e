/*
 * Static helper that stores the given ViewModel factory in a ChildDetailFragment field.
 */
package app.childdetail;

public final class ChildViewInjection {

    public static void injectChildViewHelper(ChildDetailFragment instance, ChildDetailViewModel.Factory childViewHelper) {
        // Plain field assignment; a null factory is stored as is.
        instance.childDetailViewModelFactory = childViewHelper;
    }
}
