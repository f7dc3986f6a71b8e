/*
 * Predicate, shared as one INSTANCE, that returns false for every Boolean argument; a null
 * argument throws on unboxing.
 */
package app.tv.detail;

public final class FalsePredicate implements h.a.i0.n_2 {

	public static final FalsePredicate INSTANCE = new FalsePredicate();

	@Override
	public final boolean a(Object obj) {
		Boolean bool = (Boolean)obj;
		int defaultIndex = BaseRowsFragment.DEFAULT_INDEX;
		bool.booleanValue();
		return false;
	}
}
