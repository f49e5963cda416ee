// Stand-in for the data store library's store, handed in by the caller.
package store;

import continuation.Resumable;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

public interface Store {
    Object collectDelegate(Function1 transform, Resumable continuation);

    Flow asFlow();
}
