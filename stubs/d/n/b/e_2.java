// Stands in for androidx's FragmentActivity under the obfuscated name d.n.b.e_2: what Fragment.k0()
// returns, with x() its fragment manager (d.n.b.r). The work is done in
// androidx.fragment.app.FragmentActivity.
package d.n.b;

import androidx.fragment.app.FragmentActivity;

public class e_2 extends FragmentActivity {
}
