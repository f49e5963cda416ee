// Stand-in for the measurement service's log bridge component.
package analytics;

import component.ServiceComponent;

public final class LogBridge extends ServiceComponent {
    public LogBridge(EventService service) {
        super(service);
    }
}
