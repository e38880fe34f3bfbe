/*
 * Holds the eight text fields of one list entry; callers set and read them directly.
 */
package velp;

/**
 * Plain mutable holder for one EntryListConfig entry. All fields start as null.
 */
class EntryData {
    public String title;
    public String subtitle;
    public String url;
    public String id;
    public String icon;
    public String description;
    public String tag;
    public String label;
}
