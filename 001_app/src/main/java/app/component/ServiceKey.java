package app.component;

/** The component class that component.SetEntryFactory registers a GatewayClient provider under. */
public abstract class ServiceKey extends RemoteComponent {
}
