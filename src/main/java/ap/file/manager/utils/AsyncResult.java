package ap.file.manager.utils;

/**
 * The outcome of a background task: its result, or the exception that stopped it.
 */
public class AsyncResult<T> {
    private final T result;
    private final Exception exception;

    public AsyncResult(T result) {
        this.result = result;
        this.exception = null;
    }

    public AsyncResult(Exception exception) {
        this.result = null;
        this.exception = exception;
    }

    /** Throws the exception held, if any. */
    public T getResult() throws Exception {
        if (exception != null) {
            throw exception;
        }
        return result;
    }
}
