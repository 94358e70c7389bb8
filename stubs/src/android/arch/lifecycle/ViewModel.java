// Stand-in for android.arch.lifecycle:viewmodel's ViewModel (not served): the base of every view model.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
