// Stand-in for the flow library's collector.
package flow;

import continuation.Continuation;

public interface Collector {
    Object emit(Object value, Continuation continuation);
}
