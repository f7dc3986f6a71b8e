package storage.util;

import java.io.File;

/**
 * Where the app writes its own files. AppInitializer sets rootPath at start: the external files
 * dir when mounted, else the internal one.
 */
public class StoragePaths {
    public static String rootPath;

    public static String getRecordingsDir() {
        File dir = new File(rootPath, "recordings");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
