/*
 * Protobuf enum with constants for wire numbers 0 and 1, plus a Wire EnumAdapter that converts
 * between numbers and constants.
 */
package zenvidor;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DeviceConnectionType implements WireEnum {
    RF_CONNECTION_TYPE(0),
    SERIAL_CONNECTION_TYPE(1);

    public static final ProtoAdapter<DeviceConnectionType> ADAPTER = new ProtoAdapter_DeviceConnectionType();
    private final int value;

    DeviceConnectionType(int value) {
        this.value = value;
    }

    /**
     * 0 gives RF_CONNECTION_TYPE, 1 gives SERIAL_CONNECTION_TYPE, and any other number, such as 2,
     * gives null.
     */
    public static DeviceConnectionType fromValue(int value) {
        if (value != 0) {
            if (value != 1) {
                return null;
            }
            return SERIAL_CONNECTION_TYPE;
        }
        return RF_CONNECTION_TYPE;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    private static final class ProtoAdapter_DeviceConnectionType extends EnumAdapter<DeviceConnectionType> {
        ProtoAdapter_DeviceConnectionType() {
            super(DeviceConnectionType.class);
        }

        /**
         * Returning null makes EnumAdapter decoding raise EnumConstantNotFoundException for that
         * number.
         */
        @Override
        protected final DeviceConnectionType fromValue(int value) {
            return DeviceConnectionType.fromValue(value);
        }
    }
}
