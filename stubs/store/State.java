// Stand-in for the data store library's state.
package store;

public abstract class State {
    public final int version;

    protected State(int version) {
        this.version = version;
    }
}
