// Stand-in for the Open Measurement (OM) SDK's AdSessionConfiguration (obfuscated name
// e.j.a.a.a.d.c_2): creative type, impression type, impression and media event owners.
package e.j.a.a.a.d;

public class c_2 {
    public final f_2 a;
    public final h_2 b;
    public final i_2 c;
    public final i_2 d;
    public final boolean f;

    private c_2(f_2 creativeType, h_2 impressionType, i_2 impressionOwner, i_2 mediaEventsOwner, boolean isolated) {
        this.a = creativeType;
        this.b = impressionType;
        this.c = impressionOwner;
        this.d = mediaEventsOwner;
        this.f = isolated;
    }

    public static c_2 a(f_2 creativeType, h_2 impressionType, i_2 impressionOwner, i_2 mediaEventsOwner, boolean isolated) {
        e.i.b.d.a.a(creativeType, "CreativeType is null");
        e.i.b.d.a.a(impressionType, "ImpressionType is null");
        e.i.b.d.a.a(impressionOwner, "Impression owner is null");
        return new c_2(creativeType, impressionType, impressionOwner, mediaEventsOwner, isolated);
    }
}
