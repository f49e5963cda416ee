// Stand-in for the flow library's collector wrapper: passes values on to the given collector.
package flow;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class CollectorWrapper implements FlowCollector {
    private final FlowCollector collector;

    public CollectorWrapper(int kind, FlowCollector collector) {
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return collector.emit(value, continuation);
    }
}
