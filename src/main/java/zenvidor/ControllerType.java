/*
 * Lists the controller kinds a Controller reports on tag 1, each bound to a fixed wire number from
 * 0 to 56. ADAPTER is a Wire EnumAdapter: encoding writes getValue() as a varint, and decoding
 * maps the number back through fromValue. The constant list and the switch in fromValue must stay
 * in step.
 */
package zenvidor;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Type of a controller inside a device. The numbers are the values written on the wire and
 * match brileVel.ControllerTypeKmm, which maps them back by getValue().
 */
public enum ControllerType implements WireEnum {
    PORTIA(0),
    VENUS_DSP1(1),
    VENUS_DSP2(2),
    JUPITER_DSP1(3),
    JUPITER_DSP2(4),
    VEGA_DSP(5),
    DISP_CTRL(6),
    FAN_CTRL(7),
    VENUS3_DSP1(8),
    VENUS3_DSP2(9),
    VENUS_LITE_DSP1(10),
    VENUS_LITE_DSP2(11),
    JUPITER_DSP1_BOOTLOADER(12),
    EVSE(13),
    SE_DCDC(14),
    METER(15),
    LG_DCDC(16),
    LG_BMS(17),
    HG2(18),
    JUPITER_SE_DSP1(19),
    JUPITER_SE_DSP2(20),
    BUI(21),
    FOUR_BOX(22),
    VENUS3_SE_DSP1(23),
    VENUS3_SE_DSP2(24),
    SE_BATTERY_SMCU(25),
    DR_METER(26),
    SE_BATTERY_DCDC(27),
    SE_BATTERY_BMS(28),
    BOOSTER(29),
    COMMISSIONER(30),
    SUBG_SE_EFR(31),
    SUBG_NCP(32),
    CAN_P_CB(33),
    JAPAN_AC_SOCKET(34),
    SMART_AUX(35),
    SMART_AC_RELAY(36),
    MAJORIS_MNGR(37),
    MAJORIS_PWR(38),
    MAJORIS_CELL(39),
    ORION_MNGR(40),
    ORION_MNGR_BL(41),
    ORION_PWR(42),
    ORION_PWR_BL(43),
    ORION_PLC_MNGR(44),
    ORION_PLC_MNGR_BL(45),
    SMART_WATER_HEATER(46),
    ORION_MNGR_RING0(47),
    ORION_MNGR_RING1(48),
    ORION_PLC_MNGR_RING0(49),
    ORION_PLC_MNGR_RING1(50),
    BMS_GG(51),
    BATTERY_KSTAR_OEM_BMS(52),
    SMART_WATER_HEATER_PRSE(53),
    SMART_HVAC(54),
    BATTERY_RSS2_SMCU(55),
    BUI_SUBG(56);

    /**
     * Built during class initialisation, after every constant exists.
     */
    public static final ProtoAdapter<ControllerType> ADAPTER = new ProtoAdapter_ControllerType();
    /**
     * The wire number, set once by the constructor. It does not depend on declaration order or
     * ordinal().
     */
    private final int value;

    ControllerType(int value) {
        this.value = value;
    }

    /**
     * Any number without a constant returns null. The enum adapter turns that null into an
     * EnumConstantNotFoundException during decode.
     */
    public static ControllerType fromValue(int value) {
        // The explicit switch keeps wire numbers independent of where a constant is declared.
        // fromValue(13) returns EVSE; 57 or -1 falls to default. A new constant added without its
        // own case here would never be produced by decoding, and Controller would keep its number
        // as an unknown field instead.
        switch (value) {
            case 0: return PORTIA;
            case 1: return VENUS_DSP1;
            case 2: return VENUS_DSP2;
            case 3: return JUPITER_DSP1;
            case 4: return JUPITER_DSP2;
            case 5: return VEGA_DSP;
            case 6: return DISP_CTRL;
            case 7: return FAN_CTRL;
            case 8: return VENUS3_DSP1;
            case 9: return VENUS3_DSP2;
            case 10: return VENUS_LITE_DSP1;
            case 11: return VENUS_LITE_DSP2;
            case 12: return JUPITER_DSP1_BOOTLOADER;
            case 13: return EVSE;
            case 14: return SE_DCDC;
            case 15: return METER;
            case 16: return LG_DCDC;
            case 17: return LG_BMS;
            case 18: return HG2;
            case 19: return JUPITER_SE_DSP1;
            case 20: return JUPITER_SE_DSP2;
            case 21: return BUI;
            case 22: return FOUR_BOX;
            case 23: return VENUS3_SE_DSP1;
            case 24: return VENUS3_SE_DSP2;
            case 25: return SE_BATTERY_SMCU;
            case 26: return DR_METER;
            case 27: return SE_BATTERY_DCDC;
            case 28: return SE_BATTERY_BMS;
            case 29: return BOOSTER;
            case 30: return COMMISSIONER;
            case 31: return SUBG_SE_EFR;
            case 32: return SUBG_NCP;
            case 33: return CAN_P_CB;
            case 34: return JAPAN_AC_SOCKET;
            case 35: return SMART_AUX;
            case 36: return SMART_AC_RELAY;
            case 37: return MAJORIS_MNGR;
            case 38: return MAJORIS_PWR;
            case 39: return MAJORIS_CELL;
            case 40: return ORION_MNGR;
            case 41: return ORION_MNGR_BL;
            case 42: return ORION_PWR;
            case 43: return ORION_PWR_BL;
            case 44: return ORION_PLC_MNGR;
            case 45: return ORION_PLC_MNGR_BL;
            case 46: return SMART_WATER_HEATER;
            case 47: return ORION_MNGR_RING0;
            case 48: return ORION_MNGR_RING1;
            case 49: return ORION_PLC_MNGR_RING0;
            case 50: return ORION_PLC_MNGR_RING1;
            case 51: return BMS_GG;
            case 52: return BATTERY_KSTAR_OEM_BMS;
            case 53: return SMART_WATER_HEATER_PRSE;
            case 54: return SMART_HVAC;
            case 55: return BATTERY_RSS2_SMCU;
            case 56: return BUI_SUBG;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        // The encoder writes this number. Two constants sharing a number would both encode alike,
        // but only the one named in fromValue would decode.
        return this.value;
    }

    private static final class ProtoAdapter_ControllerType extends EnumAdapter<ControllerType> {
        ProtoAdapter_ControllerType() {
            super(ControllerType.class);
        }

        @Override
        protected final ControllerType fromValue(int value) {
            // Delegates so the adapter and direct callers share one mapping.
            return ControllerType.fromValue(value);
        }
    }
}
