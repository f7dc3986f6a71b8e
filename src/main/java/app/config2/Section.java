package app.config2;

import app.content.model.ContentItem;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A section of the app as the configuration describes it: a screen of the main menu with its
 * title, layout ("rows", "columns" ...), its rows or columns of content, and an optional access key
 * that ties it to a user state.
 */
public class Section implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("title")
    private String title;

    @SerializedName("title_enabled")
    private Boolean titleEnabled;

    @SerializedName("icon")
    private String icon;

    @SerializedName("link")
    private String link;

    @SerializedName("layout")
    private String layout;

    @SerializedName("module_type")
    private String moduleType;

    @SerializedName("search_type")
    private String searchType;

    @SerializedName("access_key")
    private String accessKey;

    @SerializedName("columns")
    private List<ColumnConfig> columns;

    @SerializedName("rows")
    private List<ColumnConfig> rows;

    @SerializedName("items")
    private List<ContentItem> items;

    @SerializedName("products")
    private List<String> products;

    @SerializedName("options")
    private IconText options;

    @SerializedName("toolbar")
    private SectionToolBar toolBar;

    @SerializedName("data")
    private Map<String, Object> sectionData;

    @SerializedName("column_style")
    private String columnStyle;

    /**
     * A section that shows one row on its own, as its only column: the row's details.
     */
    public static Section fromColumn(ColumnConfig column) {
        Section section = new Section();
        section.id = column.getId();
        section.name = column.getName();
        section.title = column.getTitle();
        section.icon = column.getIcon();
        section.columns = new ArrayList<>();
        section.columns.add(column);
        // its page (SectionRowsFragment) shows the section's rows: the one column
        section.rows = section.columns;
        // without its title the row pages in the rest through its footer
        section.titleEnabled = false;
        return section;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The title shows unless the section turns it off.
     */
    public boolean isTitleEnabled() {
        return titleEnabled == null || titleEnabled;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public String getLayout() {
        return layout;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getSearchType() {
        return searchType;
    }

    /**
     * Null for a section that every user sees.
     */
    public String getAccessKey() {
        return accessKey;
    }

    public List<ColumnConfig> getColumns() {
        return columns;
    }

    /**
     * Never null: a section without rows gives an empty list.
     */
    public List<ColumnConfig> getRows() {
        return rows != null ? rows : new ArrayList<>();
    }

    public List<ContentItem> getItems() {
        return items != null ? items : new ArrayList<>();
    }

    public List<String> getProducts() {
        return products != null ? products : new ArrayList<>();
    }

    /**
     * Created and kept on first use, so the screens can change it (CreatePostFragment clears its
     * icon) without a null check.
     */
    public IconText getOptions() {
        if (options == null) {
            options = new IconText();
        }
        return options;
    }

    public SectionToolBar getToolBar() {
        return toolBar;
    }

    public void setToolBar(SectionToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public Map<String, Object> getSectionData() {
        return sectionData;
    }

    /**
     * The style every column of the section takes.
     */
    public String getColumnStyle() {
        return columnStyle;
    }

    /**
     * The tag the section's fragment is added under: its id.
     */
    public String getFragmentTag() {
        return id;
    }

    public boolean isVideoSection() {
        return "video".equalsIgnoreCase(moduleType);
    }

    public boolean isUserSection() {
        return "user".equalsIgnoreCase(moduleType);
    }

    public boolean isEmpty() {
        return getRows().isEmpty() && (columns == null || columns.isEmpty()) && getItems().isEmpty();
    }

    @Override
    public String toString() {
        return name;
    }
}
