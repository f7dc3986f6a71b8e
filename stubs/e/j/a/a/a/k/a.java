// Stand-in for the Open Measurement (OM) SDK's walker reset task (obfuscated name e.j.a.a.a.k.a):
// clears the walker's state when run.
package e.j.a.a.a.k;

public class a implements Runnable {
    private final b walker;

    public a(b walker) {
        this.walker = walker;
    }

    @Override
    public void run() {
        walker.a_4.clear();
    }
}
