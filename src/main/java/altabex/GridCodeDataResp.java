/*
 * Carries a SetCountryResult status code at tag 1 together with optional
 * GridCodeData.GridCodeMetadata at tag 2 as an immutable Wire protocol-buffer message. Values are
 * gathered in the nested Builder and turned into a message by build. The nested adapter sizes,
 * writes, reads and redacts the message. The nested SetCountryResult enum maps wire numbers 0 to 8
 * to constants through its own adapter. When decoding, a number outside that range is stored as an
 * unknown field instead of becoming a constant.
 */
package altabex;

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

import okio.ByteString;

public final class GridCodeDataResp extends Message<GridCodeDataResp, GridCodeDataResp.Builder> {
    public static final ProtoAdapter<GridCodeDataResp> ADAPTER = new ProtoAdapter_GridCodeDataResp();

    // Touches the default SetCountryResult value when this class is initialized.
    static {
        GridCodeDataResp.SetCountryResult defaultResult = GridCodeDataResp.SetCountryResult.IDLE;
    }

    @WireField(
            tag = 1,
            adapter = "altabex.GridCodeDataResp$SetCountryResult#ADAPTER"
    )
    public final GridCodeDataResp.SetCountryResult result;
    @WireField(
            tag = 2,
            adapter = "altabex.GridCodeData$GridCodeMetadata#ADAPTER"
    )
    public final GridCodeData.GridCodeMetadata grid_code_metadata;

