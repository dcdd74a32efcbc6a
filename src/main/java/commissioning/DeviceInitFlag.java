/*
 * Protobuf enum with one constant, NONE, whose wire value is 0. The nested EnumAdapter converts
 * between the constant and its number.
 */
package commissioning;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DeviceInitFlag implements WireEnum {
    NONE(0);
    
    public static final ProtoAdapter<DeviceInitFlag> ADAPTER = new ProtoAdapter_DeviceInitFlag();
    private final int value;

    private DeviceInitFlag(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return this.value;
    }

    private static final class ProtoAdapter_DeviceInitFlag extends EnumAdapter {
        ProtoAdapter_DeviceInitFlag() {
            super(DeviceInitFlag.class);
        }

        // Unknown values map to null
        @Override
        protected final WireEnum fromValue(int i) {
            // Only 0 maps to a constant and any other number returns null. EnumAdapter turns that
            // null into EnumConstantNotFoundException while decoding.
            switch (i) {
                case 0:
                    return DeviceInitFlag.NONE;
                default:
                    DeviceInitFlag defaultFlag = DeviceInitFlag.NONE;
                    return null;
            }
        }
    }
}
