// Stand-in for com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
// (third-party AAR, not on the class path): the edge a SwipyRefreshLayout refreshes from, handed to
// its listener.
package com.orangegangsters.github.swipyrefreshlayout.library;

public enum SwipyRefreshLayoutDirection {
    TOP,
    BOTTOM,
    BOTH
}
