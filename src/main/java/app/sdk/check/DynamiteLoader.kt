package app.sdk.check

import a7.c0_2
import a7.l1_2
import a7.m0_2
import a7.m1_2
import a7.q0_2
import a7.s_2
import a7.t0_2
import a7.u0_2
import a7.v0_2
import a7.z0_2
import a7.z_2

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import b2.r_2

import app.constants.UiHelpers
import app.media.AppUtils
import app.media.RemoveVariantListener
import app.media.VariantAddListener
import app.media.VariantSelectListener
import app.media.VendorConflictListener

import callbacks.ResultCallback

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlin.jvm.internal.p_2

import org.greenrobot.eventbus.EventBus

import store.pocketmall.user.R
import store.pocketmall.user.models.PrefCartItem
import store.pocketmall.user.models.ProductExtrasItem
import store.pocketmall.user.models.ProductItem
import store.pocketmall.user.models.events.NotifyEvent
import store.pocketmall.user.ui.cart.CartQuantityCalculator

import ui.base.BaseActivity

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Shared helpers: a class loader taken from a dedicated loader thread, cart helpers
 * and a few coroutine and text utilities.
 */
abstract class DynamiteLoader {

  abstract fun isLoadable(clazz: Class<*>): Boolean

  abstract fun getConstructor(clazz: Class<*>): Constructor<*>?

  abstract fun getMethodForField(clazz: Class<*>, field: Field): Method?

  abstract fun getDescriptors(clazz: Class<*>): Array<String>?

