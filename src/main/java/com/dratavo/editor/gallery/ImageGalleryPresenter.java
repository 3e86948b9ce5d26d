/*
 * Turns a picked image stream into an uploaded PNG and reports the image's size and server sid
 * back to the view. handleResult reads the whole stream into memory, reads the EXIF orientation,
 * then resizes and rotates the bitmap. It base64-encodes the result behind a data-URI prefix,
 * uploads it through DataProvider and pairs the response with the bitmap. The work runs on the io
 * scheduler and the result arrives on the main thread; the view's loading indicator is shown on
 * subscribe and dismissed however the chain ends. A view must be attached before the call, because
 * getView() is used from the first step.
 */
package com.dratavo.editor.gallery;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import androidx.core.util.Pair;
import androidx.exifinterface.media.ExifInterface;

import com.dratavo.common_uses.data.entity.UploadPhotoResponse;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.R;
import com.dratavo.common_uses.utils.PictureUtils;
import com.dratavo.utils.model.DataProvider;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageGalleryPresenter extends BasePresenter<ImageGalleryView> {

    /**
     * Supplies the upload call; it is set once in the constructor.
     */
    private DataProvider dataProvider;

    /**
     * Prepended to the base64 body, so the upload sends a data URI and not raw base64.
     */
    private static final String BASE64_PREFIX = "data:image/png;base64,";

    public ImageGalleryPresenter(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    @SuppressLint("CheckResult")
    public void handleResult(final String id, InputStream inputStream) {

        // Single.just only wraps the stream, so reading starts at subscription, on the io thread
        // chosen by subscribeOn.
        Disposable disposable = Single.just(inputStream)
                .map((Function<InputStream, Bitmap>) in -> {
                    ByteArrayInputStream inputStreamToExif = null;
                    ByteArrayOutputStream output = null;
                    try {

                        // The bytes are buffered because they are used twice: once to read EXIF
                        // and once to decode the bitmap.
                        output = new ByteArrayOutputStream();

                        byte[] buffer = new byte[1024];
                        int bytesRead = 0;
                        try {
                            // Copies up to 1024 bytes per read until read returns -1 at the end of
                            // the stream.
                            while ((bytesRead = in.read(buffer)) > -1) {
                                output.write(buffer, 0, bytesRead);
                            }

                            output.flush();

                            inputStreamToExif = new ByteArrayInputStream(output.toByteArray());
                            ExifInterface exif = new ExifInterface(inputStreamToExif);
                            PictureUtils pictureUtils = new PictureUtils();
                            Bitmap resizedBitmap = pictureUtils.resizeImageAndGetBitmap(output.toByteArray());
                            // The rotation follows the EXIF orientation tag and falls back to
                            // ORIENTATION_NORMAL when the image has no such tag.
                            return pictureUtils.rotateBitmap(resizedBitmap,
                                    exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
                        } catch (IOException e) {
                            throw e;
                        }
                    } finally {
                        // The input stream is closed whether or not decoding succeeded; errors on
                        // close are only printed, so they never replace the error being thrown.
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (inputStreamToExif != null) {
                            try {
                                inputStreamToExif.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            output.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .flatMap((Function<Bitmap, SingleSource<Pair<UploadPhotoResponse, Bitmap>>>) bitmap -> {
                    PictureUtils pictureUtils = new PictureUtils();
                    String base64PngImage = BASE64_PREFIX + pictureUtils.getBase64String(bitmap);

                    // The upload receives the full data-URI string, prefix included.
                    Single<UploadPhotoResponse> sourceResponse = dataProvider.uploadImage(base64PngImage);
                    Single<Bitmap> sourceBitmap = Single.just(bitmap);

                    BiFunction<UploadPhotoResponse, Bitmap, Pair<UploadPhotoResponse, Bitmap>> zipper =
                            Pair::new;

                    // zip waits for both sources; the bitmap side is ready at once, so the pair is
                    // emitted when the upload finishes, and an upload error goes to processError.
                    return Single.zip(sourceResponse, sourceBitmap, zipper);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable1 -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(pair -> {
                    UploadPhotoResponse response = pair.first;
                    Bitmap bitmap = pair.second;
                    // A null in either slot means there is nothing usable to send, so the bad-file
                    // error is shown in its place.
                    if (bitmap == null || response == null) {
                        getView().showError(R.string.error_bad_file_url);
                    } else {
                        // The width and height sent are those of the bitmap after resizing and
                        // rotation, together with the server sid and the caller's id.
                        getView().sendPhotoToWsService(bitmap.getWidth(), bitmap.getHeight(), response.sid, id);
                    }
                }, this::processError);

        // The subscription is added to the presenter's compositeDisposable.
        compositeDisposable.add(disposable);
    }
}
