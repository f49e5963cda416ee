// Stand-in for the dependency injection provider.
package inject;

public interface Provider {
    Object get();
}
