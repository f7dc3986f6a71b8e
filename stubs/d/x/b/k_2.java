// Stand-in for the obfuscated d.x.b.k_2, the recyclerview library's DefaultItemAnimator under its
// shrunk name (androidx.recyclerview AAR, not on the class path).
package d.x.b;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class k_2 extends DefaultItemAnimator {
}
