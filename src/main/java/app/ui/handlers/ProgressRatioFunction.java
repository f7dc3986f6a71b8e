/*
 * Divides total minus done by the incoming Long and returns the quotient as a Float.
 */
package app.ui.handlers;

import h.a.i0.g_2;

public final class ProgressRatioFunction implements g_2 {
    public final int total;
    public final int done;

    public ProgressRatioFunction(int total, int done) {
        this.total = total;
        this.done = done;
    }

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        float remaining = (float) (this.total - this.done);
        float longValue = (float) ((Long) obj).longValue();
        // Returns 0 when done exceeds total or when the divisor is zero or negative; otherwise
        // total 10, done 4 and input 3 give 6 / 3 = 2.0.
        if (remaining < 0.0f || longValue <= 0.0f) {
            return Float.valueOf(0.0f);
        }
        return Float.valueOf((remaining / longValue) * 1.0f);
    }
}
