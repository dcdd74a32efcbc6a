/*
 * Defines a Wire protobuf message that bundles a serial number, four Version sub-messages,
 * hardware-id, error and warning log lists, a controllers list, a ControllersErrors block and a
 * RegulationInfo block. Instances are immutable and are created either through Builder.build() or
 * by ProtoAdapter_Information.decode(), which fills a Builder tag by tag. The same adapter turns
 * an instance back into bytes, sizes it and produces redacted copies. newBuilder() and redact()
 * form a copy-edit-rebuild cycle. Tags outside 1 to 11 travel along as unknown fields, so data
 * from a richer schema survives a decode and re-encode.
 */
package lorrevo;

import com.google.firebase.firestore.d;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import zenvidor.Controller;
import types.MapStringToString;
import types.MapUintToUint;
import zenvidor.Version;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

import fenvizo.RegulationInfo;

public final class Information extends Message<Information, Information.Builder> {
    /**
     * Single shared codec for this type; the Wire runtime and the parent adapters that nest
     * Information use this field for every read and write.
     */
    public static final ProtoAdapter<Information> ADAPTER = new ProtoAdapter_Information();
    /**
     * The tag numbers in the annotations, not the order of these declarations, fix the wire
     * format; fields are declared out of tag order here, so check the tag before assuming a
     * position.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String serialNumber;
    /**
     * Repeated fields are never null on a built instance, because the constructor always stores an
     * immutable copy of the given list.
     */
    @WireField(adapter = "types.MapUintToUint#ADAPTER", label = WireField.Label.REPEATED, tag = 6)
    public final List<MapUintToUint> errorLog;
    @WireField(adapter = "lorrevo.ControllersErrors#ADAPTER", tag = 8)
    public final ControllersErrors errors;
    @WireField(adapter = "zenvidor.Controller#ADAPTER", label = WireField.Label.REPEATED, tag = 10)
    public final List<Controller> controllers;
    @WireField(adapter = "zenvidor.Version#ADAPTER", tag = 2)
    public final Version cpu;
    @WireField(adapter = "zenvidor.Version#ADAPTER", tag = 3)
    public final Version dsp1;
    @WireField(adapter = "zenvidor.Version#ADAPTER", tag = 4)
    public final Version dsp2;
    @WireField(adapter = "zenvidor.Version#ADAPTER", tag = 9)
    public final Version buiVersion;
    @WireField(adapter = "fenvizo.RegulationInfo#ADAPTER", tag = 11)
    public final RegulationInfo regulationInfo;
    @WireField(adapter = "types.MapStringToString#ADAPTER", label = WireField.Label.REPEATED, tag = 5)
    public final List<MapStringToString> hwIds;
    @WireField(adapter = "types.MapUintToUint#ADAPTER", label = WireField.Label.REPEATED, tag = 7)
    public final List<MapUintToUint> warningLog;

