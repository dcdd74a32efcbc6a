/*
 * Wire protocol-buffer message with four optional fields under tags 1 to 4: two Uint32 values, a
 * Bool and a Uint32.Uint32Atr value. Instances are immutable, and changes go through newBuilder,
 * which copies the fields and unknown fields into a mutable Builder whose build makes a new
 * instance. The nested adapter is the codec: decode fills a Builder tag by tag, encode and
 * encodedSize walk the same tags in the same order, and redact rebuilds a copy with each field
 * redacted and unknown fields dropped.
 */
package torlemex;

import com.google.firebase.firestore.d;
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

public final class SetModbusID extends Message<SetModbusID,SetModbusID.Builder>{

	/**
	 * Created once when the class loads and handed to every instance through the super call in the
	 * constructor.
	 */
	public static final ProtoAdapter<SetModbusID> ADAPTER=new ProtoAdapter_SetModbusID();

	@WireField(
			  tag=1,
			  adapter="types.Uint32#ADAPTER"
			  )
	public final Uint32 currentId;
	
	@WireField(
			  tag=2,
			  adapter="types.Uint32#ADAPTER"
			  )
	public final Uint32 newId;
	
	 @WireField(
			 tag=3,
			 adapter="types.Bool#ADAPTER"
			 )
	 public final Bool setEnabled;
	 
	 @WireField(
			 tag=4,
			 adapter="types.Uint32$Uint32Atr#ADAPTER"
			 )
	 public final Uint32.Uint32Atr allowedIdRange;
	
	/**
	 * Any field may be null, which means it is absent on the wire; byteString holds the unknown
	 * fields kept from decoding or from the builder.
	 */
	public SetModbusID(Uint32 currentId,Uint32 newId,Bool setEnabled,Uint32.Uint32Atr allowedIdRange,ByteString byteString) {
		super(ADAPTER,byteString);
		this.currentId=currentId;
		this.newId=newId;
		this.setEnabled=setEnabled;
		this.allowedIdRange=allowedIdRange;
	}
	
	@Override
	 public final Builder newBuilder(){
		 Builder builder=new Builder();
		 builder.currentId=this.currentId;
		 builder.newId=this.newId;
		 builder.setEnabled=this.setEnabled;
		 builder.allowedIdRange=this.allowedIdRange;
		 // Unknown fields are carried over, so a copy rebuilt from this builder still re-encodes
		 // them.
		 builder.addUnknownFields(this.unknownFields());
		 return builder;
	 }
	 
	 @Override
	 public final boolean equals(Object other) {
		 if(other==this)return true;
		 if(!(other instanceof SetModbusID))return false;
		 SetModbusID set=(SetModbusID)other;
		 // Unknown fields take part in equality, so two messages with equal fields but different
		 // unrecognised data are not equal; Internal.equals compares the possibly null fields.
		 return this.unknownFields().equals(set.unknownFields())
				 &&Internal.equals(this.currentId, set.currentId)
				 &&Internal.equals(this.newId, set.newId)
				 &&Internal.equals(this.setEnabled, set.setEnabled)
				 &&Internal.equals(this.allowedIdRange, set.allowedIdRange);
	 }
	 
	 @Override
	 public final int hashCode() {
		 // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
		 // hash that really comes out as 0 is recomputed on each call. For unknown-field hash u
		 // and field hashes a to d the value is (((u*37+a)*37+b)*37+c)*37+d, where null fields
		 // count as 0 and int overflow wraps.
		 int result=this.hashCode;
		 if(result==0) {
			 result=this.unknownFields().hashCode()*37;
			  result=result+(this.currentId!=null?this.currentId.hashCode():0);
			  result=result*37;
			  result=result+(this.newId!=null?this.newId.hashCode():0);
			  result=result*37;
			  result=result+(this.setEnabled!=null?this.setEnabled.hashCode():0);
			  result=result*37;
			  result=result+(this.allowedIdRange!=null?this.allowedIdRange.hashCode():0);
			  this.hashCode=result;
		  }
		  return result;
	   }
	   
	 @Override
	 public final String toString() {
		 StringBuilder builder=new StringBuilder();
		 // Only non-null fields are printed, each as ", name=value" with the proto field name; the
		 // builder, 0, 2, the opening text and the closing brace are then passed to d.k.
		 if(this.currentId!=null) {
			 builder.append(", current_id=").append(this.currentId);
		 }
		 if(this.newId!=null) {
			 builder.append(", new_id=").append(this.newId);
		 }
		 if(this.setEnabled!=null) {
			 builder.append(", set_enabled=").append(this.setEnabled);
		 }
		 if(this.allowedIdRange!=null) {
			builder.append(", allowed_id_range=").append(this.allowedIdRange);
		 }
		 return d.k(builder,0,2,"SetModbusID{",'}');
	 }
	 
