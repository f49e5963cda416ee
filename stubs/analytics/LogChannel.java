// Stand-in for one of the measurement service's log channels: writes to android.util.Log.
package analytics;

import android.util.Log;

public final class LogChannel {
    private final int level;
    private final String tag;

    public LogChannel(int level, String tag) {
        this.level = level;
        this.tag = tag;
    }

    public void log(String message) {
        Log.println(level, tag, message);
    }

    public void logWithArg(Object arg, String message) {
        log(message + ": " + arg);
    }

    public void logWithTwoArgs(Object arg1, Object arg2, String message) {
        log(message + ": " + arg1 + ", " + arg2);
    }

    public void logWithThreeArgs(String message, Object arg1, Object arg2, Object arg3) {
        log(message + ": " + arg1 + ", " + arg2 + ", " + arg3);
    }
}
