/*
 * Gson TypeToken subclass that supplies the RemoteNavigation type when parsing JSON.
 */
package app.feed

import com.dordenix.garvelor.data.sys.RemoteNavigation
import com.google.gson.reflect.TypeToken

class RemoteNavigationTypeToken : TypeToken<RemoteNavigation>()
