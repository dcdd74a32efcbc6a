package com.evnelio.installer_app;

public final class R {

    public static final class drawable {

        private drawable() {
        }
    }

    public static final class mipmap {

        private mipmap() {
        }
    }

    public static final class style {

        private style() {
        }
    }

    public static final class string {
        private string() {
        }
    }

    //deny instantiation
    private R() {
    }
}
