package core;

/**
 * The one shared instance that component.StaticServiceFactory returns.
 */
public class ClockSource {
    private static final ClockSource INSTANCE = new ClockSource();

    public static ClockSource getInstance() {
        return INSTANCE;
    }
}
