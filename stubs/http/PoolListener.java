// Stand-in for the HTTP client's connection pool listener.
package http;

import app.core.MultiTypeHolder;

import tasks.TaskRunner;

public final class PoolListener {
    public final TaskRunner taskRunner;
    public final MultiTypeHolder holder;

    public PoolListener(TaskRunner taskRunner, MultiTypeHolder holder) {
        this.taskRunner = taskRunner;
        this.holder = holder;
    }
}
