/*
 * Pairs a current Country at tag 1 with a list of Country options at tag 2 in a Wire
 * protocol-buffer message. The nested Builder gathers the fields and build passes them to the
 * constructor. The adapter writes the current country, then each option, then any unknown fields,
 * and decoding appends options in the order they arrive. Redaction recurses into every nested
 * Country through Country.ADAPTER.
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

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class CountryConfig extends Message<CountryConfig, CountryConfig.Builder> {
    public static final ProtoAdapter<CountryConfig> ADAPTER = new ProtoAdapter_CountryConfig();

    @WireField(
            tag = 1,
            adapter = "altabex.Country#ADAPTER"
    )
    public final Country current_country;
    @WireField(
            tag = 2,
            adapter = "altabex.Country#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Country> country_options;

    public CountryConfig(Country current_country, List<Country> country_options, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.current_country = current_country;
        this.country_options = Internal.immutableCopyOf("country_options", country_options);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof CountryConfig)) {
            return false;
        } else {
            CountryConfig o = (CountryConfig)other;
            // Lists compare element by element in order, so the same options in a different order
            // make the messages unequal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.current_country, o.current_country) && this.country_options.equals(o.country_options);
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode() * 37;
            result = result * 37 + (this.current_country != null ? this.current_country.hashCode() : 0);
            // Example: with unknown hash h, no current country and an empty options list (an empty
            // java.util.List hashes to 1), the result is h*37*37*37 + 1 = h*50653 + 1.
            result = result * 37 + this.country_options.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public CountryConfig.Builder newBuilder() {
        CountryConfig.Builder builder = new CountryConfig.Builder();
        builder.current_country = this.current_country;
        builder.country_options = Internal.copyOf("country_options", this.country_options);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.current_country != null) {
            builder.append(", current_country=").append(this.current_country);
        }

        if (!this.country_options.isEmpty()) {
            builder.append(", country_options=").append(this.country_options);
        }

        return d.k(builder, 0, 2, "CountryConfig{", '}');
    }

    private static final class ProtoAdapter_CountryConfig extends ProtoAdapter<CountryConfig> {
        public ProtoAdapter_CountryConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, CountryConfig.class);
        }

        @Override
        public int encodedSize(CountryConfig value) {
            // The repeated adapter sizes each option as its own tag-2 record, so an empty list
            // adds nothing to the total.
            return Country.ADAPTER.encodedSizeWithTag(1, value.current_country) + Country.ADAPTER.asRepeated().encodedSizeWithTag(2, value.country_options) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CountryConfig value) throws IOException {
            Country.ADAPTER.encodeWithTag(writer, 1, value.current_country);
            // Options are written in list order, each as a separate length-delimited Country under
            // tag 2.
            Country.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.country_options);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CountryConfig decode(ProtoReader reader) throws IOException {
            CountryConfig.Builder builder = new CountryConfig.Builder();
            long token = reader.beginMessage();

            while(true) {
                while(true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch(tag) {
                        case 1:
                            // A repeated tag 1 replaces the earlier current_country instead of
                            // merging with it.
                            builder.current_country = Country.ADAPTER.decode(reader);
                            break;
                        case 2:
                            // Each tag-2 record adds one Country to the end of the list, so wire
                            // order becomes list order; for example, records A then B decode to
                            // [A, B].
                            builder.country_options.add(Country.ADAPTER.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
        }

        @Override
        public CountryConfig redact(CountryConfig value) {
            CountryConfig.Builder builder = value.newBuilder();
            if (builder.current_country != null) {
                // Nested messages are redacted as well, so unknown fields inside the current
                // country are also dropped.
                builder.current_country = Country.ADAPTER.redact(builder.current_country);
            }

            // Applies Country.ADAPTER.redact to every option in the builder's list.
            Internal.redactElements(builder.country_options, Country.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CountryConfig, CountryConfig.Builder> {
        public Country current_country;
        /**
         * Starts as an empty mutable list so decode can append with add; build hands this list to
         * the constructor.
         */
        public List<Country> country_options = Internal.newMutableList();

        public Builder() {
        }

        @Override
        public CountryConfig build() {
            return new CountryConfig(this.current_country, this.country_options, super.buildUnknownFields());
        }
    }
}
