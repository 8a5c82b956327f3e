package app.ralvinia;

import com.dordenix.garvelor.ui.feed.list.RalviNiaFragment;

/**
 * RalviNiaFragmentBase casts f() to this before injecting its fragment exactly once.
 */
public interface RalviNiaInjector {
    void injectRalviNia(RalviNiaFragment fragment);
}
