package androidx.recyclerview;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }
    }

    public static final class dimen {
        private dimen() {
        }
    }

    public static final class id {
        private id() {
        }
    }

    public static final class styleable {
        public static int[] a = {16842948, 16842987, 16842993, 2130969124, 2130969125, 2130969126, 2130969127,
                2130969128, 2130969310, 2130969689, 2130969769, 2130969789};

        private styleable() {
        }
    }
}
