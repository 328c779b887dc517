// Stand-in for the task library's failure listener.
package async.task.core.api;

public interface OnFailureListener {
    void onFailure(Exception e);
}
