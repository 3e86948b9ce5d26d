/*
 * Static helpers that read an image file into a Bitmap and then delete that file, and that write a
 * Bitmap as a PNG into the app's root folder, replacing any file of the same name.
 */
package com.dratavo.editor.editor_signature.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.dratavo.common_uses.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapManager {
    /**
     * Reads the whole file in 1024-byte chunks through the content resolver and decodes the bytes;
     * BitmapFactory returns null when the bytes are not a decodable image.
     */
    public static Bitmap getBitmapFromFile(Context context, String path) throws IOException {
        File imgFile = new File(path);
        InputStream inStream = context.getContentResolver().openInputStream(Uri.fromFile(imgFile));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int nRead;
        byte[] data = new byte[1024];
        while ((nRead = inStream.read(data)) > -1) {
            buffer.write(data, 0, nRead);
        }

        buffer.flush();
        inStream.close();
        byte[] byteArray = buffer.toByteArray();

        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

        buffer.close();
        // The source file is deleted after decoding, whether or not decoding produced a bitmap.
        imgFile.delete();

        return bitmap;
    }

    public static File saveBitmapAsFile(Context context, Bitmap bitmap, String fileName) throws IOException {
        File file = new File(Utils.getAppRootFolder(context), fileName);
        if (file.exists()) {
            file.delete();
            file = new File(Utils.getAppRootFolder(context), fileName);
        }

        FileOutputStream outputStream = new FileOutputStream(file);
        // PNG is lossless, so the quality argument of 0 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
        outputStream.close();

        return file;
    }
}