    public GridCodeDataResp(GridCodeDataResp.SetCountryResult result, GridCodeData.GridCodeMetadata grid_code_metadata, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.result = result;
        this.grid_code_metadata = grid_code_metadata;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof GridCodeDataResp)) {
            return false;
        } else {
            GridCodeDataResp o = (GridCodeDataResp)other;
            // Unknown fields take part in equality along with both typed fields.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.result, o.result) && Internal.equals(this.grid_code_metadata, o.grid_code_metadata);
        }
    }

    @Override
    public int hashCode() {
        // Cached after the first call, and 0 means not yet computed. Example: with unknown hash h,
        // result SUCCESS with enum hash e, and no metadata, the result is ((h*37)*37 + e)*37.
        // Because an enum's hashCode is its identity hash, this value can differ between JVM runs.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode() * 37;
            result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
            result = result * 37 + (this.grid_code_metadata != null ? this.grid_code_metadata.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public GridCodeDataResp.Builder newBuilder() {
        GridCodeDataResp.Builder builder = new GridCodeDataResp.Builder();
        builder.result = this.result;
        builder.grid_code_metadata = this.grid_code_metadata;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.result != null) {
            builder.append(", result=").append(this.result);
        }

        if (this.grid_code_metadata != null) {
            builder.append(", grid_code_metadata=").append(this.grid_code_metadata);
        }

        return d.k(builder, 0, 2, "GridCodeDataResp{", '}');
    }

    public static enum SetCountryResult implements WireEnum {
        IDLE(0),
        NO_COUNTRY_SELECTED(1),
        SUCCESS(2),
        MISSING_MODEL(3),
        WRONG_MNGR_PARAM(4),
        MISSING_MNGR_PARAM(5),
        UNKNOWN_MNGR_PARAM(6),
        DSP_COMM_ERROR(7),
        BUSY(8);

        public static final ProtoAdapter<GridCodeDataResp.SetCountryResult> ADAPTER = new GridCodeDataResp.SetCountryResult.ProtoAdapter_SetCountryResult();
        /**
         * The protocol-buffer number returned by getValue and used when encoding; it does not
         * depend on the ordinal, even though the two match for the current constants.
         */
        private final int value;

        private SetCountryResult(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return this.value;
        }

        private static final class ProtoAdapter_SetCountryResult extends EnumAdapter<GridCodeDataResp.SetCountryResult> {
            ProtoAdapter_SetCountryResult() {
                super(GridCodeDataResp.SetCountryResult.class);
            }

            @Override
            protected GridCodeDataResp.SetCountryResult fromValue(int value) {
                // A new constant needs a case here too; a null return makes the enum adapter's
                // decode throw EnumConstantNotFoundException, which
                // ProtoAdapter_GridCodeDataResp.decode catches.
                switch(value) {
                    case 0:
                        return GridCodeDataResp.SetCountryResult.IDLE;
                    case 1:
                        return GridCodeDataResp.SetCountryResult.NO_COUNTRY_SELECTED;
                    case 2:
                        return GridCodeDataResp.SetCountryResult.SUCCESS;
                    case 3:
                        return GridCodeDataResp.SetCountryResult.MISSING_MODEL;
                    case 4:
                        return GridCodeDataResp.SetCountryResult.WRONG_MNGR_PARAM;
                    case 5:
                        return GridCodeDataResp.SetCountryResult.MISSING_MNGR_PARAM;
                    case 6:
                        return GridCodeDataResp.SetCountryResult.UNKNOWN_MNGR_PARAM;
                    case 7:
                        return GridCodeDataResp.SetCountryResult.DSP_COMM_ERROR;
                    case 8:
                        return GridCodeDataResp.SetCountryResult.BUSY;
                    default:
                        return null;
                }
            }
        }
    }

    private static final class ProtoAdapter_GridCodeDataResp extends ProtoAdapter<GridCodeDataResp> {
        public ProtoAdapter_GridCodeDataResp() {
            super(FieldEncoding.LENGTH_DELIMITED, GridCodeDataResp.class);
        }

        @Override
        public int encodedSize(GridCodeDataResp value) {
            // Sums the tagged result, the tagged metadata and the stored unknown bytes, matching
            // the content and order that encode writes.
            return GridCodeDataResp.SetCountryResult.ADAPTER.encodedSizeWithTag(1, value.result) + GridCodeData.GridCodeMetadata.ADAPTER.encodedSizeWithTag(2, value.grid_code_metadata) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GridCodeDataResp value) throws IOException {
            // Written as result, then metadata, then unknown fields; encodedSize must describe
            // exactly these bytes.
            GridCodeDataResp.SetCountryResult.ADAPTER.encodeWithTag(writer, 1, value.result);
            GridCodeData.GridCodeMetadata.ADAPTER.encodeWithTag(writer, 2, value.grid_code_metadata);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GridCodeDataResp decode(ProtoReader reader) throws IOException {
            GridCodeDataResp.Builder builder = new GridCodeDataResp.Builder();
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
                            try {
                                // Example: a wire value of 9 has no constant, so result keeps its
                                // earlier value (null if none), and 9 is stored as an unknown
                                // varint under tag 1 for encode to write back.
                                builder.result = GridCodeDataResp.SetCountryResult.ADAPTER.decode(reader);
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                // Unrecognized enum values are kept as unknown fields.
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                            }
                            break;
                        case 2:
                            // Reads the nested metadata message; a repeated tag 2 replaces the
                            // earlier one.
                            builder.grid_code_metadata = GridCodeData.GridCodeMetadata.ADAPTER.decode(reader);
                            break;
                        default:
                            // Other tags keep their own encoding so they survive re-encoding.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
        }

        @Override
        public GridCodeDataResp redact(GridCodeDataResp value) {
            GridCodeDataResp.Builder builder = value.newBuilder();
            // Only the metadata is redacted recursively; result is an enum and stays unchanged.
            if (builder.grid_code_metadata != null) {
                builder.grid_code_metadata = GridCodeData.GridCodeMetadata.ADAPTER.redact(builder.grid_code_metadata);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GridCodeDataResp, GridCodeDataResp.Builder> {
        public GridCodeDataResp.SetCountryResult result;
        /**
         * Both fields start null; build passes them and the collected unknown fields to a new
         * message.
         */
        public GridCodeData.GridCodeMetadata grid_code_metadata;

        public Builder() {
        }

        @Override
        public GridCodeDataResp build() {
            return new GridCodeDataResp(this.result, this.grid_code_metadata, super.buildUnknownFields());
        }
    }
}