    /**
     * Parameters follow ascending tag order (1 to 11) and not field declaration order. build()
     * depends on this order, so a new field must be inserted at its tag position in both places.
     */
    public Information(String str, Version version, Version version2, Version version3, List<MapStringToString> list, List<MapUintToUint> list2, List<MapUintToUint> list3, ControllersErrors controllersErrors, Version version4, List<Controller> list4, RegulationInfo regulationInfo, ByteString byteString) {
        // Stores the adapter and the trailing unknown-field bytes in the Message base, where
        // unknownFields() later reads them.
        super(ADAPTER, byteString);
        this.serialNumber = str;
        this.cpu = version;
        this.dsp1 = version2;
        this.dsp2 = version3;
        // Copies the list into an immutable one, so later changes to a Builder's list cannot alter
        // this message; the string argument names the field for error messages.
        this.hwIds = Internal.immutableCopyOf("hw_ids", list);
        this.errorLog = Internal.immutableCopyOf("error_log", list2);
        this.warningLog = Internal.immutableCopyOf("warning_log", list3);
        this.errors = controllersErrors;
        this.buiVersion = version4;
        this.controllers = Internal.immutableCopyOf("controllers", list4);
        this.regulationInfo = regulationInfo;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        // Message and string fields are shared by reference, which is enough because they are
        // immutable, while each list gets a fresh mutable copy so builder edits leave this
        // instance untouched.
        Builder builder = new Builder();
        builder.serialNumber = this.serialNumber;
        builder.cpu = this.cpu;
        builder.dsp1 = this.dsp1;
        builder.dsp2 = this.dsp2;
        builder.hwIds = Internal.copyOf("hw_ids", this.hwIds);
        builder.errorLog = Internal.copyOf("error_log", this.errorLog);
        builder.warningLog = Internal.copyOf("warning_log", this.warningLog);
        builder.errors = this.errors;
        builder.buiVersion = this.buiVersion;
        builder.controllers = Internal.copyOf("controllers", this.controllers);
        builder.regulationInfo = this.regulationInfo;
        // Carries unknown fields over so a rebuilt message still re-encodes the tags this class
        // does not model.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object obj) {
        boolean z;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Information)) {
            return false;
        }
        Information information = (Information) obj;
        // Unknown fields count toward equality, so two messages with identical known fields but
        // different extra tags are not equal. Internal.equals covers nullable fields, and lists
        // are compared directly because they are never null.
        if (!unknownFields().equals(information.unknownFields()) || !Internal.equals(this.serialNumber, information.serialNumber) || !Internal.equals(this.cpu, information.cpu) || !Internal.equals(this.dsp1, information.dsp1) || !Internal.equals(this.dsp2, information.dsp2) || !this.hwIds.equals(information.hwIds) || !this.errorLog.equals(information.errorLog) || !this.warningLog.equals(information.warningLog) || !Internal.equals(this.errors, information.errors) || !Internal.equals(this.buiVersion, information.buiVersion) || !this.controllers.equals(information.controllers) || !Internal.equals(this.regulationInfo, information.regulationInfo)) {
            z = false;
        } else {
            z = true;
        }
        return z;
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // The result is cached in the base-class hashCode field, and zero means not yet computed;
        // every field is immutable, so the cache cannot go stale.
        int i = this.hashCode;
        if (i == 0) {
            // Folds in the fields in tag order, multiplying by 37 after each one, so for example
            // swapping the values of cpu and dsp1 gives a different hash.
            int hashCode = unknownFields().hashCode() * 37;
            String str = this.serialNumber;
            int i2 = (hashCode + (str != null ? str.hashCode() : 0)) * 37;
            Version version = this.cpu;
            int i3 = (i2 + (version != null ? version.hashCode() : 0)) * 37;
            Version version2 = this.dsp1;
            int i4 = (i3 + (version2 != null ? version2.hashCode() : 0)) * 37;
            Version version3 = this.dsp2;
            int i5 = (i4 + (version3 != null ? version3.hashCode() : 0)) * 37;
            int c = d.c(this.hwIds, i5, 37);
            int c1 = d.c(this.errorLog, c, 37);
            int c2 = d.c(this.warningLog, c1, 37);
            ControllersErrors controllersErrors = this.errors;
            int i6 = (c2 + (controllersErrors != null ? controllersErrors.hashCode() : 0)) * 37;
            Version version4 = this.buiVersion;
            int i7 = (i6 + (version4 != null ? version4.hashCode() : 0)) * 37;
            int c3 = d.c(this.controllers, i7, 37);
            RegulationInfo regulationInfo = this.regulationInfo;
            // The last field, regulationInfo, is added without a final multiply by 37.
            i = c3 + (regulationInfo != null ? regulationInfo.hashCode() : 0);
            this.hashCode = i;
        }
        return i;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        // Only set fields are printed: null references and empty lists are skipped, and each
        // printed part begins with a ", " separator.
        StringBuilder sb = new StringBuilder();
        if (this.serialNumber != null) {
            // The labels use short wire-style names such as sn and bui_version rather than the
            // Java field names.
            sb.append(", sn=");
            sb.append(this.serialNumber);
        }
        if (this.cpu != null) {
            sb.append(", cpu=");
            sb.append(this.cpu);
        }
        if (this.dsp1 != null) {
            sb.append(", dsp1=");
            sb.append(this.dsp1);
        }
        if (this.dsp2 != null) {
            sb.append(", dsp2=");
            sb.append(this.dsp2);
        }
        if (!this.hwIds.isEmpty()) {
            sb.append(", hw_ids=");
            sb.append(this.hwIds);
        }
        if (!this.errorLog.isEmpty()) {
            sb.append(", error_log=");
            sb.append(this.errorLog);
        }
        if (!this.warningLog.isEmpty()) {
            sb.append(", warning_log=");
            sb.append(this.warningLog);
        }
        if (this.errors != null) {
            sb.append(", errors=");
            sb.append(this.errors);
        }
        if (this.buiVersion != null) {
            sb.append(", bui_version=");
            sb.append(this.buiVersion);
        }
        if (!this.controllers.isEmpty()) {
            sb.append(", controllers=");
            sb.append(this.controllers);
        }
        if (this.regulationInfo != null) {
            // The label for regulationInfo is fenvizo, so search logs for that text and not for
            // regulation.
            sb.append(", fenvizo=");
            sb.append(this.regulationInfo);
        }
        // The collected parts, the prefix Information{ and the closing brace are passed together
        // to build the final string.
        return d.k(sb, 0, 2, "Information{", '}');
    }

    /**
     * Mutable staging area used by decode() and newBuilder(); fields are public and may be set in
     * any order before build().
     */
    public static final class Builder extends Message.Builder<Information, Builder> {
        public String serialNumber;
        public Version cpu;
        public Version dsp1;
        public Version dsp2;
        public ControllersErrors errors;
        public Version buiVersion;
        public RegulationInfo regulationInfo;
        /**
         * Lists start empty and mutable, so decode() can append repeated entries without a null
         * check.
         */
        public List<MapStringToString> hwIds = Internal.newMutableList();
        public List<MapUintToUint> errorLog = Internal.newMutableList();
        public List<MapUintToUint> warningLog = Internal.newMutableList();
        public List<Controller> controllers = Internal.newMutableList();

        @Override // com.squareup.wire.Message.Builder
        public Information build() {
            // Arguments follow the constructor's tag order; buildUnknownFields() passes on
            // whatever addUnknownField() collected.
            return new Information(this.serialNumber, this.cpu, this.dsp1, this.dsp2, this.hwIds, this.errorLog, this.warningLog, this.errors, this.buiVersion, this.controllers, this.regulationInfo, super.buildUnknownFields());
        }
    }

    /**
     * Performs encoding, decoding, sizing and redaction for Information, always working through
     * the Builder when it produces a new instance.
     */
    private static final class ProtoAdapter_Information extends ProtoAdapter<Information> {
        public ProtoAdapter_Information() {
            // LENGTH_DELIMITED matches how an embedded message is framed when it is nested in a
            // parent message.
            super(FieldEncoding.LENGTH_DELIMITED, Information.class);
        }

        /**
         * The byte count must equal what encode() writes, because the writer relies on it to
         * prefix nested messages with their length.
         */
        public int encodedSize(Information information) {
            int encodedSizeWithTag = ProtoAdapter.STRING.encodedSizeWithTag(1, information.serialNumber);
            ProtoAdapter<Version> protoAdapter = Version.ADAPTER;
            // Adds up each field's tagged size plus the raw unknown bytes; the order of the terms
            // does not matter, but every field encoded below must appear here.
            return information.unknownFields().size() + RegulationInfo.ADAPTER.encodedSizeWithTag(11, information.regulationInfo) + Controller.ADAPTER.asRepeated().encodedSizeWithTag(10, information.controllers) + protoAdapter.encodedSizeWithTag(9, information.buiVersion) + ControllersErrors.ADAPTER.encodedSizeWithTag(8, information.errors) + MapUintToUint.ADAPTER.asRepeated().encodedSizeWithTag(7, information.warningLog) + MapUintToUint.ADAPTER.asRepeated().encodedSizeWithTag(6, information.errorLog) + MapStringToString.ADAPTER.asRepeated().encodedSizeWithTag(5, information.hwIds) + protoAdapter.encodedSizeWithTag(4, information.dsp2) + protoAdapter.encodedSizeWithTag(3, information.dsp1) + encodedSizeWithTag + protoAdapter.encodedSizeWithTag(2, information.cpu);
        }

        /**
         * Writes known fields in ascending tag order, then appends unknown fields as raw bytes, so
         * a message decoded from a newer sender is re-emitted with its extra tags.
         */
        public void encode(ProtoWriter protoWriter, Information information) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, information.serialNumber);
            ProtoAdapter<Version> protoAdapter = Version.ADAPTER;
            protoAdapter.encodeWithTag(protoWriter, 2, information.cpu);
            protoAdapter.encodeWithTag(protoWriter, 3, information.dsp1);
            protoAdapter.encodeWithTag(protoWriter, 4, information.dsp2);
            MapStringToString.ADAPTER.asRepeated().encodeWithTag(protoWriter, 5, information.hwIds);
            MapUintToUint.ADAPTER.asRepeated().encodeWithTag(protoWriter, 6, information.errorLog);
            MapUintToUint.ADAPTER.asRepeated().encodeWithTag(protoWriter, 7, information.warningLog);
            ControllersErrors.ADAPTER.encodeWithTag(protoWriter, 8, information.errors);
            protoAdapter.encodeWithTag(protoWriter, 9, information.buiVersion);
            Controller.ADAPTER.asRepeated().encodeWithTag(protoWriter, 10, information.controllers);
            RegulationInfo.ADAPTER.encodeWithTag(protoWriter, 11, information.regulationInfo);
            protoWriter.writeBytes(information.unknownFields());
        }

        public Information decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token returned here must be handed back to endMessage, which closes this nested
            // message's bounds in the stream.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // -1 means the message has no more fields; only then is the Builder turned into an
                // immutable instance.
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
                switch (nextTag) {
                    case 1:
                        // For single-value tags a repeated occurrence overwrites the previous
                        // value, so if tag 1 arrives twice the second string wins.
                        builder.serialNumber = ProtoAdapter.STRING.decode(protoReader);
                        break;
                    case 2:
                        builder.cpu = Version.ADAPTER.decode(protoReader);
                        break;
                    case 3:
                        builder.dsp1 = Version.ADAPTER.decode(protoReader);
                        break;
                    case 4:
                        builder.dsp2 = Version.ADAPTER.decode(protoReader);
                        break;
                    case 5:
                        // Repeated tags append, so tag 5 appearing three times yields three hwIds
                        // entries in arrival order.
                        builder.hwIds.add(MapStringToString.ADAPTER.decode(protoReader));
                        break;
                    case 6:
                        builder.errorLog.add(MapUintToUint.ADAPTER.decode(protoReader));
                        break;
                    case 7:
                        builder.warningLog.add(MapUintToUint.ADAPTER.decode(protoReader));
                        break;
                    case 8:
                        builder.errors = ControllersErrors.ADAPTER.decode(protoReader);
                        break;
                    case 9:
                        builder.buiVersion = Version.ADAPTER.decode(protoReader);
                        break;
                    case 10:
                        builder.controllers.add(Controller.ADAPTER.decode(protoReader));
                        break;
                    case 11:
                        builder.regulationInfo = RegulationInfo.ADAPTER.decode(protoReader);
                        break;
                    default:
                        // Any other tag, say 12, is read in its own wire encoding and kept as an
                        // unknown field instead of being dropped.
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
        }

        /**
         * Redaction works on a copy from newBuilder(), so the input message is left unchanged;
         * each set nested message goes through its own adapter's redact.
         */
        public Information redact(Information information) {
            Builder newBuilder = information.newBuilder();
            if (newBuilder.cpu != null) {
                newBuilder.cpu = Version.ADAPTER.redact(newBuilder.cpu);
            }
            if (newBuilder.dsp1 != null) {
                newBuilder.dsp1 = Version.ADAPTER.redact(newBuilder.dsp1);
            }
            if (newBuilder.dsp2 != null) {
                newBuilder.dsp2 = Version.ADAPTER.redact(newBuilder.dsp2);
            }
            // Redacts each list element in place on the builder's private copy; serialNumber has
            // no redaction step and is copied as is.
            Internal.redactElements(newBuilder.hwIds, MapStringToString.ADAPTER);
            Internal.redactElements(newBuilder.errorLog, MapUintToUint.ADAPTER);
            Internal.redactElements(newBuilder.warningLog, MapUintToUint.ADAPTER);
            if (newBuilder.errors != null) {
                newBuilder.errors = ControllersErrors.ADAPTER.redact(newBuilder.errors);
            }
            if (newBuilder.buiVersion != null) {
                newBuilder.buiVersion = Version.ADAPTER.redact(newBuilder.buiVersion);
            }
            Internal.redactElements(newBuilder.controllers, Controller.ADAPTER);
            if (newBuilder.regulationInfo != null) {
                newBuilder.regulationInfo = RegulationInfo.ADAPTER.redact(newBuilder.regulationInfo);
            }
            // Unknown fields are dropped because their contents cannot be checked, so a redacted
            // message re-encodes only tags 1 to 11.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
