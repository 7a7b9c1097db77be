// Stand-in for the data-binding runtime (android.databinding:library, not served): holds a
// ViewStub of a binding layout and, once the stub is inflated, the binding of the inflated layout.
package android.databinding;

import android.view.View;
import android.view.ViewStub;

public class ViewStubProxy {
    private ViewDataBinding containingBinding;
    private ViewDataBinding binding;

    public ViewStubProxy(ViewStub viewStub) {
        viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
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
}
