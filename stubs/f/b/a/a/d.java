// Stand-in for the renamed task library's success listener.
package f.b.a.a;

public interface d<T> {
    void onSuccess(T result);
}
