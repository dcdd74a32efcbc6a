/*
 * Holds one optional CountriesOrion value at tag 1 as an immutable Wire protocol-buffer message.
 * The nested Builder collects the value, and the nested adapter sizes, writes, reads and redacts
 * it. Tags other than 1, and enum numbers that CountriesOrion cannot map, are carried as unknown
 * fields so that re-encoding writes them back.
 */
package altabex;

import com.google.firebase.firestore.d;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import lannedex.CountriesOrion;

import java.io.IOException;

import okio.ByteString;

public final class Country extends Message<Country, Country.Builder> {
    public static final ProtoAdapter<Country> ADAPTER = new ProtoAdapter_Country();

    // Touches the default CountriesOrion value when this class is initialized.
    static {
        CountriesOrion orion = CountriesOrion.COUNTRY_GENERAL_230;
    }

    @WireField(
            tag = 1,
            adapter = "lannedex.CountriesOrion#ADAPTER"
    )
    public final CountriesOrion country_orion;

    public Country(CountriesOrion country_orion, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.country_orion = country_orion;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Country)) {
            return false;
        } else {
            Country o = (Country)other;
            // Unknown fields count toward equality, so two messages with the same country_orion
            // but different unrecognized bytes are not equal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.country_orion, o.country_orion);
        }
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means not yet computed, so a
        // message whose hash really is 0 recomputes it on every call. Example: with country_orion
        // null and an unknown-field hash of h, the result is h*37*37 = h*1369.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode() * 37;
            result = result * 37 + (this.country_orion != null ? this.country_orion.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public Country.Builder newBuilder() {
        Country.Builder builder = new Country.Builder();
        builder.country_orion = this.country_orion;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading comma and space; when country_orion is
        // null the builder stays empty.
        if (this.country_orion != null) {
            builder.append(", country_orion=").append(this.country_orion);
        }
        return d.k(builder, 0, 2, "Country{", '}');
    }

    private static final class ProtoAdapter_Country extends ProtoAdapter<Country> {
        public ProtoAdapter_Country() {
            super(FieldEncoding.LENGTH_DELIMITED, Country.class);
        }

        @Override
        public int encodedSize(Country value) {
            // Must describe exactly the bytes that encode writes: the tagged enum followed by the
            // stored unknown-field bytes.
            return CountriesOrion.ADAPTER.encodedSizeWithTag(1, value.country_orion) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Country value) throws IOException {
            CountriesOrion.ADAPTER.encodeWithTag(writer, 1, value.country_orion);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Country decode(ProtoReader reader) throws IOException {
            Country.Builder builder = new Country.Builder();
            long token = reader.beginMessage();

            while(true) {
                while(true) {
                    // nextTag returns -1 at the end of this message; endMessage must then get the
                    // token from beginMessage before the builder is built.
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    if (tag != 1) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Any other tag is read with its own wire encoding and kept, so it
                        // survives a decode and re-encode round trip.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        try {
                            // If tag 1 appears more than once, the last value that maps to a
                            // constant wins.
                            builder.country_orion = CountriesOrion.ADAPTER.decode(reader);
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Unrecognized enum values are kept as unknown fields.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                        }
                    }
                }
            }
        }

        @Override
        public Country redact(Country value) {
            Country.Builder builder = value.newBuilder();

            // Only the unknown fields are dropped; country_orion is an enum with nothing to
            // redact, so it is kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<Country, Country.Builder> {
        public CountriesOrion country_orion;

        public Builder() {
        }

        @Override
        public Country build() {
            return new Country(this.country_orion, super.buildUnknownFields());
        }
    }
}
