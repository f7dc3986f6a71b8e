/*
 * Serializable group definition with a title, a field to group by and a filter value.
 */
package app.content.model;

import java.io.Serializable;

public class GroupInfo implements Serializable {

    private String groupTitle;
    private String groupBy;
    private String groupFilter;

    public String getGroupTitle() {
        return groupTitle;
    }

    public String getGroupBy() {
        return groupBy;
    }

    public String getGroupFilter() {
        return groupFilter;
    }

}
