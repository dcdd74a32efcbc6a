/*
 * Wire message that pairs a SignalStrength enum under tag 1 with an Int32 rssi under tag 2. It
 * uses the same immutable message, Builder and nested adapter pattern: decode goes through the
 * Builder, encode and encodedSize cover both tags plus unknown fields, and redact copies through
 * newBuilder. When decode meets an enum number that SignalStrength does not define, it keeps that
 * number as an unknown varint field instead of failing.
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

import types.Int32;

public final class SignalQuality extends Message<SignalQuality, SignalQuality.Builder> {
	
	 public static final ProtoAdapter<SignalQuality> ADAPTER=new ProtoAdapter_SignalQuality();
	 
	 @WireField(tag=1,adapter="torlemex.SignalStrength#ADAPTER")
	 public final SignalStrength signalStrength;
	 
	 @WireField(tag=2,adapter="types.Int32#ADAPTER")
	 public final Int32 rssi;
	 
	 static {
		 SignalStrength defaultSignalStrength=SignalStrength.NONE;
	 }
	 
	 /**
	  * Either field may be null; byteString carries the unknown fields, including any unrecognised
	  * signal strength number.
	  */
	 public SignalQuality(SignalStrength signalStrength,Int32 rssi,ByteString byteString) {
		 super(ADAPTER,byteString);
		 this.signalStrength=signalStrength;
		 this.rssi=rssi;
	 }
	 
	 @Override
	 public final boolean equals(Object other) {
		 if(other==this)return true;
		 if(!(other instanceof SignalQuality))return false;
		 SignalQuality quality=(SignalQuality)other;
		 // Unknown fields count toward equality, so a kept unrecognised enum number makes two
		 // otherwise equal messages unequal.
		 return this.unknownFields().equals(quality.unknownFields()) 
				 && Internal.equals(this.signalStrength,quality.signalStrength)
				 && Internal.equals(this.rssi,quality.rssi);
	 }
	 
	 @Override
	 public final int hashCode() {
		 int result=this.hashCode;
		 if(result==0) {
			 // The result is cached in the inherited hashCode field as (u*37+s)*37+r, where null
			 // fields count as 0; a result of exactly 0 is recomputed on each call.
			 result=this.unknownFields().hashCode()*37;
			 result=result+(this.signalStrength!=null?this.signalStrength.hashCode():0);
			 result=result*37;
			 result=result+(this.rssi!=null?this.rssi.hashCode():0);
			 this.hashCode=result;
		 }
		 return result;
	 }
	 
	 @Override
	 public final Builder newBuilder() {
		 SignalQuality.Builder builder=new SignalQuality.Builder();
		 builder.signalStrength=this.signalStrength;
		 builder.rssi=this.rssi;
		 // Copying the unknown fields keeps any unrecognised enum number, so it is re-encoded from
		 // the new builder.
		 builder.addUnknownFields(this.unknownFields());
		 return builder;
	 }
	 
	 @Override
	 public final String toString() {
		 StringBuilder builder=new StringBuilder();
		 // Only non-null fields are appended, each with its proto field name, before the pieces go
		 // to d.k.
		 if(this.signalStrength!=null) {
			 builder.append(", signal_strength=").append(this.signalStrength);
		 }
		 if(this.rssi!=null) {
			 builder.append(", rssi=").append(this.rssi);
		 }
		 return d.k(builder,0,2,"SignalQuality{",'}');
	 }
	 
	 public static final class Builder extends Message.Builder<SignalQuality,Builder>{
		 
		 public SignalStrength signalStrength;
		 
		 public Int32 rssi;
		 
		 @Override
		 public final SignalQuality build() {
			 return new SignalQuality(signalStrength,rssi,super.buildUnknownFields());
		 }
	 }
	 
	 private static final class ProtoAdapter_SignalQuality extends ProtoAdapter<SignalQuality>{
		 
		public ProtoAdapter_SignalQuality(){
			super(FieldEncoding.LENGTH_DELIMITED,SignalQuality.class);
		}
		
		@Override
		public final SignalQuality decode(ProtoReader reader) throws IOException {
			SignalQuality.Builder builder=new SignalQuality.Builder();
			// The beginMessage token pairs with endMessage after the loop; nextTag returns -1 when
			// the message's bytes are used up.
			long token=reader.beginMessage();
			int tag;
			while((tag=reader.nextTag())!=-1) {
				switch (tag) {
				case 1:
					// SignalStrength.ADAPTER throws EnumConstantNotFoundException for a number
					// that its fromValue maps to null, such as 7. That number is then stored as a
					// varint unknown field under tag 1, so signalStrength stays null and encode
					// still writes 7 back.
					try {
						builder.signalStrength=SignalStrength.ADAPTER.decode(reader);
					}catch(EnumConstantNotFoundException e) {
						builder.addUnknownField(tag,FieldEncoding.VARINT,(long)e.value);
					}
					break;
				case 2:
					builder.rssi=Int32.ADAPTER.decode(reader);
					break;
				default:
					// Any other tag is read raw with its wire encoding and kept for re-encoding.
					FieldEncoding fieldEncoding=reader.peekFieldEncoding();
					Object value=fieldEncoding.rawProtoAdapter().decode(reader);
					builder.addUnknownField(tag,fieldEncoding,value);
				}
			}
			reader.endMessage(token);
			return builder.build();
		}
		
		@Override
		public final void encode(ProtoWriter writer,SignalQuality value) throws IOException{
			// Null fields write nothing, and the tag order here must match what encodedSize
			// counts.
			SignalStrength.ADAPTER.encodeWithTag(writer,1,value.signalStrength);
			Int32.ADAPTER.encodeWithTag(writer,2,value.rssi);
			writer.writeBytes(value.unknownFields());
		}
		
		@Override
		public final int encodedSize(SignalQuality value) {
			// Each term is 0 for a null field, so an empty message with no unknown fields has size
			// 0.
			return 
					SignalStrength.ADAPTER.encodedSizeWithTag(1, value.signalStrength)
					+Int32.ADAPTER.encodedSizeWithTag(2, value.rssi)
					+value.unknownFields().size();
		}
		
		@Override
		public final SignalQuality redact(SignalQuality value) {
			// signalStrength is copied unchanged and only rssi goes through its adapter's redact;
			// clearing unknown fields also drops any kept unrecognised enum number.
			SignalQuality.Builder builder=(SignalQuality.Builder)value.newBuilder();
			if(builder.rssi!=null) {
				builder.rssi=Int32.ADAPTER.redact(builder.rssi);
			}
			builder.clearUnknownFields();
			return builder.build();
		}
	}
}
