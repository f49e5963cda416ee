// Stand-in for the measurement service's log channels, one tag and level each.
package analytics;

import android.util.Log;

public final class EventLogs {
    public final LogChannel typeOneLog = new LogChannel(Log.ERROR, "typeOne");
    public final LogChannel typeTwoLog = new LogChannel(Log.WARN, "typeTwo");
    public final LogChannel typeTwoPrimaryLog = new LogChannel(Log.WARN, "typeTwoPrimary");
    public final LogChannel typeTwoSecondaryLog = new LogChannel(Log.WARN, "typeTwoSecondary");
    public final LogChannel typeFourLog = new LogChannel(Log.INFO, "typeFour");
    public final LogChannel typeFiveLog = new LogChannel(Log.DEBUG, "typeFive");
    public final LogChannel typeFivePrimaryLog = new LogChannel(Log.DEBUG, "typeFivePrimary");
    public final LogChannel typeFiveSecondaryLog = new LogChannel(Log.DEBUG, "typeFiveSecondary");
    public final LogChannel defaultLog = new LogChannel(Log.VERBOSE, "default");
}
