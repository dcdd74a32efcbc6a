/*
 * Protobuf enum of seven constants numbered 0 to 6 in declaration order. The nested EnumAdapter
 * converts between constants and wire numbers.
 */
package commissioning;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum FileType implements WireEnum {
    PORTIA(0),
    DSP1(1),
    DSP2(2),
    ACTIVATION(3),
    CONFIGURATION(4),
    FW_UPGRADE(5),
    UNKNOWN(6);
    
    public static final ProtoAdapter<FileType> ADAPTER = new ProtoAdapter_FileType();
    private final int value;

    private FileType(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return this.value;
    }

    private static final class ProtoAdapter_FileType extends EnumAdapter {
        ProtoAdapter_FileType() {
            super(FileType.class);
        }

        // Unknown values map to null
        @Override
        protected final WireEnum fromValue(int i) {
            // Each number from 0 to 6 returns the constant with that value, and any other number
            // returns null, so EnumAdapter raises EnumConstantNotFoundException for it. UNKNOWN is
            // an ordinary constant with value 6, and unmatched numbers do not map to it.
            switch (i) {
                case 0:
                    return FileType.PORTIA;
                case 1:
                    return FileType.DSP1;
                case 2:
                    return FileType.DSP2;
                case 3:
                    return FileType.ACTIVATION;
                case 4:
                    return FileType.CONFIGURATION;
                case 5:
                    return FileType.FW_UPGRADE;
                case 6:
                    return FileType.UNKNOWN;
                default:
                    FileType defaultType = FileType.PORTIA;
                    return null;
            }
        }
    }
}
