// Stand-in for the coroutine runtime's resumable continuation.
package continuation;

public interface Resumable extends Continuation {
}
