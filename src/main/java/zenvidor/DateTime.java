/*
 * Carries the same six date and time fields as Date under the same tags 1 to 6, but each value is
 * a types.Uint32 read and written through Uint32.ADAPTER instead of a plain Integer. DateTime
 * objects are immutable and are made through Builder. newBuilder() gives a mutable copy, and
 * ProtoAdapter_DateTime, exposed as ADAPTER, handles size, encoding, decoding and redaction.
 * Unlike Date, redaction passes each present field through Uint32.ADAPTER as well as dropping
 * unknown fields.
 */
package zenvidor;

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

import types.Uint32;

public final class DateTime extends Message<DateTime, DateTime.Builder> {
    public static final ProtoAdapter<DateTime> ADAPTER = new ProtoAdapter_DateTime();
    /**
     * Year under tag 1, stored as a Uint32 object. Null means absent, and nothing is written for
     * it.
     */
    @WireField(
            tag = 1,
            adapter = "types.Uint32#ADAPTER"
    )

    public final Uint32 year;
    @WireField(
            tag = 2,
            adapter = "types.Uint32#ADAPTER"
    )

    public final Uint32 month;
    @WireField(
            tag = 3,
            adapter = "types.Uint32#ADAPTER"
    )
    public final Uint32 day;
    @WireField(
            tag = 4,
            adapter = "types.Uint32#ADAPTER"
    )
    public final Uint32 hour;
    @WireField(
            tag = 5,
            adapter = "types.Uint32#ADAPTER"
    )
    public final Uint32 minute;
    @WireField(
            tag = 6,
            adapter = "types.Uint32#ADAPTER"
    )
    public final Uint32 second;

