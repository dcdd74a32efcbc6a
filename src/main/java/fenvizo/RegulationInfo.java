/*
 * Wraps a list of RFModuleRegulation messages, carried as repeated tag 1. Decoding appends each
 * tag-1 entry in arrival order to the builder's mutable list, and build then freezes that list
 * through the constructor. newBuilder hands out a mutable copy, so edits to a builder never reach
 * the message it came from. Encoding, sizing and redaction each delegate element-wise to
 * RFModuleRegulation.ADAPTER.
 */
package fenvizo;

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

public final class RegulationInfo extends Message<RegulationInfo, RegulationInfo.Builder> {
  public static final ProtoAdapter<RegulationInfo> ADAPTER = new ProtoAdapter_RegulationInfo();

  @WireField(
      tag = 1,
      adapter = "fenvizo.RFModuleRegulation#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<RFModuleRegulation> rf_regulations;

  public RegulationInfo(List<RFModuleRegulation> rf_regulations, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copying into an immutable list means later changes to the builder's list do not show through
    // the built message. A null list is rejected, and the field name is reported.
    this.rf_regulations = Internal.immutableCopyOf("rf_regulations", rf_regulations);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A fresh mutable copy, so the caller can add or remove regulations without touching this
    // message.
    builder.rf_regulations = Internal.copyOf("rf_regulations", rf_regulations);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RegulationInfo)) return false;
    RegulationInfo o = (RegulationInfo) other;
    // List equality is order-sensitive: the same regulations in a different order make the
    // messages unequal.
    return unknownFields().equals(o.unknownFields())
        && rf_regulations.equals(o.rf_regulations);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + rf_regulations.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out of the text entirely rather than printed as [].
    if (!rf_regulations.isEmpty()) builder.append(", rf_regulations=").append(rf_regulations);
    return d.k(builder, 0, 2, "RegulationInfo{", '}');
  }

  public static final class Builder extends Message.Builder<RegulationInfo, Builder> {
    public List<RFModuleRegulation> rf_regulations;

    public Builder() {
      // Starting with an empty mutable list lets decode append directly without a null check.
      rf_regulations = Internal.newMutableList();
    }

    @Override
    public RegulationInfo build() {
      return new RegulationInfo(rf_regulations, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RegulationInfo extends ProtoAdapter<RegulationInfo> {
    ProtoAdapter_RegulationInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, RegulationInfo.class);
    }

    @Override
    public int encodedSize(RegulationInfo value) {
      // The repeated adapter writes each element as its own tag-1 record, so the size is the sum
      // of the per-element sizes; an empty list contributes 0.
      return RFModuleRegulation.ADAPTER.asRepeated().encodedSizeWithTag(1, value.rf_regulations)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RegulationInfo value) throws IOException {
      RFModuleRegulation.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.rf_regulations);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RegulationInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record is appended, keeping wire order; duplicates are kept.
          case 1: builder.rf_regulations.add(RFModuleRegulation.ADAPTER.decode(reader)); break;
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
    public RegulationInfo redact(RegulationInfo value) {
      Builder builder = value.newBuilder();
      // Each element in the builder's copied list is replaced by its redacted form, so the
      // original message is left unchanged.
      Internal.redactElements(builder.rf_regulations, RFModuleRegulation.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
