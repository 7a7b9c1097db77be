// Stand-in for the data-binding runtime (android.databinding:library, not served): an observable
// object value; set() tells the callbacks when another object is put in.
package android.databinding;

public class ObservableField<T> extends BaseObservable {
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
