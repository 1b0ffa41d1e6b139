package ads.scar;

/** SCAR request holder. */
public final class ScarRequests {
}
