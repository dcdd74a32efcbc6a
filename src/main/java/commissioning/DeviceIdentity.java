/*
 * Holds one protobuf message describing a device's identity, product details and a set of URL
 * strings as an immutable Wire Message, with a mutable Builder for assembly and a private
 * ProtoAdapter for the binary form. Decoding reads tags into a fresh Builder, then build() hands
 * every value to the constructor, which stores the three repeated fields through
 * Internal.immutableCopyOf. Encoding and size calculation walk the same fields back out in tag
 * order. newBuilder() turns a message back into a Builder, and redact() uses that to scrub nested
 * messages. Unrecognized tags and unrecognized enum numbers are kept as unknown fields, so encode
 * writes them back out and equals and hashCode take them into account.
 */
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
 * Every field is final, so a built instance does not change. Scalar, enum and message fields may
 * be null, which means the field was absent. The three list fields are read without null checks in
 * equals, hashCode and toString, so they are expected to be non-null.
 */
public final class DeviceIdentity extends Message<DeviceIdentity, DeviceIdentity.Builder> {
    /**
     * The single adapter used for sizing, encoding, decoding and redacting this type. It is
     * declared before the static block, so it is initialized before any constructor passes it to
     * super.
     */
    public static final ProtoAdapter<DeviceIdentity> ADAPTER = new ProtoAdapter_DeviceIdentity();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean isActivated;

    /**
     * An enum-typed field, like tags 3, 19 and 22. A number on the wire with no matching constant
     * never lands here; decode stores it as an unknown varint field under the same tag instead.
     */
    @WireField(
            tag = 2,
            adapter = "zenvidor.ProductFamily#ADAPTER"
    )
    public final ProductFamily productFamily;

    @WireField(
            tag = 3,
            adapter = "zenvidor.ProductType#ADAPTER"
    )
    public final ProductType productType;

