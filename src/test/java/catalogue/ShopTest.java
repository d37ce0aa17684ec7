/*
 * Exercises a shop's page and its full product list with native graphics and a fixed 360×640 dp
 * screen, so images decode to bitmaps and rows get laid out. Each test builds VendorDetailActivity
 * or ProductListActivity from its newIntent helper, passing a VendorItem that holds only an id.
 * Backend.settle then finishes the requests to the test server. Cart state lives in the
 * preferences that CartQuantityCalculator reads under the key for cart type 4. cart turns that
 * state into "variantxquantity" strings so a whole cart is compared in one assertion. TestData
 * edits the server's vendor and product records before a screen loads them.
 */
package catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.media.AppUtils;
import app.productlist.ProductAdapter;
import app.productlist.ProductViewHolder;
import app.products.ui.ProductListAdapter;
import backend.TestData;
import prefs.AppPreferences;
import store.pocketmall.user.R;
import store.pocketmall.user.models.PrefCartItem;
import store.pocketmall.user.models.VendorItem;
import store.pocketmall.user.ui.cart.CartQuantityCalculator;
import store.pocketmall.user.ui.flow.product.product_list.ProductListActivity;
import store.pocketmall.user.ui.flow.vendor.VendorDetailActivity;
import support.Backend;
import support.Views;

