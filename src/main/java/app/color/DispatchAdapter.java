/*
 * Groups many small callback implementations in one class, where the variant given at construction
 * picks the branch run by transform, accept, evaluate, extract and fromBundle, and the other
 * methods ignore it. transform maps values through sRGB encoding or decoding with the sign kept.
 * The remaining methods forward their argument to static helpers in the Material, Firebase,
 * Crashlytics and com.applovin.exoplayer2 packages and return their result unchanged. Nothing is
 * stored besides variant.
 */
package app.color;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import app.support.Dispatcher;

public final class DispatchAdapter
        implements CurveFunction, Dispatcher.Callback, com.applovin.exoplayer2.l.p_2.b_2,
        com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.d.h_2.a_2,
        com.applovin.exoplayer2.g.e.g_2.a_2,
        TabLayoutMediator.TabConfigurationStrategy, ShapeAppearanceModel.CornerSizeUnaryOperator,
        LibraryVersionComponent.VersionExtractor, Transformer, Continuation {
    // selects which of the grouped implementations this instance runs
    public final int variant;

    /**
     * magic is stored as variant with no range check, so an unmatched value falls to the default
     * branch of whichever switch runs, since every switch here has one.
     */
    public DispatchAdapter(int magic) {
        super();
        this.variant = magic;
    }

    @Override
    public final double transform(double v) {
        // Variants other than 0 and 1 return v unchanged, so such an instance acts as the identity
        // curve.
        switch (variant) {
            case 0:
                // sRGB encoding: linear to encoded
                double abs = (v < 0) ? -v : v;
                if (abs >= 0.0031308049535603718D) {
                    abs = (Math.pow(abs, 0.4166666666666667D) - 0.05213270142180095D) / 0.9478672985781991D;
                } else {
                    abs /= 0.07739938080495357D;
                }
                return Math.copySign(abs, v);
            case 1:
                // sRGB decoding: encoded to linear
                double abss = v < 0 ? -v : v;
                // Same sign handling as case 0, and the linear branch multiplies by the factor
                // case 0 divides by: v = 0.02 is below 0.04045 and gives 0.02 × 0.07739938 ≈
                // 0.00155.
                return Math.copySign(abss >= 0.04045 ? Math.pow(0.9478672985781991D * abss + 0.05213270142180095D, 2.4D) : 0.07739938080495357D * abss, v);
            default:
                return v;
        }
    }

    @Override
    public final void accept(Object p) {
        // Variant 6 calls b, variant 7 calls c, and any other variant calls a on the argument,
        // which must cast to that type or a ClassCastException is thrown.
        switch (variant) {
            case 6:
                ((com.applovin.exoplayer2.d.g_2.a_2) p).b();
                return;
            case 7:
                ((com.applovin.exoplayer2.d.g_2.a_2) p).c();
                return;
            default:
                ((com.applovin.exoplayer2.d.g_2.a_2) p).a();
                return;
        }
    }

    @Override
    public final CornerSize apply(CornerSize cornerSize) {
        return MaskableFrameLayout.b(cornerSize);
    }

    public final int countLength(Editable editable) {
        // A null Editable counts as empty and yields 0 instead of throwing.
        return editable != null ? editable.length() : 0;
    }

    @Override
    public final boolean evaluate(int v, int v1, int v2, int v3, int v4) {
        // Only variant 10 uses the first helper; every other variant uses the second, with the
        // five ints passed through in the same order.
        switch (variant) {
            case 10:
                return com.applovin.exoplayer2.e.f.d_2.f(v, v1, v2, v3, v4);
            default:
                return com.applovin.exoplayer2.g.e.g_2.c(v, v1, v2, v3, v4);
        }
    }

    @Override
    public final String extract(Object p) {
        // The argument must be a Context; variants 24, 25 and 26 select helpers b, c and d, and
        // all others select helper a.
        switch (variant) {
            case 24:
                return FirebaseCommonRegistrar.b((Context) p);
            case 25:
                return FirebaseCommonRegistrar.c((Context) p);
            case 26:
                return FirebaseCommonRegistrar.d((Context) p);
            default:
                return FirebaseCommonRegistrar.a((Context) p);
        }
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        com.applovin.exoplayer2.g_2 c;
        // Variants 5 and 12 through 18 each name their own restore helper, and every other variant
        // falls to the last one.
        switch (variant) {
            case 5:
                c = com.applovin.exoplayer2.b.d_2.b(bundle);
                return c;
            case 12:
                c = com.applovin.exoplayer2.h.a.a_2.b(bundle);
                return c;
            case 13:
                c = com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle);
                return c;
            case 14:
                c = com.applovin.exoplayer2.i.a_2.b(bundle);
                return c;
            case 15:
                c = com.applovin.exoplayer2.j.c.c_2.d(bundle);
                return c;
            case 16:
                c = com.applovin.exoplayer2.j.c.e_2.b(bundle);
                return c;
            case 17:
                c = com.applovin.exoplayer2.j.i_2.b(bundle);
                return c;
            case 18:
                c = com.applovin.exoplayer2.m.b_2.b(bundle);
                return c;
            default:
                c = com.applovin.exoplayer2.m.o_2.b(bundle);
                return c;
        }
    }

    @Override
    public final void invoke(Object p, com.applovin.exoplayer2.l.m_2 p2) {
        com.applovin.exoplayer2.a.a_2.i0((com.applovin.exoplayer2.a.b_2) p, p2);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int pos) {
        // Only rejects a null tab and leaves the tab itself unchanged.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public final void release() {
        com.applovin.exoplayer2.d.h_2.a_2.b();
    }

    @Override
    public final Object then(Task task) {
        return FcmBroadcastProcessor.b(task);
    }

    @Override
    public final Object apply(Object p) {
        // The argument must be a CrashlyticsReport, or the cast throws.
        return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) p);
    }
}
