/*
 * Bridges many single-method callback interfaces to one target object. Each instance holds a
 * target and an integer kind, and every interface method casts the target to the type it expects
 * and forwards to it. Methods that serve several uses (onChanged, execute, releaseOutputBuffer,
 * then(Task)) pick their branch by kind, so a kind must be paired with a target of the matching
 * type or the cast throws ClassCastException. The other interface methods ignore kind.
 * startCaching stands apart: on a SplashActivity target it updates stored preferences, loads ads
 * configuration and billing product details, starts ad and banner loads, and arms a delayed
 * fallback.
 */
package app.core;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputContentInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.i.c_2;
import com.example.printerapp.ui.activities.SplashActivity;
import com.example.printerapp.ui.fragments.DashboardFragment;
import com.example.printerapp.ui.fragments.PrintHistoryFragment;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import adloader.AdOptions;
import adloader.BannerLoader;
import ads.AdsConfigLoader;
import ads.AnalyticsTracker;
import ads.BannerCacheListener;
import ads.ConfigLoadedCallback;
import app.accessibility.ViewCommand;
import app.garlarix.BillingHandler;
import app.garlarix.ProductDetailsFetcher;
import app.callbacks.DashboardItemClickHandler;
import app.callbacks.DashboardLongClickHandler;
import app.callbacks.DashboardSizeHandler;
import app.draw.AnalyticsLogger;
import app.inputmethod.CommitContentListener;
import app.inputmethod.ContentInfoHolder;
import app.remoteconfig.RemoteConfigHolder;
import app.ui.handlers.HistoryAdapter;
import config.AppConfig;
import app.config.AdsConfig;
import service.AppStorage;
import appdata.ProductCatalog;
import appdata.ProductItem;
import billingapi.ProductQuery;
import callback.EngineCallback;
import bindings.FragmentDashboardBinding;
import com.example.printerapp.databinding.PrintHistoryBinding;
import prefs.PreferenceHolder;
import remote.ConfigRequest;
import kotlin.jvm.internal.Intrinsics;
import splash.SplashListener;
import appinfo.AppInfo;
import views.AdContainerLayout;

