package core;

/**
 * Built by component.DependencyFactory from the container's ClockSource.
 */
public class ClockSync {
    private final ClockSource clockSource;

    public ClockSync(ClockSource clockSource) {
        this.clockSource = clockSource;
    }
}
