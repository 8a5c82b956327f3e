/*
 * Holds one RemoteNavigation value as a read-only property.
 */
package app.nav.params

import com.dordenix.garvelor.data.sys.RemoteNavigation

class NavigationParam(val navigation: RemoteNavigation)
