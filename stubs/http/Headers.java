// Stand-in for the HTTP client's header list.
package http;

public final class Headers {
    /** Names at even indices, each value after its name. */
    public final String[] namesAndValues;

    public Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }
}
