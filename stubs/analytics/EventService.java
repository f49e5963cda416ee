// Stand-in for the measurement service: its clock and its log channels.
package analytics;

import java.time.Clock;

public final class EventService {
    public final Clock clock;
    public final EventLogs logs;

    public EventService(Clock clock, EventLogs logs) {
        this.clock = clock;
        this.logs = logs;
    }

    /** The logs are ready once the service has created them. */
    public static void requireReady(EventLogs logs) {
        if (logs == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
