package com.prinorix.bookengine;

import android.content.Context;

import java.io.File;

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
        instance = new BookManager(context.getApplicationContext() != null ? context.getApplicationContext() : context, packageName);
    }

    public static BookManager getInstance() {
        return instance;
    }

    public File getBookDir(String bookId) {
        return new File(new File(context.getFilesDir(), "books"), bookId);
    }

    public boolean isBookDownloaded(String bookId) {
        return bookId != null && getBookDir(bookId).exists();
    }

    public void deleteBook(String bookId) {
        if (bookId != null) {
            delete(getBookDir(bookId));
        }
    }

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
