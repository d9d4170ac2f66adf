/** Plain stand-in for the ads service (not rebuilt here): it never fills an ad. */
package a.d.b.b.a;

import android.content.Context;

import a.d.b.b.g.a.gn2;

public class m_2 {
    public final Context context;
    public final gn2 a_5 = new gn2();
    public String unitId;
    public c listener;

    public m_2(Context context) {
        this.context = context;
    }

    public void c(String unitId) {
        this.unitId = unitId;
    }

    public void b(c listener) {
        this.listener = listener;
    }

    /** Asks for an ad: none is ever filled, so the listener hears that the load failed. */
    public void a(e request) {
        if (listener != null) listener.onAdFailedToLoad(3);
    }

    /** Shows the ad; with none loaded there is nothing to show. */
    public void e() {
    }
}
