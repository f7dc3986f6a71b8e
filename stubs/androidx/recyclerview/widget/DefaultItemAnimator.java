// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator (AAR, not on the class path). The
// stand-in RecyclerView rebuilds its items without animation, so this only needs to exist.
package androidx.recyclerview.widget;

public class DefaultItemAnimator {
}
