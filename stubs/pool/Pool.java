// Stand-in for the HTTP client's connection pool.
package pool;

import http.PoolListener;

import java.util.concurrent.TimeUnit;

import tasks.TaskRunner;

public final class Pool {
    public final TaskRunner taskRunner;
    public final TimeUnit timeUnit;
    public final PoolPolicy policy;
    public final PoolListener listener;

    public Pool(TaskRunner taskRunner, TimeUnit timeUnit, PoolPolicy policy, PoolListener listener) {
        this.taskRunner = taskRunner;
        this.timeUnit = timeUnit;
        this.policy = policy;
        this.listener = listener;
    }
}
