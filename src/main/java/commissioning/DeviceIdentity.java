package commissioning;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import zenvidor.Battery;
import zenvidor.Controller;
import zenvidor.Device;
import zenvidor.LinuxLayout;
import zenvidor.ProductFamily;
import zenvidor.ProductSegment;
import zenvidor.ProductType;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

import types.Bool;

/**
 * Immutable protobuf message built on the Wire runtime. Instances come from Builder or from
 * ADAPTER.decode. Each field's tag number is its identity on the wire, so a tag must never be
 * renumbered or reused. Adding a field means updating the constructor, newBuilder, equals,
 * hashCode, toString, Builder and all four adapter methods together.
 */
public final class DeviceIdentity extends Message<DeviceIdentity, DeviceIdentity.Builder> {
    /**
     * Shared adapter used for encoding, decoding and redaction. WireField annotations on nested
     * types point here by the name "commissioning.DeviceIdentity#ADAPTER".
     */
    public static final ProtoAdapter<DeviceIdentity> ADAPTER = new ProtoAdapter_DeviceIdentity();

    /**
     * Every singular field is a boxed type or a reference, so null means "not present". Null
     * fields are skipped when encoding and left out of toString.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_activated;

    @WireField(
            tag = 2,
            adapter = "zenvidor.ProductFamily#ADAPTER"
    )
    public final ProductFamily product_family;

    @WireField(
            tag = 3,
            adapter = "zenvidor.ProductType#ADAPTER"
    )
    public final ProductType product_type;

    /**
     * Repeated fields are never null once constructed. An absent field is an empty list.
     */
    @WireField(
            tag = 4,
            adapter = "zenvidor.Controller#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Controller> controllers;

    @WireField(
            tag = 5,
            adapter = "zenvidor.Battery#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Battery> batteries;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String serial_number;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String home_url;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String status_url;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String view_only_url;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String myse_base_url;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String myse_status_sub_url;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String myse_communication_sub_url;

    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String myse_evsa_setup_sub_url;

    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String monitoring_only_base_url;

    @WireField(
            tag = 15,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_ready;

    @WireField(
            tag = 16,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String myse_monitoring_sub_url;

    @WireField(
            tag = 17,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String zennerio_base_url;

    @WireField(
            tag = 18,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String pn;

    @WireField(
            tag = 19,
            adapter = "zenvidor.LinuxLayout#ADAPTER"
    )
    public final LinuxLayout linux_layout;

    @WireField(
            tag = 20,
            adapter = "zenvidor.Device#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Device> external_devices;

    @WireField(
            tag = 21,
            adapter = "commissioning.WebUrls#ADAPTER"
    )
    public final WebUrls web_urls;

    @WireField(
            tag = 22,
            adapter = "zenvidor.ProductSegment#ADAPTER"
    )
    public final ProductSegment product_segment;

    @WireField(
            tag = 23,
            adapter = "types.Bool#ADAPTER"
    )
    public final Bool block_upgrade_en;

    @WireField(
            tag = 24,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String inverter_model_name;

    static {
        ProductFamily family = ProductFamily.PRODUCT_FAMILY_NONE;
        ProductType type = ProductType.VENUS;
        LinuxLayout layout = LinuxLayout.LINUX_LAYOUT_NONE;
        ProductSegment segment = ProductSegment.PRODUCT_SEGMENT_NONE;
    }

    /**
     * Lists passed in are copied into immutable lists, so later changes to a Builder's lists do
     * not reach a built message. Unknown fields are kept so that re-encoding reproduces data this
     * class has no field for.
     */
    public DeviceIdentity(Boolean is_activated, ProductFamily product_family,
            ProductType product_type, List<Controller> controllers, List<Battery> batteries,
            String serial_number, String home_url, String status_url, String view_only_url,
            String myse_base_url, String myse_status_sub_url, String myse_communication_sub_url,
            String myse_evsa_setup_sub_url, String monitoring_only_base_url, Boolean is_ready,
            String myse_monitoring_sub_url, String zennerio_base_url, String pn,
            LinuxLayout linux_layout, List<Device> external_devices, WebUrls web_urls,
            ProductSegment product_segment, Bool block_upgrade_en, String inverter_model_name,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.is_activated = is_activated;
        this.product_family = product_family;
        this.product_type = product_type;
        // Wire's immutableCopyOf rejects a null list, and the name string is what its error
        // message reports. Callers must pass an empty list rather than null.
        this.controllers = Internal.immutableCopyOf("controllers", controllers);
        this.batteries = Internal.immutableCopyOf("batteries", batteries);
        this.serial_number = serial_number;
        this.home_url = home_url;
        this.status_url = status_url;
        this.view_only_url = view_only_url;
        this.myse_base_url = myse_base_url;
        this.myse_status_sub_url = myse_status_sub_url;
        this.myse_communication_sub_url = myse_communication_sub_url;
        this.myse_evsa_setup_sub_url = myse_evsa_setup_sub_url;
        this.monitoring_only_base_url = monitoring_only_base_url;
        this.is_ready = is_ready;
        this.myse_monitoring_sub_url = myse_monitoring_sub_url;
        this.zennerio_base_url = zennerio_base_url;
        this.pn = pn;
        this.linux_layout = linux_layout;
        this.external_devices = Internal.immutableCopyOf("external_devices", external_devices);
        this.web_urls = web_urls;
        this.product_segment = product_segment;
        this.block_upgrade_en = block_upgrade_en;
        this.inverter_model_name = inverter_model_name;
    }

    /**
     * Returns a Builder that can be changed without affecting this message. Repeated fields get
     * fresh mutable copies, and unknown fields are carried over so a build after edits still
     * round-trips them.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.is_activated = is_activated;
        builder.product_family = product_family;
        builder.product_type = product_type;
        builder.controllers = Internal.copyOf("controllers", controllers);
        builder.batteries = Internal.copyOf("batteries", batteries);
        builder.serial_number = serial_number;
        builder.home_url = home_url;
        builder.status_url = status_url;
        builder.view_only_url = view_only_url;
        builder.myse_base_url = myse_base_url;
        builder.myse_status_sub_url = myse_status_sub_url;
        builder.myse_communication_sub_url = myse_communication_sub_url;
        builder.myse_evsa_setup_sub_url = myse_evsa_setup_sub_url;
        builder.monitoring_only_base_url = monitoring_only_base_url;
        builder.is_ready = is_ready;
        builder.myse_monitoring_sub_url = myse_monitoring_sub_url;
        builder.zennerio_base_url = zennerio_base_url;
        builder.pn = pn;
        builder.linux_layout = linux_layout;
        builder.external_devices = Internal.copyOf("external_devices", external_devices);
        builder.web_urls = web_urls;
        builder.product_segment = product_segment;
        builder.block_upgrade_en = block_upgrade_en;
        builder.inverter_model_name = inverter_model_name;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DeviceIdentity)) return false;
        DeviceIdentity o = (DeviceIdentity) other;
        // List fields are compared with plain equals because the constructor guarantees they are
        // non-null. Internal.equals handles the nullable singular fields. Two messages that differ
        // only in unknown fields are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(is_activated, o.is_activated)
                && Internal.equals(product_family, o.product_family)
                && Internal.equals(product_type, o.product_type)
                && controllers.equals(o.controllers)
                && batteries.equals(o.batteries)
                && Internal.equals(serial_number, o.serial_number)
                && Internal.equals(home_url, o.home_url)
                && Internal.equals(status_url, o.status_url)
                && Internal.equals(view_only_url, o.view_only_url)
                && Internal.equals(myse_base_url, o.myse_base_url)
                && Internal.equals(myse_status_sub_url, o.myse_status_sub_url)
                && Internal.equals(myse_communication_sub_url, o.myse_communication_sub_url)
                && Internal.equals(myse_evsa_setup_sub_url, o.myse_evsa_setup_sub_url)
                && Internal.equals(monitoring_only_base_url, o.monitoring_only_base_url)
                && Internal.equals(is_ready, o.is_ready)
                && Internal.equals(myse_monitoring_sub_url, o.myse_monitoring_sub_url)
                && Internal.equals(zennerio_base_url, o.zennerio_base_url)
                && Internal.equals(pn, o.pn)
                && Internal.equals(linux_layout, o.linux_layout)
                && external_devices.equals(o.external_devices)
                && Internal.equals(web_urls, o.web_urls)
                && Internal.equals(product_segment, o.product_segment)
                && Internal.equals(block_upgrade_en, o.block_upgrade_en)
                && Internal.equals(inverter_model_name, o.inverter_model_name);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means "not yet computed". A
        // message whose real hash is 0 is recomputed on every call, which still gives the same
        // result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with 0 for null. Int
            // overflow wraps silently, which is harmless for hashing. Field order matters:
            // swapping two lines changes every hash.
            result = result * 37 + (is_activated != null ? is_activated.hashCode() : 0);
            result = result * 37 + (product_family != null ? product_family.hashCode() : 0);
            result = result * 37 + (product_type != null ? product_type.hashCode() : 0);
            result = result * 37 + controllers.hashCode();
            result = result * 37 + batteries.hashCode();
            result = result * 37 + (serial_number != null ? serial_number.hashCode() : 0);
            result = result * 37 + (home_url != null ? home_url.hashCode() : 0);
            result = result * 37 + (status_url != null ? status_url.hashCode() : 0);
            result = result * 37 + (view_only_url != null ? view_only_url.hashCode() : 0);
            result = result * 37 + (myse_base_url != null ? myse_base_url.hashCode() : 0);
            result = result * 37 + (myse_status_sub_url != null ? myse_status_sub_url.hashCode() : 0);
            result = result * 37 + (myse_communication_sub_url != null ? myse_communication_sub_url.hashCode() : 0);
            result = result * 37 + (myse_evsa_setup_sub_url != null ? myse_evsa_setup_sub_url.hashCode() : 0);
            result = result * 37 + (monitoring_only_base_url != null ? monitoring_only_base_url.hashCode() : 0);
            result = result * 37 + (is_ready != null ? is_ready.hashCode() : 0);
            result = result * 37 + (myse_monitoring_sub_url != null ? myse_monitoring_sub_url.hashCode() : 0);
            result = result * 37 + (zennerio_base_url != null ? zennerio_base_url.hashCode() : 0);
            result = result * 37 + (pn != null ? pn.hashCode() : 0);
            result = result * 37 + (linux_layout != null ? linux_layout.hashCode() : 0);
            result = result * 37 + external_devices.hashCode();
            result = result * 37 + (web_urls != null ? web_urls.hashCode() : 0);
            result = result * 37 + (product_segment != null ? product_segment.hashCode() : 0);
            result = result * 37 + (block_upgrade_en != null ? block_upgrade_en.hashCode() : 0);
            result = result * 37 + (inverter_model_name != null ? inverter_model_name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is written with a leading ", " separator, and the first two
        // characters are replaced afterwards.
        StringBuilder builder = new StringBuilder();
        if (is_activated != null) builder.append(", is_activated=").append(is_activated);
        if (product_family != null) builder.append(", product_family=").append(product_family);
        if (product_type != null) builder.append(", product_type=").append(product_type);
        if (!controllers.isEmpty()) builder.append(", controllers=").append(controllers);
        if (!batteries.isEmpty()) builder.append(", batteries=").append(batteries);
        if (serial_number != null) builder.append(", serial_number=").append(serial_number);
        if (home_url != null) builder.append(", home_url=").append(home_url);
        if (status_url != null) builder.append(", status_url=").append(status_url);
        if (view_only_url != null) builder.append(", view_only_url=").append(view_only_url);
        if (myse_base_url != null) builder.append(", myse_base_url=").append(myse_base_url);
        if (myse_status_sub_url != null) builder.append(", myse_status_sub_url=").append(myse_status_sub_url);
        if (myse_communication_sub_url != null) builder.append(", myse_communication_sub_url=").append(myse_communication_sub_url);
        if (myse_evsa_setup_sub_url != null) builder.append(", myse_evsa_setup_sub_url=").append(myse_evsa_setup_sub_url);
        if (monitoring_only_base_url != null) builder.append(", monitoring_only_base_url=").append(monitoring_only_base_url);
        if (is_ready != null) builder.append(", is_ready=").append(is_ready);
        if (myse_monitoring_sub_url != null) builder.append(", myse_monitoring_sub_url=").append(myse_monitoring_sub_url);
        if (zennerio_base_url != null) builder.append(", zennerio_base_url=").append(zennerio_base_url);
        if (pn != null) builder.append(", pn=").append(pn);
        if (linux_layout != null) builder.append(", linux_layout=").append(linux_layout);
        if (!external_devices.isEmpty()) builder.append(", external_devices=").append(external_devices);
        if (web_urls != null) builder.append(", web_urls=").append(web_urls);
        if (product_segment != null) builder.append(", product_segment=").append(product_segment);
        if (block_upgrade_en != null) builder.append(", block_upgrade_en=").append(block_upgrade_en);
        if (inverter_model_name != null) builder.append(", inverter_model_name=").append(inverter_model_name);
        // If only pn is set to "X", the buffer holds ", pn=X" and becomes "DeviceIdentity{pn=X}".
        // If nothing is set, the buffer is empty; replace clamps the end index to the length, so
        // the result is "DeviceIdentity{}".
        return builder.replace(0, 2, "DeviceIdentity{").append('}').toString();
    }

    /**
     * A mutable holder for building a message. It is not thread-safe, and its public fields may be
     * assigned directly.
     */
    public static final class Builder extends Message.Builder<DeviceIdentity, Builder> {
        public Boolean is_activated;

        public ProductFamily product_family;

        public ProductType product_type;

        public List<Controller> controllers;

        public List<Battery> batteries;

        public String serial_number;

        public String home_url;

        public String status_url;

        public String view_only_url;

        public String myse_base_url;

        public String myse_status_sub_url;

        public String myse_communication_sub_url;

        public String myse_evsa_setup_sub_url;

        public String monitoring_only_base_url;

        public Boolean is_ready;

        public String myse_monitoring_sub_url;

        public String zennerio_base_url;

        public String pn;

        public LinuxLayout linux_layout;

        public List<Device> external_devices;

        public WebUrls web_urls;

        public ProductSegment product_segment;

        public Bool block_upgrade_en;

        public String inverter_model_name;

        /**
         * The list fields start as empty mutable lists so that decode can add to them and build
         * never passes null to the constructor. Setting one of them to null by hand makes build
         * fail.
         */
        public Builder() {
            controllers = Internal.newMutableList();
            batteries = Internal.newMutableList();
            external_devices = Internal.newMutableList();
        }

        /**
         * Only unknown fields gathered through addUnknownField or addUnknownFields are attached to
         * the built message.
         */
        @Override
        public DeviceIdentity build() {
            return new DeviceIdentity(is_activated, product_family, product_type, controllers, batteries, serial_number, home_url, status_url, view_only_url, myse_base_url, myse_status_sub_url, myse_communication_sub_url, myse_evsa_setup_sub_url, monitoring_only_base_url, is_ready, myse_monitoring_sub_url, zennerio_base_url, pn, linux_layout, external_devices, web_urls, product_segment, block_upgrade_en, inverter_model_name, super.buildUnknownFields());
        }
    }

    /**
     * Hand-written codec that mirrors the WireField annotations above. encodedSize and encode must
     * list the same fields with the same tags, or the length prefixes written by enclosing
     * messages will not match the bytes.
     */
    private static final class ProtoAdapter_DeviceIdentity extends ProtoAdapter<DeviceIdentity> {
        public ProtoAdapter_DeviceIdentity() {
            // LENGTH_DELIMITED because, when embedded in another message, this type is written as
            // a length-prefixed byte block.
            super(FieldEncoding.LENGTH_DELIMITED, DeviceIdentity.class);
        }

        @Override
        public int encodedSize(DeviceIdentity value) {
            // Wire's encodedSizeWithTag counts a null singular value as 0 bytes. Repeated adapters
            // count a tag for each element, so an empty list also adds nothing. Raw unknown-field
            // bytes are added last, just as encode writes them last.
            return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_activated)
                    + ProductFamily.ADAPTER.encodedSizeWithTag(2, value.product_family)
                    + ProductType.ADAPTER.encodedSizeWithTag(3, value.product_type)
                    + Controller.ADAPTER.asRepeated().encodedSizeWithTag(4, value.controllers)
                    + Battery.ADAPTER.asRepeated().encodedSizeWithTag(5, value.batteries)
                    + ProtoAdapter.STRING.encodedSizeWithTag(6, value.serial_number)
                    + ProtoAdapter.STRING.encodedSizeWithTag(7, value.home_url)
                    + ProtoAdapter.STRING.encodedSizeWithTag(8, value.status_url)
                    + ProtoAdapter.STRING.encodedSizeWithTag(9, value.view_only_url)
                    + ProtoAdapter.STRING.encodedSizeWithTag(10, value.myse_base_url)
                    + ProtoAdapter.STRING.encodedSizeWithTag(11, value.myse_status_sub_url)
                    + ProtoAdapter.STRING.encodedSizeWithTag(12, value.myse_communication_sub_url)
                    + ProtoAdapter.STRING.encodedSizeWithTag(13, value.myse_evsa_setup_sub_url)
                    + ProtoAdapter.STRING.encodedSizeWithTag(14, value.monitoring_only_base_url)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(15, value.is_ready)
                    + ProtoAdapter.STRING.encodedSizeWithTag(16, value.myse_monitoring_sub_url)
                    + ProtoAdapter.STRING.encodedSizeWithTag(17, value.zennerio_base_url)
                    + ProtoAdapter.STRING.encodedSizeWithTag(18, value.pn)
                    + LinuxLayout.ADAPTER.encodedSizeWithTag(19, value.linux_layout)
                    + Device.ADAPTER.asRepeated().encodedSizeWithTag(20, value.external_devices)
                    + WebUrls.ADAPTER.encodedSizeWithTag(21, value.web_urls)
                    + ProductSegment.ADAPTER.encodedSizeWithTag(22, value.product_segment)
                    + Bool.ADAPTER.encodedSizeWithTag(23, value.block_upgrade_en)
                    + ProtoAdapter.STRING.encodedSizeWithTag(24, value.inverter_model_name)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DeviceIdentity value) throws IOException {
            ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_activated);
            ProductFamily.ADAPTER.encodeWithTag(writer, 2, value.product_family);
            ProductType.ADAPTER.encodeWithTag(writer, 3, value.product_type);
            Controller.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.controllers);
            Battery.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.batteries);
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.serial_number);
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.home_url);
            ProtoAdapter.STRING.encodeWithTag(writer, 8, value.status_url);
            ProtoAdapter.STRING.encodeWithTag(writer, 9, value.view_only_url);
            ProtoAdapter.STRING.encodeWithTag(writer, 10, value.myse_base_url);
            ProtoAdapter.STRING.encodeWithTag(writer, 11, value.myse_status_sub_url);
            ProtoAdapter.STRING.encodeWithTag(writer, 12, value.myse_communication_sub_url);
            ProtoAdapter.STRING.encodeWithTag(writer, 13, value.myse_evsa_setup_sub_url);
            ProtoAdapter.STRING.encodeWithTag(writer, 14, value.monitoring_only_base_url);
            ProtoAdapter.BOOL.encodeWithTag(writer, 15, value.is_ready);
            ProtoAdapter.STRING.encodeWithTag(writer, 16, value.myse_monitoring_sub_url);
            ProtoAdapter.STRING.encodeWithTag(writer, 17, value.zennerio_base_url);
            ProtoAdapter.STRING.encodeWithTag(writer, 18, value.pn);
            LinuxLayout.ADAPTER.encodeWithTag(writer, 19, value.linux_layout);
            Device.ADAPTER.asRepeated().encodeWithTag(writer, 20, value.external_devices);
            WebUrls.ADAPTER.encodeWithTag(writer, 21, value.web_urls);
            ProductSegment.ADAPTER.encodeWithTag(writer, 22, value.product_segment);
            Bool.ADAPTER.encodeWithTag(writer, 23, value.block_upgrade_en);
            ProtoAdapter.STRING.encodeWithTag(writer, 24, value.inverter_model_name);
            // Unknown fields are written after the known ones as their raw bytes, so tags this
            // class does not know about survive a decode/encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DeviceIdentity decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage bounds reading to this message's length. The token must be passed to
            // endMessage so the reader returns to the enclosing scope.
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 when this message's bytes are used up. Tags may arrive in any
                // order. For singular fields a later occurrence overwrites an earlier one.
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        builder.is_activated = ProtoAdapter.BOOL.decode(reader);
                        break;
                    case 2:
                        // A number that the enum does not define is not dropped. It is stored as
                        // an unknown VARINT field under the same tag, so re-encoding writes the
                        // original number back while the typed field stays null.
                        try {
                            builder.product_family = ProductFamily.ADAPTER.decode(reader);
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 3:
                        try {
                            builder.product_type = ProductType.ADAPTER.decode(reader);
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 4:
                        // Each occurrence of tag 4 adds one element, so elements spread across the
                        // stream are collected in the order they were read.
                        builder.controllers.add(Controller.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.batteries.add(Battery.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.serial_number = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 7:
                        builder.home_url = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 8:
                        builder.status_url = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 9:
                        builder.view_only_url = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 10:
                        builder.myse_base_url = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 11:
                        builder.myse_status_sub_url = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 12:
                        builder.myse_communication_sub_url = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 13:
                        builder.myse_evsa_setup_sub_url = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 14:
                        builder.monitoring_only_base_url = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 15:
                        builder.is_ready = ProtoAdapter.BOOL.decode(reader);
                        break;
                    case 16:
                        builder.myse_monitoring_sub_url = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 17:
                        builder.zennerio_base_url = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 18:
                        builder.pn = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 19:
                        try {
                            builder.linux_layout = LinuxLayout.ADAPTER.decode(reader);
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 20:
                        builder.external_devices.add(Device.ADAPTER.decode(reader));
                        break;
                    case 21:
                        builder.web_urls = WebUrls.ADAPTER.decode(reader);
                        break;
                    case 22:
                        try {
                            builder.product_segment = ProductSegment.ADAPTER.decode(reader);
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 23:
                        builder.block_upgrade_en = Bool.ADAPTER.decode(reader);
                        break;
                    case 24:
                        builder.inverter_model_name = ProtoAdapter.STRING.decode(reader);
                        break;
                    // Tags this version does not define are read with the raw adapter for their
                    // wire type and kept as unknown fields, not discarded.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            // Building copies the lists into immutable ones, which also checks that none of them
            // is null.
            return builder.build();
        }

        @Override
        public DeviceIdentity redact(DeviceIdentity value) {
            Builder builder = value.newBuilder();
            // redactElements replaces each element of the builder's list copy in place, so the
            // original message's lists are not touched.
            Internal.redactElements(builder.controllers, Controller.ADAPTER);
            Internal.redactElements(builder.batteries, Battery.ADAPTER);
            Internal.redactElements(builder.external_devices, Device.ADAPTER);
            // The null checks are needed because a singular nested message may be absent, and
            // redact is only called on a value that is present.
            if (builder.web_urls != null) {
                builder.web_urls = WebUrls.ADAPTER.redact(builder.web_urls);
            }
            if (builder.block_upgrade_en != null) {
                builder.block_upgrade_en = Bool.ADAPTER.redact(builder.block_upgrade_en);
            }
            // Unknown fields are dropped during redaction, because their contents cannot be
            // checked field by field.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
