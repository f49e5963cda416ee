// Stand-in for the language runtime's one-argument function.
package functions;

public interface Transform {
    Object apply(Object value);
}
