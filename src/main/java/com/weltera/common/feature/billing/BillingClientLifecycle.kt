/*
 * Connects a billing client to lifecycle-aware state flows. onCreate registers two collectors,
 * creates billingClient and calls R when Q() is false; once e reports code 0, connectedState turns
 * true, which triggers queryPurchases and, combined with the subscription plans and the purchase
 * list, a product details query. The client reports back through the overrides: f and h pass
 * purchase lists to processPurchases, which publishes them in purchasesState, and g turns product
 * details into a map in productDetailsState. launchBillingFlow builds a purchase request, starts
 * ProxyBillingActivity and suspends until f resumes purchaseContinuation. onCreate must run before
 * any other member touches the lateinit billingClient, and onDestroy ends the connection and sets
 * connectedState back to false.
 */
package com.weltera.common.feature.billing

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

import dv.a_2

import f8.c_2
import f8.g_2
import f8.h_2
import f8.i_2
import f8.j_2
import f8.k_2
import f8.l_2
import f8.m_2
import f8.n_2

import gl.SubscriptionPlans

import pi.acknowledgePurchase

import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import va.b_2

/**
 * Passes itself as the listener to c_2, R, l_2 and m_2, so the client's results come back through
 * the overridden e, f, g, h and i. The constructor dispatcher only drives scope; the collectors
 * started in onCreate run in the owner's lifecycleScope.
 */
