/*
 * Hooks Glide image preloading into a RecyclerView. A ListPreloader, written for AbsListView
 * scroll events, is fed by a RecyclerScrollAdapter that translates RecyclerView callbacks. Only
 * onScrolled is forwarded, so scroll-state changes never reach the preloader.
 */
package app.scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestManager;

public final class PreloadScrollListener<T> extends RecyclerView.OnScrollListener {
    public final RecyclerScrollAdapter adapter;

    public PreloadScrollListener(@NonNull RequestManager requestManager, @NonNull ListPreloader.PreloadModelProvider<T> preloadModelProvider, @NonNull ListPreloader.PreloadSizeProvider<T> preloadDimensionProvider, int maxPreload) {
        // maxPreload caps how many items beyond the visible range ListPreloader requests.
        ListPreloader<T> listener = new ListPreloader<>(requestManager, preloadModelProvider, preloadDimensionProvider, maxPreload);
        adapter = new RecyclerScrollAdapter(listener);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // The RecyclerView needs a LinearLayoutManager and an adapter, because the adapter code
        // casts to the first and reads the second.
        adapter.onScrolled(recyclerView, dx, dy);
    }
}
