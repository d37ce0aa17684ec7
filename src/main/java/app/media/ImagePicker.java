/*
 * Lets an activity obtain a photo from the camera or the image gallery and hands a compressed file
 * to a FileCallback. showImagePickerDialog leads to openCamera or openGallery; each checks runtime
 * permissions, asks through requestAppPermissions when needed, and then starts an activity for a
 * result. The host activity must forward its onRequestPermissionsResult and onActivityResult calls
 * here. The first retries the pending action; the second resolves the picked or captured image to
 * a file and passes it to uploadImage. Camera photos and gallery copies live in an app-named cache
 * folder that each new picker empties.
 */
package app.media;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import androidx.core.app.ActivityCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import compression.ImageCompressor;
import files.FilePathUtils;
import imaging.BitmapUtils;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import store.pocketmall.user.R;

public final class ImagePicker {
    public final Activity activity;
    public final FileCallback callback;
    /**
     * Set by openCamera and cleared by openGallery, so that a granted permission result re-runs
     * the action that asked for it.
     */
    public boolean cameraPending = false;
    /**
     * Built on the first showImagePickerDialog call and reused afterwards.
     */
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Name of the latest camera file; compressImage also writes its downscaled copy under this
     * name.
     */
    public String photoFileName;
    /**
     * Cache subfolder named after the app. It ends in a slash, so file names can be appended
     * directly.
     */
    public final String cacheDirPath;
    /**
     * Full path that openCamera hands to the camera; null until openCamera gets past its
     * permission check.
     */
    public String cameraFilePath;

    public ImagePicker(Activity activity, FileCallback callback) {
        this.activity = activity;
        this.callback = callback;

        cacheDirPath = activity.getCacheDir().getAbsolutePath()
                .concat("/")
                .concat(activity.getString(R.string.app_name))
                .concat("/");

        // Empties the folder of files left by an earlier picker, such as old camera photos and
        // gallery copies.
        File folder = new File(cacheDirPath);
        if (folder.exists()) {
            for (File file : folder.listFiles()) {
                file.delete();
            }
        }

        // Also removes files whose names start with "cropped" that lie directly in the app cache
        // directory.
        folder = new File(this.activity.getCacheDir().getAbsolutePath());
        if (folder.exists()) {
            for (File file : folder.listFiles())
                if (file.getName().startsWith("cropped"))
                    file.delete();
        }
    }

