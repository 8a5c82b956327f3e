package app.billing;

/** Tag type of the message builder's synthetic constructor; never instantiated. */
final class ProtoConstructorTag {
    private ProtoConstructorTag() {
    }
}
