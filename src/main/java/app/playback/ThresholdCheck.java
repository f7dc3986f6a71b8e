/*
 * Maps an Integer to whether it reaches the threshold, inclusive: with threshold 5, 5 gives true
 * and 4 gives false.
 */
package app.playback;

public final class ThresholdCheck implements h.a.i0.g_2 {
    public final int threshold;

    public ThresholdCheck(int threshold) {
        this.threshold = threshold;
    }

    @Override // h.a.i0.g_2
    public final Object apply(Object obj) {
        return Boolean.valueOf(((Integer) obj).intValue() >= this.threshold);
    }
}
