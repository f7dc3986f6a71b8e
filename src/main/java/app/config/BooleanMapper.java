package app.config;

/**
 * Maps any present value to true.
 */
public final class BooleanMapper implements h.a.i0.g_2 {

        public static final BooleanMapper INSTANCE = new BooleanMapper();

        @Override
        public final Object apply(Object o) {
            return Boolean.valueOf(o != null);
        }
    }