public final class CallbackAdapter implements CommitContentListener, com.applovin.exoplayer2.e.a_2.d_2,
        com.applovin.exoplayer2.c.i_2.a_2, com.applovin.exoplayer2.m.m_2.b_2.a_2, androidx.lifecycle.Observer,
        SynchronizationGuard.CriticalSection, ViewCommand, Deferred.DeferredHandler,
        Continuation, SuccessContinuation, OnFailureListener, OnCompleteListener {
    /**
     * Selects the branch in the multi-use callback methods. The values used here are 3, 7, 9, 10,
     * 11, 16 and 17; any other value falls to each method's default branch.
     */
    public final int kind;
    /**
     * Object every callback forwards to; its runtime type must match whatever the called method
     * casts it to.
     */
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Must be called with a SplashActivity target. The steps run in order on the calling thread,
     * and each commit() writes synchronously, so the splash name, app label and launch count are
     * stored before any later step runs.
     */
    public final void startCaching() {
        String TAG = "ConsentRequestHandler";
        SplashActivity activity = (SplashActivity) this.target;
        Log.d(TAG, "Splash goForCaching ");
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        SplashListener splashListener = new SplashListener(activity);
        tracker.getClass();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putString("SplashName", SplashActivity.class.getName());
        editor.commit();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor launchEditor = preferences.edit();
        new AdsConfig(activity);
        PackageManager packageManager = activity.getPackageManager();
        ApplicationInfo info = null;
        try {
            info = packageManager.getApplicationInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // falls back to the default label below
        }
        // The label is cast to String; when the package lookup failed, info is null and the
        // literal Dear is stored instead.
        launchEditor.putString("_appName_3",
                (String) (info != null ? packageManager.getApplicationLabel(info) : "Dear"));
        launchEditor.commit();
        // bump the stored launch counter and remember the previous value
        String launchCount = preferences.getString("_applaunch_count_3", "1");
        launchEditor.putString("_applaunch_count_3", "" + (Integer.parseInt(launchCount) + 1));
        launchEditor.commit();
        // Worked example: on the first launch nothing is stored, so launchCount reads the default
        // "1", "2" is written back and AdsConfig.launchCount becomes 1; the next launch stores "3"
        // and sets 2. A stored value that is not a decimal integer makes parseInt throw
        // NumberFormatException, which ends this method before any ads or billing work.
        AdsConfig.launchCount = Integer.parseInt(launchCount);
        Log.d("hello test ads load", "Hello onparsingDefault navigation 001");
        AdsConfigLoader configLoader = new AdsConfigLoader(activity);
        AppStorage store = configLoader.store;
        // The version reset is skipped when the loader has no store. It is also skipped when no
        // version has been saved yet, because the stored value then reads the NA default.
        if (store != null) {
            SharedPreferences storedPreferences = store.preferences;
            if (!storedPreferences.getString("_application_version", "NA").equalsIgnoreCase("NA")) {
                String storedVersion = storedPreferences.getString("_application_version", "NA");
                Context loaderContext = configLoader.context;
                // app version changed: reset the cached ads response
                if (!storedVersion.equalsIgnoreCase(AppInfo.getVersion(loaderContext))) {
                    String defaultResponse = new AdsConfig(loaderContext).getDefaultResponse();
                    SharedPreferences.Editor storeEditor = store.editor;
                    storeEditor.putString("_ads_response_3", defaultResponse);
                    storeEditor.commit();
                    // The _cdo_count_3 counter is reset to 0 together with the ads response, so
                    // both start over whenever the stored version differs from the current one.
                    storeEditor.putInt("_cdo_count_3", 0);
                    storeEditor.commit();
                }
            }
        }
        Log.d("AHandler", "NewEngine Hello onparsingDefault navigation 002");
        // Two loads start here: the first with false and a callback bound to the tracker, activity
        // and splash listener, the second with true and an EngineCallback.
        configLoader.load(false, new ConfigLoadedCallback(tracker, activity, splashListener));
        configLoader.load(true, new EngineCallback());
        BillingHandler billingHandler = new BillingHandler(activity);
        ArrayList products = ProductCatalog.instance.products;
        ArrayList inAppProducts = new ArrayList<>();
        ArrayList subscriptionProducts = new ArrayList<>();
        // Products are sorted by plan. A plan equal to pro in any letter case becomes an inapp
        // query item, and every other plan becomes a subs item. For plans pro, monthly and yearly
        // this gives one inapp item and two subs items, and each fetch below runs only for a
        // non-empty list. A null or empty catalog skips billing; an item with a null plan throws
        // NullPointerException.
        if (products != null && products.size() > 0) {
            for (int index = 0; index < products.size(); index++) {
                ProductItem item = (ProductItem) products.get(index);
                Log.d("InAppBillingHandler", "initializeBilling: " + item.productId + " " + item.plan);
                if (item.plan.equalsIgnoreCase("pro")) {
                    ProductQuery.Item.Builder builder = new ProductQuery.Item.Builder();
                    builder.productId = item.productId;
                    builder.productType = "inapp";
                    inAppProducts.add(builder.build());
                } else {
                    ProductQuery.Item.Builder builder = new ProductQuery.Item.Builder();
                    builder.productId = item.productId;
                    builder.productType = "subs";
                    subscriptionProducts.add(builder.build());
                }
            }
            int size = inAppProducts.size();
            Context billingContext = billingHandler.context;
            if (size > 0) {
                new ProductDetailsFetcher(billingContext, billingHandler).fetch("inapp", inAppProducts, true);
            }
            if (subscriptionProducts.size() > 0) {
                new ProductDetailsFetcher(billingContext, billingHandler).fetch("subs", subscriptionProducts, true);
            }
        }
        // Ads are requested only when AppConfig reports no purchase for this activity.
        if (!AppConfig.hasPurchased(activity)) {
            AdOptions options = new AdOptions();
            options.mode = 0;
            tracker.requestAds(activity, options);
        }
        // Inflates the loader layout into tracker.loaderView and then finds the progress row
        // inside it. The tracker keeps the whole frame, while this code styles only the row.
        LinearLayout progressLayout = (LinearLayout) (tracker.loaderView = (FrameLayout) LayoutInflater.from(activity)
                .inflate(R.layout.native_ads_progress_dialog_ads_loader, null, false))
                .findViewById(R.id.ll_progress_layout);
        // 17 is Gravity.CENTER, which centres the progress content both horizontally and
        // vertically. The minimum height is the native_rect_height dimension as returned by the
        // tracker.
        progressLayout.setGravity(17);
        progressLayout.setMinimumHeight(tracker.getDimensionSize(R.dimen.native_rect_height, activity));
        AdOptions bannerOptions = new AdOptions();
        bannerOptions.mode = 0;
        FrameLayout loaderView = tracker.loaderView;
        BannerLoader bannerLoader = BannerLoader.getInstance();
        int mode = bannerOptions.mode;
        BannerCacheListener cacheListener = new BannerCacheListener(activity, loaderView, tracker, bannerOptions,
                "bannerCaching_");
        bannerLoader.getClass();
        // The cache listener gets the same loader frame, the same options and the same
        // bannerCaching_ key that this load call uses.
        BannerLoader.load(activity, "bannerCaching_", mode, cacheListener);
        // Wraps the splash banner in an AdContainerLayout and clears adsHolder before adding it,
        // so repeated calls leave only one banner in the holder.
        ViewGroup anchor = new AdContainerLayout(activity, activity);
        View banner = AnalyticsTracker.getInstance().getBannerView(activity, "SPLASH_ACTIVITY", activity);
        anchor.addView(banner);
        activity.getBinding().adsHolder.removeAllViews();
        activity.getBinding().adsHolder.addView(anchor);
        PreferenceHolder prefsHelper = activity.prefsHelper;
        // A missing prefsHelper counts as not purchased, so the fallback is armed in that case
        // too.
        boolean isBuyData = prefsHelper != null && prefsHelper.isPurchased();
        if (!isBuyData) {
            activity.uiHandler = new Handler(Looper.getMainLooper());
            Handler handler = activity.uiHandler;
            if (handler != null) {
                // fallbackRunnable runs on the main thread 6000 ms later unless it is removed from
                // activity.uiHandler first.
                handler.postDelayed(activity.fallbackRunnable, 6000L);
            }
        }
    }

    /**
     * Observer callback for a list of print history items. Kind 7 fills the dashboard preview, and
     * any other kind updates the full history screen. An empty list leaves every view as it was,
     * and a null list fails the not-null check.
     */
    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 7:
                DashboardFragment dashboardFragment = (DashboardFragment) obj2;
                ArrayList itemList2 = (ArrayList) obj;
                Intrinsics.checkNotNullExpressionValue(itemList2, "it");
                if (!itemList2.isEmpty()) {
                    // tvViewAll is shown only for more than 3 items: 4 items show it, 3 hide
                    // it with GONE.
                    if (itemList2.size() > 3) {
                        FragmentDashboardBinding fragmentDashboardBinding = dashboardFragment.binding;
                        View viewAll = fragmentDashboardBinding != null ? fragmentDashboardBinding.tvViewAll : null;
                        if (viewAll != null) {
                            viewAll.setVisibility(0);
                        }
                    } else {
                        FragmentDashboardBinding fragmentDashboardBinding2 = dashboardFragment.binding;
                        View viewAll2 = fragmentDashboardBinding2 != null ? fragmentDashboardBinding2.tvViewAll : null;
                        if (viewAll2 != null) {
                            viewAll2.setVisibility(8);
                        }
                    }
                    // Shows the history section and hides the no-history placeholder. Each binding
                    // lookup tolerates a null binding, in which case that view is skipped.
                    FragmentDashboardBinding fragmentDashboardBinding3 = dashboardFragment.binding;
                    View recView = fragmentDashboardBinding3 != null ? fragmentDashboardBinding3.llDashHistoryLayout : null;
                    if (recView != null) {
                        recView.setVisibility(0);
                    }
                    FragmentDashboardBinding fragmentDashboardBinding4 = dashboardFragment.binding;
                    View placeholder = fragmentDashboardBinding4 != null ? fragmentDashboardBinding4.llNoHistory : null;
                    if (placeholder != null) {
                        placeholder.setVisibility(8);
                    }
                    FragmentDashboardBinding fragmentDashboardBinding5 = dashboardFragment.binding;
                    TextView totalCount = fragmentDashboardBinding5 != null ? fragmentDashboardBinding5.tvTotalPrints : null;
                    if (totalCount != null) {
                        // total_prints is formatted with the list size; for example, 5 emitted
                        // items pass 5.
                        totalCount.setText(dashboardFragment.getString(R.string.total_prints, Integer.valueOf(itemList2.size())));
                    }
                    FragmentDashboardBinding fragmentDashboardBinding6 = dashboardFragment.binding;
                    RecyclerView recyclerView = fragmentDashboardBinding6 != null ? fragmentDashboardBinding6.rvPrintHistory : null;
                    if (recyclerView != null) {
                        // Uses a three-column grid. The layout manager and a new HistoryAdapter
                        // are installed on every emission, replacing the previous ones.
                        recyclerView.setLayoutManager(new GridLayoutManager(dashboardFragment.getContext(), 3));
                    }
                    HistoryAdapter adapter2 = new HistoryAdapter(true,
                            new DashboardLongClickHandler(dashboardFragment),
                            new DashboardSizeHandler(dashboardFragment),
                            new DashboardItemClickHandler(dashboardFragment)
                    );
                    // The adapter is stored on the fragment first, and the fill step below reads
                    // it back from there. With a null binding it is still stored and filled, but
                    // it is never attached to a view.
                    dashboardFragment.historyAdapter = adapter2;
                    FragmentDashboardBinding fragmentDashboardBinding7 = dashboardFragment.binding;
                    RecyclerView recyclerView2 = fragmentDashboardBinding7 != null ? fragmentDashboardBinding7.rvPrintHistory : null;
                    if (recyclerView2 != null) {
                        recyclerView2.setAdapter(adapter2);
                    }
                    HistoryAdapter adapter3 = dashboardFragment.historyAdapter;
                    if (adapter3 != null) {
                        adapter3.items = itemList2;
                        adapter3.notifyDataSetChanged();
                    }
                }
                return;
            default:
                PrintHistoryFragment historyFragment = (PrintHistoryFragment) obj2;
                ArrayList itemList = (ArrayList) obj;
                Intrinsics.checkNotNullExpressionValue(itemList, "it");
                if (!itemList.isEmpty()) {
                    PrintHistoryBinding binding = historyFragment.binding;
                    TextView totalView = binding != null ? binding.tvTotalPrints : null;
                    if (totalView != null) {
                        // The count uses the emitted list's size. Unlike the dashboard branch,
                        // this branch keeps the fragment's existing adapter and does not create a
                        // new one.
                        totalView.setText(historyFragment.getString(R.string.total_prints, itemList.size()));
                    }
                    // The count comes from the emitted list, but the adapter is filled from
                    // AnalyticsLogger.savedPdfs. If that is null, the adapter keeps its items.
                    ArrayList historyList = AnalyticsLogger.savedPdfs;
                    if (historyList != null) {
                        HistoryAdapter adapter = historyFragment.adapter;
                        if (adapter != null) {
                            adapter.items = historyList;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                return;
        }
    }

    /**
     * Receives content committed by an input method and forwards it to the target View as a
     * ContentInfoCompat. Returns true only when the view consumes all of it, which is when
     * performReceiveContent returns null.
     */
    public final boolean onCommitContent(ContentInfoHolder contentInfo, int i, Bundle bundle) {
        View view = (View) this.target;
        // Bit 1 of the flags asks for read permission on the content URI. It is honoured only from
        // API 25, and a failed requestPermission rejects the commit by returning false.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                contentInfo.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) contentInfo.impl.unwrap();
            // The caller's bundle is copied before the InputContentInfo is added, so the caller's
            // extras are not modified; a null bundle becomes a new empty one. Below API 25, or
            // without the flag, the bundle is passed on as given and may be null.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }

        ClipData clipData = new ClipData(contentInfo.impl.getDescription(),
                new ClipData.Item(contentInfo.impl.getContentUri()));

        // Source 2 is ContentInfoCompat.SOURCE_INPUT_METHOD.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);

        builder.setLinkUri(contentInfo.impl.getLinkUri());
        builder.setExtras(bundle);
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public final Object execute() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 9:
                return ((ClientHealthMetricsStore) obj).loadClientMetrics();
            case 10:
                return ((EventStore) obj).cleanUp();
            case 11:
                return Uploader.i((Uploader) obj);
            default:
                return WorkInitializer.a((WorkInitializer) obj);
        }
    }

    @Override
    public final void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
    }

    @Override
    public final void onComplete(Task task) {
        RemoteConfigHolder holder = (RemoteConfigHolder) this.target;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            Boolean updated = (Boolean) task.getResult();
            Intrinsics.checkNotNullExpressionValue(updated, "updated");
            if (updated.booleanValue()) {
                String dashboardViewType = holder.config.getString("dashboard_view_type");
                Intrinsics.checkNotNullExpressionValue(dashboardViewType, "mFirebaseRemoteConfig.ge\u2026ring(DASHBOARD_VIEW_TYPE)");
            }
        }
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        com.applovin.exoplayer2.m.m_2.a((com.applovin.exoplayer2.m.m_2) this.target, display);
    }

    @Override
    public final void onFailure(Exception exc) {
        ((ConfigRequest) this.target).getClass();
    }

    @Override
    public final boolean perform(View view, ViewCommand.CommandArguments arguments) {
        return BottomSheetDragHandleView.c((BottomSheetDragHandleView) this.target, view, arguments);
    }

    @Override
    public final void releaseOutputBuffer(com.applovin.exoplayer2.c.i_2 buffer) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 3:
                c_2.a((c_2) obj, (com.applovin.exoplayer2.i.k_2) buffer);
                return;
            default:
                ((com.applovin.exoplayer2.i.d_2) obj).a((com.applovin.exoplayer2.i.k_2) buffer);
                return;
        }
    }

    /**
     * Passes the canvas, together with the MaskableFrameLayout target, to that class's static
     * helper; kind is ignored.
     */
    public final void run(Canvas canvas) {
        MaskableFrameLayout.a((MaskableFrameLayout) this.target, canvas);
    }

    @Override
    public final Task then(Object obj) {
        return ConfigFetchHandler.d((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) obj);
    }

    @Override
    public final long timeUsToTargetTime(long j) {
        return ((com.applovin.exoplayer2.e.p_2) this.target).a(j);
    }

    @Override
    public final Object then(Task task) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 16:
                return SessionReportingCoordinator.a((SessionReportingCoordinator) obj, task);
            case 17:
                return Utils.c((CountDownLatch) obj, task);
            default:
                return FirebaseRemoteConfig.h((Task) obj, task);
        }
    }
}
