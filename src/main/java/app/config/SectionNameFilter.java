/*
 * Accepts sections whose name equals the given name ignoring case, so "News" matches "news". A
 * null name rejects every section.
 */
package app.config;

import app.config2.Section;

public final class SectionNameFilter implements h.a.i0.n_2 {

        public final String sectionName;

        public SectionNameFilter(final String string) {
            this.sectionName = string;
        }

        @Override
        public final boolean a(Object o) {
            Section item = (Section) o;
            return sectionName != null
                    && sectionName.equalsIgnoreCase(item.getName());
        }
    }
