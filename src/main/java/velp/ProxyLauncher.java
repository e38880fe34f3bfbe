/*
 * When launch is called, passes a fixed library file name and the caller's OS type string to
 * native method a.
 */
package velp;

public class ProxyLauncher {
    private static String launcherLibrary = "libjni_proxy_launcher.so";

    private native static void a(String libName, String osType);

    public static void launch(String osType) {
        a(launcherLibrary, osType);
    }
}
