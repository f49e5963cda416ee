// Stand-in for the data store library's initial state.
package store;

public final class InitialState extends State {
    public static final InitialState INSTANCE = new InitialState();

    private InitialState() {
        super(0);
    }
}
