package events

/**
 * Face authentication left undone from the confirm dialog (cancel or back), for the user [uid].
 */
class FaceAuthEvent(val uid: String)
