/*
 * Stateless shared instance whose apply maps an Editable to its current text as a String; a
 * non-Editable input fails the cast.
 */
package e.e.z.search;

import android.text.Editable;

import com.prinorix.ui.search.SearchViewLayout;

import h.a.i0.g_2;

public final class EditableToStringFunction implements g_2 {
  public static final EditableToStringFunction INSTANCE = new EditableToStringFunction();

  @Override public final Object apply(Object o) {
    Editable editable = (Editable) o;
    int searchType = SearchViewLayout.SEARCH_TYPE;
    return editable.toString();
  }
}
