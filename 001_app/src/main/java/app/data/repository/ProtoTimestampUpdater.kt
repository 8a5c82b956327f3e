/*
 * Copies a registration record with the elapsed time since its start stamped in.
 */
package app.data.repository

import app.register.RegisterInfo

object ProtoTimestampUpdater {
    operator fun invoke(info: RegisterInfo): RegisterInfo {
        // Elapsed is now minus startRegisterTime, e.g. start 1000 and now 4500 store 3500.
        return info.toBuilder()
            .setEndVerifySmsCostTime(System.currentTimeMillis() - info.startRegisterTime)
            .build()
    }
}
