package im.message

/**
 * Marks an Int that holds a message type: text 1, voice 2, system 3, picture 4, rich text 5,
 * recommendation 8.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class MsgType
