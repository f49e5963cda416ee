// Stand-in for the flow library's collector wrapper: passes values on to the given collector.
package flow;

import continuation.Continuation;

public final class CollectorWrapper implements Collector {
    private final Collector collector;

    public CollectorWrapper(int kind, Collector collector) {
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return collector.emit(value, continuation);
    }
}
