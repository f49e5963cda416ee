// Stand-in for androidx.activity's registered result launcher.
package androidx.activity.result;

import androidx.fragment.app.b0_2;

public final class d_2 {
    public final String j;
    public final b0_2 k;
    public final h_2 l;

    public d_2(String key, b0_2 contract, h_2 registry) {
        this.j = key;
        this.k = contract;
        this.l = registry;
    }
}
