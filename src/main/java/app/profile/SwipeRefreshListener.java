/*
 * Holds a CommentsFragment for a SwipyRefreshLayout callback. The class declares no methods of its
 * own.
 */
package app.profile;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public final class SwipeRefreshListener
        implements SwipyRefreshLayout.g_2 {
    public final CommentsFragment fragment;

    public SwipeRefreshListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }
}
