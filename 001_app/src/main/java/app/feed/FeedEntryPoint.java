/*
 * Injection contract that receives a HomeChildFragment from its base fragment.
 */
package app.feed;

public interface FeedEntryPoint {
    void inject(HomeChildFragment hiltInjectedFragment);
}
