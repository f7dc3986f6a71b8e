/*
 * Immutable pair of a display label and a value of any type.
 */
package app.episode.ui;

public final class OptionItem<T> {

	public final String label;
	public final T value;

	public OptionItem(String label, T label2) {
		this.label = label;
		value = label2;
	}
}
