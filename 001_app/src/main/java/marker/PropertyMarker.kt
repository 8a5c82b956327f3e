package marker

/** Marks a response property that callers read by name. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.PROPERTY)
annotation class PropertyMarker
