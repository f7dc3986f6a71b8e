/*
 * Runnable that builds a chain from the rows fragment's side-menu theme flag with FalsePredicate
 * and a SectionFragmentPredicate, and passes its a value to a ToolsTagConsumer only when that
 * value is non-null.
 */
package app.tv.detail;

import app.config2.ThemeConfig;

public final class LoadSectionTask implements Runnable {

	public final BaseRowsFragment presenter;

	public LoadSectionTask(BaseRowsFragment presenter2) {
		this.presenter = presenter2;
	}

	@Override
	public final void run() {
		BaseRowsFragment rowsFragment = presenter;
		h.a.s stream = rowsFragment.themeConfig.e(ThemeConfig::isTvSideMenuEnabled).a(FalsePredicate.INSTANCE).a(new SectionFragmentPredicate(rowsFragment));
		ToolsTagConsumer consumer = new ToolsTagConsumer(rowsFragment);
		Object value = stream.a;
		if(value != null)
			consumer.accept(value);
	}
}
