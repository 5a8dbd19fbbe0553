/*
 * Runs Google Play Billing for one one-time in-app product and records whether it is owned under
 * the "Ad_Remove_Count" boolean in SharedPreference. It also counts app opens to decide when to
 * show a purchase bottom sheet. All state lives in the companion object: the activity, the
 * listener, the current purchaseOption and one shared billingClient. startBillingConnection must
 * run first because every asynchronous callback reads those fields. From there control passes to
 * onBillingSetupFinished, then to initiatePurchase or a query of owned purchases, then to
 * handlePurchases, and for unacknowledged purchases on to acknowledgePurchase and ackPurchase.
 */
package com.evvato.notes.callreminder.InAppBilling

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.evvato.notes.callreminder.Data.ConstantData
import com.evvato.notes.callreminder.Data.SharedPreference
import com.evvato.notes.callreminder.R
import com.evvato.notes.callreminder.utils.AppLog
import com.evvato.notes.callreminder.utils.AppTextUtils
import com.evvato.notes.callreminder.utils.FBAnalytics
import com.google.common.collect.ImmutableList

import java.io.IOException
import java.util.Locale

class AppPurchase {

    companion object {
        const val TAG: String = "AppPurchase"
        /**
         * Last activity passed to startBillingConnection. Each billing callback uses it for
         * strings, preferences, analytics and the toast, so it must be set before any connection
         * starts.
         */
        internal var activity: Activity? = null
        /**
         * Receives the results of purchases and queries. It may be null when purchaseOption is
         * PURCHASE_OPTION_CHECK, so every call on it is null-safe.
         */
        internal var listenerPurchase: OnAppPurchaseListener? = null
        /**
         * Mode of the current connection. It decides whether onBillingSetupFinished queries
         * products or owned purchases, and whether the purchase handlers send the user to the home
         * screen. initiatePurchase sets it to PURCHASE_OPTION_LAUNCH_BILLING_FLOW once the
         * purchase screen has been launched.
         */
        internal var purchaseOption: Int = PURCHASE_OPTION_CHECK
        const val PURCHASE_OPTION_UNKNOWN: Int = -1
        const val PURCHASE_OPTION_CHECK: Int = 0
        const val PURCHASE_OPTION_GET_PRODUCTS: Int = 1
        const val PURCHASE_OPTION_BUY_PRODUCT: Int = 2
        const val PURCHASE_OPTION_LAUNCH_BILLING_FLOW: Int = 3

        /**
         * Shared client. startBillingConnection replaces it with a new instance on every call
         * except when a ready client can be reused for product requests.
         */
        var billingClient: BillingClient? = null
        /**
         * initiatePurchase queries this id. handlePurchases matches its default-locale lowercase
         * form against each purchase's product list.
         */
        const val PRODUCT_ID_1: String = "com.evvato.notes.callreminder.removeads"
        const val PRODUCT_ID_2: String = "com.evvato.notes.callreminder.removeads"

        /**
         * Preference key for the open counter that setPurchasePopUpCounter raises and
         * checkInAppPurchaseBottomFragment reads and resets.
         */
        const val PURCHASE_POP_UP_COUNTER = "purchase_popup_counter"
        const val DEFAULT_PURCHASE_POP_UP_OPEN_START = 1
        /**
         * Stored as the counter while the product is owned, so the counter no longer climbs toward
         * the frequency.
         */
        const val DEFAULT_PURCHASE_POP_UP_OPEN_FINISH = -1
        /**
         * Preference key holding the pop-up frequency as a string; when it is absent the default
         * of 7 is used.
         */
        const val ANDROID_PURCHASE_POP_UP_FREQEUNCY = "android_in_app_purchase_popup"
        const val DEFAULT_PURCHASE_POP_UP_OPEN_FREQUENCY = 7
        /**
         * Assigned only in checkInAppPurchaseBottomFragment, before its one read there.
         */
        lateinit var purchasePopUpFrequency: String

        /**
         * Receives the outcome of launchBillingFlow and other purchase updates, and branches on
         * the response code.
         */
        private val purchasesUpdatedListener =
            PurchasesUpdatedListener { billingResult, purchases ->
                AppLog.e(TAG + " PurchasesUpdatedListener responseCode " + billingResult.responseCode)
                // OK with a null purchase list does not match here and falls through to the final
                // error branch.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    handlePurchases(purchases)
                } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    // The user already owns the item, so the owned INAPP purchases are read again
                    // and passed to handlePurchases, which stores ownership. A failed or empty
                    // query does nothing.
                    AppLog.e(TAG + " PurchasesUpdatedListener responseCode ITEM_ALREADY_OWNED " + billingResult.responseCode)
                    // Re-read owned purchases so the already owned item gets handled
                    billingClient?.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP).build()
                    ) { result, list ->
                        AppLog.e(TAG + " PurchasesUpdatedListener queryPurchasesAsync responseCode " + result.responseCode)
                        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                            if (list.size > 0) {
                                handlePurchases(list)
                            }
                        }
                    }
                } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                    AppLog.e(TAG + " PurchasesUpdatedListener responseCode USER_CANCELED " + billingResult.responseCode)
                    // The message is null if no activity is stored.
                    listenerPurchase?.onPurchaseCancel(activity?.getString(R.string.purchase_canceled))
                    FBAnalytics.onFirebaseEventLog(activity, "subscription_in_app_canceled")
                } else {
                    AppLog.e(TAG + " PurchasesUpdatedListener responseCode else " + billingResult.responseCode)
                    // Builds the message as "<error_title>: <debugMessage>" and sends it through
                    // onPurchaseCancel rather than onPurchaseFailed.
                    val errorMessage =
                        activity?.getString(R.string.error_title) + ": " + billingResult.debugMessage
                    listenerPurchase?.onPurchaseCancel(errorMessage)
                    val bundle = Bundle()
                    // The full BillingResult text is logged to analytics as "error_reason".
                    bundle.putString("error_reason", billingResult.toString())
                    FBAnalytics.onFirebaseEventLog(activity, "subscription_in_app_failed", bundle)
                }
            }

        /**
         * Callback for acknowledgePurchase. OK marks the product as owned and any other result
         * marks it as not owned. The home-screen callback fires only when the acknowledgement
         * follows a billing flow launched in this session, so a background ownership check
         * acknowledges without moving the user.
         */
        var ackPurchase =
            AcknowledgePurchaseResponseListener { billingResult ->
                AppLog.e(TAG + " ackPurchase responseCode " + billingResult.responseCode)
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    SharedPreference.getInstance(activity).putBoolean(
                        "Ad_Remove_Count", true
                    )
                    AppLog.e(TAG + " ackPurchase purchaseOption " + purchaseOption)
                    if (purchaseOption == PURCHASE_OPTION_LAUNCH_BILLING_FLOW) {
                        listenerPurchase?.onPurchaseCallHomeScreen()
                    }
                } else {
                    SharedPreference.getInstance(activity).putBoolean(
                        "Ad_Remove_Count", false
                    )
                }
            }


        /**
         * Call once per app open. While the product is owned the counter is pinned at -1.
         * Otherwise it goes up by one: with no stored value it reads 1 and stores 2.
         */
        fun setPurchasePopUpCounter(activity: AppCompatActivity?) {
            if (activity == null || activity.isFinishing) {
                return
            }
            val ctx: Context = activity
            // The owned flag is checked first so a purchase stops the counting from then on.
            if (SharedPreference.getInstance(ctx).getBoolean(
                    "Ad_Remove_Count", false
                )
            ) {
                SharedPreference.getInstance(ctx).putInt(PURCHASE_POP_UP_COUNTER, DEFAULT_PURCHASE_POP_UP_OPEN_FINISH)
            } else {
                var counter = SharedPreference.getInstance(
                    ctx
                ).getInt(PURCHASE_POP_UP_COUNTER, DEFAULT_PURCHASE_POP_UP_OPEN_START)
                counter += 1
                SharedPreference.getInstance(ctx).putInt(PURCHASE_POP_UP_COUNTER, counter)
            }
        }

        /**
         * Shows the purchase sheet when the stored counter is greater than the frequency, then
         * resets the counter to 1. With the default frequency 7 and a counter starting at 1, the
         * sheet appears once the counter reaches 8, which takes seven increments.
         */
        fun checkInAppPurchaseBottomFragment(activity: AppCompatActivity?) {
            if (activity == null || activity.isFinishing) {
                return
            }
            try {
                if (SharedPreference.getInstance(activity)
                        .getBoolean("Ad_Remove_Count", false)) {
                    SharedPreference.getInstance(activity).putInt(
                        PURCHASE_POP_UP_COUNTER,
                        DEFAULT_PURCHASE_POP_UP_OPEN_FINISH
                    )
                } else {
                    // getString(...).toString() turns a null result into the text "null". Such a
                    // value, or any other non-numeric one, makes toInt below throw. The catch logs
                    // it and no sheet is shown.
                    purchasePopUpFrequency =
                        SharedPreference.getInstance(activity).getString(
                            ANDROID_PURCHASE_POP_UP_FREQEUNCY,
                            DEFAULT_PURCHASE_POP_UP_OPEN_FREQUENCY.toString()
                        ).toString()
                    val purchasePopUpCounter = SharedPreference.getInstance(
                        activity
                    ).getInt(PURCHASE_POP_UP_COUNTER, DEFAULT_PURCHASE_POP_UP_OPEN_START)
                    AppLog.e("$TAG  purchasePopUpCounter: $purchasePopUpCounter")
                    // Show the purchase sheet once the counter passes the configured frequency, then restart counting
                    if (purchasePopUpCounter > purchasePopUpFrequency.toInt()) {
                        // The sheet is shown before the reset, so a failure in showing is handled
                        // inside openInAppPurchaseBottomFragment and the counter is still reset.
                        openInAppPurchaseBottomFragment(activity)
                        SharedPreference.getInstance(activity).putInt(
                            PURCHASE_POP_UP_COUNTER,
                            DEFAULT_PURCHASE_POP_UP_OPEN_START
                        )
                    }
                }
            } catch (e: java.lang.Exception) {
                AppLog.e("$TAG  checkInAppPurchaseBottomFragment: $e")
            }
        }

        /**
         * Shows InAppPurchaseBottomFragment through the activity's support fragment manager. Any
         * exception thrown while showing it is logged and swallowed.
         */
        fun openInAppPurchaseBottomFragment(activity: AppCompatActivity?) {
            if (activity == null || activity.isFinishing) {
                return
            }
            try {
                val modalBottomSheet = InAppPurchaseBottomFragment()
                modalBottomSheet.show(
                    activity.supportFragmentManager,
                    "InAppPurchaseBottomFragment"
                )
            } catch (e: Exception) {
                AppLog.e(TAG + " openInAppPurchaseBottomFragment  " + e)
            }
        }

        /**
         * Entry point for all billing work. It checks its arguments, stores them in the companion
         * fields, and then either reuses a ready client or builds a new one and connects it.
         */
        fun startBillingConnection(
            purchaseOptionValue: Int,
            activityMain: Activity?,
            listener: OnAppPurchaseListener?
        ) {
            // A plain purchase check needs no listener; every other option does
            if (purchaseOptionValue == PURCHASE_OPTION_CHECK) {
                if (activityMain == null || activityMain.isFinishing) {
                    return
                }
            } else {
                if (listener == null || activityMain == null || activityMain.isFinishing) {
                    return
                }
            }
            // Stored before connecting because every later callback reads these fields instead of
            // taking parameters.
            AppPurchase.activity = activityMain;
            AppPurchase.listenerPurchase = listener
            AppPurchase.purchaseOption = purchaseOptionValue
            AppLog.e(TAG + " checkInAppPurchase purchaseOption " + AppPurchase.purchaseOption)

            // Reuse an already connected client when products are requested
            if ((AppPurchase.purchaseOption == PURCHASE_OPTION_BUY_PRODUCT)
                || (AppPurchase.purchaseOption == PURCHASE_OPTION_GET_PRODUCTS)
            ) {
                // Only product requests reuse a ready client. A purchase check always builds a new
                // client and reconnects.
                if (billingClient != null) {
                    if (billingClient?.isReady == true) {
                        initiatePurchase()
                        return
                    }
                }
            }

            // The early returns above guarantee the activity is non-null here. The client gets the
            // shared update listener, and pending purchases are enabled for one-time products.
            if (AppPurchase.activity != null) {
                val pendingPurchasesParams = PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()


                billingClient = BillingClient.newBuilder(AppPurchase.activity!!)
                    .setListener(purchasesUpdatedListener)
                    .enablePendingPurchases(pendingPurchasesParams)
                    .build()

            }
            // Connecting is asynchronous. Nothing continues until onBillingSetupFinished runs.
            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    AppLog.e(TAG + " checkInAppPurchase onBillingSetupFinished " + billingResult.responseCode)
                    FBAnalytics.onFirebaseEventLog(activity, "subscription_service_finished")
                    // After a successful setup, product requests go to initiatePurchase. Every
                    // other option, including the check, reads the owned INAPP purchases.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        if ((AppPurchase.purchaseOption == PURCHASE_OPTION_BUY_PRODUCT)
                            || (AppPurchase.purchaseOption == PURCHASE_OPTION_GET_PRODUCTS)
                        ) {
                            initiatePurchase()
                        } else {
                            billingClient?.queryPurchasesAsync(
                                QueryPurchasesParams.newBuilder()
                                    .setProductType(BillingClient.ProductType.INAPP).build()
                            ) { result, list ->
                                AppLog.e(TAG + " checkInAppPurchase queryPurchasesAsync responseCode " + result.responseCode)
                                // A non-OK query result leaves the stored product id and owned
                                // flag unchanged.
                                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                                    if (list.size > 0) {
                                        handlePurchases(list)
                                    } else {
                                        // No owned purchases means the stored product id is
                                        // cleared and the owned flag is set to false.
                                        AppLog.e(TAG + " checkInAppPurchase queryPurchasesAsync queryPurchases empty")
                                        SharedPreference.getInstance(activity).putString(
                                            "Subscription_Product_id", null
                                        )
                                        SharedPreference.getInstance(activity).putBoolean(
                                            "Ad_Remove_Count", false
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        // A setup failure goes to onPurchaseFailed, not onPurchaseCancel as update
                        // errors do.
                        val errorMsg =
                            activity?.getString(R.string.error_title) + ": " + billingResult.debugMessage
                        listenerPurchase?.onPurchaseFailed(errorMsg)

                    }
                }

                // A disconnect is only logged. The next startBillingConnection call builds a new
                // client unless a product request finds a ready one.
                override fun onBillingServiceDisconnected() {
                    AppLog.e(TAG + " checkInAppPurchase onBillingServiceDisconnected")
                    FBAnalytics.onFirebaseEventLog(activity, "subscription_service_disconnected")
                }
            })
        }

        /**
         * Queries the details of PRODUCT_ID_1 as an INAPP product. For each result it reports the
         * price, and in buy mode it also launches the purchase screen.
         */
        internal fun initiatePurchase() {
            val productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(PRODUCT_ID_1)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()
            billingClient?.queryProductDetailsAsync(
                queryProductDetailsParams
            ) { billingResult: BillingResult, productDetailsList: QueryProductDetailsResult ->
                AppLog.e(TAG + " initiatePurchase queryProductDetailsAsync responseCode " + billingResult.responseCode)
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // An OK response with no details is reported as the item not being found.
                    if (productDetailsList.productDetailsList.size > 0) {
                        for (i in productDetailsList.productDetailsList.indices) {
                            val productDetails = productDetailsList.productDetailsList[i]
                            try {
                                // A product without one-time offer details has its price step
                                // skipped, and the buy step below still runs.
                                val oneTimePurchaseOfferDetails =
                                    productDetails.oneTimePurchaseOfferDetails
                                if (oneTimePurchaseOfferDetails != null) {
                                    AppLog.e(TAG + " initiatePurchase getFormattedPrice " + oneTimePurchaseOfferDetails.formattedPrice)
                                    AppLog.e(TAG + " initiatePurchase getPriceCurrencyCode " + oneTimePurchaseOfferDetails.priceCurrencyCode)
                                    listenerPurchase?.onPurchaseUpdatePrice(oneTimePurchaseOfferDetails.formattedPrice)
                                }
                            } catch (e: java.lang.Exception) {
                                AppLog.e("$TAG initiatePurchase $e")
                            }
                            try {
                                AppLog.e(TAG + " initiatePurchase queryProductDetailsAsync purchaseOption " + purchaseOption)
                                // Only buy mode launches the flow. PURCHASE_OPTION_GET_PRODUCTS
                                // stops after reporting the price.
                                if (PURCHASE_OPTION_BUY_PRODUCT == purchaseOption) {
                                    // Stays empty unless subscription offers exist. If there are
                                    // several, the loop leaves the token of the last one.
                                    var offerToken = ""
                                    try {
                                        val subscriptionOfferDetailsList =
                                            productDetails.subscriptionOfferDetails
                                        if (subscriptionOfferDetailsList != null) {
                                            if (subscriptionOfferDetailsList.size > 0) {
                                                for (j in subscriptionOfferDetailsList.indices) {
                                                    offerToken =
                                                        subscriptionOfferDetailsList[j].offerToken
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        AppLog.e(TAG + " initiatePurchase  getSubscriptionOfferDetails " + e)
                                    }
                                    // An empty token builds the product params without
                                    // setOfferToken; otherwise the token is attached.
                                    val productDetailsParams: ImmutableList<BillingFlowParams.ProductDetailsParams> =
                                        ImmutableList.of(
                                            if (AppTextUtils.isTextNullOrEmpty(offerToken)) BillingFlowParams.ProductDetailsParams.newBuilder()
                                                .setProductDetails(productDetails).build() else BillingFlowParams.ProductDetailsParams.newBuilder()
                                                .setProductDetails(productDetails)
                                                .setOfferToken(offerToken)
                                                .build()
                                        )
                                    val billingFlowParams =
                                        BillingFlowParams.newBuilder()
                                            .setProductDetailsParamsList(productDetailsParams)
                                            .build()
                                    // Needs a stored activity. If it is null, the !! throws, the
                                    // catch below logs it, and no flow starts.
                                    billingClient?.launchBillingFlow(activity!!, billingFlowParams)
                                    AppLog.e("$TAG initiatePurchase  launchBillingFlow")
                                    // Switching the mode is what lets ackPurchase call
                                    // onPurchaseCallHomeScreen after the purchase that follows.
                                    purchaseOption = PURCHASE_OPTION_LAUNCH_BILLING_FLOW
                                }
                            } catch (e: Exception) {
                                AppLog.e("$TAG initiatePurchase  launchBillingFlow $e")
                            }
                        }
                    } else {
                        val errorMsg = activity?.getString(R.string.purchase_item_not_found).toString()
                        listenerPurchase?.onPurchaseFailed(errorMsg)
                    }
                } else {
                    val errorMsg =
                        activity?.getString(R.string.error_title) + ": " + billingResult.debugMessage
                    listenerPurchase?.onPurchaseFailed(errorMsg)
                }
            }
        }

        /**
         * Walks the given purchases and acts on each one's state for the configured product: it
         * stores ownership, acknowledges the purchase, or reports a pending or unknown state.
         */
        internal fun handlePurchases(purchases: List<Purchase>) {
            try {
                AppLog.e(TAG + " handlePurchases purchases.size " + purchases.size)
                var productId = ""
                for (purchase in purchases) {
                    AppLog.e(TAG + " handlePurchases getProducts " + purchase.products.size)
                    if (purchase.products.size > 0) {
                        // productId is set to the first product of the purchase being handled, and
                        // that value is saved below if the purchase is valid.
                        for (i in purchase.products.indices) {
                            val sku = purchase.products[i]
                            if (i == 0) {
                                productId = sku
                            }
                            AppLog.e(TAG + " handlePurchases productId " + sku)
                        }
                    }
                    AppLog.e(TAG + " handlePurchases purchaseState " + purchase.purchaseState)
                    AppLog.e(TAG + " handlePurchases acknowledged " + purchase.isAcknowledged)
                    // The same three-way match on product and state is repeated for PURCHASED,
                    // PENDING and UNSPECIFIED_STATE.
                    if (purchase.products.contains(
                            PRODUCT_ID_1.lowercase(
                                Locale.getDefault()
                            )
                        ) &&
                        (purchase.purchaseState == Purchase.PurchaseState.PURCHASED)
                    ) {
                        AppLog.e("$TAG handlePurchases PURCHASED ")
                        val originalJson = purchase.originalJson
                        val signature = purchase.signature
                        // On a bad signature the method returns, so neither this purchase nor any
                        // later one in the list changes stored state.
                        val signatureValid =
                            verifyValidSignature(originalJson, signature)
                        if (!signatureValid) {
                            AppLog.e("$TAG handlePurchases verifyValidSignature not")
                            return
                        }

                        // The product id is saved before acknowledgement, so it is stored even if
                        // acknowledging later fails.
                        SharedPreference.getInstance(activity).putString(
                            "Subscription_Product_id", productId
                        )

                        // An unacknowledged purchase gets its owned flag from ackPurchase once
                        // Play confirms. An already acknowledged one is marked owned right away.
                        if (!purchase.isAcknowledged) {
                            AppLog.e("$TAG handlePurchases isAcknowledged " + purchase.isAcknowledged)
                            val ackPurchaseParams: AcknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken).build()
                            billingClient?.acknowledgePurchase(ackPurchaseParams, ackPurchase)
                        } else {
                            AppLog.e("$TAG handlePurchases isAcknowledged " + purchase.isAcknowledged)
                            SharedPreference.getInstance(activity).putBoolean(
                                "Ad_Remove_Count", true
                            )
                            // The toast and home-screen call happen only while the mode is still
                            // PURCHASE_OPTION_BUY_PRODUCT. After a launched flow the mode is
                            // PURCHASE_OPTION_LAUNCH_BILLING_FLOW, so this branch stays silent.
                            if (purchaseOption == PURCHASE_OPTION_BUY_PRODUCT) {
                                Toast.makeText(
                                    activity,
                                    activity?.getString(R.string.item_purchased),
                                    Toast.LENGTH_SHORT
                                ).show()
                                listenerPurchase?.onPurchaseCallHomeScreen()
                            }
                        }
                    } else if (purchase.products.contains(
                            PRODUCT_ID_1.lowercase(
                                Locale.getDefault()
                            )
                        ) &&
                        (purchase.purchaseState == Purchase.PurchaseState.PENDING)
                    ) {
                        // A pending purchase only informs the listener. The owned flag and the
                        // saved id are left as they are.
                        AppLog.e("$TAG handlePurchases PENDING ")
                        val errorMsg =
                            activity?.getString(R.string.purchase_pending_please_complete_transaction)
                        listenerPurchase?.onPurchasePending(errorMsg)
                    } else if (purchase.products.contains(
                            PRODUCT_ID_1.lowercase(
                                Locale.getDefault()
                            )
                        ) &&
                        (purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE)
                    ) {
                        // An unknown state clears ownership and reports through onPurchasePending
                        // with a different message.
                        AppLog.e("$TAG handlePurchases UNSPECIFIED_STATE ")
                        listenerPurchase?.onPurchaseHidePurchased(true)
                        SharedPreference.getInstance(activity).putString(
                            "Subscription_Product_id", null
                        )
                        SharedPreference.getInstance(activity).putBoolean(
                            "Ad_Remove_Count", false
                        )
                        val errorMsg =
                            activity?.getString(R.string.purchase_status_unknown)
                        listenerPurchase?.onPurchasePending(errorMsg)
                    } else {
                        // Other products and other states are only logged.
                        AppLog.e("$TAG handlePurchases else")
                    }
                }
            } catch (e: java.lang.Exception) {
                AppLog.e("$TAG handlePurchases  $e")
            }
        }

        /**
         * Checks the purchase JSON against its signature with the stored public key through
         * Security.verifyPurchase. An IOException counts as invalid.
         */
        private fun verifyValidSignature(signedData: String, signature: String): Boolean {
            return try {
                Security.verifyPurchase(
                    ConstantData.base_public_key, signedData, signature
                )
            } catch (e: IOException) {
                false
            }
        }

        /**
         * Implemented by the calling screen. onPurchaseCallHomeScreen follows an acknowledged
         * purchase, and onPurchaseCancel covers user cancels and update errors. onPurchaseFailed
         * covers setup and query errors, and onPurchasePending covers pending and unknown states.
         * onPurchaseUpdatePrice receives the formatted price, and onPurchaseHidePurchased is
         * called with true only for an unknown purchase state.
         */
        interface OnAppPurchaseListener {
            fun onPurchaseCallHomeScreen()
            fun onPurchaseCancel(errorMsg: String?)
            fun onPurchaseFailed(errorMsg: String?)
            fun onPurchaseHidePurchased(isShow: Boolean)
            fun onPurchasePending(errorMsg: String?)
            fun onPurchaseUpdatePrice(price: String?)
        }

    }

}
