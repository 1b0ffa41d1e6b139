// Stand-in for Facebook Audience Network (com.facebook.ads.Ad): any FAN ad.
package com.facebook.ads;

public interface Ad {
}
