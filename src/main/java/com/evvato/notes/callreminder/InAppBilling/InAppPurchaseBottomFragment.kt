/*
 * Shows a bottom sheet that offers a one-time in-app purchase and hands the billing work to
 * AppPurchase. When the view is created, it reads the stored purchase flag and product id from
 * SharedPreference. If the network is up, it asks AppPurchase for products, then wires up the
 * purchase, dismiss and restore buttons. AppPurchase reports back through the
 * OnAppPurchaseListener methods, which update the price text, show or hide the purchase button,
 * show an alert, or relaunch MainActivity after a purchase. The boolean stored under
 * "Ad_Remove_Count" is the state that purchase and restore check, and the billing client
 * connection is ended in onDestroy.
 */
package com.evvato.notes.callreminder.InAppBilling

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.evvato.notes.callreminder.R
import com.evvato.notes.callreminder.Data.ConstantData
import com.evvato.notes.callreminder.Data.SharedPreference
import com.evvato.notes.callreminder.activity.MainActivity
import com.evvato.notes.callreminder.databinding.BsdInAppPurchaseBinding
import com.evvato.notes.callreminder.utils.AppLog
import com.evvato.notes.callreminder.utils.AppTextUtils
import com.evvato.notes.callreminder.utils.FBAnalytics
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback bodies that touch views launch on Dispatchers.Main, so they do not depend on the thread
 * AppPurchase calls them from.
 */
