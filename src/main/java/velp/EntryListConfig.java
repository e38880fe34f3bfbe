/*
 * Keeps an ordered list of entry records in the inherited values map under key 16640 and exposes
 * each field through index-based getters. The list starts empty in the constructor, and within
 * this class it grows only through the private addEntry. Every getter therefore reads the list as
 * it stands at call time.
 */
package velp;

import java.util.ArrayList;
import java.util.List;

public class EntryListConfig extends ConfigBase {
    public EntryListConfig() {
        super(ConfigKey.ENTRY_LIST);
        this.values.put(16640, new ArrayList());
    }

    private List getEntries() {
        return (List) this.values.get(16640);
    }

    /**
     * Appends to the end, so indexes follow insertion order. Null arguments are stored as given.
     */
    private void addEntry(String title, String subtitle, String url, String id, String icon, String description, String tag, String label) {
        EntryData entry = new EntryData();
        entry.title = title;
        entry.subtitle = subtitle;
        entry.url = url;
        entry.id = id;
        entry.icon = icon;
        entry.description = description;
        entry.tag = tag;
        entry.label = label;
        getEntries().add(entry);
    }

    /**
     * This getter and the other index getters throw IndexOutOfBoundsException for any i outside 0
     * to getEntryCount() - 1.
     */
    public String getLabel(int i) {
        return ((EntryData) getEntries().get(i)).label;
    }

    public int getEntryCount() {
        return getEntries().size();
    }

    public String getUrl(int i) {
        return ((EntryData) getEntries().get(i)).url;
    }

    public String getId(int i) {
        return ((EntryData) getEntries().get(i)).id;
    }

    public boolean hasEntries() {
        return !getEntries().isEmpty();
    }

    public String getTitle(int i) {
        return ((EntryData) getEntries().get(i)).title;
    }

    public String getSubtitle(int i) {
        return ((EntryData) getEntries().get(i)).subtitle;
    }

    public String getDescription(int i) {
        return ((EntryData) getEntries().get(i)).description;
    }

    public String getIcon(int i) {
        return ((EntryData) getEntries().get(i)).icon;
    }

    /**
     * Returns the same id field that getId returns, not a separate key.
     */
    public String getKey(int i) {
        return ((EntryData) getEntries().get(i)).id;
    }
}
