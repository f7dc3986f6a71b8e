// Stands in for androidx.lifecycle.LifecycleOwner under the obfuscated name d.q.i_2, the type the
// files cast contexts to before observing a LiveData (LiveData.e). Fragment, its view owner and
// FragmentActivity implement it.
package d.q;

import androidx.lifecycle.LifecycleOwner;

public interface i_2 extends LifecycleOwner {
}
