/*
 * Gson fills these fields by name; any field the JSON lacks stays null.
 */
package ads.inhouse;

/** An in-house ad: "image", "deeplink" (image + deeplink query) or anything else (web content). */
public final class AdResponse {
    public String adType;
    public String imageUrl;
    public String redirectUrl;
    public String deeplinkQuery;
    public String webContent;
}
