package app.child;

/** Tag type of the message builder's synthetic constructor; never instantiated. */
final class RegisterUserSerializer {
    private RegisterUserSerializer() {
    }
}
