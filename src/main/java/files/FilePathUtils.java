/*
 * Turns a content Uri into a filesystem path in one of two ways. getDataColumn asks the provider
 * for its "_data" column, and copyToFile copies the content into a new file and returns that
 * file's path. Both return null on an I/O failure instead of throwing, so callers must check for
 * null.
 */
package files;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File paths of picked content.
 */
public final class FilePathUtils {

    private FilePathUtils() {
    }

    /**
     * The "_data" column (the file path) of the row the query finds, or null when the provider has
     * no such column or no row.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // A null uri returns null before the content resolver is touched.
        if (uri == null) return null;
        // try-with-resources closes the cursor on every path and skips the close when query
        // returned null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndex returns -1 when the provider lacks the column, which yields null
                // here.
                int index = cursor.getColumnIndex("_data");
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies the content into a new file in dirPath and returns its path, or null when it cannot
     * be read.
     */
    public static String copyToFile(Context context, Uri uri, String dirPath) {
        File folder = new File(dirPath);
        // The result of mkdirs is not checked; if the folder cannot be made, opening the output
        // file throws and the method returns null.
        if (!folder.exists()) folder.mkdirs();
        // Named from System.currentTimeMillis with a .jpg suffix, whatever the source content
        // type.
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null instead of throwing; that case also gives null.
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at end of stream, writing only the bytes
            // read in each pass, so the last partial chunk is not padded.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
