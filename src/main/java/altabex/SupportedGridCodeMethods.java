/*
 * Lists the values a grid-code method field may take, each with a fixed protocol-buffer number
 * from 0 to 4 that the nested Wire adapter reads and writes.
 */
package altabex;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SupportedGridCodeMethods implements WireEnum {
    UNKNOWN(0),
    LEGACY(1),
    GCM(2),
    LEGACY_AND_GCM(3),
    MNGR_MISMATCH(4);

    public static final ProtoAdapter<SupportedGridCodeMethods> ADAPTER = new ProtoAdapter_SupportedGridCodeMethods();
    /**
     * Wire number returned by getValue; encoding uses it, not the ordinal.
     */
    private final int value;

    private SupportedGridCodeMethods(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    private static final class ProtoAdapter_SupportedGridCodeMethods extends EnumAdapter<SupportedGridCodeMethods> {
        ProtoAdapter_SupportedGridCodeMethods() {
            super(SupportedGridCodeMethods.class);
        }

        @Override
        protected SupportedGridCodeMethods fromValue(int value) {
            // Numbers outside 0 to 4 return null, which the enum adapter reports as an unknown
            // constant; a new constant needs its own case here.
            switch(value) {
                case 0:
                    return SupportedGridCodeMethods.UNKNOWN;
                case 1:
                    return SupportedGridCodeMethods.LEGACY;
                case 2:
                    return SupportedGridCodeMethods.GCM;
                case 3:
                    return SupportedGridCodeMethods.LEGACY_AND_GCM;
                case 4:
                    return SupportedGridCodeMethods.MNGR_MISMATCH;
                default:
                    return null;
            }
        }
    }
}
