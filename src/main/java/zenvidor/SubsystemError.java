/*
 * Defines an immutable protobuf message with three optional fields: an error code, a subsystem
 * number and a display intro. Instances come either from the nested Builder or from the adapter's
 * decode, which fills a Builder tag by tag and then calls build. encode writes tags 1 to 3 and
 * then copies out any unknown fields kept from an earlier decode. newBuilder copies every field
 * and the unknown bytes back into a Builder, so one value can be changed and the message rebuilt.
 */
package zenvidor;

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

public final class SubsystemError extends Message<SubsystemError, SubsystemError.Builder> {
  /**
   * One adapter instance is passed to every constructed message, and all encoding, decoding and
   * redaction of this type go through it.
   */
  public static final ProtoAdapter<SubsystemError> ADAPTER = new ProtoAdapter_SubsystemError();

  @WireField(
      tag = 1,
      adapter = "types.Uint32#ADAPTER"
  )
  public final Uint32 error_code;

  @WireField(
      tag = 2,
      adapter = "types.Uint32#ADAPTER"
  )
  public final Uint32 subsystem;

  @WireField(
      tag = 3,
      adapter = "types.String#ADAPTER"
  )
  public final types.String error_display_intro;

  public SubsystemError(Uint32 error_code, Uint32 subsystem, types.String error_display_intro,
      ByteString unknownFields) {
    // Hands the adapter and the unknown-field bytes to the base class, which keeps them for
    // unknownFields() and for re-encoding.
    super(ADAPTER, unknownFields);
    this.error_code = error_code;
    this.subsystem = subsystem;
    this.error_display_intro = error_display_intro;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.error_code = error_code;
    builder.subsystem = subsystem;
    builder.error_display_intro = error_display_intro;
    // Copies unknown fields too, so a message rebuilt from this builder still re-encodes bytes it
    // never recognised.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubsystemError)) return false;
    SubsystemError o = (SubsystemError) other;
    // Unknown fields take part in equality: two messages with the same three fields but different
    // unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(error_code, o.error_code)
        && Internal.equals(subsystem, o.subsystem)
        && Internal.equals(error_display_intro, o.error_display_intro);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed, so a
    // message whose real hash is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with a null field adding 0;
      // e.g. unknown fields hashing to h and only error_code set with hash 5 gives
      // ((h*37+5)*37+0)*37+0.
      result = result * 37 + (error_code != null ? error_code.hashCode() : 0);
      result = result * 37 + (subsystem != null ? subsystem.hashCode() : 0);
      result = result * 37 + (error_display_intro != null ? error_display_intro.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (error_code != null) builder.append(", error_code=").append(error_code);
    if (subsystem != null) builder.append(", subsystem=").append(subsystem);
    if (error_display_intro != null) builder.append(", error_display_intro=").append(error_display_intro);
    // Every appended part starts with ", ", and replacing the first two characters swaps that
    // leading separator for the class name; with no field set the builder is empty, replace clamps
    // its end, and the result is SubsystemError{}.
    return builder.replace(0, 2, "SubsystemError{").append('}').toString();
  }

  private static final class ProtoAdapter_SubsystemError extends ProtoAdapter<SubsystemError> {
    public ProtoAdapter_SubsystemError() {
      super(FieldEncoding.LENGTH_DELIMITED, SubsystemError.class);
    }

    @Override
    public int encodedSize(SubsystemError value) {
      // Must stay in step with encode: a null field adds no bytes, and unknown fields count at
      // their raw length because encode copies them unchanged.
      return Uint32.ADAPTER.encodedSizeWithTag(1, value.error_code)
          + Uint32.ADAPTER.encodedSizeWithTag(2, value.subsystem)
          + types.String.ADAPTER.encodedSizeWithTag(3, value.error_display_intro)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubsystemError value) throws IOException {
      Uint32.ADAPTER.encodeWithTag(writer, 1, value.error_code);
      Uint32.ADAPTER.encodeWithTag(writer, 2, value.subsystem);
      types.String.ADAPTER.encodeWithTag(writer, 3, value.error_display_intro);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubsystemError decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be given back to endMessage once nextTag returns -1,
      // which marks the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.error_code = Uint32.ADAPTER.decode(reader); break;
          case 2: builder.subsystem = Uint32.ADAPTER.decode(reader); break;
          case 3: builder.error_display_intro = types.String.ADAPTER.decode(reader); break;
          // An unrecognised tag is decoded by its wire encoding alone and kept as an unknown field
          // rather than dropped, so encode writes it back out.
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
    public SubsystemError redact(SubsystemError value) {
      // Starts from a full copy, redacts each set field through its own adapter and then drops all
      // unknown fields.
      Builder builder = value.newBuilder();
      if (builder.error_code != null) builder.error_code = Uint32.ADAPTER.redact(builder.error_code);
      if (builder.subsystem != null) builder.subsystem = Uint32.ADAPTER.redact(builder.subsystem);
      if (builder.error_display_intro != null) builder.error_display_intro = types.String.ADAPTER.redact(builder.error_display_intro);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<SubsystemError, Builder> {
    public Uint32 error_code;

    public Uint32 subsystem;

    public types.String error_display_intro;

    @Override
    public SubsystemError build() {
      // Fields left null stay null, since nothing here is required.
      return new SubsystemError(error_code, subsystem, error_display_intro, super.buildUnknownFields());
    }
  }
}
