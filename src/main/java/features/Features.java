/*
 * Defines an immutable protobuf message on the Wire runtime that holds an optional IWS message at
 * tag 1, a repeated StoredLanguage list at tag 2 and an optional Bool at tag 3. Instances come
 * from Builder.build(), and newBuilder() turns one back into an editable builder. The nested
 * adapter sizes, writes, reads and redacts the message. It keeps any tag it does not know as an
 * unknown field, so that data is written back out when the message is re-encoded.
 */
package features;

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

import types.Bool;

public final class Features extends Message<Features, Features.Builder> {
  /**
   * One shared adapter handles encode, decode, size and redact for this type; the constructor also
   * passes it to the Message base class.
   */
  public static final ProtoAdapter<Features> ADAPTER = new ProtoAdapter_Features();

  /**
   * Information about IWS.
   */
  @WireField(
      tag = 1,
      adapter = "features.IWS#ADAPTER"
  )
  public final IWS iws;

  /**
   * Repeated field: each tag-2 record read from the input becomes one element, in wire order. It
   * is never null in a built message, because the builder starts with an empty list.
   */
  @WireField(
      tag = 2,
      adapter = "features.StoredLanguage#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<StoredLanguage> stored_languages;

  @WireField(
      tag = 3,
      adapter = "types.Bool#ADAPTER"
  )
  public final Bool blockUpgradeSupported;

  public Features(IWS iws, List<StoredLanguage> stored_languages,
      Bool blockUpgradeSupported, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.iws = iws;
    // Stores an immutable copy, so changing the builder's list after build() does not alter this
    // message.
    this.stored_languages = Internal.immutableCopyOf("stored_languages", stored_languages);
    this.blockUpgradeSupported = blockUpgradeSupported;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.iws = iws;
    builder.stored_languages = Internal.copyOf("stored_languages", stored_languages);
    builder.blockUpgradeSupported = blockUpgradeSupported;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Features)) return false;
    Features o = (Features) other;
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different preserved unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(iws, o.iws)
        && stored_languages.equals(o.stored_languages)
        && Internal.equals(blockUpgradeSupported, o.blockUpgradeSupported);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks the cached hash as not yet computed. A message whose real hash is zero recomputes
    // it on every call, which gives the same answer because the fields are final.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (iws != null ? iws.hashCode() : 0);
      result = d.c(stored_languages, result * 37, 37);
      result = result + (blockUpgradeSupported != null ? blockUpgradeSupported.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (iws != null) builder.append(", iws=").append(iws);
    if (!stored_languages.isEmpty()) builder.append(", stored_languages=").append(stored_languages);
    if (blockUpgradeSupported != null) builder.append(", block_upgrade_supported=").append(blockUpgradeSupported);
    return d.k(builder, 0, 2, "Features{", '}');
  }

  public static final class Builder extends Message.Builder<Features, Builder> {
    public IWS iws;

    public List<StoredLanguage> stored_languages;

    public Bool blockUpgradeSupported;

    public Builder() {
      // Starting with an empty mutable list lets decode append tag-2 elements directly and lets
      // build() run when no list was set.
      stored_languages = Internal.newMutableList();
    }

    public Builder iws(IWS iws) {
      this.iws = iws;
      return this;
    }

    public Builder blockUpgradeSupported(Bool blockUpgradeSupported) {
      this.blockUpgradeSupported = blockUpgradeSupported;
      return this;
    }

    @Override
    public Features build() {
      return new Features(iws, stored_languages, blockUpgradeSupported, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Features extends ProtoAdapter<Features> {
    public ProtoAdapter_Features() {
      super(FieldEncoding.LENGTH_DELIMITED, Features.class);
    }

    @Override
    public int encodedSize(Features value) {
      // Must stay in step with encode, using the same adapters and tags. Null singular fields add
      // nothing, and the unknown-field bytes are counted as stored.
      return IWS.ADAPTER.encodedSizeWithTag(1, value.iws)
          + StoredLanguage.ADAPTER.asRepeated().encodedSizeWithTag(2, value.stored_languages)
          + Bool.ADAPTER.encodedSizeWithTag(3, value.blockUpgradeSupported)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Features value) throws IOException {
      IWS.ADAPTER.encodeWithTag(writer, 1, value.iws);
      StoredLanguage.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.stored_languages);
      Bool.ADAPTER.encodeWithTag(writer, 3, value.blockUpgradeSupported);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Features decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage after the loop; nextTag
      // returns -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 or 3 replaces the earlier value; only tag 2 accumulates.
          case 1: builder.iws = IWS.ADAPTER.decode(reader); break;
          case 2: builder.stored_languages.add(StoredLanguage.ADAPTER.decode(reader)); break;
          case 3: builder.blockUpgradeSupported = Bool.ADAPTER.decode(reader); break;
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
    public Features redact(Features value) {
      // Redaction works on a builder copy. Each nested message is replaced by its adapter's
      // redacted form, and then all unknown fields are dropped from the result.
      Builder builder = value.newBuilder();
      if (builder.iws != null) builder.iws = IWS.ADAPTER.redact(builder.iws);
      Internal.redactElements(builder.stored_languages, StoredLanguage.ADAPTER);
      if (builder.blockUpgradeSupported != null) builder.blockUpgradeSupported = Bool.ADAPTER.redact(builder.blockUpgradeSupported);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
