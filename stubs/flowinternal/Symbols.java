// Stand-in for the flow library's internal symbols.
package flowinternal;

public final class Symbols {
    /** Stored in place of null. */
    public static final Object NULL_MARKER = new Object();
}
