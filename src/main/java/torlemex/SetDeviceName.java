/*
 * Defines an immutable protobuf message holding two types.String fields, a Uint32 and a Bool, each
 * read and written through that type's own adapter. The nested adapter encodes the four fields
 * under tags 1 to 4, followed by any unknown-field bytes, and decodes by filling a Builder and
 * calling build. newBuilder copies a message back into a Builder, unknown fields included, so an
 * edited copy still re-encodes what was not understood. Every field may be null, meaning it was
 * absent from the input.
 */
package torlemex;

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
import types.Uint32;

public final class SetDeviceName extends Message<SetDeviceName, SetDeviceName.Builder> {
  /**
   * Single adapter instance that each constructor call passes to the superclass, and the entry
   * point for encoding and decoding this type.
   */
  public static final ProtoAdapter<SetDeviceName> ADAPTER = new ProtoAdapter_SetDeviceName();

  @WireField(
      tag = 1,
      adapter = "types.String#ADAPTER"
  )
  public final types.String defaultName;

  @WireField(
      tag = 2,
      adapter = "types.String#ADAPTER"
  )
  public final types.String savedName;

  @WireField(
      tag = 3,
      adapter = "types.Uint32#ADAPTER"
  )
  public final Uint32 maxLength;

  @WireField(
      tag = 4,
      adapter = "types.Bool#ADAPTER"
  )
  public final Bool editEnabled;

  public SetDeviceName(types.String defaultName, types.String savedName, Uint32 maxLength,
      Bool editEnabled, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.defaultName = defaultName;
    this.savedName = savedName;
    this.maxLength = maxLength;
    // No field is checked here; any of the four may be null, and Builder.build passes its values
    // straight through.
    this.editEnabled = editEnabled;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.defaultName = defaultName;
    builder.savedName = savedName;
    builder.maxLength = maxLength;
    builder.editEnabled = editEnabled;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetDeviceName)) return false;
    SetDeviceName o = (SetDeviceName) other;
    // Unknown fields are compared along with all four fields; Internal.equals treats two nulls as
    // equal and a null against a set value as different.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(defaultName, o.defaultName)
        && Internal.equals(savedName, o.savedName)
        && Internal.equals(maxLength, o.maxLength)
        && Internal.equals(editEnabled, o.editEnabled);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field with 0 as the not-yet-computed marker; a hash that
    // really works out to 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (defaultName != null ? defaultName.hashCode() : 0);
      result = result * 37 + (savedName != null ? savedName.hashCode() : 0);
      result = result * 37 + (maxLength != null ? maxLength.hashCode() : 0);
      result = result * 37 + (editEnabled != null ? editEnabled.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (defaultName != null) builder.append(", default_name=").append(defaultName);
    if (savedName != null) builder.append(", saved_name=").append(savedName);
    if (maxLength != null) builder.append(", max_length=").append(maxLength);
    if (editEnabled != null) builder.append(", edit_enabled=").append(editEnabled);
    // With savedName and editEnabled set, the text starts with ", saved_name=", and replacing the
    // first two characters gives "SetDeviceName{saved_name=..., edit_enabled=...}"; labels use the
    // wire-style names rather than the Java ones.
    return builder.replace(0, 2, "SetDeviceName{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SetDeviceName, Builder> {
    public types.String defaultName;

    public types.String savedName;

    public Uint32 maxLength;

    public Bool editEnabled;

    public Builder() {
    }

    @Override
    public SetDeviceName build() {
      return new SetDeviceName(defaultName, savedName, maxLength, editEnabled, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SetDeviceName extends ProtoAdapter<SetDeviceName> {
    public ProtoAdapter_SetDeviceName() {
      super(FieldEncoding.LENGTH_DELIMITED, SetDeviceName.class);
    }

    @Override
    public int encodedSize(SetDeviceName value) {
      // Each null field adds 0 bytes, matching encode, which skips it; the unknown-field bytes are
      // counted at their stored length.
      return types.String.ADAPTER.encodedSizeWithTag(1, value.defaultName)
          + types.String.ADAPTER.encodedSizeWithTag(2, value.savedName)
          + Uint32.ADAPTER.encodedSizeWithTag(3, value.maxLength)
          + Bool.ADAPTER.encodedSizeWithTag(4, value.editEnabled)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetDeviceName value) throws IOException {
      types.String.ADAPTER.encodeWithTag(writer, 1, value.defaultName);
      types.String.ADAPTER.encodeWithTag(writer, 2, value.savedName);
      Uint32.ADAPTER.encodeWithTag(writer, 3, value.maxLength);
      Bool.ADAPTER.encodeWithTag(writer, 4, value.editEnabled);
      // Unknown fields always follow the four known tags, so a round trip can move them after
      // fields they originally preceded.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetDeviceName decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags may come in any order; a repeated tag keeps the last value read, and -1 from nextTag
      // marks the end of this message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.defaultName = types.String.ADAPTER.decode(reader); break;
          case 2: builder.savedName = types.String.ADAPTER.decode(reader); break;
          case 3: builder.maxLength = Uint32.ADAPTER.decode(reader); break;
          case 4: builder.editEnabled = Bool.ADAPTER.decode(reader); break;
          default: {
            // Unrecognised tags are read by their wire encoding alone and stored, so they are
            // written back on the next encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Ends the bounds opened by beginMessage, so a nested message stops at its own length.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SetDeviceName redact(SetDeviceName value) {
      Builder builder = value.newBuilder();
      // Each present field is passed through its own adapter's redact and null fields stay null;
      // what that does to a value depends on that type's adapter.
      if (builder.defaultName != null) builder.defaultName = types.String.ADAPTER.redact(builder.defaultName);
      if (builder.savedName != null) builder.savedName = types.String.ADAPTER.redact(builder.savedName);
      if (builder.maxLength != null) builder.maxLength = Uint32.ADAPTER.redact(builder.maxLength);
      if (builder.editEnabled != null) builder.editEnabled = Bool.ADAPTER.redact(builder.editEnabled);
      // Unknown fields are dropped from the redacted copy as well.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
