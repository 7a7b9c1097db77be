// Stand-in for the data-binding runtime (android.databinding:library, not served): an observable
// long value; set() tells the callbacks when the value changes.
package android.databinding;

public class ObservableLong extends BaseObservable {
    private long value;

    public ObservableLong() {
    }

    public ObservableLong(long value) {
        this.value = value;
    }

    public long get() {
        return value;
    }

    public void set(long value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
