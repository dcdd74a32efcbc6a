/*
 * Wraps a repeated list of ErrorsLogger messages under tag 1 as a Wire protobuf message, with a
 * Builder for assembling it and a private adapter that sizes, encodes, decodes and redacts it.
 * Decoding reads each tag-1 entry through ErrorsLogger.ADAPTER and appends it to the builder's
 * list, so the entries keep their wire order. Tags it does not recognise are stored as unknown
 * fields and written back after the list on encode.
 */
package lorrevo;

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

public final class ControllersErrors extends Message<ControllersErrors, ControllersErrors.Builder> {
  public static final ProtoAdapter<ControllersErrors> ADAPTER = new ProtoAdapter_ControllersErrors();

  @WireField(
      tag = 1,
      adapter = "lorrevo.ErrorsLogger#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ErrorsLogger> logger;

  public ControllersErrors(List<ErrorsLogger> logger, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.logger = Internal.immutableCopyOf("logger", logger);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.logger = Internal.copyOf("logger", logger);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ControllersErrors)) return false;
    ControllersErrors o = (ControllersErrors) other;
    // Unknown fields take part in the comparison, so two messages with equal logger lists but
    // different unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && logger.equals(o.logger);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose hash really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + logger.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!logger.isEmpty()) builder.append(", logger=").append(logger);
    // Each part starts with ", ", so replacing the first two characters turns ", logger=[...]"
    // into "ControllersErrors{logger=[...]"; with an empty list the builder is empty, replace
    // clips to its length and the result is "ControllersErrors{}".
    return builder.replace(0, 2, "ControllersErrors{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ControllersErrors, Builder> {
    public List<ErrorsLogger> logger;

    public Builder() {
      logger = Internal.newMutableList();
    }

    @Override
    public ControllersErrors build() {
      return new ControllersErrors(logger, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ControllersErrors extends ProtoAdapter<ControllersErrors> {
    public ProtoAdapter_ControllersErrors() {
      super(FieldEncoding.LENGTH_DELIMITED, ControllersErrors.class);
    }

    @Override
    public int encodedSize(ControllersErrors value) {
      // Must add up to exactly what encode writes: one tag-1 entry per logger followed by the raw
      // unknown-field bytes.
      return ErrorsLogger.ADAPTER.asRepeated().encodedSizeWithTag(1, value.logger)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ControllersErrors value) throws
        IOException {
      ErrorsLogger.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.logger);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ControllersErrors decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, and each tag-1 occurrence adds one element.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.logger.add(ErrorsLogger.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ControllersErrors redact(ControllersErrors value) {
      Builder builder = value.newBuilder();
      // Each logger entry is replaced by its own redacted form, and unknown fields are dropped
      // from the copy.
      Internal.redactElements(builder.logger, ErrorsLogger.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
