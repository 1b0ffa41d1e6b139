package shared;

/** The transcoder that hands a resource on unchanged. */
public class DefaultTranscoder {
}
