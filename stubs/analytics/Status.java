// Stand-in for the measurement service's consent status, each with a one-character code.
package analytics;

public enum Status {
    UNINITIALIZED('-'), DENIED('0'), GRANTED('1');

    public final char code;

    Status(char code) {
        this.code = code;
    }
}
