/*
 * compressToFile chains ImagePicker.loadRotatedBitmap, BitmapUtils.scaleDown and a JPEG write at
 * quality 80, then returns the written file; the source file is never modified.
 */
package compression;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.media.ImagePicker;
import imaging.BitmapUtils;

/**
 * Turns a picked image into an upright JPEG of at most 1080 pixels a side, written as a new file in
 * the cache folder, so uploads stay small. ImagePicker keeps one instance for the process.
 */
public final class ImageCompressor {
    /**
     * volatile, so a value written on one thread is seen by the others.
     */
    public static volatile ImageCompressor instance;

    public final Context context;

    public ImageCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public File compressToFile(File imageFile) throws IOException {
        Bitmap bitmap = ImagePicker.loadRotatedBitmap(imageFile.getAbsolutePath());
        Bitmap scaled = BitmapUtils.scaleDown(bitmap);
        File folder = new File(context.getCacheDir(), "compressed");
        // Creates the folder on first use and throws IOException if it neither exists nor can be
        // made.
        if (!folder.exists() && !folder.mkdirs()) throw new IOException("cannot create " + folder);
        // The name is the current millis, an underscore and the source name without its last
        // extension. For example, photo.v2.png becomes <millis>_photo.v2.jpg, and a name with no
        // dot is kept whole.
        File result = new File(folder, System.currentTimeMillis() + "_" + imageFile.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        try (FileOutputStream out = new FileOutputStream(result)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return result;
    }
}