/** A shop's page and its product list: sort, filter, paging and the grocery cart (variant and other-shop dialogs). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShopTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void cityVadodara() {
        // Stored before each test; vendor 7 is later given this same city_id.
        AppPreferences.putInt(11, "PREF_USER_SELECTED_CITY_ID");
    }

    /**
     * Only the id is set, yet the pages show the shop's name and address after settling, so the
     * screens fetch the rest by that id.
     */
    private static VendorItem vendor(int id) {
        VendorItem vendor = new VendorItem();
        vendor.setId(id);
        return vendor;
    }

    /** The grocery cart as the cart screen reads it: variant id and quantity of each line. */
    private static List<String> cart() {
        List<String> lines = new ArrayList<>();
        // Reads cart type 4 only, in stored order; an empty cart gives an empty list, as after the
        // last minus in shopPage.
        for (PrefCartItem item : CartQuantityCalculator.getCartItems(AppUtils.getCartPrefKey(4))) lines.add(item.getVariantId() + "x" + item.getQuantity());
        return lines;
    }

    private static String count(ProductListActivity list) {
        return ((TextView) list.findViewById(R.id.tvItemCount)).getText().toString();
    }

    @Test
    public void shopPage() {
        VendorDetailActivity shop = Robolectric.buildActivity(VendorDetailActivity.class,
                VendorDetailActivity.newIntent(RuntimeEnvironment.getApplication(), vendor(1))).setup().get();
        Backend.settle();
        Views.shot(shop.getWindow().getDecorView(), "shop");
        List<String> shown = Views.texts(shop);
        assertTrue(shown.containsAll(List.of("Fresh Basket Grocers", "12 Race Course Road, Alkapuri, 390007", "12:00 AM - 11:59 PM", "4.5", "Toor Dal")));
        assertEquals(50, shop.binding.progressFiveStar.getProgress());
        assertEquals("1", shop.binding.tvFourStarCount.getText().toString());

        Views.click(shop.binding.shopPhotosView);
        Dialog gallery = ShadowDialog.getLatestDialog();
        assertEquals(1, ((ViewPager) gallery.findViewById(R.id.pagerHorizontalGallery)).getAdapter().getCount());
        gallery.dismiss();

        View dal = Views.row(shop.binding.rvProducts, "Toor Dal");
        // Add puts variant 1021 in the cart with no dialog, unlike Basmati Rice below, which asks
        // for a variant first.
        Views.click(dal.findViewById(R.id.tvAdd));
        assertEquals(List.of("1021x1"), cart());
        // Views.row is called again rather than reusing dal, so the check reads whichever view
        // shows Toor Dal after the change.
        assertEquals("1", ((TextView) Views.row(shop.binding.rvProducts, "Toor Dal").findViewById(R.id.tvQuantity)).getText().toString());
        Views.click(Views.row(shop.binding.rvProducts, "Toor Dal").findViewById(R.id.flMinusQuantity));
        // Minus at quantity 1 removes the line instead of leaving it at 0.
        assertEquals(List.of(), cart());
    }

    /**
     * Opens vendor 7's full list for cart type 4 with null as the second argument. Each call
     * builds a new screen, so it sees the vendor record as edited just before.
     */
    private static ProductListActivity otherShop() {
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, ProductListActivity.newIntent(
                RuntimeEnvironment.getApplication(), null, 4, vendor(7))).setup().get();
        Backend.settle();
        return list;
    }

    @Test
    public void productListAndCart() {
        // At two per page, five products come as three pages: 2, 2 and 1.
        TestData.pageSize(backend.server, 2);
        VendorDetailActivity shop = Robolectric.buildActivity(VendorDetailActivity.class,
                VendorDetailActivity.newIntent(RuntimeEnvironment.getApplication(), vendor(1))).setup().get();
        Backend.settle();
        Views.click(shop.binding.tvViewMoreProducts);
        ProductListActivity list = (ProductListActivity) Backend.next();
        // The count already reads 5 while only the first page is loaded, so it comes from the
        // server's total, not from the rows held.
        assertEquals("5 items", count(list));
        RecyclerView rows = list.findViewById(R.id.rvProducts);
        // Scrolling 200 px past the first rows makes the list ask for further pages; after
        // settling, all 5 products are held.
        rows.scrollBy(0, 200);
        Backend.settle();
        assertEquals(5, list.productList.size());

        Views.click(list.binding.ivSort);
        Views.tap(ShadowDialog.getLatestDialog(), "Price: high to low");
        Views.tap(ShadowDialog.getLatestDialog(), "Apply");
        // Child 0 is the top row on screen, which holds the most expensive product after the sort.
        assertEquals("Toor Dal", ((TextView) rows.getChildAt(0).findViewById(R.id.tvTitleProduct)).getText().toString());
        Views.click(list.binding.ivFilter);
        Views.tap(ShadowDialog.getLatestDialog(), "Under ₹ 100");
        Views.tap(ShadowDialog.getLatestDialog(), "Apply");
        // The filter leaves 3 of the 5 products under ₹100; Clear brings back the full count.
        assertEquals("3 items", count(list));
        Views.click(list.binding.ivFilter);
        Views.tap(ShadowDialog.getLatestDialog(), "Clear");
        assertEquals("5 items", count(list));

        Views.click(Views.row(rows, "Toor Dal").findViewById(R.id.tvAdd));
        assertEquals("1", list.binding.cartBadge.getText().toString());
        // Basmati Rice opens a variant dialog; choosing 5 kg adds variant 1012.
        Views.click(Views.row(rows, "Basmati Rice").findViewById(R.id.tvAdd));
        Dialog variants = ShadowDialog.getLatestDialog();
        Views.tap(variants, "5 kg");
        Views.tap(variants, "Add to cart");
        // Lines keep the order in which they were added.
        assertEquals(List.of("1021x1", "1012x1"), cart());
        Views.click(Views.row(rows, "Toor Dal").findViewById(R.id.flMinusQuantity));
        assertEquals(List.of("1012x1"), cart());

        // Vendor 7's record is edited on the server before its list opens: first placed in city 11
        // and set offline.
        TestData.vendor(backend.server, 7).addProperty("city_id", 11);
        TestData.vendor(backend.server, 7).addProperty("is_online", 0);
        ProductListActivity closed = otherShop();
        assertTrue(closed.binding.layoutVendorClosed.isShown());
        // A closed shop shows its notice and no Add buttons at all.
        assertFalse(Views.texts(closed).contains("Add"));
        TestData.vendor(backend.server, 7).addProperty("is_online", 1);
        ProductListActivity other = otherShop();
        Views.click(Views.row(other.findViewById(R.id.rvProducts), "Curd").findViewById(R.id.tvAdd));
        // Adding from another shop while vendor 1's rice is in the cart asks first; Continue
        // empties that cart, leaving only vendor 7's Curd.
        Views.tap(ShadowDialog.getLatestDialog(), "Continue");
        assertEquals(List.of("7021x1"), cart());
        // The cart icon opens the cart screen, built by Backend.next, which lists Curd.
        Views.click(other.binding.ivCart);
        assertTrue(Views.texts(Backend.next()).contains("Curd"));
    }

    /** A product row shown again for another product (as a list reuses its rows) keeps nothing of the one before. */
    @Test
    public void reusedRows() {
        // Product 104 gets an empty image list; the row at position 3, Paneer, is expected to show
        // it without a bitmap.
        TestData.product(backend.server, 104).add("images", new JsonArray());
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, ProductListActivity.newIntent(
                RuntimeEnvironment.getApplication(), null, 4, vendor(1))).setup().get();
        Backend.settle();
        ProductListAdapter rows = list.productAdapter;
        // A holder made by hand and bound twice, first to position 0 with an image and then to
        // position 3, acts as a row the RecyclerView reuses.
        app.products.ui.ProductViewHolder listRow = (app.products.ui.ProductViewHolder) rows.createViewHolder(list.binding.rvProducts, 0);
        rows.bindViewHolder(listRow, 0);
        assertTrue(listRow.binding.ivProduct.getDrawable() instanceof BitmapDrawable);
        rows.bindViewHolder(listRow, 3);
        assertEquals("Paneer", listRow.binding.tvTitleProduct.getText().toString());
        // Binding has to clear the old bitmap when the new product has none; otherwise position
        // 0's picture would remain.
        assertFalse(listRow.binding.ivProduct.getDrawable() instanceof BitmapDrawable);

        // Emptying 104's variants as well: the shop page's row at position 0 shows "+1 more", and
        // binding position 3 must hide that label.
        TestData.product(backend.server, 104).add("variants", new JsonArray());
        VendorDetailActivity shop = Robolectric.buildActivity(VendorDetailActivity.class,
                VendorDetailActivity.newIntent(RuntimeEnvironment.getApplication(), vendor(1))).setup().get();
        Backend.settle();
        // The shop page uses a different adapter and holder class from the list screen, so both
        // are checked the same way.
        ProductAdapter products = shop.productsAdapter;
        ProductViewHolder row = products.createViewHolder(shop.binding.rvProducts, 0);
        products.bindViewHolder(row, 0);
        assertTrue(row.binding.ivProduct.getDrawable() instanceof BitmapDrawable);
        assertEquals("+1 more", row.binding.tvCustomizable.getText().toString());
        products.bindViewHolder(row, 3);
        assertEquals("Paneer", row.binding.tvTitleProduct.getText().toString());
        assertFalse(row.binding.ivProduct.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.GONE, row.binding.tvCustomizable.getVisibility());
    }

    /** The shop's page is turned (built again) before its details come: the answer to the old page is dropped quietly. */
    @Test
    public void turnedBeforeTheAnswer() {
        // Built and recreated while the server is held, so the first page's request is still
        // unanswered when that page is torn down.
        ActivityController<VendorDetailActivity> page;
        synchronized (TestData.answering(backend.server)) {
            page = Robolectric.buildActivity(VendorDetailActivity.class,
                    VendorDetailActivity.newIntent(RuntimeEnvironment.getApplication(), vendor(1))).setup();
            page.recreate();
        }
        // Settling after release delivers both answers. The old page's answer is dropped without a
        // crash, and the recreated page, which page.get now returns, shows the shop.
        Backend.settle();
        assertTrue(Views.texts(page.get()).contains("Fresh Basket Grocers"));
    }
}
