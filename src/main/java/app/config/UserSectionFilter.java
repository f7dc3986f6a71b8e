/*
 * Accepts only sections named "user" in any letter case, such as "User" or "USER".
 */
package app.config;

import app.config2.Section;

public final class UserSectionFilter implements h.a.i0.n_2 {

        public static final UserSectionFilter   INSTANCE = new UserSectionFilter();

        @Override
        public final boolean a(Object o) {
            return "user".equalsIgnoreCase(((Section) o).getName());
        }
    }
