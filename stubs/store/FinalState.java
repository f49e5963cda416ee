// Stand-in for the data store library's final state.
package store;

public final class FinalState extends State {
    public final Throwable error;

    public FinalState(Throwable error) {
        super(0);
        this.error = error;
    }
}
