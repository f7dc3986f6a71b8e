/*
 * Consumer, shared as one INSTANCE, that casts its argument to FragmentManager and calls Z on it.
 */
package app.tv.detail;

import androidx.fragment.app.FragmentManager;

import h.a.i0.d_2;

public final class PopBackStackConsumer implements d_2 {

	public static final PopBackStackConsumer INSTANCE = new PopBackStackConsumer();

	@Override
	public final void accept(Object obj) {
		((FragmentManager)obj).Z();
	}
}
