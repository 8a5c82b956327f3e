package com.dordenix.garvelor.data.child

/**
 * What the user's face status asks of the app: FORCE, face authentication before going on; GUIDE,
 * a prompt towards it.
 */
enum class FaceAuthStatus {
    FORCE,
    GUIDE,
}
