/*
 * Stand-in for the host configuration tool, which cannot be had here: its file helpers.
 */
package dreisoft.tresos.lib2.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public final class Files {

    private Files() {
    }

    public static void mkParentDirs(File file) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
    }

    public static byte[] read(File file) throws IOException {
        return java.nio.file.Files.readAllBytes(file.toPath());
    }

    public static void close(Closeable closeable) throws IOException {
        if (closeable != null) {
            closeable.close();
        }
    }
}
