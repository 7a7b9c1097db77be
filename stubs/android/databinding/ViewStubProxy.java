// Stand-in for the data-binding runtime (android.databinding:library, not served): holds a
// ViewStub of a binding layout and, once the stub is inflated, the binding of the inflated layout.
package android.databinding;

import android.view.View;
import android.view.ViewStub;

public class ViewStubProxy {
    private ViewDataBinding containingBinding;
    private ViewDataBinding binding;
    private ViewStub viewStub;
    private View root;

    public ViewStubProxy(ViewStub viewStub) {
        this.viewStub = viewStub;
        viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                root = inflated;
                ViewStubProxy.this.viewStub = null;
                DataBindingComponent component = containingBinding == null ? null : containingBinding.mBindingComponent;
                binding = DataBindingUtil.bind(component, inflated, stub.getLayoutResource());
                if (containingBinding != null) {
                    containingBinding.invalidateAll();
                    containingBinding.executePendingBindings();
                }
            }
        });
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        this.containingBinding = containingBinding;
    }

    /** The binding of the inflated layout, or null while the stub is not inflated. */
    public ViewDataBinding getBinding() {
        return binding;
    }

    /** The ViewStub, or null once it is inflated. */
    public ViewStub getViewStub() {
        return viewStub;
    }

    public boolean isInflated() {
        return root != null;
    }

    /** The inflated view, or null while the stub is not inflated. */
    public View getRoot() {
        return root;
    }
}