class BillingClientLifecycle constructor(
    private val context: Context,
    dispatcher: CoroutineDispatcher,
) : DefaultLifecycleObserver,
    j_2,
    f8.d_2,
    h_2,
    i_2,
    pi.BillingDataSource {

    /**
     * SupervisorJob keeps one failed child from cancelling the others. Only processPurchases
     * launches into this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * Null means no purchase list has arrived yet, which is different from an empty list. The
     * combine in onCreate drops nulls, so product details are not queried before the first list
     * arrives.
     */
    private val purchasesState = MutableStateFlow<List<Purchase>?>(null)
    private val purchases = purchasesState.asStateFlow()
    override val purchasesFlow: StateFlow<List<Purchase>?> = purchases

    /**
     * Null until the first product details outcome. An empty map means either there were no ids to
     * query or g got an empty success response. Keys are the c values of each g_2.
     */
    private val productDetailsState = MutableStateFlow<Map<String, g_2>?>(null)
    private val productDetails = productDetailsState.asStateFlow()
    override val productDetailsFlow: StateFlow<Map<String, g_2>?> = productDetails

    /**
     * Only e sets this to true, on code 0, and only onDestroy sets it back to false. A StateFlow
     * does not re-emit an equal value, so a second successful setup while it is already true does
     * not run queryPurchases again.
     */
    private val connectedState = MutableStateFlow(false)
    private val connected = connectedState.asStateFlow()
    override val connectedFlow: StateFlow<Boolean> = connected

    /**
     * Only non-null values that differ from the previous one reach the product details combine.
     * Plan ids are taken from it only while isEnabled is true.
     */
    private val subscriptionState = MutableStateFlow<SubscriptionPlans?>(null)

    /**
     * Assigned in onCreate. Reading it before then throws UninitializedPropertyAccessException,
     * and that includes calls to launchBillingFlow, queryPurchases and onDestroy.
     */
    private lateinit var billingClient: c_2
    /**
     * Set by launchBillingFlow after a successful launch. f resumes it and clears it, so each
     * stored continuation is resumed at most once.
     */
    private var purchaseContinuation: Continuation<Boolean>? = null

    /**
     * Both collectors are registered before billingClient is assigned below. This causes no early
     * access, because both wait for connectedState to become true, and that only happens in e
     * after the connection started at the end of this method.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Query the purchases every time the client gets connected.
        connectedState.filter { it }
            .onEach { queryPurchases() }
            .launchIn(owner.lifecycleScope)

        // combine emits only after all three inputs have produced a value, then again on each
        // change. Example: an enabled plan with primaryPlanId "p1" and no secondary, plus
        // purchases yielding {"p2"}, gives queryProducts {"p1", "p2"}.
        combine(
            connectedState.filter { it },
            subscriptionState.filter { it != null }.distinctUntilChanged(),
            purchasesState.filter { it != null }.distinctUntilChanged(),
        ) { _, subscription, purchaseList ->
            val purchasedPlanIds = purchaseList.orEmpty()
                .flatMap { purchase -> purchase.a() }
                .toSet()
            // When the subscription is disabled, only the ids taken from existing purchases are
            // queried.
            val subscriptionPlanIds = if (subscription != null && subscription.isEnabled) {
                setOfNotNull(subscription.primaryPlanId, subscription.secondaryPlanId)
            } else {
                emptySet()
            }
            // Set union removes duplicates: if "p1" is both a plan id and already purchased, it is
            // queried once.
            val queryProducts = subscriptionPlanIds.plus(purchasedPlanIds)

            if (queryProducts.isEmpty()) {
                a_2.c("BillingDebug").b("No plan ids to get product details for")
                // An empty map is published so consumers get a finished result instead of waiting
                // on null.
                productDetailsState.value = emptyMap()
            } else {
                a_2.c("BillingDebug").b("queryProductDetails $queryProducts")
                val paramsBuilder = k_2.a_2()
                // Every id is paired with the product type "subs", so all queried products share
                // one type.
                val products = queryProducts.map { planId ->
                    val productBuilder = k_2.b_2.a_2()
                    productBuilder.a = planId
                    productBuilder.b = "subs"
                    if (productBuilder.a == null) {
                        throw IllegalArgumentException("Product id must be provided.")
                    }
                    k_2.b_2(productBuilder)
                }
                if (products.isEmpty()) {
                    throw IllegalArgumentException("Product list cannot be empty.")
                }
                // Types equal to "play_pass_subs" are not counted. Since every product here is
                // "subs", the set holds one entry and the check below passes.
                val productTypes = HashSet<String>()
                for (product in products) {
                    if ("play_pass_subs" != product.b) {
                        productTypes.add(product.b)
                    }
                }
                if (productTypes.size > 1) {
                    throw IllegalArgumentException("All products should be of the same product type.")
                }
                paramsBuilder.a = va.r_2.F(products)
                a_2.c("BillingDebug").g("queryProductDetailsAsync")
                val client = billingClient
                val params = k_2(paramsBuilder)
                // Asynchronous product details query; results arrive in g().
                if (!client.Q()) {
                    g(f8.r_2.j, ArrayList())
                } else if (!client.K) {
                    va.i_2.f("BillingClient", "Querying product details is not supported.")
                    g(f8.r_2.o, ArrayList())
                } else if (client.V(l_2(client, params, this, 3), 30000L, m_2(3, this), client.S()) == null) {
                    g(client.U(), ArrayList())
                }
            }
        }
            .launchIn(owner.lifecycleScope)

        if (context == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        // Passing this lets the client deliver its callbacks to the overrides in this class.
        billingClient = c_2(true, context, this)

        // When Q() is false, R starts the connection. Its outcome arrives in e, not here.
        if (!billingClient.Q()) {
            a_2.c("BillingDebug").b("BillingClient: Start connection...")
            billingClient.R(this)
        }
    }

    /**
     * Only code 0 marks the client connected. Any other code is only logged, connectedState stays
     * false, and no queries run.
     */
    override fun e(billingResult: f8.f_2) {
        val responseCode = billingResult.a
        val debugMessage = billingResult.b
        a_2.c("BillingDebug").b("onBillingSetupFinished: $responseCode $debugMessage")
        if (responseCode == 0) {
            connectedState.value = true
        }
    }

    /**
     * On code 0 the list is passed on, even when it is null; processPurchases then ignores a null
     * list. Codes 7, 1 and 5 are only logged, and any other code is handled silently.
     */
    override fun f(billingResult: f8.f_2, purchases: List<Purchase>?) {
        val responseCode = billingResult.a
        val debugMessage = billingResult.b
        a_2.c("BillingDebug").b("onPurchasesUpdated: $responseCode $debugMessage")
        when (responseCode) {
            0 -> {
                if (purchases == null) {
                    a_2.c("BillingDebug").b("onPurchasesUpdated: null purchase list")
                    processPurchases(null)
                } else {
                    processPurchases(purchases)
                }
            }
            7 -> {
                a_2.c("BillingDebug").g("onPurchasesUpdated: The user already owns this item")
            }
            1 -> {
                a_2.c("BillingDebug").g("onPurchasesUpdated: User canceled the purchase")
            }
            5 -> {
                a_2.c("BillingDebug").c(
                    "onPurchasesUpdated: Developer error means that Google Play \n" +
                        "                        does not recognize the configuration. If you are just getting started, \n" +
                        "                         make sure you have configured the application correctly in the \n" +
                        "                         Google Play Console. The product ID must match and the APK you \n" +
                        "                         are using must be signed with release keys.",
                )
            }
        }
        // Runs for every response code. The waiting launchBillingFlow gets true only for code 0
        // with a non-empty list; for example, code 1 resumes it with false. If no flow is waiting,
        // nothing happens.
        purchaseContinuation?.resume(responseCode == 0 && !purchases.isNullOrEmpty())
        // Clearing the field stops a later callback from resuming the same continuation again,
        // which would throw IllegalStateException.
        purchaseContinuation = null
    }

    override fun g(
        billingResult: f8.f_2,
        productDetailsList: ArrayList<g_2>,
    ) {
        val responseCode = BillingResponse.forNumber(billingResult.a)
        val debugMessage = billingResult.b
        // Ordinal 0 is the successful response, ordinal 4 is only logged as a warning.
        when (responseCode.ordinal) {
            0 -> {
                // Used only in the log message below.
                val expectedCount =
                    el.SubscriptionProduct.values().size
                if (productDetailsList.isEmpty()) {
                    productDetailsState.value = emptyMap()
                    a_2.c("BillingDebug").b(
                        "onProductDetailsResponse: " +
                            "Expected $expectedCount, Found null ProductDetails.",
                    )
                } else {
                    // If two details share the same c key, associateBy keeps the last one.
                    val productDetailsMap = productDetailsList.associateBy { productDetails ->
                        productDetails.c
                    }
                    productDetailsState.value = productDetailsMap
                    a_2.c("BillingDebug").g(
                        "onProductDetailsResponse: " +
                            "Found ${productDetailsMap.size} ProductDetails " +
                            productDetailsMap,
                    )
                }
            }
            4 -> {
                a_2.c("BillingDebug").m(
                    "onProductDetailsResponse: ${billingResult.a} $debugMessage",
                )
            }
            else -> {
                a_2.c("BillingDebug").c(
                    "onProductDetailsResponse: ${billingResult.a} $debugMessage",
                )
            }
        }
    }

    /**
     * The response code is not checked, so whatever list arrives, including the lists from the
     * fallback branches in queryPurchases, goes to processPurchases.
     */
    override fun h(
        billingResult: f8.f_2,
        purchasesList: List<Purchase>,
    ) = processPurchases(purchasesList)

    /**
     * Only logs. connectedState stays true, so consumers still see the client as connected.
     */
    override fun i() {
        a_2.c("BillingDebug").b("onBillingServiceDisconnected")
    }

    /**
     * queryPurchases runs whether or not the acknowledgement succeeded, so purchasesState is
     * refreshed in both cases.
     */
    suspend fun acknowledgeSinglePurchase(
        purchaseToken: String,
    ): Boolean {
        val acknowledgeResult = billingClient.acknowledgePurchase(purchaseToken)
        queryPurchases()

        return acknowledgeResult
    }

    suspend fun launchBillingFlow(
        activity: Activity,
        params: f8.e_2,
    ): Boolean {
        // Returns false at once when Q() is false, without building a request or storing a
        // continuation.
        if (!billingClient.Q()) {
            a_2.c("BillingDebug").c("launchBillingFlow: BillingClient is not ready")
            return false
        }

        val client = billingClient
        // The labelled run lets each failure path hand back its own result with return@launch.
        // Each of those paths first reports the result through client.T.
        val billingResult: f8.f_2 = run launch@{
            if (!client.Q()) {
                val result = f8.r_2.j
                client.T(result)
                return@launch result
            }
            val skuDetailsList = ArrayList<SkuDetails>()
            skuDetailsList.addAll(params.f)
            val productDetailsParamsList = params.e
            val skuIterator = skuDetailsList.iterator()
            // Only the first entries of the two lists are read here. productDetailsParams supplies
            // the productId and productType that are sent as the primary item.
            val skuDetails = if (skuIterator.hasNext()) skuIterator.next() else null
            val productIterator = productDetailsParamsList.iterator()
            val productDetailsParams =
                (if (productIterator.hasNext()) productIterator.next() else null) as f8.e_2.a_2?
            if (skuDetails != null) {
                throw NullPointerException()
            }
            // The !! throws when params.e is empty. That error is not caught here.
            val productDetails = productDetailsParams!!.a
            val productId = productDetails.c
            val productType = productDetails.d
            // Support checks run in this order: subscriptions (D), extra buy params (F),
            // multi-item (J), product details (K). Each failure returns its own r_2 result.
            if (productType == "subs" && !client.D) {
                va.i_2.f("BillingClient", "Current client doesn't support subscriptions.")
                val result = f8.r_2.l
                client.T(result)
                return@launch result
            }
            // Any of these counts as an extra param: b, c, a non-zero d.b, a, or g.
            if ((params.b != null || params.c != null || params.d.b != 0 || params.a || params.g) && !client.F) {
                va.i_2.f("BillingClient", "Current client doesn't support extra params for buy intent.")
                val result = f8.r_2.f
                client.T(result)
                return@launch result
            }
            if (skuDetailsList.size > 1 && !client.J) {
                va.i_2.f("BillingClient", "Current client doesn't support multi-item purchases.")
                val result = f8.r_2.m
                client.T(result)
                return@launch result
            }
            if (!productDetailsParamsList.isEmpty() && !client.K) {
                va.i_2.f("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                val result = f8.r_2.o
                client.T(result)
                return@launch result
            }
            val handler = client.y
            // Without F, l_2 receives only the id and type. The check above has already returned
            // if any extra params were set, so no extras are lost on that path.
            val future: Future<*>? = if (client.F) {
                val bundle = Bundle()
                bundle.putString("playBillingLibraryVersion", client.x)
                val prorationMode = params.d.b
                // A mode of 0 leaves the key out of the bundle.
                if (prorationMode != 0) {
                    bundle.putInt("prorationMode", prorationMode)
                }
                if (!TextUtils.isEmpty(params.b)) {
                    bundle.putString("accountId", params.b)
                }
                if (!TextUtils.isEmpty(params.c)) {
                    bundle.putString("obfuscatedProfileId", params.c)
                }
                if (params.g) {
                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList<String?>(null)))
                }
                if (!TextUtils.isEmpty(params.d.a)) {
                    bundle.putString("oldSkuPurchaseToken", params.d.a)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("oldSkuPurchaseId", null)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("originalExternalTransactionId", null)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("paymentsPurchaseParams", null)
                }
                // Both G and L must be true.
                if (client.G && client.L) {
                    bundle.putBoolean("enablePendingPurchases", true)
                }
                if (client.M) {
                    bundle.putBoolean("enableAlternativeBilling", true)
                }
                if (!skuDetailsList.isEmpty()) {
                    val skuDetailsTokens = ArrayList<String>()
                    ArrayList<String>()
                    ArrayList<String>()
                    ArrayList<String>()
                    ArrayList<String>()
                    val skuIterator2 = skuDetailsList.iterator()
                    if (skuIterator2.hasNext()) {
                        skuIterator2.next()
                        throw NullPointerException()
                    }
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                    }
                    if (skuDetailsList.size > 1) {
                        val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                        val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                        if (1 < skuDetailsList.size) {
                            skuDetailsList[1]
                            throw NullPointerException()
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                } else {
                    // Example with three items: offerIdTokens gets three entries, while
                    // additionalSkus and additionalSkuTypes get two each, for items 1 and 2. Item
                    // 0 travels separately as productId and productType.
                    val additionalSkus = ArrayList<String>(productDetailsParamsList.size - 1)
                    val additionalSkuTypes = ArrayList<String>(productDetailsParamsList.size - 1)
                    val skuDetailsTokens = ArrayList<String>()
                    val offerIdTokens = ArrayList<String>()
                    val serializedDocIds = ArrayList<String>()
                    for (index in 0 until productDetailsParamsList.size) {
                        val item = productDetailsParamsList[index] as f8.e_2.a_2
                        val itemDetails = item.a
                        // Tokens are added only when f is non-empty, so this list can be shorter
                        // than offerIdTokens.
                        if (!itemDetails.f.isEmpty()) {
                            skuDetailsTokens.add(itemDetails.f)
                        }
                        offerIdTokens.add(item.b)
                        val serializedDocId = itemDetails.g
                        if (!TextUtils.isEmpty(serializedDocId)) {
                            serializedDocIds.add(serializedDocId)
                        }
                        // Index 0 is skipped because it is the primary item passed to n_2
                        // directly.
                        if (index > 0) {
                            additionalSkus.add((productDetailsParamsList[index] as f8.e_2.a_2).a.c)
                            additionalSkuTypes.add((productDetailsParamsList[index] as f8.e_2.a_2).a.d)
                        }
                    }
                    // This key is always set on the product details path, so the check below
                    // requires H whenever products are purchased.
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                    }
                    if (!serializedDocIds.isEmpty()) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                    }
                    if (!additionalSkus.isEmpty()) {
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                }
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.H) {
                    val result = f8.r_2.n
                    client.T(result)
                    return@launch result
                }
                if (skuDetails != null) {
                    throw NullPointerException()
                }
                val firstProductDetails = productDetailsParams.a
                val hasPackageName: Boolean
                // optString on b returning an empty value leaves skuPackageName out and sets
                // hasPackageName to false, which affects the apiVersion choice.
                if (!TextUtils.isEmpty(firstProductDetails.b.optString("packageName"))) {
                    bundle.putString("skuPackageName", firstProductDetails.b.optString("packageName"))
                    hasPackageName = true
                } else {
                    hasPackageName = false
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null)
                }
                // A proxy package named in the caller activity's intent is forwarded with its
                // installed versionName. If the package is not installed, a fixed text is sent
                // instead.
                val intent = activity.intent
                if (intent == null) {
                    va.i_2.f("BillingClient", "Activity's intent is null.")
                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                    val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                    bundle.putString("proxyPackage", proxyPackage)
                    try {
                        bundle.putString(
                            "proxyPackageVersion",
                            client.A.packageManager.getPackageInfo(proxyPackage!!, 0).versionName,
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        bundle.putString("proxyPackageVersion", "package not found")
                    }
                }
                // After the earlier checks, reaching this line means productDetailsParamsList is
                // non-empty and K is true, so 17 is chosen. The lower values apply only if those
                // checks change.
                val apiVersion = if (client.K && !productDetailsParamsList.isEmpty()) {
                    17
                } else if (client.I && hasPackageName) {
                    15
                } else if (client.G) {
                    9
                } else {
                    6
                }
                client.V(n_2(client, apiVersion, productId, productType, params, bundle), 5000L, null, handler)
            } else {
                client.V(l_2(client, productId, productType, 1), 5000L, null, handler)
            }
            try {
                // get blocks the calling thread for up to 5000 ms; this function does not switch
                // dispatchers itself. If V returned null, the !! throws, and the generic catch
                // below turns that into r_2.j.
                val response = future!!.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                val responseCode = va.i_2.a(response, "BillingClient")
                val debugMessage = va.i_2.d(response, "BillingClient")
                // A non-zero code is copied into a new f_2 together with the debug message from
                // the response.
                if (responseCode != 0) {
                    va.i_2.f("BillingClient", "Unable to buy item, Error response code: $responseCode")
                    val result = f8.f_2()
                    result.a = responseCode
                    result.b = debugMessage
                    client.T(result)
                    return@launch result
                }
                // The BUY_INTENT from the response is handed to ProxyBillingActivity, which is
                // started from the caller's activity.
                val proxyIntent = Intent(activity, ProxyBillingActivity::class.java)
                proxyIntent.putExtra("BUY_INTENT", response!!.getParcelable<PendingIntent>("BUY_INTENT"))
                activity.startActivity(proxyIntent)
            } catch (e: TimeoutException) {
                va.i_2.g("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                val result = f8.r_2.k
                client.T(result)
                return@launch result
            } catch (e: CancellationException) {
                va.i_2.g("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                val result = f8.r_2.k
                client.T(result)
                return@launch result
            } catch (e: Exception) {
                va.i_2.g("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                val result = f8.r_2.j
                client.T(result)
                return@launch result
            }
            // Result of the block when the activity started normally.
            f8.r_2.i
        }
        val responseCode = billingResult.a
        val debugMessage = billingResult.b
        a_2.c("BillingDebug").b("launchBillingFlow: BillingResponse $responseCode $debugMessage")
        // Only code 0 suspends. The caller resumes when f fires, with true only for a successful,
        // non-empty purchase list.
        return if (responseCode == 0) {
            suspendCoroutine { continuation ->
                purchaseContinuation = continuation
            }
        } else {
            false
        }
    }

    /**
     * A null list returns early and leaves the previous value in purchasesState unchanged. A
     * non-null list is emitted later in scope, so purchasesState may not be updated yet when this
     * method returns.
     */
    fun processPurchases(purchasesList: List<Purchase>?) {
        a_2.c("BillingDebug").b("processPurchases: ${purchasesList?.size} purchase(s)")
        if (purchasesList == null) {
            a_2.c("BillingDebug").b("processPurchases: Purchase list is null")
            return
        }

        scope.launch {
            purchasesState.emit(purchasesList)
        }
    }

    /**
     * When Q() is false, R is called to reconnect. If Q() is still false right afterwards, the
     * first branch below reports r_2.j with b_2.A through h.
     */
    fun queryPurchases() {
        if (!billingClient.Q()) {
            a_2.c("BillingDebug").c("queryPurchases: BillingClient is not ready")
            billingClient.R(this)
        }
        // Asynchronous subscription purchases query; results arrive in h().
        val client = billingClient
        if (!client.Q()) {
            h(f8.r_2.j, b_2.A)
        } else if (TextUtils.isEmpty("subs")) {
            va.i_2.f("BillingClient", "Please provide a valid product type.")
            h(f8.r_2.e, b_2.A)
        } else if (client.V(l_2(client, "subs", this, 2), 30000L, m_2(1, this), client.S()) == null) {
            h(client.U(), b_2.A)
        }
    }

    /**
     * Does nothing when Q() is false, and connectedState is then left as it was. Otherwise it ends
     * the connection and sets connectedState to false, so the collectors in onCreate stop
     * querying.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if (billingClient.Q()) {
            a_2.c("BillingDebug").b(
                "BillingClient can only be used once -- closing connection",
            )
            // Ends the connection to the billing service.
            val client = billingClient
            try {
                client.z.t()
                if (client.C != null) {
                    val connection = client.C
                    // Locking on connection.a makes c and b change together for any code that
                    // locks the same object.
                    synchronized(connection.a) {
                        connection.c = null
                        connection.b = true
                    }
                }
                // Unbinds only when both C and B are set. C is then cleared so a later call does
                // not unbind twice.
                if (client.C != null && client.B != null) {
                    va.i_2.e("BillingClient", "Unbinding from service.")
                    client.A.unbindService(client.C)
                    client.C = null
                }
                client.B = null
                val executor = client.N
                if (executor != null) {
                    // N is set to null after shutdown, so a later check sees no executor.
                    executor.shutdownNow()
                    client.N = null
                }
            } catch (e: Exception) {
                va.i_2.g("BillingClient", "There was an exception while ending connection!", e)
            } finally {
                // In finally, so w is set to 3 even if one of the steps above throws.
                client.w = 3
            }
            connectedState.value = false
        }
    }
}
