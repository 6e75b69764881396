// Stand-in host for Robolectric: the app's own Application, pointed at the replacement server (HostServer).
package net.mirovan.youzeng.host;

import java.io.IOException;

import net.mirovan.youzeng.App;

/**
 * Named by robolectric.properties. Before the app runs it starts HostServer on a free port of
 * 127.0.0.1 and points the settings "youzeng.server" and "youzeng.cytsszt" (its cytsszt/ folder)
 * at it (the pay page follows "youzeng.server"), unless "youzeng.server" was given from outside. It also makes
 * Retrofit pick its Android platform, so that callbacks arrive on the main looper as on a device.
 * Robolectric loads this class once per sandbox (normally once per run), and so starts one server
 * for each.
 */
public class HostApp extends App {

    private static HostServer server;

    static {
        String given = System.getProperty("youzeng.server");
        if (given == null || given.equals(System.getProperty("youzeng.host.server"))) {
            try {
                server = new HostServer(0);
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the replacement server", e);
            }
            System.setProperty("youzeng.server", server.getUrl());
            System.setProperty("youzeng.cytsszt", server.getUrl() + "cytsszt/");
            System.setProperty("youzeng.host.server", server.getUrl());
        }
        // Retrofit chooses its platform once, from java.vm.name; OkHttp must still see a JVM.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, HostApp.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** The server this host started, or null when "youzeng.server" was given from outside. */
    public static HostServer getServer() {
        return server;
    }
}