  companion object {
    @JvmField
    val EMPTY_INSTANCE = r_2("NULL", 5)

    @JvmField
    @Volatile
    var loaderThread: Thread? = null

    @JvmField
    @Volatile
    var classLoader: ClassLoader? = null

    @JvmStatic
    fun emptyInstance(): t0_2 {
      return t0_2(null)
    }

    @JvmStatic
    fun checkRadix(radix: Int) {
      // Accepts 2 to 36 inclusive. For example, 36 passes and 37 or 1 throws.
      if (!(2 <= radix && radix < 37)) {
        throw IllegalArgumentException("radix $radix was not in valid range " + w6.d(2, 36))
      }
    }

    @JvmStatic
    fun charEquals(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
      if (c1 == c2) {
        return true
      }
      if (!ignoreCase) {
        return false
      }
      val upper1 = Character.toUpperCase(c1)
      val upper2 = Character.toUpperCase(c2)
      // Some characters have upper-case forms that differ while their lower-case forms match, so
      // both comparisons are needed.
      return upper1 == upper2 || Character.toLowerCase(upper1) == Character.toLowerCase(upper2)
    }

    @JvmStatic
    fun foldContexts(original: k6.i_2, appended: k6.i_2, isNewCoroutine: Boolean): k6.i_2 {
      val initial = false
      val hasElementsLeft = original.fold(initial, k6.c_2.e) as Boolean
      val hasElementsRight = appended.fold(initial, k6.c_2.e) as Boolean
      // When both folds give false, the contexts are joined without the slower fold below.
      if (!hasElementsLeft && !hasElementsRight) {
        return original.plus(appended)
      }
      // A mutable holder, passed into the fold callback so it can replace the appended context.
      // Its final value is added after the folded result.
      val leftoverContext = p_2()
      leftoverContext.a = appended
      val empty = k6.j_2.a
      val folded = original.fold(empty, z6.h_2(2, leftoverContext, isNewCoroutine)) as k6.i_2
      if (hasElementsRight) {
        leftoverContext.a = (leftoverContext.a as k6.i_2).fold(empty, k6.c_2.d)
      }
      return folded.plus(leftoverContext.a as k6.i_2)
    }

    @JvmStatic
    fun handleCoroutineException(context: k6.i_2, exception: Throwable) {
      for (handler in f7.d.a as Collection<s_2>) {
        try {
          (handler as b7.b).I(context, exception)
        } catch (t: Throwable) {
          val reported: Throwable
          // If the handler rethrew the same exception, it is reported as is. Otherwise the
          // handler's failure becomes the cause of a wrapper.
          if (exception === t) {
            reported = exception
          } else {
            reported = RuntimeException("Exception while trying to handle coroutine exception", t)
            e2.a_2.a(reported, exception)
          }
          val thread = Thread.currentThread()
          thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
        }
      }
      // A failure here is ignored, so the exception below still reaches the uncaught handler.
      try {
        e2.a_2.a(exception, f7.e_2(context))
      } catch (ignored: Throwable) {
      }
      val thread = Thread.currentThread()
      // Reported to the current thread after every handler has run, whether or not any handler
      // succeeded.
      thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
    }

    @JvmStatic
    fun registerHandler(job: q0_2, onCancelling: Boolean, handler: v0_2, mask: Int): c0_2 {
      // Bits set in mask replace the matching arguments with their defaults.
      var cancelling = onCancelling
      var invokeImmediately = false
      // For example, mask 3 turns any call into cancelling = false and invokeImmediately = true.
      // Mask 0 keeps onCancelling and false.
      if ((mask and 1) != 0) {
        cancelling = false
      }
      if ((mask and 2) != 0) {
        invokeImmediately = true
      }
      val handle: c0_2
      if (job is z0_2) {
        handle = job.E(cancelling, invokeImmediately, handler)
      } else {
        val wrapper = u0_2(handler)
        handle = (job as z0_2).E(cancelling, invokeImmediately, m0_2(wrapper))
      }
      return handle
    }

    @JvmStatic
    fun isWhitespaceChar(c: Char): Boolean {
      // isWhitespace leaves out non-breaking spaces, and isSpaceChar leaves out tab and line
      // breaks. The union covers both sets.
      return Character.isWhitespace(c) || Character.isSpaceChar(c)
    }

    @JvmStatic
    fun findCallerCompletion(continuation: k6.e_2, context: k6.i_2, state: Any?): l1_2? {
      // Returns null unless the continuation is an m6.d and the context holds the m1_2.a key.
      if (continuation !is m6.d) {
        return null
      }
      if (context.get(m1_2.a) == null) {
        return null
      }
      var completion: l1_2? = null
      var frame: m6.d = continuation
      // Walk up the caller frames looking for a completion that keeps the state.
      while (frame !is z_2) {
        // Stops at the top of the caller chain, at a z_2 frame, or at the first l1_2 frame. Only
        // that frame receives U.
        frame = frame.callerFrame ?: break
        if (frame is l1_2) {
          completion = frame
          break
        }
      }
      completion?.U(context, state)
      return completion
    }

    @JvmStatic
    @Synchronized
    fun getClassLoader(): ClassLoader? {
      // Only a non-null loader is cached. A null result is looked up again on the next call.
      if (classLoader == null) {
        classLoader = resolveClassLoader()
      }
      return classLoader
    }

    @JvmStatic
    @Synchronized
    fun resolveClassLoader(): ClassLoader? {
      if (loaderThread == null) {
        loaderThread = findOrCreateLoaderThread()
        if (loaderThread == null) {
          return null
        }
      }
      var cl: ClassLoader? = null
      // The thread's context loader is read under the thread's own lock. A SecurityException is
      // logged and gives null.
      synchronized(loaderThread!!) {
        try {
          cl = loaderThread!!.contextClassLoader
        } catch (e: SecurityException) {
          Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
        }
      }
      return cl
    }

    @JvmStatic
    @Synchronized
    fun findOrCreateLoaderThread(): Thread? {
      // The group is created under the main thread's group. Without one, there is nothing to
      // attach to and null is returned.
      val parentThreadGroup = Looper.getMainLooper().thread.threadGroup ?: return null
      // Void's class object is a process-wide lock, so concurrent callers can't create two groups
      // or threads with these names.
      synchronized(Void::class.java) {
        // Make sure that we don't make a new thread/threadgroup if one is already made.
        var dynamiteThreadGroup: ThreadGroup? = null
        var existingInstance: Thread? = null
        try {
          // Look for an existing thread group with this name.
          val groupGroup = arrayOfNulls<ThreadGroup>(parentThreadGroup.activeGroupCount())
          parentThreadGroup.enumerate(groupGroup)
          for (group in groupGroup) {
            if ("dynamiteLoader" == group!!.name) {
              dynamiteThreadGroup = group
              break
            }
          }
          if (dynamiteThreadGroup == null) {
            // Can't find the group, so try to create it
            dynamiteThreadGroup = ThreadGroup(parentThreadGroup, "dynamiteLoader")
          }
          val threadGroup = arrayOfNulls<Thread>(dynamiteThreadGroup.activeCount())
          dynamiteThreadGroup.enumerate(threadGroup)
          for (element in threadGroup) {
            if ("GmsDynamite" == element!!.name) {
              existingInstance = element
              break
            }
          }
          // An existing thread is reused as is. No new thread is created or started.
          if (existingInstance != null) {
            return existingInstance
          }
        } catch (e: SecurityException) {
          Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
          return null
        }
        val workerThread: Thread
        try {
          // No thread exists yet, so try to create one
          workerThread = PaymentModeListener(dynamiteThreadGroup)
        } catch (e: SecurityException) {
          Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
          return null
        }
        try {
          // Set before start so the new thread does not keep the loader it inherited from the
          // creating thread.
          workerThread.contextClassLoader = null
          workerThread.start()
        } catch (e: SecurityException) {
          Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
          // A thread that failed to start is still returned and cached by resolveClassLoader.
          return workerThread
        }
        return workerThread
      }
    }

    @JvmStatic
    fun addToCart(mContext: Activity, productItem: ProductItem, hasMultipleVariant: Boolean,
                  resultCallback: ResultCallback?) {
      // Requires at least one category: the cart key comes from the first one, and an empty list
      // throws.
      val cartPrefKey = AppUtils.getCartPrefKey(productItem.productCategoryItems[0].id)
      val cartList = CartQuantityCalculator.getCartItems(cartPrefKey)
      // A cart holds items from one vendor. The first entry decides; a mismatch asks the user
      // before anything is added.
      val isVendorMatched = cartList.isEmpty() || cartList[0].vendorId == productItem.vendorId
      if (isVendorMatched) {
        if (hasMultipleVariant) {
          showVariantSelection(mContext, productItem, resultCallback)
        } else {
          addVariantToCart(mContext, productItem, resultCallback)
        }
      } else {
        AppUtils.showDialog(mContext, mContext.getString(R.string.msg_product_from_different_vendor_while_add),
                mContext.getString(R.string.continue_text), mContext.getString(R.string.cancel),
                VendorConflictListener(cartPrefKey, hasMultipleVariant, mContext, productItem, resultCallback), null)
      }
    }

    @JvmStatic
    fun removeFromCart(mContext: BaseActivity, productItem: ProductItem, resultCallback: ResultCallback?) {

      val productCategoryId = productItem.productCategoryItems[0].id

      // When isProductInCart returns false, the stored variant is decremented in place. Otherwise
      // the user is sent to the cart.
      if (!CartQuantityCalculator.isProductInCart(AppUtils.getCartPrefKey(productCategoryId), productItem.id)) {
        val cartItemInPrefs = CartQuantityCalculator.getCartItem(
                AppUtils.getCartPrefKey(productCategoryId), productItem.id) ?: return
        val variantId = cartItemInPrefs.variantId
        var quantity = CartQuantityCalculator.getCartQuantity(productItem.id,
                AppUtils.getCartPrefKey(productCategoryId), variantId)
        // Clamped at zero and saved, not deleted. A stored quantity of 1 is saved as 0.
        quantity--
        if (quantity < 0) {
          quantity = 0
        }
        val cartItem = PrefCartItem(productItem.id, variantId, productItem.vendorId, quantity,
                ArrayList<ProductExtrasItem>())
        CartQuantityCalculator.saveCartItem(cartItem, AppUtils.getCartPrefKey(productCategoryId))
        EventBus.getDefault().post(NotifyEvent(3))
        resultCallback?.onCancel()
      } else {
        AppUtils.showDialog(mContext, "This product contains multiple variations in the cart. Kindly move to" +
                " the cart and then remove the appropriate variant.", "Go to Cart", mContext.getString(R.string.cancel),
                RemoveVariantListener(resultCallback, 0), null)

      }
    }

    @JvmStatic
    fun showVariantSelection(mContext: Context, productItem: ProductItem, resultCallback: ResultCallback?) {
      val productVariants = productItem.productVariants
      // A single variant is added directly, without the selection sheet.
      if (productVariants.size == 1) {
        addVariantToCart(mContext, productItem, resultCallback)
        return
      }
      val dialog = BottomSheetDialog(mContext, R.style.BottomSheetDialogTransparentTheme)
      dialog.setContentView(R.layout.dialog_product_variant_selection)
      val window = dialog.window
      window.setBackgroundDrawableResource(android.R.color.transparent)
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      dialog.setCanceledOnTouchOutside(true)
      val tvProductTitle = dialog.findViewById<TextView>(R.id.tvProductTitle)
      val rgVariantContainer = dialog.findViewById<RadioGroup>(R.id.rgVariantContainer)
      val tvAdd = dialog.findViewById<TextView>(R.id.tvAdd)
      val tvErrorMessage = dialog.findViewById<TextView>(R.id.tvErrorMessage)
      tvProductTitle.text = productItem.name
      for (i in 0 until productVariants.size) {
        // mContext must be an Activity here, or the cast throws.
        val item = (mContext as Activity).layoutInflater.inflate(
                R.layout.item_product_variant_selection, null)
        item.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        val llProductVariantSelection = item.findViewById<LinearLayout>(R.id.llProductVariantSelection)
        val mCheckBoxSelect = llProductVariantSelection.findViewById<RadioButton>(R.id.rbVariant)
        val tvVariantPrice = llProductVariantSelection.findViewById<TextView>(R.id.tvVariantPrice)
        val variantName = productVariants[i].name
        val capacity = productVariants[i].capacity
        val unit = productVariants[i].unit
        productVariants[i].price
        UiHelpers.setPriceText(mCheckBoxSelect, variantName, capacity, unit)
        tvVariantPrice.text = AppUtils.formatPrice(productVariants[i].price)
        mCheckBoxSelect.isChecked = productVariants[i].isSelected
        // The button id is the variant's index, so a checked id maps straight into
        // productVariants.
        mCheckBoxSelect.id = i
        mCheckBoxSelect.setOnClickListener(
                VariantSelectListener(tvErrorMessage, productVariants, mCheckBoxSelect, rgVariantContainer))
        rgVariantContainer.addView(item)
      }
      tvAdd.setOnClickListener(VariantAddListener(productItem, tvErrorMessage, mContext, resultCallback, dialog))
      dialog.show()
    }

    @JvmStatic
    fun addVariantToCart(mContext: Context, productItem: ProductItem, resultCallback: ResultCallback?) {
      // Adds one to every selected variant, and resultCallback runs once for each one added.
      for (productVariantItem in productItem.productVariants) {
        if (productVariantItem.isSelected) {
          val productCategoryId = productItem.productCategoryItems[0].id
          val productVariantItemId = productVariantItem.id
          val quantity = productVariantItem.variantQuantity + 1
          if (productVariantItem.getIsQtyManage() == 1) {
            // Checked only when quantity is managed. With availableQty 5, a current quantity of 4
            // becomes 5; at 5 the add is refused and the remaining variants are skipped.
            val canAddQuantity = quantity <= productVariantItem.availableQty
            if (!canAddQuantity) {
              Toast.makeText(mContext, mContext.getString(R.string.more_product_quantity_not_available),
                      Toast.LENGTH_SHORT).show()
              return
            }
          }
          // The in-memory quantity is updated before the cart is saved, so both hold the same
          // value.
          productVariantItem.variantQuantity = quantity
          val cartItem = PrefCartItem(productItem.id, productVariantItemId,
                  productItem.vendorId, quantity, ArrayList<ProductExtrasItem>())
          CartQuantityCalculator.saveCartItem(cartItem, AppUtils.getCartPrefKey(productCategoryId))
          EventBus.getDefault().post(NotifyEvent(3))
          if (resultCallback != null) {
            resultCallback.onComplete()
          }
        }
      }
    }
  }

}
