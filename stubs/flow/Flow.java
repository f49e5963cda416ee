// Stand-in for the flow library's flow.
package flow;

import continuation.Continuation;

public interface Flow {
    Object emit(Collector collector, Continuation continuation);
}
