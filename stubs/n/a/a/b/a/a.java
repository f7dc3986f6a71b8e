// Stand-in for a helper-library base class (obfuscated name n.a.a.b.a.a) that app.network.ConnectionBase extends; the project only uses instances of it as a lock object, so it has no members.
package n.a.a.b.a;

public class a {
}
