/*
 * Describes the errors of one controller: two uint32 numbers in controllerID and subsystem, a
 * repeated list of nested Error records and a types.String identifier, each Error holding a uint32
 * code, a zenvidor.Date start time and a types.String display text. Both message classes follow
 * the same pattern: a public mutable Builder collects values, build() passes them with the
 * collected unknown-field bytes to the immutable message's constructor, and a private ProtoAdapter
 * sizes, encodes, decodes and redacts instances. The outer adapter hands every tag-3 entry to
 * Error.ADAPTER, so both messages share the nested wire format.
 */
package lorrevo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import zenvidor.Date;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class ErrorsLogger extends Message<ErrorsLogger, ErrorsLogger.Builder> {
  public static final ProtoAdapter<ErrorsLogger> ADAPTER = new ProtoAdapter_ErrorsLogger();

  /**
   * Decoded with UINT32 into a signed Integer, so a wire value above Integer.MAX_VALUE, such as
   * 4294967295, is held as a negative number (-1); null means the field was absent.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer controllerID;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer subsystem;

  @WireField(
      tag = 3,
      adapter = "lorrevo.ErrorsLogger$Error#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Error> errors;

  /**
   * A nested types.String message, not java.lang.String; it is sized, encoded and redacted through
   * types.String.ADAPTER.
   */
  @WireField(
      tag = 4,
      adapter = "types.String#ADAPTER"
  )
  public final types.String controller_id_string;

  public ErrorsLogger(Integer controllerID, Integer subsystem, List<Error> errors, types.String controller_id_string, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.controllerID = controllerID;
    this.subsystem = subsystem;
    // Only errors goes through Internal.immutableCopyOf; the other values are stored as given, and
    // any of them may be null, meaning absent.
    this.errors = Internal.immutableCopyOf("errors", errors);
    this.controller_id_string = controller_id_string;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.controllerID = controllerID;
    builder.subsystem = subsystem;
    builder.errors = Internal.copyOf("errors", errors);
    builder.controller_id_string = controller_id_string;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ErrorsLogger)) return false;
    ErrorsLogger o = (ErrorsLogger) other;
    // Scalars and nested messages are compared null-safely with Internal.equals and the list with
    // List.equals, which requires the same order; unknown fields are compared too, so a message
    // decoded with extra tags is not equal to one without them.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(controllerID, o.controllerID)
        && Internal.equals(subsystem, o.subsystem)
        && errors.equals(o.errors)
        && Internal.equals(controller_id_string, o.controller_id_string);
  }

  @Override
  public int hashCode() {
    // Cached like the outer message, with 0 meaning not computed. Each field folds in as result *
    // 37 plus its hash, using 0 for null; for example, an unknown-field hash h and a controllerID
    // of 5 give h * 37 + 5 before subsystem is added.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (controllerID != null ? controllerID.hashCode() : 0);
      result = result * 37 + (subsystem != null ? subsystem.hashCode() : 0);
      result = result * 37 + errors.hashCode();
      result = result * 37 + (controller_id_string != null ? controller_id_string.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (controllerID != null) builder.append(", controllerID=").append(controllerID);
    if (subsystem != null) builder.append(", subsystem=").append(subsystem);
    if (!errors.isEmpty()) builder.append(", errors=").append(errors);
    if (controller_id_string != null) builder.append(", controller_id_string=").append(controller_id_string);
    // The ", " before the first present field is cut by replace(0, 2, ...); if only subsystem 3 is
    // set, the output is "ErrorsLogger{subsystem=3}".
    return builder.replace(0, 2, "ErrorsLogger{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ErrorsLogger, Builder> {
    public Integer controllerID;

    public Integer subsystem;

    public List<Error> errors;

    public types.String controller_id_string;

    public Builder() {
      // Starting with an empty mutable list lets decode append tag-3 entries without a null check.
      errors = Internal.newMutableList();
    }

    @Override
    public ErrorsLogger build() {
      return new ErrorsLogger(controllerID, subsystem, errors, controller_id_string, super.buildUnknownFields());
    }
  }

  /**
   * This structure is used for holding the information about a single error.
   */
  public static final class Error extends Message<Error, Error.Builder> {
    public static final ProtoAdapter<Error> ADAPTER = new ProtoAdapter_Error();

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer error_code;


    @WireField(
        tag = 2,
        adapter = "zenvidor.Date#ADAPTER"
    )
    public final Date start_time;

    @WireField(
        tag = 3,
        adapter = "types.String#ADAPTER"
    )
    public final types.String error_display_intro;

    /**
     * The three field values are stored without checks, so each may be null.
     */
    public Error(Integer errorCode, Date startTime, types.String error_display_intro, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.error_code = errorCode;
      this.start_time = startTime;
      this.error_display_intro = error_display_intro;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.error_code = error_code;
      builder.start_time = start_time;
      builder.error_display_intro = error_display_intro;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Error)) return false;
      Error o = (Error) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(error_code, o.error_code)
          && Internal.equals(start_time, o.start_time)
          && Internal.equals(error_display_intro, o.error_display_intro);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (error_code != null ? error_code.hashCode() : 0);
        result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
        result = result * 37 + (error_display_intro != null ? error_display_intro.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (error_code != null) builder.append(", error_code=").append(error_code);
      if (start_time != null) builder.append(", start_time=").append(start_time);
      if (error_display_intro != null) builder.append(", error_display_intro=").append(error_display_intro);
      return builder.replace(0, 2, "Error{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Error, Builder> {
      public Integer error_code;

      public Date start_time;

      public types.String error_display_intro;

      public Builder() {
      }

      @Override
      public Error build() {
        return new Error(error_code, start_time, error_display_intro, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_Error extends ProtoAdapter<Error> {
      public ProtoAdapter_Error() {
        super(FieldEncoding.LENGTH_DELIMITED, Error.class);
      }

      @Override
      public int encodedSize(Error value) {
        // Absent (null) fields add nothing here and are skipped by encode, so an Error with only
        // error_code set costs just that field's tag and varint plus any unknown bytes.
        return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.error_code)
            + Date.ADAPTER.encodedSizeWithTag(2, value.start_time)
            + types.String.ADAPTER.encodedSizeWithTag(3, value.error_display_intro)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Error value) throws IOException {
        // Fields are written in tag order 1, 2, 3, followed by the stored unknown bytes;
        // encodedSize must count the same pieces, or the enclosing length prefix would not match
        // the bytes written.
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.error_code);
        Date.ADAPTER.encodeWithTag(writer, 2, value.start_time);
        types.String.ADAPTER.encodeWithTag(writer, 3, value.error_display_intro);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Error decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // Tags may arrive in any order, and if a tag repeats, the later value overwrites the
        // earlier one in the builder. An unrecognised tag is read with the raw adapter for its
        // encoding and kept, so encoding the result writes it back.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.error_code = ProtoAdapter.UINT32.decode(reader); break;
            case 2: builder.start_time = Date.ADAPTER.decode(reader); break;
            case 3: builder.error_display_intro = types.String.ADAPTER.decode(reader); break;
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
      public Error redact(Error value) {
        Builder builder = value.newBuilder();
        // error_code passes through unchanged, while the nested date and text are redacted by
        // their own adapters; the null checks skip fields that are absent.
        if (builder.start_time != null) builder.start_time = Date.ADAPTER.redact(builder.start_time);
        if (builder.error_display_intro != null) builder.error_display_intro = types.String.ADAPTER.redact(builder.error_display_intro);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  private static final class ProtoAdapter_ErrorsLogger extends ProtoAdapter<ErrorsLogger> {
    public ProtoAdapter_ErrorsLogger() {
      super(FieldEncoding.LENGTH_DELIMITED, ErrorsLogger.class);
    }

    @Override
    public int encodedSize(ErrorsLogger value) {
      // Sums each present field with its tag, sizing the tag-3 list as one tagged, length-prefixed
      // entry per Error, plus the raw unknown bytes.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.controllerID)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.subsystem)
          + Error.ADAPTER.asRepeated().encodedSizeWithTag(3, value.errors)
          + types.String.ADAPTER.encodedSizeWithTag(4, value.controller_id_string)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ErrorsLogger value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.controllerID);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.subsystem);
      // Each Error is written as its own tag-3 entry, in list order, after tags 1 and 2 and before
      // tag 4.
      Error.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.errors);
      types.String.ADAPTER.encodeWithTag(writer, 4, value.controller_id_string);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ErrorsLogger decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // controllerID, subsystem and controller_id_string keep the last occurrence of their tag.
      // Each tag-3 occurrence is decoded by Error.ADAPTER and appended, so the list follows wire
      // order, and any other tag is kept as an unknown field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.controllerID = ProtoAdapter.UINT32.decode(reader); break;
          case 2: builder.subsystem = ProtoAdapter.UINT32.decode(reader); break;
          case 3: builder.errors.add(Error.ADAPTER.decode(reader)); break;
          case 4: builder.controller_id_string = types.String.ADAPTER.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // beginMessage and endMessage are paired through the same token and bracket the tag loop,
      // and build runs only after the message has been closed.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ErrorsLogger redact(ErrorsLogger value) {
      Builder builder = value.newBuilder();
      // Every Error in the list is redacted through Error.ADAPTER and the string through its own
      // adapter; controllerID and subsystem are kept as they are, and unknown fields are cleared.
      Internal.redactElements(builder.errors, Error.ADAPTER);
      if (builder.controller_id_string != null) builder.controller_id_string = types.String.ADAPTER.redact(builder.controller_id_string);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
