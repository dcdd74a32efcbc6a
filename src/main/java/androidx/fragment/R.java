package androidx.fragment;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }
    }

    public static final class animator {
        private animator() {
        }
    }

    public static final class id {
        private id() {
        }
    }

    public static final class styleable {
        public static int[] a = {16842755, 16842960, 16842961};
        public static int[] b = {16842755, 16842961};

        private styleable() {
        }
    }
}
