/*
 * Maps the protobuf number of a measurement unit to its constant and back, for Wire. Decoding goes
 * through ADAPTER, whose fromValue hands off to the enum's own lookup, so both paths share one
 * switch of numbers.
 */
package zenvidor;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Unit of a measured value. Numbers without a constant are kept as unknown fields by the
 * messages that hold this enum.
 */
public enum MeasurementUnit implements WireEnum {
    NO_UNIT(0);

    public static final ProtoAdapter<MeasurementUnit> ADAPTER = new ProtoAdapter_MeasurementUnit();
    private final int value;

    MeasurementUnit(int value) {
        this.value = value;
    }

    /**
     * Any number without a constant returns null. The enum adapter turns that null into an
     * EnumConstantNotFoundException during decode.
     */
    public static MeasurementUnit fromValue(int value) {
        switch (value) {
            case 0: return NO_UNIT;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }

    /**
     * Gives Wire's EnumAdapter its lookup. Encoding uses getValue, so NO_UNIT is written as 0 and
     * 0 decodes back to NO_UNIT.
     */
    private static final class ProtoAdapter_MeasurementUnit extends EnumAdapter<MeasurementUnit> {
        ProtoAdapter_MeasurementUnit() {
            super(MeasurementUnit.class);
        }

        @Override
        protected final MeasurementUnit fromValue(int value) {
            return MeasurementUnit.fromValue(value);
        }
    }
}
