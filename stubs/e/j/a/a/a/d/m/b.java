// Stand-in for the Open Measurement (OM) SDK's MediaEvents (obfuscated name e.j.a.a.a.d.m.b):
// b(session) makes them for a session (a_4); a sends a user interaction, d the start with
// duration and volume, c a player state change. The app sends the quartiles itself through
// e.j.a.a.a.e.g_2.
package e.j.a.a.a.d.m;

import e.j.a.a.a.d.l_2;

public class b {
    public final l_2 a_4;

    private b(l_2 session) {
        this.a_4 = session;
    }

    public static b b(e.j.a.a.a.d.b session) {
        e.i.b.d.a.a(session, "AdSession is null");
        return new b((l_2) session);
    }

    /** adUserInteraction */
    public void a(a interactionType) {
        e.i.b.d.a.a(interactionType, "InteractionType is null");
        e.i.b.d.a.g(a_4);
        e.j.a.a.a.e.g_2.a.b(a_4.e_4.f(), "adUserInteraction", interactionType);
    }

    /** start */
    public void d(float duration, float volume) {
        if (duration <= 0.0f) {
            throw new IllegalArgumentException("Invalid Media duration");
        }
        e.i.b.d.a.g(a_4);
        e.j.a.a.a.e.g_2.a.b(a_4.e_4.f(), "start", duration, volume);
    }

    /** playerStateChange */
    public void c(c_2 playerState) {
        e.i.b.d.a.a(playerState, "PlayerState is null");
        e.i.b.d.a.g(a_4);
        e.j.a.a.a.e.g_2.a.b(a_4.e_4.f(), "playerStateChange", playerState);
    }
}
