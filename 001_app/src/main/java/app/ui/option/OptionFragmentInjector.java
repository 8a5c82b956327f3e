package app.ui.option;

/**
 * Listed by app.res.AppComponent; no Hilt base casts the component to it.
 */
public interface OptionFragmentInjector {
}
