/*
 * Only holds option constants; the private constructor keeps the class from being instantiated.
 */
package app.loader;

import app.option.Option;

/** Video decoding options. */
public final class VideoDecoderOptions {
    private VideoDecoderOptions() {
    }

    /** The frame to decode, in microseconds; -1 is the default frame. */
    public static final Option<Long> TARGET_FRAME =
            Option.of(-1L, "com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.TargetFrame");
}
