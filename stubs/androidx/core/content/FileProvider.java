// Stand-in for androidx.core.content.FileProvider (androidx.core AAR, not on the class path): hands
// another app a content: address for one of this app's files, and serves its bytes. It shares the
// app's external files folder ("external_files") and its files folder ("files"), nothing outside
// them; the manifest declares it with grantUriPermissions.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileProvider extends ContentProvider {

    private static File root(Context context, String name) {
        File dir = "external_files".equals(name) ? context.getExternalFilesDir(null)
                : "files".equals(name) ? context.getFilesDir() : null;
        try {
            return dir == null ? null : dir.getCanonicalFile();
        } catch (IOException e) {
            return null;
        }
    }

    /** content://authority/root/path of the file; a file outside the shared folders is refused. */
    public static Uri getUriForFile(Context context, String authority, File file) {
        try {
            String path = file.getCanonicalPath();
            for (String name : new String[]{"external_files", "files"}) {
                File root = root(context, name);
                if (root != null && path.startsWith(root.getPath() + File.separator)) {
                    return new Uri.Builder().scheme("content").authority(authority).appendPath(name)
                            .appendEncodedPath(Uri.encode(path.substring(root.getPath().length() + 1), "/"))
                            .build();
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve " + file, e);
        }
        throw new IllegalArgumentException("Failed to find configured root that contains " + file);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Ignores the mode and always opens read-only; the library's FileProvider opens the file in
     * the mode asked for.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String name = uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0);
        File root = root(getContext(), name);
        File file = null;
        try {
            file = root == null ? null : new File(root, uri.getPath().substring(name.length() + 1)).getCanonicalFile();
        } catch (IOException e) {
            file = null;
        }
        if (file == null || !file.getPath().startsWith(root.getPath() + File.separator)) {
            throw new FileNotFoundException("No shared file for " + uri);
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * Fixed here; the library derives the type from the file's extension.
     */
    @Override
    public String getType(Uri uri) {
        return "application/octet-stream";
    }

    /**
     * Null here; the library returns a cursor with the file's display name and size.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    /**
     * The library deletes the file and returns 1 or 0; this stub throws.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external deletes");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }
}
