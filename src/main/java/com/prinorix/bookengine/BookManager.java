/*
 * Holds one process-wide instance, which init creates and getInstance returns; getInstance returns
 * null until init has run. A book counts as downloaded once index.html exists in its folder.
 * downloadBook writes that file through a temporary file moved into place, while deleteBook
 * removes the whole folder recursively.
 */
package com.prinorix.bookengine;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import timber.log.Timber;

/**
 * Keeps the books downloaded for reading, one folder per book id under the app's files dir.
 */
public class BookManager {
    public static BookManager instance;

    public final Context context;
    public final String packageName;

    public BookManager(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    public static void init(Context context, String packageName) {
        // Stores the application context when there is one and otherwise the given context;
        // calling init again replaces the instance.
        instance = new BookManager(context.getApplicationContext() != null ? context.getApplicationContext() : context, packageName);
    }

    public static BookManager getInstance() {
        return instance;
    }

    public File getBookDir(String bookId) {
        return new File(new File(context.getFilesDir(), "books"), bookId);
    }

    public boolean isBookDownloaded(String bookId) {
        // A null id counts as not downloaded, and so does a folder holding only the .tmp file of
        // an unfinished copy.
        return bookId != null && new File(getBookDir(bookId), "index.html").exists();
    }

    /**
     * Keeps a copy of the book's page (its assets path) in the book's folder, on a worker thread;
     * a failed download leaves no folder behind.
     */
    public void downloadBook(final String bookId, final String url) {
        new Thread(() -> {
            File dir = getBookDir(bookId);
            try (InputStream in = new URL(url).openStream()) {
                dir.mkdirs();
                File tmp = new File(dir, "index.html.tmp");
                Files.copy(in, tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
                // The atomic move means isBookDownloaded never sees a half-written index.html. On
                // a file system without atomic moves, Files.move throws an IOException, which the
                // catch below handles like any other failure.
                Files.move(tmp.toPath(), new File(dir, "index.html").toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (IOException e) {
                Timber.w("book %s not downloaded: %s", bookId, e.getMessage());
                // Removes the whole book folder, including any index.html from an earlier
                // download.
                delete(dir);
            }
        }).start();
    }

    public void deleteBook(String bookId) {
        if (bookId != null) {
            delete(getBookDir(bookId));
        }
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. listFiles returns
     * null for a plain file, which ends the recursion, and failed deletes are ignored.
     */
    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
