// Stand-in for the HTTP client's task runner.
package tasks;

public enum TaskRunner {
    INSTANCE
}
