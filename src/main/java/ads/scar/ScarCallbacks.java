package ads.scar;

/** SCAR callback holder. */
public final class ScarCallbacks {
}
