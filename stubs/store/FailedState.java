// Stand-in for the data store library's state after a failed read.
package store;

public final class FailedState extends State {
    public final Throwable error;

    public FailedState(Throwable error, int version) {
        super(version);
        this.error = error;
    }
}
