package app.tv.detail;

/**
 * Implemented by TvSectionFragment, which refreshes its tool bar when one has been found.
 */
public interface ToolBarListener {

    void refreshToolBar();
}
