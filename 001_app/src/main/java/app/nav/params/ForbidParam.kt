/*
 * Holds one ForbidType value as a read-only property.
 */
package app.nav.params

import com.dordenix.garvelor.ui.profile.auth.ForbidType

class ForbidParam(val forbidType: ForbidType)
