package im.message

/** Message kind: text 1, voice 2, system 3, picture 4, rich text 5, recommendation 8. */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class MsgType
