/*
 * Implemented by content that supplies its own list of group definitions.
 */
package app.content.model;

import java.util.List;

public interface Grouped {

    List<GroupInfo> getGroups();

}