	 /**
	  * Mutable counterpart with public fields, used by decode and newBuilder; fields left unset
	  * stay null and are built as absent.
	  */
	 public static final class Builder extends Message.Builder<SetModbusID,Builder>{
	 
		 public Uint32 currentId;
		 
		 public Uint32 newId;
		 
		 public Bool setEnabled;
		 
		 public Uint32.Uint32Atr allowedIdRange;
		 
		 @Override
		 public final SetModbusID build() {
			 // buildUnknownFields supplies whatever was gathered through addUnknownField or
			 // addUnknownFields.
			 return new SetModbusID(currentId,newId,setEnabled,allowedIdRange,super.buildUnknownFields());
		 }
	   }
	   
	private static final class ProtoAdapter_SetModbusID extends ProtoAdapter<SetModbusID>{
		 
	   public ProtoAdapter_SetModbusID(){
		   // LENGTH_DELIMITED is the wire type used when this message is nested as a field of
		   // another message.
		   super(FieldEncoding.LENGTH_DELIMITED,SetModbusID.class);
	   }
	   
	   @Override
	   public final SetModbusID decode(ProtoReader reader) throws IOException {
		   SetModbusID.Builder builder=new SetModbusID.Builder();
		   // The token from beginMessage must be handed back to endMessage after the last field;
		   // nextTag returns -1 once the message ends.
		   long token=reader.beginMessage();
		   int tag;
		   
		   while((tag=reader.nextTag())!=-1) {
			   // Each known tag plainly overwrites the builder field, so if a tag appears twice
			   // the last value wins.
			   switch(tag) {
			   case 1:
				   builder.currentId=Uint32.ADAPTER.decode(reader);
				   break;
			   case 2:
				   builder.newId=Uint32.ADAPTER.decode(reader);
				   break;
			   case 3:
				   builder.setEnabled=Bool.ADAPTER.decode(reader);
				   break;
			   case 4:
				   builder.allowedIdRange=Uint32.Uint32Atr.ADAPTER.decode(reader);
				   break;
			   default:
				   // Unrecognised tags are read raw with their own wire encoding and stored, so a
				   // later encode writes them back.
				   FieldEncoding fieldEncoding=reader.peekFieldEncoding();
				   Object value=fieldEncoding.rawProtoAdapter().decode(reader);
				   builder.addUnknownField(tag,fieldEncoding,value);
			   }
		    }
		    reader.endMessage(token);
		    return builder.build();
		  }
	   
		@Override
		public final void encode(ProtoWriter writer,SetModbusID value) throws IOException {
			// encodeWithTag writes nothing for a null value, so absent fields cost no bytes;
			// unknown fields are appended after the known ones.
			Uint32.ADAPTER.encodeWithTag(writer,1,value.currentId);
			Uint32.ADAPTER.encodeWithTag(writer,2,value.newId);
		    Bool.ADAPTER.encodeWithTag(writer,3,value.setEnabled);
			Uint32.Uint32Atr.ADAPTER.encodeWithTag(writer,4,value.allowedIdRange);
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public final int encodedSize(SetModbusID value) {
			// This must count exactly what encode writes: each tagged field, which is 0 when null,
			// plus the raw unknown-field bytes.
			return 
					Uint32.ADAPTER.encodedSizeWithTag(1, value.currentId)
					+Uint32.ADAPTER.encodedSizeWithTag(2, value.newId)
					+Bool.ADAPTER.encodedSizeWithTag(3,value.setEnabled)
					+Uint32.Uint32Atr.ADAPTER.encodedSizeWithTag(4, value.allowedIdRange)
					+value.unknownFields().size();
		}

		@Override
		public final SetModbusID redact(SetModbusID value) {
			Builder builder=value.newBuilder();
			// Each non-null field is replaced by its adapter's redacted form, and the null checks
			// keep absent fields absent.
			if(builder.currentId!=null) {
				builder.currentId=Uint32.ADAPTER.redact(builder.currentId);
			}
			if(builder.newId!=null) {
				builder.newId=Uint32.ADAPTER.redact(builder.newId);
			}
			if(builder.setEnabled!=null) {
				builder.setEnabled=Bool.ADAPTER.redact(builder.setEnabled);
			}
			if(builder.allowedIdRange!=null) {
				builder.allowedIdRange=Uint32.Uint32Atr.ADAPTER.redact(builder.allowedIdRange);
			}
			// Unknown fields are left out of the redacted copy.
			builder.clearUnknownFields();
			return builder.build();
		}
	}
}
