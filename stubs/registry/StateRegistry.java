// Stand-in for the saved state registry: whether its owner is started.
package registry;

public final class StateRegistry {
    public boolean started;
}
