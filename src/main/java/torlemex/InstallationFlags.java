/*
 * Defines an immutable protobuf message of three optional boolean flags, with its builder and the
 * Wire adapter that reads and writes it. The adapter's decode fills a Builder tag by tag and then
 * calls build, while newBuilder copies a message back into a Builder so it can be changed and
 * rebuilt. Each flag is a nullable Boolean, where null means the field was absent. Tags other than
 * 1 to 3 are kept as unknown fields, so they survive a decode and re-encode. Equality, hashing and
 * encoding all take those unknown fields into account.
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

public final class InstallationFlags extends Message<InstallationFlags, InstallationFlags.Builder> {
  /**
   * Single adapter instance that every constructor call passes to the Message superclass, and the
   * entry point for encoding and decoding this type.
   */
  public static final ProtoAdapter<InstallationFlags> ADAPTER = new ProtoAdapter_InstallationFlags();

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean hasMandatoryActions;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean configured;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean installationDone;

  public InstallationFlags(Boolean hasMandatoryActions, Boolean configured,
      Boolean installationDone, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.hasMandatoryActions = hasMandatoryActions;
    this.configured = configured;
    this.installationDone = installationDone;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.hasMandatoryActions = hasMandatoryActions;
    builder.configured = configured;
    builder.installationDone = installationDone;
    // Unknown fields are carried over as well, so a message rebuilt from this builder re-encodes
    // the same extra tags.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InstallationFlags)) return false;
    InstallationFlags o = (InstallationFlags) other;
    // Unknown fields are compared first, so two messages with equal flags but different
    // unrecognised bytes are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(hasMandatoryActions, o.hasMandatoryActions)
        && Internal.equals(configured, o.configured)
        && Internal.equals(installationDone, o.installationDone);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose hash really works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (hasMandatoryActions != null ? hasMandatoryActions.hashCode() : 0);
      result = result * 37 + (configured != null ? configured.hashCode() : 0);
      result = result * 37 + (installationDone != null ? installationDone.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (hasMandatoryActions != null) builder.append(", has_mandatory_actions=").append(hasMandatoryActions);
    if (configured != null) builder.append(", configured=").append(configured);
    if (installationDone != null) builder.append(", installation_done=").append(installationDone);
    // Each present field is prefixed with ", ", so replacing the first two characters swaps that
    // separator for the class name: ", configured=true" becomes
    // "InstallationFlags{configured=true}", and with nothing set the empty builder yields
    // "InstallationFlags{}".
    return builder.replace(0, 2, "InstallationFlags{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<InstallationFlags, Builder> {
    public Boolean hasMandatoryActions;

    public Boolean configured;

    public Boolean installationDone;

    public Builder() {
    }

    @Override
    public InstallationFlags build() {
      return new InstallationFlags(hasMandatoryActions, configured, installationDone, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InstallationFlags extends ProtoAdapter<InstallationFlags> {
    public ProtoAdapter_InstallationFlags() {
      super(FieldEncoding.LENGTH_DELIMITED, InstallationFlags.class);
    }

    @Override
    public int encodedSize(InstallationFlags value) {
      // A null flag adds 0 bytes, matching encode, which writes nothing for it; a set flag costs
      // one tag byte plus one value byte.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.hasMandatoryActions)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.configured)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.installationDone)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InstallationFlags value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.hasMandatoryActions);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.configured);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.installationDone);
      // Unknown fields are appended as raw bytes after the known tags, already in wire form.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InstallationFlags decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; fields may arrive in any order, and a
      // repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1:
            builder.hasMandatoryActions = ProtoAdapter.BOOL.decode(reader);
            break;
          case 2:
            builder.configured = ProtoAdapter.BOOL.decode(reader);
            break;
          case 3:
            builder.installationDone = ProtoAdapter.BOOL.decode(reader);
            break;
          default: {
            // Unrecognised tags are decoded by their wire encoding alone and stored, so they can
            // be written back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closing with the token from beginMessage ends this message's bounds, which matters when it
      // is nested inside another message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public InstallationFlags redact(InstallationFlags value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; the three flags are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
