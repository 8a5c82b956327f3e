package app.component;

/** The base of the component classes a ComponentRegistry is keyed by. */
public abstract class RemoteComponent {
}
