// Stand-in for the flow library's transform step: applies the given transform.
package transform;

import functions.Transform;

public final class TransformTask implements Transform {
    private final Transform transform;

    public TransformTask(Transform transform, Object state, int label) {
        this.transform = transform;
    }

    @Override
    public Object apply(Object value) {
        return transform.apply(value);
    }
}