    /**
     * Keeps the given Uint32 references without checking them. Fields may be null, and
     * unknownFields holds the bytes of any unrecognized tags.
     */
    public DateTime(Uint32 year, Uint32 month, Uint32 day, Uint32 hour, Uint32 minute, Uint32 second, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    /**
     * The new builder shares the same Uint32 objects and starts with this message's unknown
     * fields, so build() on an unedited builder gives an equal DateTime.
     */
    @Override
    public final DateTime.Builder newBuilder() {
        DateTime.Builder builder = new DateTime.Builder();
        builder.year = this.year;
        builder.month = this.month;
        builder.day = this.day;
        builder.hour = this.hour;
        builder.minute = this.minute;
        builder.second = this.second;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Field comparison goes through Internal.equals, so null matches only null and non-null values
     * are compared with Uint32's own equals. The unknown-field bytes must also be identical.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof DateTime)) {
            return false;
        } else {
            DateTime o = (DateTime) other;
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.year, o.year) && Internal.equals(this.month, o.month) && Internal.equals(this.day, o.day) && Internal.equals(this.hour, o.hour) && Internal.equals(this.minute, o.minute) && Internal.equals(this.second, o.second);
        }
    }

    /**
     * The value is kept in the inherited hashCode field after the first call, with 0 meaning not
     * yet computed. Uint32's hashCode has to agree with its equals for equal DateTimes to hash
     * alike. Null fields contribute 0 before the next multiplication by 37.
     */
    @Override
    public final int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.year != null ? this.year.hashCode() : 0);
            result = result * 37 + (this.month != null ? this.month.hashCode() : 0);
            result = result * 37 + (this.day != null ? this.day.hashCode() : 0);
            result = result * 37 + (this.hour != null ? this.hour.hashCode() : 0);
            result = result * 37 + (this.minute != null ? this.minute.hashCode() : 0);
            result = result * 37 + (this.second != null ? this.second.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Each present field is appended through the Uint32 value's own string form. Absent fields are
     * left out, and the text is passed to d.k with the "DateTime{" prefix.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        if (year != null) {
            builder.append(", year=");
            builder.append(year);
        }
        if (month != null) {
            builder.append(", month=");
            builder.append(month);
        }
        if (day != null) {
            builder.append(", day=");
            builder.append(day);
        }
        if (hour != null) {
            builder.append(", hour=");
            builder.append(hour);
        }
        if (minute != null) {
            builder.append(", minute=");
            builder.append(minute);
        }
        if (second != null) {
            builder.append(", second=");
            builder.append(second);
        }
        return d.k(builder, 0, 2, "DateTime{", '}');
    }

    /**
     * All six fields start as null. build() accepts any mix of set and unset fields and adds the
     * unknown fields collected by addUnknownField.
     */
    public static final class Builder extends Message.Builder<DateTime, Builder> {
        public Uint32 year;
        public Uint32 month;
        public Uint32 day;
        public Uint32 hour;
        public Uint32 minute;
        public Uint32 second;

        public Builder() {
        }

        @Override
        public final DateTime build() {
            return new DateTime(this.year, this.month, this.day, this.hour, this.minute, this.second, this.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DateTime extends ProtoAdapter<DateTime> {
        public ProtoAdapter_DateTime() {
            super(FieldEncoding.LENGTH_DELIMITED, DateTime.class);
        }

        /**
         * The total must match what encode writes, so a change of tag or adapter in one method has
         * to be made in the other. Each field's size comes from Uint32.ADAPTER, a null field
         * counts 0, and the unknown-field bytes are added at the end.
         */
        @Override
        public final int encodedSize(DateTime value) {
            return Uint32.ADAPTER.encodedSizeWithTag(1, value.year) + Uint32.ADAPTER.encodedSizeWithTag(2, value.month) + Uint32.ADAPTER.encodedSizeWithTag(3, value.day) + Uint32.ADAPTER.encodedSizeWithTag(4, value.hour) + Uint32.ADAPTER.encodedSizeWithTag(5, value.minute) + Uint32.ADAPTER.encodedSizeWithTag(6, value.second) + value.unknownFields().size();
        }

        /**
         * Writes tags 1 to 6 in order, skipping null values, then appends the unknown bytes
         * unchanged so that a decoded and re-encoded message keeps unrecognized data.
         */
        @Override
        public final void encode(ProtoWriter writer, DateTime value) throws IOException {
            Uint32.ADAPTER.encodeWithTag(writer, 1, value.year);
            Uint32.ADAPTER.encodeWithTag(writer, 2, value.month);
            Uint32.ADAPTER.encodeWithTag(writer, 3, value.day);
            Uint32.ADAPTER.encodeWithTag(writer, 4, value.hour);
            Uint32.ADAPTER.encodeWithTag(writer, 5, value.minute);
            Uint32.ADAPTER.encodeWithTag(writer, 6, value.second);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Loops until nextTag reports -1. Each known tag is handed to Uint32.ADAPTER, which reads
         * that field's value from the reader.
         */
        @Override
        public final DateTime decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag;
                for (; (tag = reader.nextTag()) != -1; ) {
                    switch (tag) {
                        case 1:
                            builder.year = Uint32.ADAPTER.decode(reader);
                            break;
                        case 2:
                            builder.month = Uint32.ADAPTER.decode(reader);
                            break;
                        case 3:
                            builder.day = Uint32.ADAPTER.decode(reader);
                            break;
                        case 4:
                            builder.hour = Uint32.ADAPTER.decode(reader);
                            break;
                        case 5:
                            builder.minute = Uint32.ADAPTER.decode(reader);
                            break;
                        case 6:
                            builder.second = Uint32.ADAPTER.decode(reader);
                            break;
                        // An unrecognized tag is read with the raw adapter for the encoding seen
                        // on the wire and kept as an unknown field with that tag.
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }

                reader.endMessage(token);
                return builder.build();
            }
        }

        /**
         * Only non-null fields go through Uint32.ADAPTER.redact, so absent fields stay null.
         * Unknown fields are cleared last, and the result is a new DateTime built from the edited
         * copy.
         */
        @Override
        public final DateTime redact(DateTime value) {
            Builder builder = value.newBuilder();
            if (builder.year != null) {
                builder.year = Uint32.ADAPTER.redact(builder.year);
            }

            if (builder.month != null) {
                builder.month = Uint32.ADAPTER.redact(builder.month);
            }

            if (builder.day != null) {
                builder.day = Uint32.ADAPTER.redact(builder.day);
            }

            if (builder.hour != null) {
                builder.hour = Uint32.ADAPTER.redact(builder.hour);
            }

            if (builder.minute != null) {
                builder.minute = Uint32.ADAPTER.redact(builder.minute);
            }

            if (builder.second != null) {
                builder.second = Uint32.ADAPTER.redact(builder.second);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
