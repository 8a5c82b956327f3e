package app.profile.select;

/**
 * Listed by app.res.AppComponent; no Hilt base casts the component to it.
 */
public interface ProfileSelectInjector {
}
