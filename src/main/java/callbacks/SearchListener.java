package callbacks;

public interface SearchListener {

    /**
     * Receives each query value; clearing is reported separately through onClearQuery.
     */
    void onQueryChanged(String query);
    void onClearQuery();
    void onSearchOpened();
    void onSearchClosed();
}
