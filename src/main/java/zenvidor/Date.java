/*
 * Holds a date and time of day as six optional unsigned 32-bit protobuf fields, and converts it to
 * and from the protobuf wire format with the Wire library. A Date is immutable. Values go into a
 * Builder, build() copies them into a Date, and newBuilder() copies them back out for editing.
 * ProtoAdapter_Date, exposed as ADAPTER, sizes, writes, reads and redacts messages. Tags 1 to 6
 * must agree across the annotations, encodedSize, encode and decode, and any other tag is carried
 * along as unknown fields.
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

public final class Date extends Message<Date, Date.Builder> {
    public static final ProtoAdapter<Date> ADAPTER = new ProtoAdapter_Date();
    /**
     * Year uses tag 1 and is decoded by the built-in uint32 adapter into a Java Integer. Null
     * means absent. The wire type is unsigned but Integer is signed, so a wire value above
     * 2147483647 reads back negative: 4294967295 becomes -1.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )

    public final Integer year;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )

    public final Integer month;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer day;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer hour;
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer minute;
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer second;

    /**
     * Stores the values without any range check, so any of them may be null. unknownFields keeps
     * the raw bytes of tags outside 1 to 6 so that they survive a decode followed by a re-encode.
     */
    public Date(Integer year, Integer month, Integer day, Integer hour, Integer minute, Integer second, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    /**
     * Copies all six fields and the unknown-field bytes into a fresh Builder, so editing that
     * builder and building yields a new Date and leaves this one unchanged.
     */
    @Override
    public final Date.Builder newBuilder() {
        Date.Builder builder = new Date.Builder();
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
     * Internal.equals treats null as equal only to null. Matching fields are not enough on their
     * own: a Date that carries an extra unknown field differs from one without it.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Date)) {
            return false;
        } else {
            Date o = (Date) other;
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.year, o.year) && Internal.equals(this.month, o.month) && Internal.equals(this.day, o.day) && Internal.equals(this.hour, o.hour) && Internal.equals(this.minute, o.minute) && Internal.equals(this.second, o.second);
        }
    }

    /**
     * Caches the hash in the inherited hashCode field and uses 0 to mean not yet computed, so a
     * hash that really is 0 is recomputed on every call. Each step multiplies by 37 and adds the
     * next field's hash, or 0 for null, in the same order equals compares them.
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
     * Appends each non-null field as ", name=value" in tag order and leaves null fields out. The
     * text then goes to d.k together with the "Date{" prefix.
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
        return d.k(builder, 0, 2, "Date{", '}');
    }

    public static final class Builder extends Message.Builder<Date, Builder> {
        public Integer year;
        public Integer month;
        public Integer day;
        public Integer hour;
        public Integer minute;
        public Integer second;

        public Builder() {
        }

        @Override
        public final Date build() {
            return new Date(this.year, this.month, this.day, this.hour, this.minute, this.second, this.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Date extends ProtoAdapter<Date> {
        public ProtoAdapter_Date() {
            super(FieldEncoding.LENGTH_DELIMITED, Date.class);
        }

        /**
         * Must equal the number of bytes encode writes, because a nested Date's length prefix
         * comes from this size. A null field adds 0. Year 2024 adds 3 bytes: one for the tag-1 key
         * and two for the varint, since 2024 lies between 128 and 16383.
         */
        @Override
        public final int encodedSize(Date value) {
            return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.year) + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.month) + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.day) + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.hour) + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.minute) + ProtoAdapter.UINT32.encodedSizeWithTag(6, value.second) + value.unknownFields().size();
        }

        /**
         * encodeWithTag writes nothing for a null field, so a field that was absent before
         * encoding is still absent after decoding. The unknown bytes go last.
         */
        @Override
        public final void encode(ProtoWriter writer, Date value) throws IOException {
            ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.year);
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.month);
            ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.day);
            ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.hour);
            ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.minute);
            ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.second);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads keys until nextTag returns -1 at the end of the message. The token from
         * beginMessage is handed back to endMessage. If a tag appears twice, the later value
         * overwrites the earlier one.
         */
        @Override
        public final Date decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag;
                for (; (tag = reader.nextTag()) != -1; ) {
                    switch (tag) {
                        case 1:
                            builder.year = ProtoAdapter.UINT32.decode(reader);
                            break;
                        case 2:
                            builder.month = ProtoAdapter.UINT32.decode(reader);
                            break;
                        case 3:
                            builder.day = ProtoAdapter.UINT32.decode(reader);
                            break;
                        case 4:
                            builder.hour = ProtoAdapter.UINT32.decode(reader);
                            break;
                        case 5:
                            builder.minute = ProtoAdapter.UINT32.decode(reader);
                            break;
                        case 6:
                            builder.second = ProtoAdapter.UINT32.decode(reader);
                            break;
                        // A tag outside 1 to 6 is read with the raw adapter for its wire encoding
                        // and stored as an unknown field, so re-encoding writes it out again
                        // instead of dropping it.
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
         * Drops only the unknown fields. All six date fields are kept as they are.
         */
        @Override
        public final Date redact(Date value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
