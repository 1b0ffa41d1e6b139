package b5;

import app.option.Option;

/** Video decoding options. */
public final class z_2 {
    private z_2() {
    }

    /** The frame to decode, in microseconds; -1 is the default frame. */
    public static final Option<Long> d =
            Option.of(-1L, "com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.TargetFrame");
}