    /**
     * REPEATED fields arrive as one tag occurrence per element, so decode appends to the builder's
     * list rather than replacing it. The order on the wire becomes the order in the list.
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
    public final String serialNumber;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String homeUrl;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String statusUrl;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String viewOnlyUrl;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String myseBaseUrl;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String myseStatusSubUrl;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String myseCommunicationSubUrl;

    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String myseEvsaSetupSubUrl;

    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String monitoringOnlyBaseUrl;

    /**
     * A plain Boolean at tag 15, handled exactly like isActivated at tag 1. Null here means the
     * tag was absent, which is not the same as false for equals and toString.
     */
    @WireField(
            tag = 15,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean isReady;

    @WireField(
            tag = 16,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String myse_monitoring_sub_url;

    /**
     * toString prints this field under the label zennerio_base_url rather than a label derived
     * from the Java name. Anything that searches log output for it must use that label.
     */
    @WireField(
            tag = 17,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String preCommissioningBaseUrl;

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

    /**
     * The Java name is externalDevices, but the proto name external_devices is the one passed to
     * Internal.immutableCopyOf and Internal.copyOf and printed by toString.
     */
    @WireField(
            tag = 20,
            adapter = "zenvidor.Device#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Device> externalDevices;

    /**
     * A nested message, unlike the enum fields. When it is present, redact replaces it with the
     * result of WebUrls.ADAPTER.redact.
     */
    @WireField(
            tag = 21,
            adapter = "commissioning.WebUrls#ADAPTER"
    )
    public final WebUrls webUrls;

    @WireField(
            tag = 22,
            adapter = "zenvidor.ProductSegment#ADAPTER"
    )
    public final ProductSegment product_segment;

    /**
     * Typed as types.Bool rather than java.lang.Boolean, unlike tags 1 and 15, so it is encoded,
     * decoded and redacted through Bool.ADAPTER. toString prints it under the label
     * block_upgrade_en.
     */
    @WireField(
            tag = 23,
            adapter = "types.Bool#ADAPTER"
    )
    public final Bool blockUpgradeEnabled;

    @WireField(
            tag = 24,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String inverterModelName;

    static {
        ProductFamily family = ProductFamily.PRODUCT_FAMILY_NONE;
        ProductType type = ProductType.VENUS;
        LinuxLayout layout = LinuxLayout.LINUX_LAYOUT_NONE;
        ProductSegment segment = ProductSegment.PRODUCT_SEGMENT_NONE;
    }

    /**
     * Takes every field in tag order, plus the raw bytes of any unknown fields. Builder.build()
     * calls it with arguments in that same order, so adding a field means updating both signatures
     * together.
     */
    public DeviceIdentity(Boolean isActivated, ProductFamily productFamily,
            ProductType productType, List<Controller> controllers, List<Battery> batteries,
            String serialNumber, String homeUrl, String statusUrl, String viewOnlyUrl,
            String myseBaseUrl, String myseStatusSubUrl, String myseCommunicationSubUrl,
            String myseEvsaSetupSubUrl, String monitoringOnlyBaseUrl, Boolean isReady,
            String myse_monitoring_sub_url, String preCommissioningBaseUrl, String pn,
            LinuxLayout linux_layout, List<Device> externalDevices, WebUrls webUrls,
            ProductSegment product_segment, Bool blockUpgradeEnabled, String inverterModelName,
            ByteString unknownFields) {
        // The superclass stores the adapter and the unknown-field bytes that unknownFields()
        // returns later.
        super(ADAPTER, unknownFields);
        this.isActivated = isActivated;
        this.productFamily = productFamily;
        this.productType = productType;
        // Each repeated field goes through Internal.immutableCopyOf, labelled with its proto field
        // name. Scalar, enum and message fields are assigned exactly as given, null included.
        this.controllers = Internal.immutableCopyOf("controllers", controllers);
        this.batteries = Internal.immutableCopyOf("batteries", batteries);
        this.serialNumber = serialNumber;
        this.homeUrl = homeUrl;
        this.statusUrl = statusUrl;
        this.viewOnlyUrl = viewOnlyUrl;
        this.myseBaseUrl = myseBaseUrl;
        this.myseStatusSubUrl = myseStatusSubUrl;
        this.myseCommunicationSubUrl = myseCommunicationSubUrl;
        this.myseEvsaSetupSubUrl = myseEvsaSetupSubUrl;
        this.monitoringOnlyBaseUrl = monitoringOnlyBaseUrl;
        this.isReady = isReady;
        this.myse_monitoring_sub_url = myse_monitoring_sub_url;
        this.preCommissioningBaseUrl = preCommissioningBaseUrl;
        this.pn = pn;
        this.linux_layout = linux_layout;
        this.externalDevices = Internal.immutableCopyOf("external_devices", externalDevices);
        this.webUrls = webUrls;
        this.product_segment = product_segment;
        this.blockUpgradeEnabled = blockUpgradeEnabled;
        this.inverterModelName = inverterModelName;
    }

    /**
     * Returns a Builder preloaded with this message's values, so a caller can change some fields
     * and build a new message while this one stays as it is. redact depends on this.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.isActivated = isActivated;
        builder.productFamily = productFamily;
        builder.productType = productType;
        // The builder gets its lists through Internal.copyOf rather than sharing this message's
        // list objects. That matters because callers, and redact, change the builder's lists in
        // place.
        builder.controllers = Internal.copyOf("controllers", controllers);
        builder.batteries = Internal.copyOf("batteries", batteries);
        builder.serialNumber = serialNumber;
        builder.homeUrl = homeUrl;
        builder.statusUrl = statusUrl;
        builder.viewOnlyUrl = viewOnlyUrl;
        builder.myseBaseUrl = myseBaseUrl;
        builder.myseStatusSubUrl = myseStatusSubUrl;
        builder.myseCommunicationSubUrl = myseCommunicationSubUrl;
        builder.myseEvsaSetupSubUrl = myseEvsaSetupSubUrl;
        builder.monitoringOnlyBaseUrl = monitoringOnlyBaseUrl;
        builder.isReady = isReady;
        builder.myse_monitoring_sub_url = myse_monitoring_sub_url;
        builder.preCommissioningBaseUrl = preCommissioningBaseUrl;
        builder.pn = pn;
        builder.linux_layout = linux_layout;
        builder.externalDevices = Internal.copyOf("external_devices", externalDevices);
        builder.webUrls = webUrls;
        builder.product_segment = product_segment;
        builder.blockUpgradeEnabled = blockUpgradeEnabled;
        builder.inverterModelName = inverterModelName;
        // Unknown fields carry over as well, so a message rebuilt from this builder still
        // re-encodes any unrecognized tags it was decoded with. redact clears them afterwards.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only when all 24 fields and the unknown-field bytes match.
     * Internal.equals compares nullable values, so two absent fields count as equal.
     */
    @Override
    public boolean equals(Object other) {
        // The identity check is a shortcut. The instanceof test also rejects null.
        if (other == this) return true;
        if (!(other instanceof DeviceIdentity)) return false;
        DeviceIdentity o = (DeviceIdentity) other;
        // Unknown fields are compared first. A decoded productFamily number with no matching
        // constant leaves productFamily null plus one unknown field. That message is therefore not
        // equal to one where productFamily is simply absent.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(isActivated, o.isActivated)
                && Internal.equals(productFamily, o.productFamily)
                && Internal.equals(productType, o.productType)
                && controllers.equals(o.controllers)
                && batteries.equals(o.batteries)
                && Internal.equals(serialNumber, o.serialNumber)
                && Internal.equals(homeUrl, o.homeUrl)
                && Internal.equals(statusUrl, o.statusUrl)
                && Internal.equals(viewOnlyUrl, o.viewOnlyUrl)
                && Internal.equals(myseBaseUrl, o.myseBaseUrl)
                && Internal.equals(myseStatusSubUrl, o.myseStatusSubUrl)
                && Internal.equals(myseCommunicationSubUrl, o.myseCommunicationSubUrl)
                && Internal.equals(myseEvsaSetupSubUrl, o.myseEvsaSetupSubUrl)
                && Internal.equals(monitoringOnlyBaseUrl, o.monitoringOnlyBaseUrl)
                && Internal.equals(isReady, o.isReady)
                && Internal.equals(myse_monitoring_sub_url, o.myse_monitoring_sub_url)
                && Internal.equals(preCommissioningBaseUrl, o.preCommissioningBaseUrl)
                && Internal.equals(pn, o.pn)
                && Internal.equals(linux_layout, o.linux_layout)
                && externalDevices.equals(o.externalDevices)
                && Internal.equals(webUrls, o.webUrls)
                && Internal.equals(product_segment, o.product_segment)
                && Internal.equals(blockUpgradeEnabled, o.blockUpgradeEnabled)
                && Internal.equals(inverterModelName, o.inverterModelName);
    }

    /**
     * Computes the hash once and caches it in the inherited hashCode field. Caching works because
     * every field is final.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero means the hash has not been computed yet. A hash that really comes out as zero is
        // recomputed on each call, with the same value every time.
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step is result * 37 plus the field's hash, using 0 for null, and int overflow
            // simply wraps. For example, if the unknown-field hash were 0 and isActivated were
            // TRUE (hash 1231), this gives 0 * 37 + 1231 = 1231. A null productFamily on the next
            // line then gives 1231 * 37 + 0 = 45547.
            result = result * 37 + (isActivated != null ? isActivated.hashCode() : 0);
            result = result * 37 + (productFamily != null ? productFamily.hashCode() : 0);
            result = result * 37 + (productType != null ? productType.hashCode() : 0);
            // Lists are hashed with no null check. An empty list hashes to 1 under the List
            // contract, so an empty list adds a different term than a null scalar does.
            result = result * 37 + controllers.hashCode();
            result = result * 37 + batteries.hashCode();
            result = result * 37 + (serialNumber != null ? serialNumber.hashCode() : 0);
            result = result * 37 + (homeUrl != null ? homeUrl.hashCode() : 0);
            result = result * 37 + (statusUrl != null ? statusUrl.hashCode() : 0);
            result = result * 37 + (viewOnlyUrl != null ? viewOnlyUrl.hashCode() : 0);
            result = result * 37 + (myseBaseUrl != null ? myseBaseUrl.hashCode() : 0);
            result = result * 37 + (myseStatusSubUrl != null ? myseStatusSubUrl.hashCode() : 0);
            result = result * 37 + (myseCommunicationSubUrl != null ? myseCommunicationSubUrl.hashCode() : 0);
            result = result * 37 + (myseEvsaSetupSubUrl != null ? myseEvsaSetupSubUrl.hashCode() : 0);
            result = result * 37 + (monitoringOnlyBaseUrl != null ? monitoringOnlyBaseUrl.hashCode() : 0);
            result = result * 37 + (isReady != null ? isReady.hashCode() : 0);
            result = result * 37 + (myse_monitoring_sub_url != null ? myse_monitoring_sub_url.hashCode() : 0);
            result = result * 37 + (preCommissioningBaseUrl != null ? preCommissioningBaseUrl.hashCode() : 0);
            result = result * 37 + (pn != null ? pn.hashCode() : 0);
            result = result * 37 + (linux_layout != null ? linux_layout.hashCode() : 0);
            result = result * 37 + externalDevices.hashCode();
            result = result * 37 + (webUrls != null ? webUrls.hashCode() : 0);
            result = result * 37 + (product_segment != null ? product_segment.hashCode() : 0);
            result = result * 37 + (blockUpgradeEnabled != null ? blockUpgradeEnabled.hashCode() : 0);
            result = result * 37 + (inverterModelName != null ? inverterModelName.hashCode() : 0);
            // The cache is written only after all 24 fields have been folded in, so a partial
            // result is never stored.
            hashCode = result;
        }
        return result;
    }

    /**
     * Prints only the fields that are set, under snake_case labels. Null scalars and empty lists
     * are left out.
     */
    @Override
    public String toString() {
        // Each present field appends its own leading ", ", so no line needs to know whether its
        // field comes first.
        StringBuilder builder = new StringBuilder();
        if (isActivated != null) builder.append(", is_activated=").append(isActivated);
        if (productFamily != null) builder.append(", product_family=").append(productFamily);
        if (productType != null) builder.append(", product_type=").append(productType);
        if (!controllers.isEmpty()) builder.append(", controllers=").append(controllers);
        if (!batteries.isEmpty()) builder.append(", batteries=").append(batteries);
        if (serialNumber != null) builder.append(", serial_number=").append(serialNumber);
        if (homeUrl != null) builder.append(", home_url=").append(homeUrl);
        if (statusUrl != null) builder.append(", status_url=").append(statusUrl);
        if (viewOnlyUrl != null) builder.append(", view_only_url=").append(viewOnlyUrl);
        if (myseBaseUrl != null) builder.append(", myse_base_url=").append(myseBaseUrl);
        if (myseStatusSubUrl != null) builder.append(", myse_status_sub_url=").append(myseStatusSubUrl);
        if (myseCommunicationSubUrl != null) builder.append(", myse_communication_sub_url=").append(myseCommunicationSubUrl);
        if (myseEvsaSetupSubUrl != null) builder.append(", myse_evsa_setup_sub_url=").append(myseEvsaSetupSubUrl);
        if (monitoringOnlyBaseUrl != null) builder.append(", monitoring_only_base_url=").append(monitoringOnlyBaseUrl);
        if (isReady != null) builder.append(", is_ready=").append(isReady);
        if (myse_monitoring_sub_url != null) builder.append(", myse_monitoring_sub_url=").append(myse_monitoring_sub_url);
        if (preCommissioningBaseUrl != null) builder.append(", zennerio_base_url=").append(preCommissioningBaseUrl);
        if (pn != null) builder.append(", pn=").append(pn);
        if (linux_layout != null) builder.append(", linux_layout=").append(linux_layout);
        if (!externalDevices.isEmpty()) builder.append(", external_devices=").append(externalDevices);
        if (webUrls != null) builder.append(", web_urls=").append(webUrls);
        if (product_segment != null) builder.append(", product_segment=").append(product_segment);
        if (blockUpgradeEnabled != null) builder.append(", block_upgrade_en=").append(blockUpgradeEnabled);
        if (inverterModelName != null) builder.append(", inverter_model_name=").append(inverterModelName);
        // Replacing the first two characters swaps the leading ", " for the prefix. With only
        // serialNumber "A1" set, ", serial_number=A1" becomes "DeviceIdentity{serial_number=A1}".
        // With nothing set the buffer is empty, StringBuilder.replace clamps the end to the
        // length, and the result is "DeviceIdentity{}".
        return builder.replace(0, 2, "DeviceIdentity{").append('}').toString();
    }

    /**
     * A mutable holder with public fields for assembling a message. Nothing is checked until
     * build(), and each build() call creates a new DeviceIdentity from the current values.
     */
    public static final class Builder extends Message.Builder<DeviceIdentity, Builder> {
        public Boolean isActivated;

        public ProductFamily productFamily;

        public ProductType productType;

        public List<Controller> controllers;

        public List<Battery> batteries;

        public String serialNumber;

        public String homeUrl;

        public String statusUrl;

        public String viewOnlyUrl;

        public String myseBaseUrl;

        public String myseStatusSubUrl;

        public String myseCommunicationSubUrl;

        public String myseEvsaSetupSubUrl;

        public String monitoringOnlyBaseUrl;

        public Boolean isReady;

        public String myse_monitoring_sub_url;

        public String preCommissioningBaseUrl;

        public String pn;

        public LinuxLayout linux_layout;

        public List<Device> externalDevices;

        public WebUrls webUrls;

        public ProductSegment product_segment;

        public Bool blockUpgradeEnabled;

        public String inverterModelName;

        /**
         * The lists start empty rather than null. That way decode can add elements directly, and
         * build() passes non-null lists to the constructor.
         */
        public Builder() {
            controllers = Internal.newMutableList();
            batteries = Internal.newMutableList();
            externalDevices = Internal.newMutableList();
        }

        /**
         * Passes the fields in tag order. The last argument is the unknown fields collected
         * through addUnknownField or addUnknownFields.
         */
        @Override
        public DeviceIdentity build() {
            return new DeviceIdentity(isActivated, productFamily, productType, controllers, batteries, serialNumber, homeUrl, statusUrl, viewOnlyUrl, myseBaseUrl, myseStatusSubUrl, myseCommunicationSubUrl, myseEvsaSetupSubUrl, monitoringOnlyBaseUrl, isReady, myse_monitoring_sub_url, preCommissioningBaseUrl, pn, linux_layout, externalDevices, webUrls, product_segment, blockUpgradeEnabled, inverterModelName, super.buildUnknownFields());
        }
    }

    /**
     * Converts between DeviceIdentity and the protobuf binary form. encodedSize, encode and decode
     * must agree on tag numbers and adapters, field for field.
     */
    private static final class ProtoAdapter_DeviceIdentity extends ProtoAdapter<DeviceIdentity> {
        public ProtoAdapter_DeviceIdentity() {
            // The message as a whole is length-delimited, which is how protobuf frames a message
            // nested inside another.
            super(FieldEncoding.LENGTH_DELIMITED, DeviceIdentity.class);
        }

        /**
         * Sums each field's tagged size plus the raw unknown-field bytes. It must count exactly
         * what encode writes, because this size becomes the length prefix when the message is
         * written as a nested field.
         */
        @Override
        public int encodedSize(DeviceIdentity value) {
            return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.isActivated)
                    + ProductFamily.ADAPTER.encodedSizeWithTag(2, value.productFamily)
                    + ProductType.ADAPTER.encodedSizeWithTag(3, value.productType)
                    + Controller.ADAPTER.asRepeated().encodedSizeWithTag(4, value.controllers)
                    + Battery.ADAPTER.asRepeated().encodedSizeWithTag(5, value.batteries)
                    + ProtoAdapter.STRING.encodedSizeWithTag(6, value.serialNumber)
                    + ProtoAdapter.STRING.encodedSizeWithTag(7, value.homeUrl)
                    + ProtoAdapter.STRING.encodedSizeWithTag(8, value.statusUrl)
                    + ProtoAdapter.STRING.encodedSizeWithTag(9, value.viewOnlyUrl)
                    + ProtoAdapter.STRING.encodedSizeWithTag(10, value.myseBaseUrl)
                    + ProtoAdapter.STRING.encodedSizeWithTag(11, value.myseStatusSubUrl)
                    + ProtoAdapter.STRING.encodedSizeWithTag(12, value.myseCommunicationSubUrl)
                    + ProtoAdapter.STRING.encodedSizeWithTag(13, value.myseEvsaSetupSubUrl)
                    + ProtoAdapter.STRING.encodedSizeWithTag(14, value.monitoringOnlyBaseUrl)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(15, value.isReady)
                    + ProtoAdapter.STRING.encodedSizeWithTag(16, value.myse_monitoring_sub_url)
                    + ProtoAdapter.STRING.encodedSizeWithTag(17, value.preCommissioningBaseUrl)
                    + ProtoAdapter.STRING.encodedSizeWithTag(18, value.pn)
                    + LinuxLayout.ADAPTER.encodedSizeWithTag(19, value.linux_layout)
                    + Device.ADAPTER.asRepeated().encodedSizeWithTag(20, value.externalDevices)
                    + WebUrls.ADAPTER.encodedSizeWithTag(21, value.webUrls)
                    + ProductSegment.ADAPTER.encodedSizeWithTag(22, value.product_segment)
                    + Bool.ADAPTER.encodedSizeWithTag(23, value.blockUpgradeEnabled)
                    + ProtoAdapter.STRING.encodedSizeWithTag(24, value.inverterModelName)
                    + value.unknownFields().size();
        }

        /**
         * Writes the fields in ascending tag order, then appends the unknown-field bytes
         * unchanged. Those bytes already carry their own tags, so they need no extra framing.
         */
        @Override
        public void encode(ProtoWriter writer, DeviceIdentity value) throws IOException {
            ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isActivated);
            ProductFamily.ADAPTER.encodeWithTag(writer, 2, value.productFamily);
            ProductType.ADAPTER.encodeWithTag(writer, 3, value.productType);
            // asRepeated() writes one tagged element per list entry, in list order.
            Controller.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.controllers);
            Battery.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.batteries);
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.serialNumber);
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.homeUrl);
            ProtoAdapter.STRING.encodeWithTag(writer, 8, value.statusUrl);
            ProtoAdapter.STRING.encodeWithTag(writer, 9, value.viewOnlyUrl);
            ProtoAdapter.STRING.encodeWithTag(writer, 10, value.myseBaseUrl);
            ProtoAdapter.STRING.encodeWithTag(writer, 11, value.myseStatusSubUrl);
            ProtoAdapter.STRING.encodeWithTag(writer, 12, value.myseCommunicationSubUrl);
            ProtoAdapter.STRING.encodeWithTag(writer, 13, value.myseEvsaSetupSubUrl);
            ProtoAdapter.STRING.encodeWithTag(writer, 14, value.monitoringOnlyBaseUrl);
            ProtoAdapter.BOOL.encodeWithTag(writer, 15, value.isReady);
            ProtoAdapter.STRING.encodeWithTag(writer, 16, value.myse_monitoring_sub_url);
            ProtoAdapter.STRING.encodeWithTag(writer, 17, value.preCommissioningBaseUrl);
            ProtoAdapter.STRING.encodeWithTag(writer, 18, value.pn);
            LinuxLayout.ADAPTER.encodeWithTag(writer, 19, value.linux_layout);
            Device.ADAPTER.asRepeated().encodeWithTag(writer, 20, value.externalDevices);
            WebUrls.ADAPTER.encodeWithTag(writer, 21, value.webUrls);
            ProductSegment.ADAPTER.encodeWithTag(writer, 22, value.product_segment);
            Bool.ADAPTER.encodeWithTag(writer, 23, value.blockUpgradeEnabled);
            ProtoAdapter.STRING.encodeWithTag(writer, 24, value.inverterModelName);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until this message's bytes run out, filling a fresh Builder, then builds. A
         * tag seen more than once overwrites a scalar or message field but appends to a list
         * field.
         */
        @Override
        public DeviceIdentity decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks the bounds of this message. It must be handed back to endMessage
            // after the loop.
            long token = reader.beginMessage();
            while (true) {
                // A tag of -1 means the message's bytes are used up.
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        builder.isActivated = ProtoAdapter.BOOL.decode(reader);
                        break;
                    case 2:
                        // An enum number with no matching constant throws. Catching it keeps the
                        // number as an unknown varint field under the same tag instead of failing
                        // the whole decode. The enum field itself keeps whatever value it already
                        // had.
                        try {
                            builder.productFamily = ProductFamily.ADAPTER.decode(reader);
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 3:
                        try {
                            builder.productType = ProductType.ADAPTER.decode(reader);
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 4:
                        // Each occurrence of tag 4 decodes one Controller and appends it. The list
                        // is never cleared, so entries accumulate across occurrences.
                        builder.controllers.add(Controller.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.batteries.add(Battery.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.serialNumber = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 7:
                        builder.homeUrl = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 8:
                        builder.statusUrl = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 9:
                        builder.viewOnlyUrl = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 10:
                        builder.myseBaseUrl = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 11:
                        builder.myseStatusSubUrl = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 12:
                        builder.myseCommunicationSubUrl = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 13:
                        builder.myseEvsaSetupSubUrl = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 14:
                        builder.monitoringOnlyBaseUrl = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 15:
                        builder.isReady = ProtoAdapter.BOOL.decode(reader);
                        break;
                    case 16:
                        builder.myse_monitoring_sub_url = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 17:
                        builder.preCommissioningBaseUrl = ProtoAdapter.STRING.decode(reader);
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
                        builder.externalDevices.add(Device.ADAPTER.decode(reader));
                        break;
                    case 21:
                        // The nested message at tag 21 is decoded whole. A second occurrence of
                        // tag 21 replaces the first rather than merging with it.
                        builder.webUrls = WebUrls.ADAPTER.decode(reader);
                        break;
                    case 22:
                        try {
                            builder.product_segment = ProductSegment.ADAPTER.decode(reader);
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 23:
                        // Decoded through the Bool adapter, not ProtoAdapter.BOOL as at tags 1 and
                        // 15.
                        builder.blockUpgradeEnabled = Bool.ADAPTER.decode(reader);
                        break;
                    case 24:
                        builder.inverterModelName = ProtoAdapter.STRING.decode(reader);
                        break;
                    // Unrecognized tags are kept rather than dropped. peekFieldEncoding reports
                    // how the value is laid out, the matching raw adapter reads it, and
                    // addUnknownField stores it so encode can write it back out.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            // Must receive the token from beginMessage so the reader returns to the enclosing
            // context.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Returns a copy in which nested messages have gone through their own adapters' redact and
         * unknown fields are removed. Scalar, enum and string fields are copied as they are.
         */
        @Override
        public DeviceIdentity redact(DeviceIdentity value) {
            Builder builder = value.newBuilder();
            // Each element of the three message lists is replaced by its redacted form, in place
            // in the builder's lists.
            Internal.redactElements(builder.controllers, Controller.ADAPTER);
            Internal.redactElements(builder.batteries, Battery.ADAPTER);
            Internal.redactElements(builder.externalDevices, Device.ADAPTER);
            // The null checks keep an absent nested message from being passed to redact, so absent
            // fields stay absent.
            if (builder.webUrls != null) {
                builder.webUrls = WebUrls.ADAPTER.redact(builder.webUrls);
            }
            if (builder.blockUpgradeEnabled != null) {
                builder.blockUpgradeEnabled = Bool.ADAPTER.redact(builder.blockUpgradeEnabled);
            }
            // Unknown fields are dropped entirely, since no adapter here can tell which of their
            // bytes to keep.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
