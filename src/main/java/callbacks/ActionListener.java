package callbacks;

/**
 * Four argument-free callbacks with no default bodies; implementers must define each.
 */
public interface ActionListener {
    void onStart2();
    void onStop2();
    void onRefresh();
    void onClear();
}
