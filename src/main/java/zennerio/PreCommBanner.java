/*
 * Defines a Wire protobuf message with three optional fields: two Bool values under tags 1 and 2
 * and a FloatS value under tag 3. The private adapter decodes tags in any order into a Builder,
 * keeps unrecognised tags as raw unknown fields, and encodes the known fields in tag order
 * followed by those unknown bytes. Redaction hands each present field to its own type's adapter
 * and drops the unknown fields. equals, hashCode and toString each cover the same three fields
 * plus the unknown fields.
 */
package zennerio;

import com.google.firebase.firestore.d;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

import types.Bool;
import types.FloatS;

public final class PreCommBanner extends Message<PreCommBanner, PreCommBanner.Builder> {
    public static final ProtoAdapter<PreCommBanner> ADAPTER;
    /**
     * Tag 3, null when absent. Fields are declared in reverse tag order, while the constructor and
     * build() take them in tag order 1, 2, 3.
     */
    @WireField(adapter = "types.FloatS#ADAPTER", tag = 3)
    public final FloatS dc_voltage;
    @WireField(adapter = "types.Bool#ADAPTER", tag = 2)
    public final Bool highDcVoltage;
    @WireField(adapter = "types.Bool#ADAPTER", tag = 1)
    public final Bool powerBankConnected;

    /**
     * Filled field by field by decode and newBuilder; build() passes powerBankConnected,
     * highDcVoltage and dc_voltage to the constructor in tag order.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<PreCommBanner, Builder> {
        public FloatS dc_voltage;
        public Bool highDcVoltage;
        public Bool powerBankConnected;

        @Override
        public final PreCommBanner build() {
            return new PreCommBanner(this.powerBankConnected, this.highDcVoltage, this.dc_voltage, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PreCommBanner extends ProtoAdapter<PreCommBanner> {
        public ProtoAdapter_PreCommBanner() {
            super(FieldEncoding.LENGTH_DELIMITED, PreCommBanner.class);
        }

        @Override
        public final PreCommBanner decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                } else if (tag == 1) {
                    builder.powerBankConnected = Bool.ADAPTER.decode(reader);
                } else if (tag == 2) {
                    builder.highDcVoltage = Bool.ADAPTER.decode(reader);
                } else if (tag != 3) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.dc_voltage = FloatS.ADAPTER.decode(reader);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public final void encode(ProtoWriter writer, PreCommBanner value) throws IOException {
            // Null fields produce no bytes, so only present fields reach the output, in tag order
            // whatever order they were read in.
            Bool.ADAPTER.encodeWithTag(writer, 1, value.powerBankConnected);
            Bool.ADAPTER.encodeWithTag(writer, 2, value.highDcVoltage);
            FloatS.ADAPTER.encodeWithTag(writer, 3, value.dc_voltage);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public final int encodedSize(PreCommBanner value) {
            // Must agree with encode: the sum of each field's tagged size, zero for nulls, plus
            // the unknown-field byte count.
            return Bool.ADAPTER.encodedSizeWithTag(1, value.powerBankConnected) + Bool.ADAPTER.encodedSizeWithTag(2, value.highDcVoltage) + FloatS.ADAPTER.encodedSizeWithTag(3, value.dc_voltage) + value.unknownFields().size();
        }

        @Override
        public final PreCommBanner redact(PreCommBanner value) {
            // Each present nested value goes through its own adapter's redact, so whatever
            // redaction those types define applies here; the null checks skip absent fields.
            Builder builder = (Builder) value.newBuilder();
            if (builder.powerBankConnected != null) {
                builder.powerBankConnected = Bool.ADAPTER.redact(builder.powerBankConnected);
            }
            if (builder.highDcVoltage != null) {
                builder.highDcVoltage = Bool.ADAPTER.redact(builder.highDcVoltage);
            }
            if (builder.dc_voltage != null) {
                builder.dc_voltage = FloatS.ADAPTER.redact(builder.dc_voltage);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Parameters follow tag order, and any of them may be null.
     */
    public PreCommBanner(Bool powerBankConnected, Bool highDcVoltage, FloatS dc_voltage, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.powerBankConnected = powerBankConnected;
        this.highDcVoltage = highDcVoltage;
        this.dc_voltage = dc_voltage;
    }

    @Override
    public final Builder newBuilder() {
        Builder builder = new Builder();
        builder.powerBankConnected = this.powerBankConnected;
        builder.highDcVoltage = this.highDcVoltage;
        builder.dc_voltage = this.dc_voltage;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PreCommBanner)) {
            return false;
        }
        PreCommBanner o = (PreCommBanner) other;
        // All three fields and the unknown bytes must match; Internal.equals counts two nulls as
        // equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.powerBankConnected, o.powerBankConnected) && Internal.equals(this.highDcVoltage, o.highDcVoltage) && Internal.equals(this.dc_voltage, o.dc_voltage)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result;
        // Cached in the base hashCode field; 0 means not yet computed, so a true hash of 0 is
        // recomputed on each call.
        int result2 = this.hashCode;
        if (result2 != 0) {
            return result2;
        }
        // Folds left to right with multiplier 37: ((u*37 + f1)*37 + f2)*37 + f3, where u is the
        // unknown-fields hash and each null field counts as 0. With all three fields null the
        // result is u*37*37*37.
        int hashCode = ((unknownFields().hashCode() * 37) + (this.powerBankConnected != null ? this.powerBankConnected.hashCode() : 0)) * 37;
        if (this.highDcVoltage != null) {
            result = this.highDcVoltage.hashCode();
        } else {
            result = 0;
        }
        int i = (hashCode + result) * 37;
        result2 = i + (this.dc_voltage != null ? this.dc_voltage.hashCode() : 0);
        this.hashCode = result2;
        return result2;
    }

    @Override
    public final String toString() {
        // Each non-null field is appended with a leading separator under its protobuf field name,
        // such as power_bank_connected, rather than the Java name.
        StringBuilder builder = new StringBuilder();
        if (this.powerBankConnected != null) {
            builder.append(", power_bank_connected=").append(this.powerBankConnected);
        }
        if (this.highDcVoltage != null) {
            builder.append(", high_dc_voltage=").append(this.highDcVoltage);
        }
        if (this.dc_voltage != null) {
            builder.append(", dc_voltage=").append(this.dc_voltage);
        }
        return d.k(builder, 0, 2, "PreCommBanner{", '}');
    }

    static {
        // Assigned before any instance can be built, since the constructor passes ADAPTER to the
        // Message base.
        ProtoAdapter<PreCommBanner> protoAdapter = new ProtoAdapter_PreCommBanner();
        ADAPTER = protoAdapter;
    }
}