    // Writes a downscaled copy of large images into the cache folder, then stores the
    // rotation-corrected source bitmap as JPEG in the resulting file.
    public static File compressImage(ImagePicker picker, File imageFile) throws IOException {
        File result;
        if (imageFile != null) {
            Bitmap bm = loadRotatedBitmap(imageFile.getAbsolutePath());
            if (bm != null) {
                String filePath = null;
                try {
                    final String sourcePath = imageFile.getAbsolutePath();
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    // This first decode reads only the dimensions, so no pixels are allocated.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(sourcePath, options);
                    options.inJustDecodeBounds = false;
                    int widthTmp = options.outWidth;
                    int heightTmp = options.outHeight;
                    float width = 1080;
                    float height = 1080;
                    float ratioSource = (float) widthTmp / heightTmp;
                    float ratioDest = width / height;
                    // The longer side, relative to the square 1080 target, is divided by 1080 with
                    // integer division. Example: 4000x3000 has ratio 1.33 > 1, so the sample size
                    // is 4000 / 1080 = 3. A side under 1080 gives 0, which the decoder treats as
                    // no subsampling.
                    int finalSize = ratioSource > ratioDest ? widthTmp / 1080 : heightTmp / 1080;
                    options.inSampleSize = finalSize;
                    Bitmap pic = BitmapFactory.decodeFile(sourcePath, options);
                    // Only a decoded bitmap still above 1080 on either side is scaled down and
                    // written to the cache folder; otherwise filePath stays null.
                    if (pic.getWidth() > 1080 || pic.getHeight() > 1080) {
                        Bitmap bitmap = BitmapUtils.scaleDown(pic);
                        File folder = new File(picker.cacheDirPath);
                        if (!folder.exists()) folder.mkdir();
                        // The copy takes photoFileName, the name openCamera chose last.
                        filePath = new File(folder.getAbsolutePath(), picker.photoFileName).getAbsolutePath();

                        try (FileOutputStream out = new FileOutputStream(filePath)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        bitmap.recycle();
                    } else {
                        pic.recycle();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // The result is the cache copy when one was written; otherwise it is the source
                // file itself, which then receives the rotated JPEG.
                result = new File(filePath != null ? filePath : imageFile.getAbsolutePath());
                Bitmap bitmap = loadRotatedBitmap(imageFile.getAbsolutePath());
                // Encoding finishes in memory before the file is opened. This matters when the
                // target is the source file, because opening the stream truncates it.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                result.createNewFile();
                try (FileOutputStream fos = new FileOutputStream(result)) {
                    fos.write(stream.toByteArray());
                }
            } else result = null;
        } else result = null;
        return result;
    }

    // Decodes the image and rotates it according to its EXIF orientation.
    public static Bitmap loadRotatedBitmap(String path) {
        // A null path gives a null bitmap, without reading EXIF.
        if (path == null) return null;
        // Stays 0 when EXIF is missing or unreadable, or reports any other orientation, such as a
        // mirrored one.
        int orientation = 0;
        try {
            ExifInterface ei = new ExifInterface(path);
            int oriRes = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (oriRes == ExifInterface.ORIENTATION_ROTATE_90) orientation = 90;
            else if (oriRes == ExifInterface.ORIENTATION_ROTATE_180) orientation = 180;
            else if (oriRes == ExifInterface.ORIENTATION_ROTATE_270) orientation = 270;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        Matrix rotationMatrix = new Matrix();
        // Example: ORIENTATION_ROTATE_90 on a 4000x3000 photo yields a 3000x4000 bitmap.
        rotationMatrix.postRotate(orientation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotationMatrix, true);
    }

    /**
     * The compressor is a process-wide singleton, created once under double-checked locking.
     * Compression runs on the io scheduler and the callback is invoked on the main thread. On
     * failure the input file is deleted before onError is called, when it is the picker's own
     * (a camera photo or a copy in the cache folder), never a picture of the user's gallery.
     */
    public void uploadImage(File imageFile, FileCallback callback) {
        if (ImageCompressor.instance == null) {
            synchronized (ImageCompressor.class) {
                if (ImageCompressor.instance == null) {
                    ImageCompressor.instance = new ImageCompressor(activity);
                }
            }
        }
        ImageCompressor compressor = ImageCompressor.instance;
        // fromCallable defers compressToFile until subscribe, so the work runs on the io thread
        // rather than inside this call.
        Observable.fromCallable(() -> compressor.compressToFile(imageFile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(compressedFile -> callback.onFileReady(compressedFile),
                        e -> {
                            if (imageFile.getAbsolutePath().startsWith(cacheDirPath)) imageFile.delete();
                            callback.onError(e);
                        });
    }

    /**
     * Must be called from the host activity's onActivityResult; request codes other than 9992 and
     * 9993 are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FileCallback callback = this.callback;
        // 9992 is the code openGallery starts its chooser with.
        if (requestCode == 9992) {
            // A cancelled pick returns without any message.
            if (resultCode == Activity.RESULT_CANCELED) return;
            if (data == null || data.getData() == null) {
                Toast.makeText(activity, "Unable to load image!", Toast.LENGTH_SHORT).show();
                return;
            }
            // With no callback, nothing is resolved or uploaded.
            if (callback != null) {
                Uri contentUri = data.getData();
                String selectedImagePath = null;
                // Each branch tries to map the URI to a real file path; any branch may leave it
                // null, which triggers the copy below.
                if (DocumentsContract.isDocumentUri(activity, contentUri)) {
                    if ("com.android.externalstorage.documents".equals(contentUri.getAuthority())) {
                        String docId = DocumentsContract.getDocumentId(contentUri);
                        // Example: "primary:DCIM/a.jpg" splits into "primary" and "DCIM/a.jpg",
                        // giving the external storage directory plus "/DCIM/a.jpg"; any other
                        // volume leaves the path null.
                        String[] split = docId.split(":");
                        String type = split[0];
                        if ("primary".equalsIgnoreCase(type)) {
                            selectedImagePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                        }
                    } else if ("com.android.providers.downloads.documents".equals(contentUri.getAuthority())) {
                        String id = DocumentsContract.getDocumentId(contentUri);
                        Uri contentUriPrefixesToTry = Uri.parse("content://downloads/public_downloads");
                        // A numeric document id is looked up in the public downloads. Other ids (e.g.
                        // "msf:42" on recent systems) leave the path null, so the image is copied.
                        if (TextUtils.isDigitsOnly(id)) {
                            contentUri = ContentUris.withAppendedId(contentUriPrefixesToTry, Long.valueOf(id));
                            selectedImagePath = FilePathUtils.getDataColumn(activity, contentUri, null, null);
                        }
                    } else if ("com.android.providers.media.documents".equals(contentUri.getAuthority())) {
                        String docId = DocumentsContract.getDocumentId(contentUri);
                        // Example: "image:42" selects the row with _id 42 from the image table. A
                        // type other than image, video or audio passes a null table URI.
                        String[] split = docId.split(":");
                        String type = split[0];
                        Uri mediaContentUri = null;
                        if ("image".equals(type)) {
                            mediaContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(type)) {
                            mediaContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(type)) {
                            mediaContentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }

                        String selection = "_id=?";
                        String[] selectionArgs = new String[]{split[1]};
                        selectedImagePath = FilePathUtils.getDataColumn(activity, mediaContentUri, selection, selectionArgs);
                    }
                } else if ("content".equalsIgnoreCase(contentUri.getScheme())) {
                    if ("com.google.android.apps.photos.content".equals(contentUri.getAuthority())) {
                        // For this authority, the last path segment is taken as the path.
                        selectedImagePath = contentUri.getLastPathSegment();
                    } else {
                        // Other content URIs are queried for their data column.
                        selectedImagePath = FilePathUtils.getDataColumn(activity, contentUri, null, null);
                    }
                } else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
                    // A file URI already carries the path.
                    selectedImagePath = contentUri.getPath();
                }
                // A provider without a file path (usual from API 29) gets its image copied into the
                // cache folder.
                if (selectedImagePath == null) selectedImagePath = FilePathUtils.copyToFile(activity, data.getData(), cacheDirPath);
                if (selectedImagePath == null) {
                    Toast.makeText(activity, "Unable to load image!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A copy made above lies under cacheDirPath, so uploadImage deletes it if
                // compression fails.
                File imageFile = new File(selectedImagePath);
                String filePath = imageFile.getAbsolutePath();
                uploadImage(new File(filePath), callback);
            }
        } else if (requestCode == 9993) {
            // On cancel, the file prepared by openCamera is removed. Any other result uses
            // cameraFilePath and ignores the returned intent, because the photo was written to the
            // EXTRA_OUTPUT location. A picker built after openCamera (the app was ended while the
            // camera was open) has no such path.
            if (resultCode == Activity.RESULT_CANCELED) {
                if (cameraFilePath != null) {
                    File file = new File(cameraFilePath);
                    if (file.exists()) file.delete();
                }
            } else if (cameraFilePath == null) {
                Toast.makeText(activity, "Unable to load image!", Toast.LENGTH_SHORT).show();
            } else if (callback != null) {
                uploadImage(new File(cameraFilePath), callback);
            }
        }
    }

    /**
     * Must be forwarded from the host activity; only 9991, the code used by requestAppPermissions,
     * is handled.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 9991:
                // Only the first result is checked. Example: when openCamera lacks just the
                // storage permission, only that one is requested, so grantResults[0] is its
                // result; the repeated openCamera then checks both permissions again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (cameraPending) openCamera();
                    else openGallery();
                } else {
                    // On denial, a dialog offers to open this app's details page in system
                    // settings, where permissions can be granted by hand.
                    String message = activity.getString(R.string.app_permission_dialog);
                    String positive = activity.getString(R.string.grant);
                    String negative = activity.getString(R.string.cancel);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.app_name);
                    builder.setMessage(message);
                    // A button is added only when its label string is non-empty.
                    if (!TextUtils.isEmpty(positive)) {
                        builder.setPositiveButton(positive, (dialog, id) -> {
                            Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            settingsIntent.setData(Uri.parse("package:" + activity.getPackageName()));
                            activity.startActivity(settingsIntent);
                        });
                    }
                    if (!TextUtils.isEmpty(negative)) {
                        builder.setNegativeButton(negative, (dialog, id) -> dialog.dismiss());
                    }
                    Dialog dialog = builder.create();
                    // The dialog is not shown for a finishing or destroyed activity.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        dialog.show();
                    }
                }
                break;
        }
    }

    public void openCamera() {
        // Set before the permission check, so that a later granted result calls openCamera again.
        this.cameraPending = true;
        String[] perms;
        // count matches the two entries in either array.
        int count = 2;
        // From Android 13, the image read permission is checked instead of storage write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        // Runtime checks exist only from Android 6; older versions go straight to the camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isPermissionGiven = true;
            // Check the SDK version and whether the permission is already granted or not.
            for (int i = 0; i < count; i++) {
                if (!(activity.checkSelfPermission(perms[i]) == PackageManager.PERMISSION_GRANTED)) {
                    isPermissionGiven = false;
                    break;
                }
            }
            if (!isPermissionGiven) {
                requestAppPermissions(perms);
                return;
            }
        }
        if (cacheDirPath == null) {
            Toast.makeText(activity, "Unable to create directory!", Toast.LENGTH_SHORT).show();
            return;
        }
        File folder = new File(cacheDirPath);
        if (!folder.exists())
            folder.mkdirs();
        // Example: a clock of 1234567890123 ms gives "1234567890123.jpg", so cameraFilePath is
        // cacheDirPath followed by that name.
        photoFileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
        cameraFilePath = cacheDirPath + photoFileName;
        File imageFile = new File(cameraFilePath);
        // The authority is the package name plus ".provider" and has to match a FileProvider
        // declared by the app. The content URI lets the camera app write into this private cache
        // file.
        Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".provider", imageFile);
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera writes to EXTRA_OUTPUT; onActivityResult then reads cameraFilePath, not the
        // returned intent.
        activity.startActivityForResult(intent, 9993);
    }

    public void openGallery() {
        // Cleared so that a granted permission result reopens the gallery, not the camera.
        this.cameraPending = false;
        String[] perms;
        // Android 13 and later need only the image read permission; older versions check both
        // storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            perms = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        else
            perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isPermissionGiven = true;
            // Check the SDK version and whether the permission is already granted or not.
            for (String perm : perms) {
                if (!(activity.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED)) {
                    isPermissionGiven = false;
                    break;
                }
            }
            if (!isPermissionGiven) {
                requestAppPermissions(perms);
                return;
            }
        }
        // The chooser lists ACTION_PICK on the image table and adds the GET_CONTENT picker as an
        // extra entry, both limited to image types.
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        Intent chooser = Intent.createChooser(intent, "Select Image");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{galleryIntent});
        // The result arrives in onActivityResult with code 9992.
        activity.startActivityForResult(chooser, 9992);
    }

    /**
     * Requests those of the given permissions that are not granted yet.
     *
     * @param permissions Array of permission.
     */
    public void requestAppPermissions(String[] permissions) {
        // openCamera and openGallery call this only after some check failed, so the list then has
        // at least one entry. Example: with CAMERA granted and storage denied, only the storage
        // permission is asked for.
        List<String> permsRequiringPermission = new ArrayList<>();
        for (String perm : permissions) {
            if (activity.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                permsRequiringPermission.add(perm);
            }
        }
        // The answer comes back through onRequestPermissionsResult with code 9991.
        ActivityCompat.requestPermissions(activity, permsRequiringPermission.toArray(new String[permsRequiringPermission.size()]), 9991);
    }

    public void showImagePickerDialog() {
        // Built once; later calls just show the same sheet again.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogTransparentTheme);
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_image_picker, null);
            bottomSheetDialog.setContentView(view);
            Window window = bottomSheetDialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Full screen width, with height wrapping the layout.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            bottomSheetDialog.setCanceledOnTouchOutside(true);

            // Each button dismisses the sheet before acting, so the sheet is gone when permission
            // or camera screens appear.
            view.findViewById(R.id.tvButtonCamera).setOnClickListener(v -> {
                bottomSheetDialog.dismiss();
                openCamera();
            });
            view.findViewById(R.id.tvButtonPhotos).setOnClickListener(v -> {
                bottomSheetDialog.dismiss();
                openGallery();
            });
            view.findViewById(R.id.tvButtonCancel).setOnClickListener(v -> bottomSheetDialog.dismiss());
        }
        bottomSheetDialog.show();
    }
}
