/*
 * Receives the outcome of an ad request, tagged with its ad type.
 */
package app.ads3;

public interface AdCallback {

    void onSuccess(int adType, Object ads);

    void onError(int adType, String error);

}
