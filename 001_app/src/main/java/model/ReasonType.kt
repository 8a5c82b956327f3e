package model

/**
 * How a collected-information entry shows its values: as text lines or as images.
 */
enum class ReasonType {
    Text,
    Image,
}
