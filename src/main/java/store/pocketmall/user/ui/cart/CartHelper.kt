/*
 * Works on carts that CartQuantityCalculator stores under the key AppUtils.getCartPrefKey gives
 * for the product's first category id. addToCart checks the vendor and then goes to
 * showVariantSelection or straight to addVariantToCart; on a vendor mismatch it hands the same
 * arguments to VendorConflictListener instead. The variant sheet and its listeners share the
 * productVariants list, whose isSelected flags addVariantToCart later reads. Every change saves a
 * PrefCartItem with an empty extras list and posts NotifyEvent 3.
 */
package store.pocketmall.user.ui.cart

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import app.constants.UiHelpers
import app.media.AppUtils
import app.media.RemoveVariantListener
import app.media.VariantAddListener
import app.media.VariantSelectListener
import app.media.VendorConflictListener

import callbacks.ResultCallback

import com.google.android.material.bottomsheet.BottomSheetDialog

import org.greenrobot.eventbus.EventBus

import store.pocketmall.user.R
import store.pocketmall.user.models.PrefCartItem
import store.pocketmall.user.models.ProductExtrasItem
import store.pocketmall.user.models.ProductItem
import store.pocketmall.user.models.events.NotifyEvent

import ui.base.BaseActivity

/**
 * Shared cart helpers: add to and remove from the cart, with the vendor and variant dialogs.
 */
abstract class CartHelper {

  companion object {
    /**
     * Adds one unit of a product; hasMultipleVariant decides whether the user picks a variant
     * first.
     */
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
        // Even with several variants flagged, showVariantSelection adds directly when the list has
        // only one entry.
        if (hasMultipleVariant) {
          showVariantSelection(mContext, productItem, resultCallback)
        } else {
          addVariantToCart(mContext, productItem, resultCallback)
        }
      } else {
        // Nothing is saved here; VendorConflictListener receives the cart key and the original
        // arguments to act on if the user continues.
        AppUtils.showDialog(mContext, mContext.getString(R.string.msg_product_from_different_vendor_while_add),
                mContext.getString(R.string.continue_text), mContext.getString(R.string.cancel),
                VendorConflictListener(cartPrefKey, hasMultipleVariant, mContext, productItem, resultCallback), null)
      }
    }

    @JvmStatic
    fun removeFromCart(mContext: BaseActivity, productItem: ProductItem, resultCallback: ResultCallback?) {

      // Like addToCart, this needs at least one category and uses the first one's id.
      val productCategoryId = productItem.productCategoryItems[0].id

      // When isProductInCart returns false, the stored variant is decremented in place. Otherwise
      // the user is sent to the cart.
      if (!CartQuantityCalculator.isProductInCart(AppUtils.getCartPrefKey(productCategoryId), productItem.id)) {
        // When the product has no stored entry, the method returns without changing anything or
        // calling the callback.
        val cartItemInPrefs = CartQuantityCalculator.getCartItem(
                AppUtils.getCartPrefKey(productCategoryId), productItem.id) ?: return
        val variantId = cartItemInPrefs.variantId
        // The quantity is looked up by product, cart key and the stored variant id, so only that
        // one variant changes.
        var quantity = CartQuantityCalculator.getCartQuantity(productItem.id,
                AppUtils.getCartPrefKey(productCategoryId), variantId)
        // Clamped at zero and saved, not deleted. A stored quantity of 1 is saved as 0.
        quantity--
        if (quantity < 0) {
          quantity = 0
        }
        // The new entry carries the product's vendor and an empty extras list.
        val cartItem = PrefCartItem(productItem.id, variantId, productItem.vendorId, quantity,
                ArrayList<ProductExtrasItem>())
        CartQuantityCalculator.saveCartItem(cartItem, AppUtils.getCartPrefKey(productCategoryId))
        EventBus.getDefault().post(NotifyEvent(3))
        // A decrement is reported through onCancel. It also runs when the stored quantity was
        // already 0 and nothing went down.
        resultCallback?.onCancel()
      } else {
        // The cart is left unchanged; RemoveVariantListener with mode 0 receives the callback.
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
      // The !! asserts that the layout has all four views; a missing id throws here.
      val tvProductTitle = dialog.findViewById<TextView>(R.id.tvProductTitle)!!
      val rgVariantContainer = dialog.findViewById<RadioGroup>(R.id.rgVariantContainer)!!
      val tvAdd = dialog.findViewById<TextView>(R.id.tvAdd)!!
      val tvErrorMessage = dialog.findViewById<TextView>(R.id.tvErrorMessage)!!
      tvProductTitle.text = productItem.name
      // One row per variant, each inflated without a parent and given full width by hand.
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
        UiHelpers.setPriceText(mCheckBoxSelect, variantName, capacity, unit)
        tvVariantPrice.text = AppUtils.formatPrice(productVariants[i].price)
        // The checks follow the variants' isSelected flags, so a variant selected earlier shows as
        // checked.
        mCheckBoxSelect.isChecked = productVariants[i].isSelected
        // The button id is the variant's index, so a checked id maps straight into
        // productVariants.
        mCheckBoxSelect.id = i
        // Each row's listener gets the shared productVariants list, its own button, the group and
        // the error text.
        mCheckBoxSelect.setOnClickListener(
                VariantSelectListener(tvErrorMessage, productVariants, mCheckBoxSelect, rgVariantContainer))
        rgVariantContainer.addView(item)
      }
      // VariantAddListener receives the dialog, the error view and the callback; the sheet has no
      // add logic of its own.
      tvAdd.setOnClickListener(VariantAddListener(productItem, tvErrorMessage, mContext, resultCallback, dialog))
      dialog.show()
    }

    @JvmStatic
    fun addVariantToCart(mContext: Context, productItem: ProductItem, resultCallback: ResultCallback?) {
      // Adds one to every selected variant, and resultCallback runs once for each one added.
      for (productVariantItem in productItem.productVariants) {
        if (productVariantItem.isSelected) {
          // Looked up again for each selected variant; all variants share the first category's
          // cart key.
          val productCategoryId = productItem.productCategoryItems[0].id
          val productVariantItemId = productVariantItem.id
          // For example, a variantQuantity of 2 gives 3.
          val quantity = productVariantItem.variantQuantity + 1
          // When the quantity is not managed, which is any value other than 1, no stock check is
          // made.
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
          // Each selected variant is saved as its own entry under the same key.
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
