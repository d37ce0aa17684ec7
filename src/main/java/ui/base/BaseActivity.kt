/*
 * Base activity that applies the chosen language, colours the status bar and offers shared helpers
 * for a progress dialog, error reporting, a voice-call request, a cart badge, a home navigation
 * frame and a login bottom sheet. The progress dialog is the shared state: showProgressDialog
 * replaces and shows it, while dismissProgressDialog, handleError and, when asked,
 * handleResponseError cancel it. requestVoiceCall opens that dialog before it enqueues its
 * request.
 */
package ui.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBindings

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputEditText

import app.media.AppUtils

import errors.ErrorHandler

import listeners.HomeClickListener

import databinding.DialogLoginBinding
import api.ApiClient
import com.google.android.material.bottomsheet.BottomSheetDialog

import store.pocketmall.user.utils.LocaleHelper

import retrofit2.Response

import store.pocketmall.user.R
import store.pocketmall.user.models.OrderDetail
import store.pocketmall.user.preference.UserPreferences
import store.pocketmall.user.ui.cart.CartQuantityCalculator

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Most recent progress dialog. showProgressDialog replaces it, and dismissProgressDialog
     * cancels it only while it is showing.
     */
    var progressDialog: Dialog? = null
    /**
     * Binding of the latest login sheet, set by showLoginDialog only after every required view is
     * found; null until then.
     */
    var mBinding: DialogLoginBinding? = null

    companion object {
        /**
         * Shows the total quantity across the cart for cartType, e.g. items with quantities 2 and
         * 3 give "5"; an empty cart hides the badge instead. JvmStatic lets Java callers use it as
         * a static method.
         */
        @JvmStatic
        fun updateCartBadge(tvTotalCartItems: TextView, cartType: Int) {
            val cartList = CartQuantityCalculator.getCartItems(
                AppUtils.getCartPrefKey(cartType)
            )
            if (cartList.isEmpty()) {
                tvTotalCartItems.visibility = View.GONE
            } else {
                tvTotalCartItems.text = cartList.sumOf { it.quantity }.toString()

                tvTotalCartItems.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Wraps the incoming context with the chosen language before passing it to super, so resources
     * loaded by the activity follow that locale; final keeps subclasses from skipping this.
     */
    final override fun attachBaseContext(newBase: Context) {
        val language = UserPreferences.getChosenLanguage()
        val context: Context = LocaleHelper.wrap(newBase, language)
        super.attachBaseContext(context)
    }


    fun requestVoiceCall(orderDetail: OrderDetail, callType: Int, formNum: String, toNum: String) {
        val params = HashMap<String, Any>()
        params["type"] = callType
        params["order_id"] = orderDetail.id
        params["form_num"] = formNum
        params["to_num"] = toNum
        // The progress dialog opens before the request is enqueued, and this method itself never
        // closes it.
        showProgressDialog()

        ApiClient.getService().doVoiceCall(params).enqueue(VoiceCallCallback(this, 0))
    }


    fun handleError(t: Throwable) {
        dismissProgressDialog()
        ErrorHandler.handleThrowable(this, t)
    }

    fun handleResponseError(response: Response<*>, canDismissDialog: Boolean) {
        // With canDismissDialog false the progress dialog stays open, but the error is still
        // reported.
        if (canDismissDialog)
            dismissProgressDialog()
        ErrorHandler.handleResponse(this, response)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set the status bar color dynamically
        val window: Window = window
        // On API 35 and later the colour is set inside the insets listener, so white is reapplied
        // on every insets pass, and the insets are returned unchanged; earlier versions get
        // colorPrimary once here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val decorView = window.decorView
            decorView.setOnApplyWindowInsetsListener { _, insets ->
                window.statusBarColor = ContextCompat.getColor(
                    this,
                    R.color.white
                )

                insets
            }
        } else {
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        }
    }

    fun dismissProgressDialog() {
        // Nothing is cancelled once the activity is finishing or destroyed; cancel also fires any
        // cancel listener the dialog has.
        if (isFinishing || isDestroyed)
            return
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.cancel()
        }
    }

    fun updateProgressDrawable(progressBar: ContentLoadingProgressBar, width: Int) {
        val drawable = ContextCompat.getDrawable(this, R.drawable.btn_rounded_square_primary_color_16)
        // Fraction not yet filled: progress 40 with width 500 gives scale 0.6 and a right inset of
        // 300, so the drawable covers the left 200 px; progress 100 leaves no inset.
        val scale = 1f - progressBar.progress / 100f
        val left = 0
        val right = (width * scale).toInt()
        val top = 0
        val bottom = 0
        val inset = InsetDrawable(drawable, left, top, right, bottom)
        progressBar.progressDrawable = inset
    }


    fun inflateHomeNavigation(activity: Activity, mContentView: FrameLayout?) {
        // With a non-null mContentView, inflate attaches the layout to it and returns mContentView
        // itself, which then becomes the content view of the passed activity.
        val bottomNavigation =
            layoutInflater.inflate(R.layout.layout_navigation_home, mContentView) as FrameLayout
        val activityContainer = bottomNavigation.findViewById<FrameLayout>(R.id.flBaseHome)
        val ivBtnHome = bottomNavigation.findViewById<ImageView>(R.id.ivBtnHome)
        ivBtnHome.setOnClickListener(
            HomeClickListener(this, activity)
        )
        activity
            .setContentView(bottomNavigation)
    }

    fun showProgressDialog() {
        // Any dialog still showing is cancelled first, so only the newest one is held in
        // progressDialog.
        dismissProgressDialog()
        progressDialog = Dialog(this)
        // The dialog is created in any case but shown only while the activity is alive; the setup
        // below still runs on a dialog that was not shown.
        if (!isFinishing && !isDestroyed)
            progressDialog!!.show()
        if (progressDialog!!.window != null) {
            progressDialog!!.window!!.setBackgroundDrawableResource(R.color.transparent)
            progressDialog!!.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
        progressDialog!!.setContentView(R.layout.dialog_progress_loader)
        // Back press can cancel the loader, touching outside cannot.
        progressDialog!!.setCancelable(true)
        progressDialog!!.setCanceledOnTouchOutside(false)
    }

    fun showLoginDialog() {
        val dialog = BottomSheetDialog(this, 0)
        val root = LayoutInflater.from(this).inflate(R.layout.dialog_login, null, false)
        // Id of the first child view that could not be found
        var missingId = R.id.edtMobile
        val edtMobile = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.edtMobile)
        if (edtMobile != null) {
            missingId = R.id.iv_cancel
            val ivCancel = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.iv_cancel)
            if (ivCancel != null) {
                missingId = R.id.scrollView
                val scrollView = ViewBindings.findChildViewById<ScrollView>(root, R.id.scrollView)
                if (scrollView != null) {
                    missingId = R.id.tvLogIn
                    val tvLogIn = ViewBindings.findChildViewById<TextView>(root, R.id.tvLogIn)
                    if (tvLogIn != null) {
                        missingId = R.id.tvTermsAndConditions
                        val tvTermsAndConditions =
                            ViewBindings.findChildViewById<TextView>(root, R.id.tvTermsAndConditions)
                        if (tvTermsAndConditions != null) {
                            // The root must be a RelativeLayout, otherwise the cast throws
                            // ClassCastException.
                            mBinding = DialogLoginBinding(
                                root as RelativeLayout, edtMobile, ivCancel,
                                scrollView, tvLogIn, tvTermsAndConditions, 7
                            )
                            dialog.setContentView(mBinding!!.root as RelativeLayout)

                            // The behavior is read from the parent that BottomSheetDialog puts the
                            // content into, which exists only after setContentView.
                            val parent = (mBinding!!.root as RelativeLayout).parent as View
                            val bottomSheetBehavior = BottomSheetBehavior.from(parent)
                            bottomSheetBehavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
                            (mBinding!!.tvTermsAndConditions as TextView).movementMethod =
                                LinkMovementMethod.getInstance()
                            (mBinding!!.ivCancel as AppCompatImageView).setOnClickListener { dialog.cancel() }
                            (mBinding!!.tvLogIn as TextView).setOnClickListener(
                                LoginDialogClickListener(this, dialog, 1)
                            )

                            dialog.setOnShowListener(LoginDialogShowListener())

                            dialog.show()
                            // Returning here keeps a successful build from reaching the throw
                            // below.
                            return
                        }
                    }
                }
            }
        }
        // The failing id is turned into its resource name for a readable exception message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun showToast(string:String){
        Toast.makeText(this,string, Toast.LENGTH_LONG).show()
    }

}
