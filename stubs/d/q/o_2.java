// Stands in for androidx.lifecycle.MutableLiveData under the obfuscated name d.q.o_2: a LiveData
// whose i (postValue) and j (setValue) are public.
package d.q;

import androidx.lifecycle.LiveData;

public class o_2<T> extends LiveData<T> {
    public o_2() {
        super();
    }

    @Override
    public void i(T value) {
        super.i(value);
    }

    @Override
    public void j(T value) {
        super.j(value);
    }
}
