/*
 * Carries an error reply as a protobuf message: an ErrorCode at tag 1 and a description string at
 * tag 2, with unrecognised fields kept as raw bytes. ErrorCode has its own adapter that maps wire
 * numbers 0 to 4 to constants. The message adapter uses it for tag 1, and when a number falls
 * outside that range it keeps the number as an unknown varint rather than failing. Messages are
 * immutable and are changed through newBuilder and build.
 */
package commissioning;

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

public final class ErrorResponse extends Message<ErrorResponse, ErrorResponse.Builder> {
    public static final ProtoAdapter<ErrorResponse> ADAPTER = new ProtoAdapter_ErrorResponse();
    @WireField(adapter = "commissioning.ErrorResponse$ErrorCode#ADAPTER", tag = 1)
    public final ErrorCode errorCode;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String description;

    static {
        // Reading ErrorCode.UNDEFINED causes the ErrorCode enum to initialize when ErrorResponse
        // does.
        ErrorCode defaultCode = ErrorCode.UNDEFINED;
    }

    public enum ErrorCode implements WireEnum {
        UNDEFINED(0),
        AUTHENTICATION_ERROR(1),
        COMMUNICATION_ERROR(2),
        INTERNAL_ERROR(3),
        INVALID_FILE(4);
        
        public static final ProtoAdapter<ErrorCode> ADAPTER = new ProtoAdapter_ErrorCode();
        private final int value;

        private ErrorCode(int value) {
            this.value = value;
        }

        @Override
        public final int getValue() {
            return this.value;
        }

        private static final class ProtoAdapter_ErrorCode extends EnumAdapter {
            ProtoAdapter_ErrorCode() {
                super(ErrorCode.class);
            }

            // Unknown values map to null
            @Override
            protected final WireEnum fromValue(int i) {
                // Numbers 0 to 4 return the matching constant and anything else returns null.
                // EnumAdapter turns that null into EnumConstantNotFoundException, which decode
                // below catches.
                switch (i) {
                    case 0:
                        return ErrorCode.UNDEFINED;
                    case 1:
                        return ErrorCode.AUTHENTICATION_ERROR;
                    case 2:
                        return ErrorCode.COMMUNICATION_ERROR;
                    case 3:
                        return ErrorCode.INTERNAL_ERROR;
                    case 4:
                        return ErrorCode.INVALID_FILE;
                    default:
                        ErrorCode defaultCode = ErrorCode.UNDEFINED;
                        return null;
                }
            }
        }
    }

    public ErrorResponse(ErrorCode errorCode, String description, ByteString byteString) {
        super(ADAPTER, byteString);
        this.errorCode = errorCode;
        this.description = description;
    }

    @Override
    public final Builder newBuilder() {
        Builder builder = new Builder();
        builder.errorCode = this.errorCode;
        builder.description = this.description;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ErrorResponse)) {
            return false;
        }
        ErrorResponse errorResponse = (ErrorResponse) obj;
        // Unknown fields count toward equality, and that includes an out-of-range error code kept
        // there. Internal.equals treats two nulls as equal.
        return unknownFields().equals(errorResponse.unknownFields()) && Internal.equals(this.errorCode, errorResponse.errorCode) && Internal.equals(this.description, errorResponse.description);
    }

    @Override
    public final int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // With unknown-field hash u, code hash c and description hash d, the result is (u*37 +
        // c)*37 + d, and a null field counts as 0. The result is cached in the inherited field.
        int hashCode = (((unknownFields().hashCode() * 37) + (this.errorCode != null ? this.errorCode.hashCode() : 0)) * 37) + (this.description != null ? this.description.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public final String toString() {
        // The leading ", " of the first present field is replaced by the class name. For example,
        // INTERNAL_ERROR with description x gives ErrorResponse{error_code=INTERNAL_ERROR,
        // description=x}, and with neither set the output is ErrorResponse{}.
        StringBuilder sb = new StringBuilder();
        if (this.errorCode != null) {
            sb.append(", error_code=");
            sb.append(this.errorCode);
        }
        if (this.description != null) {
            sb.append(", description=");
            sb.append(this.description);
        }
        StringBuilder replace = sb.replace(0, 2, "ErrorResponse{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<ErrorResponse, Builder> {
        public ErrorCode errorCode;
        public String description;

        public Builder() {
        }

        @Override
        public final ErrorResponse build() {
            return new ErrorResponse(this.errorCode, this.description, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ErrorResponse extends ProtoAdapter<ErrorResponse> {
        public ProtoAdapter_ErrorResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, ErrorResponse.class);
        }

        @Override
        public final int encodedSize(ErrorResponse errorResponse) {
            // A null code or description adds nothing. This sum must equal what encode writes
            // because it becomes the length prefix when the message is nested.
            return ErrorCode.ADAPTER.encodedSizeWithTag(1, errorResponse.errorCode) + ProtoAdapter.STRING.encodedSizeWithTag(2, errorResponse.description) + errorResponse.unknownFields().size();
        }

        @Override
        public final void encode(ProtoWriter protoWriter, ErrorResponse errorResponse) throws IOException {
            ErrorCode.ADAPTER.encodeWithTag(protoWriter, 1, errorResponse.errorCode);
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, errorResponse.description);
            protoWriter.writeBytes(errorResponse.unknownFields());
        }

        @Override
        public final ErrorResponse decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must reach endMessage when nextTag returns -1, which
            // limits reading to this message's bytes.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    try {
                        builder.errorCode = ErrorCode.ADAPTER.decode(protoReader);
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                    }
                } else if (nextTag != 2) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    // Other unrecognised tags are read with the raw adapter for their wire type
                    // and kept under the same tag.
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.description = ProtoAdapter.STRING.decode(protoReader);
                }
            }
        }

        @Override
        public final ErrorResponse redact(ErrorResponse errorResponse) {
            // Redaction here only drops unknown fields, and that discards any out-of-range error
            // code stored among them.
            Builder newBuilder = (Builder) errorResponse.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
