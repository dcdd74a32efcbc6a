/*
 * Describes a device: a serial number, a product type, a list of Controller messages and a list of
 * controller-type-to-count entries, all encoded with the Wire protobuf library. Device objects are
 * immutable and keep unmodifiable copies of the lists. Builder holds mutable lists, and
 * newBuilder() fills one from an existing Device. ProtoAdapter_Device, exposed as ADAPTER, sizes,
 * writes, reads and redacts the message, handing nested fields to the adapters of their own types.
 * An unrecognized product-type number is kept as an unknown field rather than rejected.
 */
package zenvidor;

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

public final class Device extends Message<Device, Device.Builder> {
    public static final ProtoAdapter<Device> ADAPTER = new ProtoAdapter_Device();
    /**
     * Serial number under tag 1, held as a types.String and handled by its ADAPTER.
     */
    @WireField(
            tag = 1,
            adapter = "types.String#ADAPTER"
    )

    public final types.String serialNumber;
    /**
     * Product type under tag 2. It stays null when absent or when the wire number has no
     * ProductType constant.
     */
    @WireField(
            tag = 2,
            adapter = "zenvidor.ProductType#ADAPTER"
    )
    public final ProductType productType;
    /**
     * Repeated tag 3. Each occurrence on the wire adds one Controller, in the order read.
     */
    @WireField(
            tag = 3,
            adapter = "zenvidor.Controller#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Controller> controllers;
    /**
     * Repeated tag 4. It is held as a list of entry messages rather than a Java Map, so order and
     * duplicate entries are kept as decoded.
     */
    @WireField(
            tag = 4,
            adapter = "zenvidor.MapControllerTypeToCount#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<MapControllerTypeToCount> controllerTypeToCount;

    /**
     * Internal.immutableCopyOf stores unmodifiable copies, so later changes to a builder's lists
     * do not reach this Device. The name strings label the lists in any error the copy raises.
     */
    public Device(types.String serialNumber, ProductType productType, List<Controller> controllers, List<MapControllerTypeToCount> controllerTypeToCount, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.serialNumber = serialNumber;
        this.productType = productType;
        this.controllers = Internal.immutableCopyOf("controllers", controllers);
        this.controllerTypeToCount = Internal.immutableCopyOf("controller_type_to_count", controllerTypeToCount);
    }

    /**
     * Gives the builder fresh mutable copies of both lists, so adding to them leaves this Device's
     * lists untouched.
     */
    @Override
    public final Device.Builder newBuilder() {
        Device.Builder builder = new Device.Builder();
        builder.serialNumber = this.serialNumber;
        builder.productType = this.productType;
        builder.controllers = Internal.copyOf("controllers", this.controllers);
        builder.controllerTypeToCount = Internal.copyOf("controller_type_to_count", this.controllerTypeToCount);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * The lists are compared with List.equals, which checks element order. The same controllers in
     * another order make the Devices unequal.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Device)) {
            return false;
        } else {
            Device o = (Device) other;
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.serialNumber, o.serialNumber) && Internal.equals(this.productType, o.productType) && this.controllers.equals(o.controllers) && this.controllerTypeToCount.equals(o.controllerTypeToCount);
        }
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning not yet computed.
     * Serial number and product type are folded in with factor 37 and 0 for null. The controllers
     * list and result * 37 are then passed to d.c, and the entry list's hash is added last.
     */
    @Override
    public final int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.serialNumber != null ? this.serialNumber.hashCode() : 0);
            result = result * 37 + (this.productType != null ? this.productType.hashCode() : 0);
            result = d.c(this.controllers, result * 37, 37) + this.controllerTypeToCount.hashCode();
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Empty lists are left out in the same way as null fields. The assembled text goes to d.k with
     * the "Device{" prefix.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.serialNumber != null) {
            builder.append(", serial_number=").append(this.serialNumber);
        }

        if (this.productType != null) {
            builder.append(", product_type=").append(this.productType);
        }

        if (!this.controllers.isEmpty()) {
            builder.append(", controllers=").append(this.controllers);
        }

        if (!this.controllerTypeToCount.isEmpty()) {
            builder.append(", controller_type_to_count=").append(this.controllerTypeToCount);
        }

        return d.k(builder, 0, 2, "Device{", '}');
    }

    static {
        // Default product type; the value is not kept
        ProductType defaultProductType = ProductType.VENUS;
    }

    /**
     * Both lists start as empty mutable lists rather than null, so decode can append to them
     * directly.
     */
    public static final class Builder extends Message.Builder<Device, Device.Builder> {
        public types.String serialNumber;
        public ProductType productType;
        public List<Controller> controllers = Internal.newMutableList();
        public List<MapControllerTypeToCount> controllerTypeToCount = Internal.newMutableList();

        public Builder() {
        }

        @Override
        public final Device build() {
            return new Device(this.serialNumber, this.productType, this.controllers, this.controllerTypeToCount, this.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Device extends ProtoAdapter<Device> {
        public ProtoAdapter_Device() {
            super(FieldEncoding.LENGTH_DELIMITED, Device.class);
        }

        /**
         * asRepeated() sizes each list element as its own tagged field. An empty list adds 0, so
         * encodedSize and encode agree for any list length.
         */
        @Override
        public final int encodedSize(Device value) {
            return types.String.ADAPTER.encodedSizeWithTag(1, value.serialNumber) + ProductType.ADAPTER.encodedSizeWithTag(2, value.productType) + Controller.ADAPTER.asRepeated().encodedSizeWithTag(3, value.controllers) + MapControllerTypeToCount.ADAPTER.asRepeated().encodedSizeWithTag(4, value.controllerTypeToCount) + value.unknownFields().size();
        }

        @Override
        public final void encode(ProtoWriter writer, Device value) throws IOException {
            types.String.ADAPTER.encodeWithTag(writer, 1, value.serialNumber);
            ProductType.ADAPTER.encodeWithTag(writer, 2, value.productType);
            Controller.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.controllers);
            MapControllerTypeToCount.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.controllerTypeToCount);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads until nextTag returns -1, then ends the message with the token from beginMessage
         * and builds the Device.
         */
        @Override
        public final Device decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag;
                while ((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            builder.serialNumber = types.String.ADAPTER.decode(reader);
                            break;
                        case 2:
                            // When ProductType.ADAPTER finds no constant for the number read, the
                            // exception carries that number. It is stored as an unknown varint
                            // under tag 2, so re-encoding writes it back while productType stays
                            // null.
                            try {
                                builder.productType = ProductType.ADAPTER.decode(reader);
                            } catch (EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        case 3:
                            // Appends rather than assigns, so a Device with three tag-3 fields
                            // ends up with three controllers in wire order.
                            builder.controllers.add(Controller.ADAPTER.decode(reader));
                            break;
                        case 4:
                            builder.controllerTypeToCount.add(MapControllerTypeToCount.ADAPTER.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }

                reader.endMessage(token);
                return builder.build();
            }
        }

        /**
         * Redacts the serial number only if it is set. Each element of both lists is replaced by
         * its redacted form. The product type is kept unchanged, and unknown fields, including any
         * kept product-type number, are dropped.
         */
        @Override
        public final Device redact(Device value) {
            Builder builder = value.newBuilder();
            if (builder.serialNumber != null) {
                builder.serialNumber = types.String.ADAPTER.redact(builder.serialNumber);
            }

            Internal.redactElements(builder.controllers, Controller.ADAPTER);
            Internal.redactElements(builder.controllerTypeToCount, MapControllerTypeToCount.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
