// Stand-in for the HTTP client's connection pool policy.
package pool;

public enum PoolPolicy {
    INSTANCE
}
