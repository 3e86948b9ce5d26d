/*
 * Shows the registration step of the login flow by hiding the view flipper, showing the view
 * combiner and loading the registration top and bottom layers into it. Once both layers exist,
 * setupBehaviour wires the social, support, email, password, registration, terms and login
 * controls to the view model and starts an auto-scrolling gallery. init wires them at once when
 * the combiner already holds the registration layers. Otherwise it assigns a new container and
 * leaves the wiring to the listener's onLayersAttached callback. The nested adapter supplies the
 * gallery with a fixed list of icon and text resource pairs.
 */
package com.ixvizo.user_login_flow.login.initializer

import app.login.steps.LoginStep
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvizo.ui_elements.AutoScrollableViewPager
import com.ixvizo.ui_elements.InputNewDesign
import com.ixvizo.ui_elements.ViewCombinerLayout
import com.ixvizo.ui_elements.ViewFlipperLayout
import com.ixvizo.ui_elements.setupPasswordField
import com.ixvizo.user_login_flow.login.LoginActivityNewDesign
import com.ixvizo.user_login_flow.login.LoginScreen
import com.ixvizo.user_login_flow.login.LoginViewModelNewDesign
import com.dratavo.R
import com.dratavo.common_uses.utils.KeyboardUtils
import app.login.LoginCredentials
import com.dalreza.login_screen.other.WithoutSpacaTextWatcher

/**
 * Open so that subclasses can override setupBehaviour. showStep only forwards to init, passing
 * needAnimation as animate.
 */
open class RegistrationComponentInitializer : ComponentInitializer, LoginStep {
    override fun showStep(activity: LoginActivityNewDesign, viewModel: LoginViewModelNewDesign, needAnimation: Boolean) =
        init(activity, viewModel, needAnimation)

    override fun init(activity: LoginActivityNewDesign, viewModel: LoginViewModelNewDesign, animate: Boolean) {
        val flipper = activity.findViewById<ViewFlipperLayout>(R.id.view_flipper)
        val combiner = activity.findViewById<ViewCombinerLayout>(R.id.view_combiner)
        combiner.visibility = View.VISIBLE
        flipper.visibility = View.GONE

        // The listener is set before the container assignment below, so a layer attach reported
        // for the new container still reaches setupBehaviour.
        combiner.listener = (object : ViewCombinerLayout.LayoutListener() {
            override fun onLayersAttached(topLayer: View, bottomLayer: View) {
                setupBehaviour(activity, viewModel)
            }
        })

        // When both layer resources already match the registration layouts, the views are in place
        // and are wired directly instead of being rebuilt.
        if (combiner.combineContainer != null
            && combiner.combineContainer!!.bottomLayerRes == R.layout.login_registration_scene_new_design_bottom_layer
            && combiner.combineContainer!!.topLayerRes == R.layout.login_registration_scene_new_design_top_layer
        ) {
            setupBehaviour(activity, viewModel)
        } else {
            // The third argument depends on animate: 500L when animating, 100L otherwise. The
            // color and the current keyboard height are also passed to the combiner.
            val container = ViewCombinerLayout.CombineContainer(
                R.layout.login_registration_scene_new_design_top_layer,
                R.layout.login_registration_scene_new_design_bottom_layer,
                if (animate) 500L else 100L,
                ContextCompat.getColor(activity, R.color.dark_blue_background_color_new_design),
                KeyboardUtils.getKeyboardHeight(activity)
            )
            combiner.combineContainer = container
        }
    }


