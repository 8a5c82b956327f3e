package app.feed

import com.dordenix.garvelor.data.sys.RemoteNavigation

/**
 * Subclassing fixes RemoteNavigation as the TypeTokenBase type argument.
 */
class RemoteNavigationTypeToken : TypeTokenBase<RemoteNavigation>()
