package app.config;

import java.util.Comparator;

/**
 * Orders mid-roll bucket keys from the earliest position to the latest.
 */
public final class MidRollKeyComparator implements Comparator<Long> {

        public static final MidRollKeyComparator INSTANCE = new MidRollKeyComparator();

        @Override
        public final int compare(Long first, Long second) {
            return first.compareTo(second);
        }
    }