    protected open fun setupBehaviour(activity: LoginActivityNewDesign, viewModel: LoginViewModelNewDesign) {
        // Only the Facebook button is looked up with a safe call, so a layout without it is
        // tolerated. The Google and support buttons below must exist, or the call throws.
        activity.findViewById<View>(R.id.facebook_register_button)?.setOnClickListener {
            val loginRequest: LoginCredentials = LoginCredentials.forFacebook()
            viewModel.startLoginOrRegistration(loginRequest)
        }
        activity.findViewById<View>(R.id.google_register_button).setOnClickListener {
            val loginRequest: LoginCredentials = LoginCredentials.forGoogle()
            viewModel.startLoginOrRegistration(loginRequest)
        }
        activity.findViewById<View>(R.id.iconSupport).setOnClickListener {
            activity.openSupportActivity()
        }
        val registerField: InputNewDesign = activity.findViewById(R.id.input_email_field)
        val registrationButton = activity.findViewById<View>(R.id.registration_button)
        val input = registerField.editText
        input.addTextChangedListener(WithoutSpacaTextWatcher(input))
        val passInput: InputNewDesign = activity.findViewById(R.id.input_password_field)
        val passHint = passInput.context.getString(R.string.pass_hint_new_design_v2)
        passInput.setupPasswordField(passHint)
        passInput.inputTitle.visibility = View.GONE
        // Pressing Enter on the password field acts like tapping the registration button. Only
        // ACTION_UP triggers it, so one key press registers once, not on both down and up.
        passInput.editText.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    registrationButton.callOnClick()
                }
                // Returning false leaves the key event unconsumed, so the edit text's default
                // handling still runs.
                return false
            }
        })

        // The keyboard is hidden first, then the raw email and password text go to the view model.
        // Either may be null if the edit text has no text.
        registrationButton.setOnClickListener {
            KeyboardUtils.hideKeyboard(input)
            viewModel.registration(input.text?.toString(), passInput.editText.text?.toString())
        }

        activity.findViewById<View>(R.id.large_title).setOnClickListener { activity.onCLickOr() }
        val tosTextView = activity.findViewById<TextView>(R.id.bottom_message_tos)
        // LinkMovementMethod makes link spans in the terms text respond to taps.
        tosTextView.movementMethod = LinkMovementMethod.getInstance()
        tosTextView.linksClickable = true
        tosTextView.autoLinkMask = Linkify.WEB_URLS

        // The pager pages horizontally with a period of 5000L and gets a fresh adapter each time
        // setupBehaviour runs.
        activity.findViewById<AutoScrollableViewPager>(R.id.auto_scrollable_view_pager).apply {
            orientation = RecyclerView.HORIZONTAL
            period = 5000L
            adapter = AutoScrollableImageGalleryAdapter()
            startAutoScroll()
        }

        // Navigates to the login screen through the view model, passing true with the target
        // screen.
        activity.findViewById<View>(R.id.login).setOnClickListener {
            viewModel.newComponent(LoginViewModelNewDesign.Navigation(LoginScreen.Login, true))
        }
        // When Google Play services are unavailable, the Google entrance button is hidden and the
        // Facebook entrance button's constraint width is set to 50 percent. Every lookup here is
        // null-safe, so layouts without these buttons are skipped.
        activity.subscribeToLifecycle(viewModel.googlePlayServicesAvailability) { isAvailable ->
            activity.findViewById<View>(R.id.google_entrance_button)?.visibility =
                if (isAvailable) View.VISIBLE else View.GONE
            if (!isAvailable) {
                val facebookButton = activity.findViewById<Button>(R.id.facebook_entrance_button)
                val layoutParams = facebookButton?.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.matchConstraintPercentWidth = 0.5f
                facebookButton?.layoutParams = layoutParams
            }
        }
        // The check is requested only after the subscription above, so its result reaches that
        // observer.
        viewModel.checkGoogleServicesAvailability(activity)
    }

    class AutoScrollableImageGalleryAdapter :
        RecyclerView.Adapter<AutoScrollableImageGalleryAdapter.ImageGalleryViewHolder>() {
        /**
         * The list order sets the page order, and getItemCount reports its size, which is 3.
         */
        private val items = listOf(
            AutoScrollableGalleryItem(
                R.drawable.registration_auto_scrollable_icon_first_new_design,
                R.string.registration_auto_scrollable_text_first_new_design
            ),

            AutoScrollableGalleryItem(
                R.drawable.registration_auto_scrollable_icon_second_new_design,
                R.string.registration_auto_scrollable_text_second_new_design
            ),

            AutoScrollableGalleryItem(
                R.drawable.registration_auto_scrollable_icon_third_new_design,
                R.string.registration_auto_scrollable_text_third_new_design
            )
        )

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageGalleryViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val itemView = inflater.inflate(
                R.layout.auto_scrollable_registr_image_gallery_item_new_design,
                parent,
                false
            )
            return ImageGalleryViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ImageGalleryViewHolder, position: Int) {
            // The position is bounded by getItemCount, so indexing stays within the three items.
            val item = items[position]
            holder.bind(item)
        }

        override fun getItemCount() = items.size

        data class AutoScrollableGalleryItem(
            val iconRes: Int,
            val textRes: Int,
        )

        /**
         * Inner so it can see the item type; views are looked up once per holder and
         * reused on rebind.
         */
        inner class ImageGalleryViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
                private val icon: ImageView =
                    itemView.findViewById(R.id.icon)
                private val text: TextView =
                    itemView.findViewById(R.id.text)

            /**
             * Because holders are reused, each rebind overwrites both the icon and the text.
             */
            fun bind(item: AutoScrollableGalleryItem) {
                icon.setImageResource(item.iconRes)
                text.setText(item.textRes)
            }
        }
    }
}
