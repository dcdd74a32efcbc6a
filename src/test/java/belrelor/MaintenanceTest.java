/*
 * Round-trips a Maintenance message through Wire's ADAPTER and checks that fields this app has no
 * type for survive: one nested inside an inverter unit, and one appended at the top level. The
 * final check compares whole byte arrays, so decode and re-encode must keep both known and unknown
 * fields in their order.
 */
package belrelor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoWriter;

import java.util.Collections;

import okio.Buffer;
import okio.ByteString;

import org.junit.Test;

import types.Uint32;
import zenvidor.DateTime;

public class MaintenanceTest {

    /**
     * A Uint32 that holds only its value, with no unknown fields.
     */
    private static Uint32 uint32(int value) {
        return new Uint32(value, null, null, ByteString.EMPTY);
    }

    @Test
    public void dateAndTimeRoundTripsThroughAdapterAndKeepsUnknownFields() throws Exception {
        DateTime date = new DateTime(uint32(2026), uint32(12), uint32(15), uint32(11), uint32(30), uint32(5), ByteString.EMPTY);
        Maintenance.Builder builder = new Maintenance.Builder();
        builder.dateAndTime = new Maintenance.DateAndTime(date, null, null, ByteString.EMPTY);
        // Tag 3 of a unit (its isolation) has no type here: it must come back as an unknown field.
        Maintenance.Diagnostics.Inverters.Unit.Builder unit = new Maintenance.Diagnostics.Inverters.Unit.Builder();
        unit.name = new types.String("7E123456", null);
        unit.addUnknownField(3, FieldEncoding.LENGTH_DELIMITED, ByteString.encodeUtf8("isolation"));
        // The unit is the second argument, which comes back as inverters.primary after decoding.
        builder.diagnostics = new Maintenance.Diagnostics(new Maintenance.Diagnostics.Inverters(null, unit.build(), null,
                Collections.emptyList(), ByteString.EMPTY), null, ByteString.EMPTY);
        byte[] known = Maintenance.ADAPTER.encode(builder.build());

        // A field of a newer inverter that this app does not know, appended after the known ones.
        Buffer unknown = new Buffer();
        // Field 99 is written length-delimited: a two-byte varint key (99 × 8 + 2 = 794), a length
        // byte of 5, then the five UTF-8 bytes.
        ProtoAdapter.STRING.encodeWithTag(new ProtoWriter(unknown), 99, "newer");
        byte[] wire = new Buffer().write(known).write(unknown.snapshot()).readByteArray();

        Maintenance decoded = Maintenance.ADAPTER.decode(wire);
        assertEquals(Integer.valueOf(2026), decoded.dateAndTime.date.year.value);
        assertEquals(Integer.valueOf(5), decoded.dateAndTime.date.second.value);
        // Only the appended field lands in the top-level unknown fields; the unit's tag 3 stays
        // with the unit.
        assertEquals(unknown.snapshot(), decoded.unknownFields());
        Maintenance.Diagnostics.Inverters.Unit decodedUnit = decoded.diagnostics.inverters.primary;
        assertEquals("7E123456", decodedUnit.name.value);
        assertEquals(unit.build().unknownFields(), decodedUnit.unknownFields());
        // Wire writes unknown fields after the known ones, and the appended field came last, so
        // the re-encoding matches the input byte for byte.
        assertArrayEquals(wire, Maintenance.ADAPTER.encode(decoded));
    }
}
