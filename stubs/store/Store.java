// Stand-in for the data store library's store, handed in by the caller.
package store;

import continuation.Resumable;

import functions.Transform;

import kotlinx.coroutines.flow.Flow;

public interface Store {
    Object collectDelegate(Transform transform, Resumable continuation);

    Flow asFlow();
}
