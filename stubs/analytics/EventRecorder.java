// Stand-in for the measurement service's event recorder: keeps each event to be read back.
package analytics;

import android.os.Bundle;

import component.ServiceComponent;

import java.util.ArrayList;
import java.util.List;

public final class EventRecorder extends ServiceComponent {
    /** Each event as {origin, name, params, time}. */
    public final List<Object[]> events = new ArrayList<>();

    public EventRecorder(EventService service) {
        super(service);
    }

    public void recordEvent(String origin, String name, Bundle params, boolean fromClient,
                            boolean fromApp, long time) {
        events.add(new Object[]{origin, name, params, time});
    }
}
