// Stand-in for the data store library's store, handed in by the caller.
package store;

import continuation.Resumable;

import flow.Flow;

import functions.Transform;

public interface Store {
    Object collectDelegate(Transform transform, Resumable continuation);

    Flow asFlow();
}
