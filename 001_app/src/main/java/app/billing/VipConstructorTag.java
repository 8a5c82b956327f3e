package app.billing;

/**
 * Marks the builder constructor that the message's factory calls (with null).
 */
final class VipConstructorTag {
    private VipConstructorTag() {
    }
}
