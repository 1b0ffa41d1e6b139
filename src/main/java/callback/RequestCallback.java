package callback;

/** Passed along with a GCM request; the reply goes to the request's own AdCallback. */
public class RequestCallback {
}
