/*
 * Shows an image, whose Uri comes from the launching intent, in a crop view. The user can replace
 * the image with a camera or gallery picture, and on confirm the crop is written to a temp file.
 * The retake button opens a bottom menu, and onItemChosen then starts the camera or gallery intent
 * from the view model under a request code. The results come back to onCameraResult or
 * onGalleryResult, which reload the cropper. Confirming crops asynchronously, and onCropComplete
 * either returns the file Uri as RESULT_OK and finishes, or reports the error and keeps the screen
 * open.
 */
package com.ixvizo.common.crop_activity

import app.dialog2.ActivityResultKt.registerActivityForResult
import app.dialog2.ActivityResultKt.startActivityWithListeners
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.result.ActivityResult
import app.bottommenu.ActionMenuItem
import app.bottommenu.BottomMenuAdapter
import app.bottommenu.BottomMenuDialog
import app.bottommenu.MenuItem2
import com.canhub.cropper.CropImageView
import com.ixvizo.base.ActivityBaseNewDesign
import com.dratavo.R

class CropActivityNewDesign : ActivityBaseNewDesign<CropViewModelNewDesign>(),
    BottomMenuAdapter.OnItemChosenListener {

    companion object {
        private const val IMAGE_URI_KEY = "IMAGE_URI_KEY"

        /**
         * The Uri is stored under IMAGE_URI_KEY, and onCreate reads it back from the same key.
         */
        fun createIntent(context: Activity, imageUri: Uri): Intent {
            return Intent(context, CropActivityNewDesign::class.java).apply {
                putExtra(IMAGE_URI_KEY, imageUri)
            }
        }
    }

    /**
     * Both launchers are created as property initializers, so they exist before onCreate runs.
     */
    private val cameraLauncher = registerActivityForResult(this, ::onCameraResult)
    private val galleryLauncher = registerActivityForResult(this, ::onGalleryResult)
    /**
     * Assigned in onCreate; the result handlers and the confirm click read it only after that.
     */
    private lateinit var cropper: CropImageView

    // request code -> launcher started for it (18663 camera, 18212 gallery)
    private val onActivityResultListeners = mapOf(
        18663 to cameraLauncher,
        18212 to galleryLauncher
    )


    override fun getModel() = Any()

    override fun getOnActivityResultListeners() = onActivityResultListeners

    override fun onItemChosen(item: MenuItem2, nativeShareData: Bundle?, position: Int) {
        val intent: Intent
        val requestCode: Int
        // The item is recognised only by its title matching the camera string, so every other
        // title falls through to the gallery branch.
        if ((item as ActionMenuItem).title == getString(R.string.camera_title_new_design)) {
            intent = viewModel.getCameraIntent()
            requestCode = 18663
        } else {
            intent = viewModel.getGalleryIntent()
            requestCode = 18212
        }

        // The request code chosen above is one of the keys of onActivityResultListeners.
        startActivityWithListeners(this,
            intent,
            requestCode
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop_new_design)

        cropper = findViewById<CropImageView>(R.id.cropper).apply {
            // If the extra is absent, imageUrl is null and is passed on as is.
            val imageUrl = intent.extras?.getParcelable<Uri>(IMAGE_URI_KEY)
            setImageUriAsync(imageUrl)
        }

        findViewById<Button>(R.id.retake_button).setOnClickListener(::showImageSourceDialog)
        findViewById<Button>(R.id.confirm_button).setOnClickListener(::onConfirmClick)
    }

    /**
     * The image changes only on RESULT_OK with a non-null data intent; a cancel leaves the current
     * image in place.
     */
    private fun onGalleryResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.also { intent ->
                cropper.setImageUriAsync(intent.data)
            }
        }
    }

    private fun onCameraResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // The returned intent is not read; the photo location comes from the view model.
            cropper.setImageUriAsync(viewModel.getCameraPhotoUri())
        }
    }

    /**
     * The item titles here are the same strings onItemChosen compares against, so renaming one
     * changes which branch is taken.
     */
    private fun showImageSourceDialog(view: View) {
        val bottomMenuDialog = BottomMenuDialog.create(supportFragmentManager)
        val dialogTitle: String = getString(com.dratavo.R.string.add_photo_dialog_title_new_design)
        val cameraMenuItemTitle: String = getString(com.dratavo.R.string.camera_title_new_design)
        val galleryMenuItemTitle: String = getString(com.dratavo.R.string.gallery_title_new_design)
        val menuItems: Array<MenuItem2> = arrayOf(
            ActionMenuItem(
                cameraMenuItemTitle,
                R.drawable.ic_camera_picture
            ),
            ActionMenuItem(
                galleryMenuItemTitle,
                R.drawable.ic_gallery_picture
            )
        )
        bottomMenuDialog.setTitle(dialogTitle)
            .setItems(menuItems.asList())
            .build()
            .show()
    }

    /**
     * Each click creates a new temp file and replaces the completion listener, so only the latest
     * output Uri is reported.
     */
    private fun onConfirmClick(view: View) {
        val destFile = viewModel.createTempFile()
        val outputUri = Uri.fromFile(destFile)
        cropper.setOnCropImageCompleteListener { cropView, result ->
            onCropComplete(outputUri, cropView, result)
        }
        // The crop is saved to outputUri with compression quality 50.
        cropper.croppedImageAsync(saveCompressQuality = 50, customOutputUri = outputUri)
    }

    private fun onCropComplete(destFileUri: Uri, cropView: CropImageView, result: CropImageView.CropResult) {
        if (result.isSuccessful) {
            setResult(Activity.RESULT_OK, Intent().apply {
                data = destFileUri
            })
            finish()
        } else {
            // On failure the activity stays open, and a missing error message becomes an empty
            // string.
            onError(result.error!!.message ?: "")
        }
    }
}
