package helpers;

public final class ResultCallback {
    // 11: takes the notification permission's answer
    public final int kind;

    /**
     * Kind only records which callback this is; onActivityResult ignores it.
     */
    public ResultCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 11 needs no further step: a refused permission only means notifications are not
     * shown.
     */
    public void onActivityResult(Object result) {
    }
}
