package remote;

/** A remote-config request whose failure is only noted. */
public final class ConfigRequest {
}