class InAppPurchaseBottomFragment : BottomSheetDialogFragment(),
    AppPurchase.Companion.OnAppPurchaseListener {

    /**
     * Set in onCreateView and read null-safely everywhere else.
     */
    var viewBinding: BsdInAppPurchaseBinding? = null
    /**
     * Local copy of the stored "Ad_Remove_Count" flag, re-read from preferences before each
     * decision that uses it.
     */
    private var isAlreadyPurchase = false
    /**
     * Read from "Subscription_Product_id" and only checked by restorePurchase.
     */
    private var displayProductId: String? = null
    /**
     * At most one pending restore task; a new restore cancels and replaces it.
     */
    private var timer: Timer? = null
    /**
     * Restore delay in milliseconds, passed to Timer.schedule as a Long.
     */
    private val SPLASH_DISPLAY_LENGTH = 1000

    companion object {
        const val TAG = "InAppPurchaseBottomFragment"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, so it is called here rather than in
        // onCreateView.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated without a parent; the dialog hosts the returned root.
        viewBinding = BsdInAppPurchaseBinding.inflate(layoutInflater)

        // When shown as a dialog, DialogFragment creates its dialog before onCreateView, which the
        // non-null assertion relies on.
        dialog!!.setOnShowListener { di ->
            val dialog = di as BottomSheetDialog
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // A peek height equal to the full screen height in pixels, together with the expanded
            // state, keeps the sheet from resting half open.
            dialog.behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        }
        return viewBinding?.root
    }

    /**
     * Logs the page visit and loads both stored values; the non-null assertion throws if
     * getInstance returns null.
     */
    private fun getSharePrefIntent() {
        FBAnalytics.onFirebaseEventLog(
            requireContext(),
            "subscription_page_visit"
        )
        isAlreadyPurchase = SharedPreference.getInstance(requireContext())
            ?.getBoolean("Ad_Remove_Count", false)!!
        displayProductId = SharedPreference.getInstance(requireContext())
            ?.getString("Subscription_Product_id")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        getSharePrefIntent()

        // When offline, only the internet alert is shown, but the buttons below are still wired,
        // so restore can still act on stored values.
        if (ConstantData.isInternetConnectionAvailable(requireContext())) {
            AppPurchase.startBillingConnection(
                AppPurchase.PURCHASE_OPTION_GET_PRODUCTS,
                activity,
                this
            )
        } else ConstantData.showAlertDialogInterNet(requireContext())

        viewBinding?.apply {
            // This initial visibility can later be changed by AppPurchase through
            // onPurchaseHidePurchased.
            if (isAlreadyPurchase) {
                txtPurchase.visibility = View.GONE
            } else {
                txtPurchase.visibility = View.VISIBLE
            }
            txtPurchase.setOnClickListener { purchase() }
            txtNotNow.setOnClickListener { dialog?.dismiss() }
            txtRestore.setOnClickListener {
                restorePurchase()
            }
        }

    }

    /**
     * Re-reads both stored values, since they may have changed after the view was created.
     */
    private fun restorePurchase() {

        displayProductId = SharedPreference.getInstance(requireContext())
            ?.getString("Subscription_Product_id")
        isAlreadyPurchase = SharedPreference.getInstance(requireContext())
            ?.getBoolean("Ad_Remove_Count", false)!!


        // Restore proceeds only when a product id is stored and the flag is true.
        if (!AppTextUtils.isTextNullOrEmpty(displayProductId) && isAlreadyPurchase) {
            if (!AppTextUtils.isNotNullOrEmptyText(displayProductId) && !isAlreadyPurchase) {
                FBAnalytics.onFirebaseEventLog(
                    requireContext(),
                    "subscription_in_app_already_purchased"
                )
                complain(
                    resources.getString(R.string.finished_sub)
                )
            } else {
                // Cancelling any earlier timer keeps repeated taps from scheduling two restores.
                if (timer != null) {
                    timer!!.cancel()
                }
                // Restore the stored purchase after a short delay, then return to the home screen
                timer = Timer()
                timer?.schedule(object : TimerTask() {
                    override fun run() {
                        // Cancelling from inside run makes the task one-shot and ends the timer's
                        // thread after it.
                        timer?.cancel()
                        // TimerTask runs on a background thread, so the event log, preference
                        // write and activity start are posted to the UI thread; if the fragment is
                        // detached by then, nothing runs.
                        activity?.runOnUiThread {
                            FBAnalytics.onFirebaseEventLog(
                                requireContext(),
                                "subscription_in_app_restored_click"
                            )
                            // Writes true under the same key that purchase checks, so a later
                            // purchase tap shows the already-purchased alert.
                            savePurchaseValueToPref(true)
                            callMainActivity()
                        }
                    }
                }, SPLASH_DISPLAY_LENGTH.toLong())
            }
        } else {
            // Nothing stored to restore: fall back to the purchase flow
            viewBinding?.txtPurchase?.performClick()
        }

    }

    /**
     * Re-reads the flag so a purchase recorded by a restore is seen; otherwise it opens a billing
     * connection in buy mode, with the result coming back through this fragment's listener
     * methods.
     */
    private fun purchase() {
        isAlreadyPurchase = SharedPreference.getInstance(requireContext())
            ?.getBoolean("Ad_Remove_Count", false)!!
        if (isAlreadyPurchase) {
            FBAnalytics.onFirebaseEventLog(
                requireContext(),
                "subscription_in_app_already_purchased"
            )
            complain(
                resources.getString(R.string.finished_sub)
            )
        } else {
            FBAnalytics.onFirebaseEventLog(
                requireContext(),
                "subscription_in_app_purchase_click"
            )
            AppPurchase.startBillingConnection(
                AppPurchase.PURCHASE_OPTION_BUY_PRODUCT,
                activity,
                this
            )
        }
    }

    /**
     * message.toString() turns a null message into the text "null", so a null reason still gets
     * past alert's empty check.
     */
    private fun complain(message: String?) {
        AppLog.e("InAppPurchaseBottomFragment **** Error: $message")
        alert(message.toString())
    }

    private fun alert(message: String) {
        // requireActivity inside the coroutine would throw once the fragment is detached, hence
        // the early return.
        if (AppTextUtils.isTextNullOrEmpty(message)) return
        if (activity == null) return
        try {
            CoroutineScope(Dispatchers.Main).launch {
                val bld = AlertDialog.Builder(
                    requireActivity(),
                    R.style.AlertDialogTheme
                )
                bld.setIcon(R.drawable.icon)
                bld.setTitle(getString(R.string.app_name))
                bld.setMessage(message)
                bld.setNeutralButton(getString(R.string.str_dialog_ok), null)
                bld.create().show()
                // The sheet is dismissed after the alert is shown, so the alert stays on screen in
                // its place.
                dialog?.dismiss()
                AppLog.e("InAppPurchaseBottomFragment Showing alert dialog: $message")
            }
        } catch (e: Exception) {
            AppLog.e("InAppPurchaseBottomFragment alert $e")
        }
    }


    /**
     * Success path: close the sheet, confirm with a toast, log the event and restart at the home
     * screen.
     */
    override fun onPurchaseCallHomeScreen() {
        if (activity == null) return
        try {
            CoroutineScope(Dispatchers.Main).launch {
                dialog?.dismiss()
                Toast.makeText(
                    activity,
                    getString(R.string.item_purchased),
                    Toast.LENGTH_SHORT
                ).show()

                FBAnalytics.onFirebaseEventLog(
                    activity,
                    "subscription_in_app_purchased"
                )
                callMainActivity()
            }
        } catch (e: Exception) {
            AppLog.e("InAppPurchaseBottomFragment call_MainActivity  $e")
        }

    }

    /**
     * Pending, failed and cancelled purchases are all handled the same way, by showing the message
     * and closing the sheet.
     */
    override fun onPurchasePending(errorMsg: String?) {
        complain(errorMsg)
    }

    override fun onPurchaseFailed(errorMsg: String?) {
        complain(errorMsg)
    }

    override fun onPurchaseCancel(errorMsg: String?) {
        complain(errorMsg)
    }

    /**
     * Shows the price string supplied by AppPurchase; a null price clears the text.
     */
    override fun onPurchaseUpdatePrice(price: String?) {
        try {
            CoroutineScope(Dispatchers.Main).launch {
                viewBinding?.txtLifetimePrice?.text = price
            }
        } catch (e: Exception) {
            AppLog.e("InAppPurchaseBottomFragment onPurchaseUpdatePrice  $e")
        }
    }

    /**
     * true shows the purchase button and false hides it.
     */
    override fun onPurchaseHidePurchased(isShow: Boolean) {
        try {
            CoroutineScope(Dispatchers.Main).launch {
                if (isShow) {
                    viewBinding?.txtPurchase?.visibility = View.VISIBLE
                } else {
                    viewBinding?.txtPurchase?.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            AppLog.e("InAppPurchaseBottomFragment onPurchaseUpdatePrice  $e")
        }
    }

    /**
     * Reads the same flag with a default of false; the non-null assertion throws if no preference
     * instance is returned.
     */
    private fun getPurchaseValueFromPref(): Boolean {
        // Get the preference object
        val sharedPreference = SharedPreference.getInstance(requireContext())
        val purchaseCount: Boolean
        // Return the value of the preference with the given key
        purchaseCount = sharedPreference!!.getBoolean(
            "Ad_Remove_Count", false
        )
        return purchaseCount
    }

    /**
     * Writes under the key that purchase and restorePurchase read back.
     */
    private fun savePurchaseValueToPref(valueSubscription: Boolean) {
        // Get a Shared Preference object
        val preferenceCount = SharedPreference.getInstance(requireContext())

        preferenceCount!!.putBoolean(
            "Ad_Remove_Count",
            valueSubscription
        )
    }

    private fun callMainActivity() {
        AppLog.e("InAppPurchaseBottomFragment  callMainActivity  ")
        try {
            val homeIntent = Intent(activity, MainActivity::class.java)
            // These flags start MainActivity as the root of a new, cleared task. finishAffinity
            // then closes the current activity and those below it with the same affinity, so Back
            // does not return to this sheet.
            homeIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(homeIntent)
            activity?.finishAffinity()

        } catch (e: Exception) {
            AppLog.e("InAppPurchaseBottomFragment call_MainActivity  $e")
        }

    }

    /**
     * The connection is ended when the fragment is destroyed; any exception from endConnection is
     * only logged.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            AppPurchase.billingClient?.endConnection()
        } catch (e: Exception) {
            AppLog.e("InAppPurchaseBottomFragment onDestroy responseCode getBillingClient $e")
        }
    }


}
