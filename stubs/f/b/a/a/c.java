// Stand-in for the renamed task library's failure listener.
package f.b.a.a;

public interface c {
    void onFailure(Exception e);
}
