// Stand-in for android.arch.lifecycle:livedata-core's Observer (not served): receives LiveData values.
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
