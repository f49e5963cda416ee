// Stand-in for the measurement service's event listener.
package analytics;

import android.os.Bundle;

public interface EventListener {
    void logErrorEvent(String origin, String name, Bundle bundle);
}
