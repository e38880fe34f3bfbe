/*
 * Package-private record of five public string fields, all null until set.
 */
package velp;

class NodeData {
    public String title;
    public String url;
    public String iconUrl;
    public String summary;
    public String version;
}
