// Stand-in for the coroutine runtime's suspension marker.
package coroutines;

public enum CoroutineMarkers {
    COROUTINE_SUSPENDED
}
