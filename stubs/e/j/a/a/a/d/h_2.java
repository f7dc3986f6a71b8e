// Stand-in for the Open Measurement (OM) SDK's ImpressionType (obfuscated name e.j.a.a.a.d.h_2).
package e.j.a.a.a.d;

public enum h_2 {
    DEFINED_BY_JAVASCRIPT,
    UNSPECIFIED,
    LOADED,
    BEGIN_TO_RENDER,
    ONE_PIXEL,
    VIEWABLE,
    AUDIBLE,
    OTHER
}
