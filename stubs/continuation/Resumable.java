// Stand-in for the coroutine runtime's resumable continuation.
package continuation;

import kotlin.coroutines.Continuation;

public interface Resumable extends Continuation {
}
