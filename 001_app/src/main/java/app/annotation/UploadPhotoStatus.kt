package app.annotation

/**
 * Marks an Int that holds a child's photo upload status, as the server sends it.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class UploadPhotoStatus
