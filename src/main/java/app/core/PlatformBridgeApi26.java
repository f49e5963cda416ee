package app.core;

/**
 * The platform bridge used from SDK 26.
 */
public final class PlatformBridgeApi26 extends PlatformBridge {
    /**
     * Adds no behaviour of its own; only the type sets it apart.
     */
    public PlatformBridgeApi26(MultiTypeHolder holder) {
        super(holder);
    }
}
