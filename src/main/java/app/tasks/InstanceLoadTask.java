/*
 * Runnable that turns adData into a string parameter map, builds a request from it, and registers
 * that request with the holder's e controller. It then records an event with bidding, name,
 * product type and custom fields, and makes two calls on holder.a with the request. adData.a()
 * decides the ad type throughout.
 */
package app.tasks;

import com.ironsource.sdk.a.f_2;
import com.ironsource.sdk.controller.j_2;
import com.ironsource.sdk.g.c;
import com.ironsource.sdk.g.d_2;

import java.util.HashMap;
import java.util.Map;

public final class InstanceLoadTask implements Runnable {
    public final com.ironsource.sdk.d.b_2 holder;
    public final Map params;
    public final com.ironsource.sdk.b_2 adData;

    public InstanceLoadTask(com.ironsource.sdk.d.b_2 holder, com.ironsource.sdk.b_2 adData, Map params) {
        this.holder = holder;
        this.adData = adData;
        this.params = params;
    }

    @Override
    public final void run() {
        // adData.a() selects Banner, otherwise Interstitial. The same choice later decides which
        // callback type the holder is cast to.
        d_2.e_2 adType = this.adData.a() ? d_2.e_2.Banner : d_2.e_2.Interstitial;
        j_2 controller = this.holder.e;
        String instanceId = this.adData.b;
        String str = this.adData.c;
        HashMap<String, String> it = new HashMap<>();
        it.put("instanceId", this.adData.b);
        it.put("instanceName", this.adData.c);
        it.put("rewarded", Boolean.toString(this.adData.a));
        it.put("inAppBidding", Boolean.toString(this.adData.d));
        it.put("apiVersion", "2");
        com.ironsource.sdk.a_2 widthSize = this.adData.e;
        // When there is no size object, width and height are sent as "0" and the label as an empty
        // string.
        it.put("width", widthSize != null ? Integer.toString(widthSize.a) : "0");
        com.ironsource.sdk.a_2 heightSize = this.adData.e;
        it.put("height", heightSize != null ? Integer.toString(heightSize.b) : "0");
        com.ironsource.sdk.a_2 labelSize = this.adData.e;
        it.put("label", labelSize != null ? labelSize.c : "");
        it.put("isBanner", Boolean.toString(this.adData.a()));
        Map<String, String> map = this.adData.f;
        // Entries from adData.f are added last, so a key such as "apiVersion" in that map
        // overrides the value set above.
        if (map != null) {
            it.putAll(map);
        }
        c request = new c(instanceId, str, it, this.adData.g);
        controller.a(adType, instanceId, request);
        com.ironsource.sdk.a.a_2 billingListener = new com.ironsource.sdk.a.a_2();
        com.ironsource.sdk.a.a_2 chained = billingListener.a("isbiddinginstance", this.adData.d)
                .a("demandsourcename", this.adData.c)
                .a("producttype", com.ironsource.sdk.d_2.a(this.adData));
        HashMap<String, Long> serviceMap = com.ironsource.sdk.service.a_2.b;
        chained.a("custom_c", com.ironsource.sdk.service.a_2.c(this.adData.b));
        com.ironsource.sdk.a.d_2.a(f_2.g, billingListener.a);
        if (adType == d_2.e_2.Banner) {
            this.holder.a.a(this.holder.c, this.holder.d, request, (com.ironsource.sdk.j.a.b_2) this.holder);
            // In both branches, adData.h is set between the two holder.a calls. The first call
            // takes holder.c and holder.d; the second takes the task's params.
            this.adData.h = true;
            this.holder.a.a(request, this.params, (com.ironsource.sdk.j.a.b_2) this.holder);
            return;
        }
        this.holder.a.a(this.holder.c, this.holder.d, request, (com.ironsource.sdk.j.a.c) this.holder);
        this.adData.h = true;
        this.holder.a.a(request, this.params, (com.ironsource.sdk.j.a.c) this.holder);
    }
}
