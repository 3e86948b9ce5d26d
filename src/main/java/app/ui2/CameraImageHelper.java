/*
 * Decodes image bytes into bitmaps, downsampled to fit 800 or 2480 pixels and turned upright from
 * their EXIF orientation tag. It also encodes bitmaps as Base64 PNG text, reads the bytes behind a
 * content URI, and builds a camera capture intent aimed at a fresh file. The decode methods share
 * one pattern: a bounds-only pass picks a power-of-two sample factor, and a second pass decodes.
 * Where rotation is applied, rotateByExif uses the orientation read from the same bytes. Only the
 * capture path uses instance state: createCaptureIntent calls createImageFile, which records the
 * file path, and both the path and the FileProvider URI go into the returned ShareTarget.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.dratavo.common_uses.AppUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraImageHelper {

    /**
     * FileProvider URI of the latest capture file; it stays null until createCaptureIntent finds
     * an activity that handles the camera intent.
     */
    private Uri outputUri;
    /**
     * Path of the latest file from createImageFile, set there as a side effect so
     * createCaptureIntent can hand it back.
     */
    private String currentPath;

    /**
     * Doubles the factor until both dimensions, divided with integer division, fit inside the
     * request. For example, a 4000x3000 image with an 800 cap goes 1, 2, 4, 8: 4000/4 is still
     * 1000, but 4000/8 is 500 and 3000/8 is 375. Images already within bounds keep 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            while (height / inSampleSize > reqHeight
                    || width / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Only builds the File object; no file is written here, and the file name carries the current
     * time to the second.
     */
    private File createImageFile(Context context) {
        String imageFileName = "JPEG_" +
                new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        File storageDir;
        // The app-specific external pictures directory is used only while external storage is
        // mounted; otherwise the app files directory is used, created first if absent.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else {
            storageDir = AppUtils.getAppFilesDir(context);
            if (!storageDir.exists()) {
                storageDir.mkdir();
            }
        }

        File image = new File(storageDir, imageFileName);

        // Overwritten on every call, so it matches the file behind the newest capture intent.
        currentPath = image.getPath();

        return image;
    }

    /**
     * PNG is lossless, so the quality argument 0 has no effect; NO_WRAP keeps the Base64 text on
     * one line. Unlike encodeScaledToBase64, the image is encoded at full size.
     */
    public static String encodeToBase64(Bitmap image) {
        Bitmap immagex = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        immagex.compress(Bitmap.CompressFormat.PNG, 0, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Decodes at full resolution, then reads the orientation tag from a second stream over the
     * same bytes; a missing tag defaults to 1, normal. If the EXIF read fails, or rotation runs
     * out of memory and returns null, the unrotated bitmap is returned.
     */
    public static Bitmap decodeOriented(byte[] byteArray) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        ByteArrayInputStream exifStream = new ByteArrayInputStream(byteArray);

        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(exifStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap oriented = null;
        if (exifInterface != null) {
            oriented = rotateByExif(bitmap, exifInterface
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, 1));
        }
        return oriented != null ? oriented : bitmap;
    }

    /**
     * Same steps as decodeOriented, but the pixels come from decodeSmall, so the image is
     * downsampled by the 800-pixel cap before it is rotated.
     */
    public static Bitmap decodeScaledOriented(byte[] byteArray) {
        Bitmap bitmap = decodeSmall(byteArray);
        ByteArrayInputStream exifStream = new ByteArrayInputStream(byteArray);

        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(exifStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap oriented = null;
        if (exifInterface != null) {
            oriented = rotateByExif(bitmap, exifInterface
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, 1));
        }
        return oriented != null ? oriented : bitmap;
    }

    /**
     * Passes the bitmap through scaleDown so it is downsampled before being encoded.
     */
    public static String encodeScaledToBase64(Bitmap image) {
        Bitmap scaleImage = scaleDown(image);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        scaleImage.compress(Bitmap.CompressFormat.PNG, 0, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Subsampling only happens while decoding, so the bitmap is compressed to PNG bytes and
     * decoded again through decodeSmall.
     */
    public static Bitmap scaleDown(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 0, baos);
        return decodeSmall(baos.toByteArray());
    }

    public static Bitmap decodeSmall(byte[] byteArray) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight without allocating pixels; the second
        // pass, with the flag cleared, decodes using the computed sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
        options.inSampleSize = calculateInSampleSize(options, 800, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(byteArray, 0,
                byteArray.length, options);
    }

    /**
     * Same two-pass decode as decodeSmall, with a 2480-pixel cap.
     */
    public static Bitmap decodeLarge(byte[] byteArray) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
        options.inSampleSize = calculateInSampleSize(options, 2480, 2480);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(byteArray, 0,
                byteArray.length, options);
    }

    /**
     * Returns the input unchanged for normal or unrecognised values. Otherwise it builds a new
     * bitmap and recycles the input, so callers must not use the passed bitmap after a transformed
     * result comes back. On OutOfMemoryError it returns null and leaves the input unrecycled.
     */
    public static Bitmap rotateByExif(Bitmap bitmap, int value) {
        Matrix matrix = new Matrix();
        switch (value) {
            case ExifInterface.ORIENTATION_NORMAL:
                // No rotate
                return bitmap;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                // A rotation of -90 degrees is the same as 270.
                matrix.setRotate(-90);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                // A vertical flip is built as a 180-degree turn followed by a horizontal mirror.
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            default:
                return bitmap;
        }
        try {
            Bitmap oriented = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            return oriented;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the whole stream into memory in 1 KB chunks. Returns null if the URI cannot be opened
     * or a read fails, closing the streams first. It uses no instance state.
     */
    public byte[] readUriBytes(Uri uri, Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            try {
                int bytesRead = inputStream.read(buffer);
                // read returns -1 at end of stream, which ends the loop.
                if (bytesRead <= -1)
                    break;
                byteArrayOutputStream.write(buffer, 0, bytesRead);
            } catch (IOException e) {
                e.printStackTrace();
                closeQuietly(inputStream);
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                return null;
            }
        }
        closeQuietly(inputStream);
        try {
            byteArrayOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            try {
                byteArrayOutputStream.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return null;
        }
    }

    private static void closeQuietly(InputStream stream) {
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only when some activity can handle ACTION_IMAGE_CAPTURE does it create the target path and
     * FileProvider URI. Otherwise the intent carries no output extra, and the ShareTarget gets
     * whatever outputUri and currentPath already hold, which is null on a new helper.
     */
    public ShareTarget createCaptureIntent(Context context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            File imageFile = createImageFile(context);
            if (imageFile != null) {
                // getUriForFile needs a provider declared with this authority, the package name
                // plus ".fileprovider".
                outputUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", imageFile);
                UriPermissionUtils.grantUriPermissionToActivities(context, intent, outputUri);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            }
        }
        return new ShareTarget(intent, outputUri, currentPath);
    }

}
