package ui.profile2;

/**
 * Listed by app.res.AppComponent; no Hilt base casts the component to it.
 */
public interface Profile2Injector {
}
