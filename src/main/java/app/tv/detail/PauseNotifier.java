/*
 * Consumer, shared as one INSTANCE, that calls showBackButton on the SectionHost it is given.
 */
package app.tv.detail;

import h.a.i0.d_2;

public final class PauseNotifier implements d_2 {

	public static final PauseNotifier INSTANCE = new PauseNotifier();

	@Override
	public final void accept(Object obj) {
		((SectionHost)obj).showBackButton();
	}
}
