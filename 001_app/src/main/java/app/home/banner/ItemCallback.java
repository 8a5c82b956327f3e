/*
 * Callback that receives an updated item together with its integer position.
 */
package app.home.banner;

public interface ItemCallback<T> {
    void onItemUpdated(T item, int position);

    final class Dispatcher {
        public static <T> void dispatchUpdate(ItemCallback<T> callback, T item, int position) {}
    }
}
