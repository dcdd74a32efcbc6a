/*
 * Defines a Wire protobuf message that carries one optional command code and three repeated lists
 * of types.String entries, along with the command enum, the codec and a builder. Decoding reads
 * tag records into a fresh Builder and calls build(), which turns the builder's mutable lists into
 * immutable copies held by the final message. newBuilder() goes the other way and hands out
 * mutable copies. Tags 1 to 4 are fixed, and encode and decode must agree on them. Any other tag
 * is kept as raw unknown-field bytes and written back after the known fields.
 */
package beldelia;

import com.google.firebase.firestore.d;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class CentralSettingsCmd extends Message<CentralSettingsCmd, CentralSettingsCmd.Builder> {
    /**
     * Single codec instance for this message. The constructor passes it to the Message base, and
     * encoding, decoding, sizing and redaction all go through it.
     */
    public static final ProtoAdapter<CentralSettingsCmd> ADAPTER = new ProtoAdapter_CentralSettingsCmd();
    /**
     * Null when tag 1 is absent from the input, or when it carries a number with no Cmd constant.
     * In the second case the raw number is kept among the unknown fields instead.
     */
    @WireField(
            tag = 1,
            adapter = "beldelia.CentralSettingsCmd$Cmd#ADAPTER"
    )
    public final CentralSettingsCmd.Cmd command;
    /**
     * Holds one element per tag-2 record in the input, in arrival order. It is never null once
     * built, though it may be empty, and the same holds for the tag 3 and tag 4 lists below.
     */
    @WireField(
            tag = 2,
            adapter = "types.String#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<types.String> slavesToPair;
    @WireField(
            tag = 3,
            adapter = "types.String#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<types.String> slavesToSet;
    @WireField(
            tag = 4,
            adapter = "types.String#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<types.String> slavesToBlink;

    // Ensures the Cmd enum is initialized together with this message class.
    static {
        Cmd cmd = Cmd.NO_CMD;
    }

    /**
     * The three lists are taken as immutable copies, so later changes to a Builder's lists do not
     * reach a message already built from it.
     */
    public CentralSettingsCmd(CentralSettingsCmd.Cmd command, List<types.String> slavesToPair, List<types.String> slavesToSet, List<types.String> slavesToBlink, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.command = command;
        this.slavesToPair = Internal.immutableCopyOf("slaves_to_pair", slavesToPair);
        this.slavesToSet = Internal.immutableCopyOf("slaves_to_set", slavesToSet);
        this.slavesToBlink = Internal.immutableCopyOf("slaves_to_blink", slavesToBlink);
    }

    /**
     * Gives the builder mutable copies of the lists, so adding to or clearing them leaves this
     * message unchanged. Unknown fields are carried over so they survive a rebuild.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.command = this.command;
        builder.slavesToPair = Internal.copyOf("slaves_to_pair", this.slavesToPair);
        builder.slavesToSet = Internal.copyOf("slaves_to_set", this.slavesToSet);
        builder.slavesToBlink = Internal.copyOf("slaves_to_blink", this.slavesToBlink);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof CentralSettingsCmd)) {
            return false;
        } else {
            CentralSettingsCmd o = (CentralSettingsCmd)other;
            // Two messages are equal only when unknown fields, command and all three lists match.
            // List equality depends on order, so the same entries in a different order compare
            // unequal.
            return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.command, o.command) || !this.slavesToPair.equals(o.slavesToPair) || !this.slavesToSet.equals(o.slavesToSet) || !this.slavesToBlink.equals(o.slavesToBlink)?false:true;
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // Zero means not yet computed, so the hash is built from every field with multiply-by-37
        // chaining and stored in the base class field for later calls.
        if(result == 0) {
            result = this.unknownFields().hashCode() * 37;
            result = result + (this.command != null?this.command.hashCode():0);
            result = result * 37 + this.slavesToPair.hashCode();
            result = result * 37 + this.slavesToSet.hashCode();
            result = result * 37 + this.slavesToBlink.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only present fields are appended, each with a leading comma and space; a null command or
        // an empty list adds nothing.
        if(this.command != null) {
            builder.append(", command=");
            builder.append(this.command);
        }

        if(!this.slavesToPair.isEmpty()) {
            builder.append(", slaves_to_pair=");
            builder.append(this.slavesToPair);
        }

        if(!this.slavesToSet.isEmpty()) {
            builder.append(", slaves_to_set=");
            builder.append(this.slavesToSet);
        }

        if(!this.slavesToBlink.isEmpty()) {
            builder.append(", slaves_to_blink=");
            builder.append(this.slavesToBlink);
        }

        return d.k(builder, 0, 2, "CentralSettingsCmd{", '}');
    }

    /**
     * Each constant's number is its protobuf wire value, not its ordinal. A new constant needs
     * both a number here and a matching case in fromValue.
     */
    public static enum Cmd implements WireEnum {
        NO_CMD(0),
        START_CENTRAL_SLAVE_DETECT(1),
        STOP_CENTRAL_SLAVE_DETECT(2),
        START_COLLECTING_DATA(3),
        STOP_COLLECTING_DATA(4),
        START_CENTRAL_COMMISSIONING_ALL(5),
        START_CENTRAL_COMMISSIONING_SELECTED(6),
        STOP_CENTRAL_COMMISSIONING(7),
        START_INVERTERS_BLINK(8),
        STOP_INVERTERS_BLINK(9),
        NOTIFY_SCANNING_PROCESS_COMPLETED(10),
        STOP_CENTRAL_UPGRADE_DISTRIBUTION(11);
        public static final ProtoAdapter<CentralSettingsCmd.Cmd> ADAPTER = new CentralSettingsCmd.Cmd.ProtoAdapter_Cmd();
        private final int value;

        private Cmd(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        private static final class ProtoAdapter_Cmd extends EnumAdapter<CentralSettingsCmd.Cmd> {
            ProtoAdapter_Cmd() {
                super(CentralSettingsCmd.Cmd.class);
            }

            /**
             * Maps a wire number back to its constant; for example, 8 gives START_INVERTERS_BLINK.
             */
            protected CentralSettingsCmd.Cmd fromValue(int value) {
                switch(value) {
                    case 0:
                        return NO_CMD;
                    case 1:
                        return START_CENTRAL_SLAVE_DETECT;
                    case 2:
                        return STOP_CENTRAL_SLAVE_DETECT;
                    case 3:
                        return START_COLLECTING_DATA;
                    case 4:
                        return STOP_COLLECTING_DATA;
                    case 5:
                        return START_CENTRAL_COMMISSIONING_ALL;
                    case 6:
                        return START_CENTRAL_COMMISSIONING_SELECTED;
                    case 7:
                        return STOP_CENTRAL_COMMISSIONING;
                    case 8:
                        return START_INVERTERS_BLINK;
                    case 9:
                        return STOP_INVERTERS_BLINK;
                    case 10:
                        return NOTIFY_SCANNING_PROCESS_COMPLETED;
                    case 11:
                        return STOP_CENTRAL_UPGRADE_DISTRIBUTION;
                    // Returning null for an unlisted number, such as 12, makes the enum adapter
                    // raise EnumConstantNotFoundException, which decode catches.
                    default:
                        return null;
                }
            }
        }
    }

    private static final class ProtoAdapter_CentralSettingsCmd extends ProtoAdapter<CentralSettingsCmd> {
        public ProtoAdapter_CentralSettingsCmd() {
            super(FieldEncoding.LENGTH_DELIMITED, CentralSettingsCmd.class);
        }

        /**
         * Reads tag records until this message's bytes end, filling a fresh Builder. A repeated
         * tag 1 leaves the last command read, while the lists collect every occurrence.
         */
        public CentralSettingsCmd decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // A tag of -1 marks the end of this message, and endMessage must get the token
                // from beginMessage before the builder is turned into the message.
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        try {
                            builder.command = CentralSettingsCmd.Cmd.ADAPTER.decode(reader);
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The unrecognized number is saved as a varint unknown field under tag
                            // 1, so re-encoding writes it back even though command stays null.
                            // With input 12, the message has no command and holds 12 in its
                            // unknown fields.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                        }
                        break;
                    case 2:
                        builder.slavesToPair.add(types.String.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.slavesToSet.add(types.String.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.slavesToBlink.add(types.String.ADAPTER.decode(reader));
                        break;
                    default:
                        // Tags other than 1 to 4 are read in their own wire encoding and stored
                        // raw, so fields this class does not define pass through untouched.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public void encode(ProtoWriter writer, CentralSettingsCmd value) throws IOException {
            // A null command writes nothing for tag 1. Each list element is written as its own
            // tagged record, so empty lists add no bytes.
            CentralSettingsCmd.Cmd.ADAPTER.encodeWithTag(writer, 1, value.command);
            types.String.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.slavesToPair);
            types.String.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.slavesToSet);
            types.String.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.slavesToBlink);
            // Unknown fields always go last, after all known ones, wherever they stood in the
            // input.
            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize(CentralSettingsCmd value) {
            // Must count exactly the bytes that encode writes: the three tagged lists, the
            // optional command and the raw unknown bytes.
            return CentralSettingsCmd.Cmd.ADAPTER.encodedSizeWithTag(1, value.command) + types.String.ADAPTER.asRepeated().encodedSizeWithTag(2, value.slavesToPair) + types.String.ADAPTER.asRepeated().encodedSizeWithTag(3, value.slavesToSet) + types.String.ADAPTER.asRepeated().encodedSizeWithTag(4, value.slavesToBlink) + value.unknownFields().size();
        }

        public CentralSettingsCmd redact(CentralSettingsCmd value) {
            // Each list element is replaced by its redacted form through the element adapter, and
            // unknown fields are dropped. The command is kept as is.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.slavesToPair, types.String.ADAPTER);
            Internal.redactElements(builder.slavesToSet, types.String.ADAPTER);
            Internal.redactElements(builder.slavesToBlink, types.String.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CentralSettingsCmd, Builder> {
        public CentralSettingsCmd.Cmd command;
        /**
         * The lists start empty and mutable so decode can append to them directly. Because build
         * copies them, the builder can still be changed after building.
         */
        public List<types.String> slavesToPair = Internal.newMutableList();
        public List<types.String> slavesToSet = Internal.newMutableList();
        public List<types.String> slavesToBlink = Internal.newMutableList();

        public Builder() {
        }

        public CentralSettingsCmd build() {
            // Unknown fields gathered through addUnknownField or addUnknownFields are packed here
            // into the message's unknown-field bytes.
            return new CentralSettingsCmd(this.command, this.slavesToPair, this.slavesToSet, this.slavesToBlink, super.buildUnknownFields());
        }
    }
}
