// Stand-in for the task library's success listener.
package async.task.core.api;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
