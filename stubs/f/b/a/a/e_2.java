// Stand-in for the renamed task library's task. The stand-ins that hand one out finish their
// work before they return, so a task is born complete and a listener added to it runs at once.
package f.b.a.a;

public class e_2<T> {
    private final T result;
    private final Exception exception;

    private e_2(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> e_2<T> succeeded(T result) {
        return new e_2<>(result, null);
    }

    public static <T> e_2<T> failed(Exception exception) {
        return new e_2<>(null, exception);
    }

    /** Adds a success listener; returns this task. */
    public e_2<T> e(d<T> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    /** Adds a failure listener; returns this task. */
    public e_2<T> c(c listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    /** The exception the task failed with, or null. */
    public Exception g() {
        return exception;
    }
}
