// Stand-in for the flow library's transform step: applies the given transform.
package transform;

import kotlin.jvm.functions.Function1;

public final class TransformTask implements Function1 {
    private final Function1 transform;

    public TransformTask(Function1 transform, Object state, int label) {
        this.transform = transform;
    }

    @Override
    public Object invoke(Object value) {
        return transform.invoke(value);
    }
}
