/*
 * Builds the plan list in code and queries the store in two passes, one-time products and then
 * subscriptions, each with its own InAppBillingManager. Every manager's reply is merged into
 * prices, and plans is rebuilt in catalogue order. A row tap sets selected, and Continue buys that
 * plan through whichever manager knows it. Purchase results refresh the list and may show one
 * dialog at a time; products the store reports as not owned lose their owned mark. All billing
 * connections are ended when the page is destroyed.
 */
package engine.app.inapp;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callbacks.GeneralClickListener;
import app.garlarix.DialogClickListener;
import app.garlarix.InAppBillingManager;
import appdata.ProductCatalog;
import appdata.ProductItem;
import billing.BillingItem;
import billing.ui.PurchasePlanAdapter;
import listener.OnItemClickListener;
import prefs.PreferenceHolder;
import shared.ProductQuery;

/**
 * The purchase page: the configured plans with the store's prices. A plan the store reports owned
 * shows active; buying one opens the store's sheet, and a granted purchase offers a restart into
 * the ad-free state.
 */
public class BillingListActivityNew extends AppCompatActivity implements OnItemClickListener, InAppBillingManager.Listener {
    public static int CLASS_INIT;

    public PreferenceHolder preferenceHolder;
    public View videoView;
    public ImageView previewImage;
    public View loadingView;
    /**
     * The adapter is given this same list object, so it is cleared and refilled in place and never
     * replaced.
     */
    public final ArrayList<BillingItem> plans = new ArrayList<>();
    /**
     * Holds one manager per product type that had catalogue entries, so zero to two; kept so
     * onDestroy can end each connection.
     */
    public final List<InAppBillingManager> managers = new ArrayList<>();
    /**
     * Details from every manager so far, keyed by product id; a later reply adds to the map rather
     * than replacing it.
     */
    public final Map<String, ProductDetails> prices = new HashMap<>();
    public PurchasePlanAdapter adapter;
    public RecyclerView planList;
    /**
     * Index into plans of the last tapped row; it starts at 0, so Continue buys the first plan
     * when nothing was tapped.
     */
    public int selected;
    public Dialog purchasedDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceHolder = new PreferenceHolder(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (getIntent().getBooleanExtra("isShowBackArrow", false)) {
            ImageView back = new ImageView(this);
            back.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            back.setOnClickListener(v -> finish());
            root.addView(back);
        }
        planList = new RecyclerView(this);
        planList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PurchasePlanAdapter(this, plans, this);
        planList.setAdapter(adapter);
        // Height 0 with weight 1 gives the list the leftover space, keeping Continue below it.
        root.addView(planList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button buy = new Button(this);
        buy.setText("Continue");
        buy.setOnClickListener(v -> buySelected());
        root.addView(buy);
        if (getIntent().getBooleanExtra("isFromSplash", false)) {
            TextView notAgain = new TextView(this);
            notAgain.setText("Don't show again");
            notAgain.setOnClickListener(new GeneralClickListener(this, 4));
            root.addView(notAgain);
        }
        setContentView(root);
        queryPlans("inapp");
        queryPlans("subs");
    }

    /** "pro" is a one-time product, every other plan a subscription. */
    private void queryPlans(String type) {
        ArrayList<ProductQuery.Product> items = new ArrayList<>();
        for (ProductItem item : ProductCatalog.instance.products) {
            // Comparing two booleans splits the catalogue: for "subs", a plan named anything but
            // "pro" gives false == false and is queried, while "pro" gives true == false and is
            // skipped.
            if ("pro".equalsIgnoreCase(item.plan) == type.equals("inapp")) {
                ProductQuery.Product product = new ProductQuery.Product();
                product.productId = item.productId;
                product.productType = type;
                items.add(product);
            }
        }
        // A type with no products creates no manager, so an empty catalogue makes no store calls.
        if (!items.isEmpty()) {
            InAppBillingManager manager = new InAppBillingManager(this, this);
            managers.add(manager);
            manager.query(type, items, true);
        }
    }

    private void buySelected() {
        // Guards the index while plans is still empty or after a rebuild left it shorter than the
        // last selection.
        if (selected < plans.size()) {
            for (InAppBillingManager manager : managers) {
                if (manager.details.containsKey(plans.get(selected).productId)) {
                    manager.buy(this, plans.get(selected).productId);
                }
            }
        }
    }

    /** The plans in the catalogue's order, each with the price the store gave. */
    @Override
    public void onProductDetails(InAppBillingManager manager) {
        // Runs for each manager's reply; merging first lets the rebuild below cover every reply
        // received so far, not just this one.
        prices.putAll(manager.details);
        plans.clear();
        for (ProductItem item : ProductCatalog.instance.products) {
            ProductDetails details = prices.get(item.productId);
            // A catalogue entry the store returned no details for gets no row.
            if (details == null) {
                continue;
            }
            BillingItem plan = new BillingItem();
            plan.productId = item.productId;
            plan.billingType = item.plan;
            plan.productOfferText = details.getName();
            // One-time products have no subscription offers, so phase is null and the one-time
            // price is used; a subscription takes its first offer's first pricing phase.
            ProductDetails.PricingPhase phase = details.getSubscriptionOfferDetails() == null ? null
                    : details.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0);
            plan.productPrice = phase == null ? details.getOneTimePurchaseOfferDetails().getFormattedPrice() : phase.getFormattedPrice();
            plan.currency = phase == null ? details.getOneTimePurchaseOfferDetails().getPriceCurrencyCode() : phase.getPriceCurrencyCode();
            plans.add(plan);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position) {
        selected = position;
    }

    @Override
    public void onPurchased(List<String> productIds, boolean bought) {
        // Refreshes first so that owned rows show as active even when no dialog follows.
        adapter.notifyDataSetChanged();
        // The dialog appears only for an actual purchase, and never a second time while one is
        // still showing.
        if (!bought || productIds.isEmpty() || (purchasedDialog != null && purchasedDialog.isShowing())) {
            return;
        }
        purchasedDialog = new Dialog(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText("Purchase successful");
        content.addView(text);
        Button restart = new Button(this);
        restart.setText("OK");
        // OK and Close pass the same dialog and this page to DialogClickListener, differing only
        // in the 1 and 0.
        restart.setOnClickListener(new DialogClickListener(purchasedDialog, this, 1));
        content.addView(restart);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new DialogClickListener(purchasedDialog, this, 0));
        content.addView(close);
        purchasedDialog.setContentView(content);
        purchasedDialog.show();
    }

    @Override
    public void onPurchaseCanceled(String productId) {
    }

    @Override
    public void onProductsNotOwned(ArrayList<String> productIds) {
        // Clears the owned mark for these ids before the refresh, so their rows stop showing as
        // active.
        InAppBillingManager.setOwned(productIds, false);
        adapter.notifyDataSetChanged();
    }

    /** Leaves the page ("don't show again"). */
    public void proceed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        for (InAppBillingManager manager : managers) {
            manager.client.endConnection();
        }
        super.onDestroy();
    }
}
