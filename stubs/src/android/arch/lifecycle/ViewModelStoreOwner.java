// Stand-in for android.arch.lifecycle:viewmodel's ViewModelStoreOwner (not served; support Fragment/FragmentActivity implement it).
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
