package app.annotation

/** Marks an Int holding whether the user uploaded photos (1) or not (0). */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class UploadPhotoStatus
