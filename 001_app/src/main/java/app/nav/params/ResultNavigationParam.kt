/*
 * Pairs a RemoteNavigationUseCase.NavigationResult with a RemoteNavigation in one read-only
 * holder.
 */
package app.nav.params

import app.butler2.RemoteNavigationUseCase
import com.dordenix.garvelor.data.sys.RemoteNavigation

class ResultNavigationParam(
    val resultType: RemoteNavigationUseCase.NavigationResult,
    val navigation: RemoteNavigation
)
