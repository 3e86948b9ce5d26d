/*
 * Shows the state of one S2S request, identified by the ID_KEY long extra: its status, signer,
 * authentication details, document, decline reason and attachments. onCreate asks the view model
 * for the status once, on first creation, and hides the body and the upload button. Each non-null
 * value from s2SStatus is then drawn by bindStatus, which makes the body visible. The three status
 * helpers map the same integer codes to an icon, a color and a text, so the header stays
 * consistent. The upload button appears only when attachments exist and downloads the certificate,
 * asking for storage permission first on releases before Android 10.
 */
package com.ixvizo.s2s.status

import android.Manifest.permission
import android.os.Build
import android.os.Build.VERSION_CODES.Q
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvizo.base.ActivityBaseNewDesign
import com.dratavo.R
import com.dratavo.editor.widget.widget.newtool.PicassoHolder
import com.dalreza.s2s.model.S2SModel
import com.dalreza.s2s.model.data.S2SRecipient
import app.common.InitialsDrawable
import app.dialog2.FormatUtilsKt.formatPhoneNumber
import transformations.RoundCornersImageTransformation

class S2SStatusActivityNewDesign :
    ActivityBaseNewDesign<S2SStatusViewModelNewDesign>() {

    /**
     * Defaults to 0 when the extra is missing; the value is passed unchanged to getS2SStatus.
     */
    private val statusId: Long by lazy {
        intent.getLongExtra("ID_KEY", 0)
    }

    private val uploadButton by lazy {
        findViewById<Button>(R.id.buttonUploadDocuments)
    }

    private val bodyLayout by lazy {
        findViewById<LinearLayout>(R.id.layoutBody)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.new_design_no_animation, R.anim.new_design_exit_to_right)
    }

    override fun getModel(): Any = S2SModel.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.new_design_enter_from_right, R.anim.new_design_no_animation)
        setContentView(R.layout.activity_s2s_status_new_design)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onNavigationClick() }

        // The status is requested only on first creation; after recreation the screen relies on
        // s2SStatus alone for its content.
        if (savedInstanceState == null) {
            viewModel.getS2SStatus(statusId)
        }

        // Both stay hidden until bindStatus receives a status, so an empty layout is not shown
        // while the request is pending.
        uploadButton.visibility = View.GONE
        bodyLayout.visibility = View.GONE


        uploadButton.setOnClickListener { onDownloadClick() }

        // Null values are skipped, so the body stays hidden until a real status arrives.
        subscribeToLifecycle(viewModel.s2SStatus) { status -> status?.let { bindStatus(it) } }
    }

    private fun onNavigationClick() {
        finish()
    }

    /**
     * Looks up its views on each call and fills them from the state; the icon, color and text all
     * come from the same status code through the helpers below.
     */
    fun bindStatus(status: S2SStatusViewModelState) {
        val iconStatus = findViewById<ImageView>(R.id.iconStatus)
        val textViewStatus = findViewById<TextView>(R.id.textViewStatus)
        val textSignerName = findViewById<TextView>(R.id.textSignerName)
        val textSignerEmail = findViewById<TextView>(R.id.textSignerEmail)
        val textAuthName = findViewById<TextView>(R.id.textAuthName)
        val textAuthEmail = findViewById<TextView>(R.id.textAuthEmail)
        val textAutentication = findViewById<TextView>(R.id.textAutentication)
        val layoutPhotoSocialAuthentication = findViewById<LinearLayout>(R.id.layoutPhotoSocialAuthentication)
        val imagePhoto = findViewById<ImageView>(R.id.imagePhoto)
        val authSocial = findViewById<ImageView>(R.id.authSocial)
        val authPhone = findViewById<TextView>(R.id.authPhone)
        val textDocument = findViewById<TextView>(R.id.textDocument)
        val textAttachments = findViewById<TextView>(R.id.textAttachments)
        val listAttachments = findViewById<RecyclerView>(R.id.listAttachments)
        val layoutBody = findViewById<LinearLayout>(R.id.layoutBody)
        val declineReason = findViewById<TextView>(R.id.declineReason)
        val layoutDeclineReason = findViewById<LinearLayout>(R.id.layoutDeclineReason)

        layoutBody.visibility = View.VISIBLE
        // The upload button follows the attachment list: with no attachments there is no button.
        uploadButton.visibility = if (status.attachments.isEmpty()) View.GONE else View.VISIBLE
        iconStatus.setImageDrawable(ContextCompat.getDrawable(this, getStatusIconRes(status.status)))
        iconStatus.setColorFilter(ContextCompat.getColor(this, getStatusColorRes(status.status)))
        textViewStatus.text = getString(getStatusTextRes(status.status))
        textViewStatus.setTextColor(ContextCompat.getColor(this, getStatusColorRes(status.status)))
        textSignerName.text = status.signerName
        textSignerEmail.text = status.signerEmail
        textAuthName.text = status.authName
        textAuthEmail.text = status.authEmail
        textDocument.text = status.documentName
        // An empty decline reason hides the whole block; otherwise the reason text is filled in.
        layoutDeclineReason.visibility = if (status.declineReason.isEmpty()) View.GONE else View.VISIBLE
        if (status.declineReason.isNotEmpty()) {
            declineReason.text = status.declineReason
        }

        // Authentication details appear only for authenticated users; otherwise the label and the
        // photo/social row are hidden.
        if (status.userAuthenticated) {
            textAutentication.visibility = View.VISIBLE
            layoutPhotoSocialAuthentication.visibility = if (status.userAuthenticated) View.VISIBLE else View.GONE
            // Without a photo URL, the signer's initials in blue are shown; with one, Picasso
            // loads the photo with rounded corners and shows the same initials drawable until it
            // arrives.
            if (TextUtils.isEmpty(status.authPhotoUrl)) {
                val signerName = status.signerName
                imagePhoto.setImageDrawable(
                    InitialsDrawable(signerName, ContextCompat.getColor(this, R.color.s2s_initials_blue))
                )
            } else {
                PicassoHolder.INSTANCE.getPicasso(this)
                    .load(status.authPhotoUrl)
                    .transform(RoundCornersImageTransformation(50)) // corner radius of the photo
                    .placeholder(InitialsDrawable(status.signerName, ContextCompat.getColor(this, R.color.s2s_initials_blue)))
                    .into(findViewById<ImageView>(R.id.imagePhoto))
            }

            // PHOTO hides the social logo, GOOGLE and FB set their own logo, PHONE replaces the
            // photo row with the formatted phone number, and any other type leaves the views
            // unchanged.
            when (status.authType) {
                S2SRecipient.Authentication.PHOTO_AUTH_TYPE -> authSocial.visibility = View.GONE
                S2SRecipient.Authentication.GOOGLE_AUTH_TYPE -> authSocial.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.logo_googleg_48_dp
                    )
                )
                S2SRecipient.Authentication.FB_AUTH_TYPE -> authSocial.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_facebook_logo
                    )
                )
                S2SRecipient.Authentication.PHONE_AUTH_TYPE -> {
                    layoutPhotoSocialAuthentication.visibility = View.GONE
                    authPhone.visibility = View.VISIBLE
                    authPhone.text = formatPhoneNumber(this, status.authPhone)
                }
                else -> {
                }
            }
        } else {
            textAutentication.visibility = View.GONE
            layoutPhotoSocialAuthentication.visibility = View.GONE
        }

        textAttachments.visibility = if (status.attachments.isEmpty()) View.GONE else View.VISIBLE
        listAttachments.visibility = if (status.attachments.isEmpty()) View.GONE else View.VISIBLE

        // A new adapter and LinearLayoutManager are set on each bind, so the list reflects the
        // attachments of the latest status.
        if (status.attachments.isNotEmpty()) {
            textAttachments.visibility = View.VISIBLE
            listAttachments.visibility = View.VISIBLE
            val adapter = S2SAttachmentsAdapterNewDesign(status.attachments)
            listAttachments.adapter = adapter
            listAttachments.layoutManager = LinearLayoutManager(this)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Codes 4, 5, 7, 8 and 9 each get their own icon, and any other code gets the unknown icon.
     * getStatusColorRes and getStatusTextRes use the same set of codes.
     */
    @DrawableRes
    private fun getStatusIconRes(status: Int): Int {
        when (status) {
            4 -> return R.drawable.new_design_ic_export
            5 -> return R.drawable.new_design_ic_show_preview
            7 -> return R.drawable.new_design_ic_check
            8 -> return R.drawable.new_design_ic_close_white_16_16
            9 -> return R.drawable.new_design_ic_time
        }
        return R.drawable.unknown
    }

    /**
     * Codes 4 and 5 share one color, as do 8 and 9, and unlisted codes fall back to white. For
     * example, code 8 yields color_E15554 together with the declined text and the close icon.
     */
    @ColorRes
    private fun getStatusColorRes(status: Int): Int {
        when (status) {
            4 -> return R.color.color_FF9900_newDesign
            5 -> return R.color.color_FF9900_newDesign
            7 -> return R.color.color_3BB273_newDesign
            8 -> return R.color.color_E15554_newDesign
            9 -> return R.color.color_E15554_newDesign
        }
        return R.color.color_FFFFFF_newDesign
    }

    /**
     * Unlisted codes return s2s_status_unknown, matching the fallbacks of the icon and color
     * helpers.
     */
    @StringRes
    private fun getStatusTextRes(status: Int): Int {
        when (status) {
            4 -> return R.string.s2s_status_sent
            5 -> return R.string.s2s_status_opened
            7 -> return R.string.s2s_status_completed
            8 -> return R.string.s2s_status_declined
            9 -> return R.string.s2s_status_expired
        }
        return R.string.s2s_status_unknown
    }

    /**
     * From Android 10 (Q) the download starts at once. On older releases, read and write access to
     * external storage is requested first: the first callback shows a dialog that points to
     * settings, and the second starts the download.
     */
    private fun onDownloadClick() {
        if (Build.VERSION.SDK_INT >= Q) {
            viewModel.downloadCertificate()
        } else {
            requestPermission(
                arrayOf(
                    permission.READ_EXTERNAL_STORAGE,
                    permission.WRITE_EXTERNAL_STORAGE
                ),
                { showGoToSettingsDialog(getString(R.string.external_storage_permission)) },
                { viewModel.downloadCertificate() }
            )
        }
    }
}
