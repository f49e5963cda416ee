// Stand-in for the measurement service's status code parser.
package analytics;

public final class StatusParser {
    /** An unknown code gives UNINITIALIZED. */
    public static Status parse(char code) {
        for (Status status : Status.values()) {
            if (status.code == code) {
                return status;
            }
        }
        return Status.UNINITIALIZED;
    }
}
