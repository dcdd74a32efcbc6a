/*
 * Wire enum of signal strength levels, each constant bound to a fixed integer that is written on
 * the wire.
 */
package torlemex;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SignalStrength implements WireEnum{
 
 NONE(0),
 LOW(1),
 MID(2),
 HIGH(3),
 EXCELLENT(4),
 POOR(5);
 
 public static final ProtoAdapter<SignalStrength> ADAPTER=new ProtoAdapter_SignalStrength();
 
 private final int value;
 
 SignalStrength(int value) {
	 this.value=value;
 }
 
 @Override
 public final int getValue() {
	 return this.value;
 }
 
 private static final class ProtoAdapter_SignalStrength extends EnumAdapter<SignalStrength>{
	 
	 ProtoAdapter_SignalStrength(){
		 super(SignalStrength.class);
	 }
	 
	 @Override
	 protected final SignalStrength fromValue(int value) {
		 switch(value) {
		  case 0:
			  return SignalStrength.NONE;
		  case 1:
			  return SignalStrength.LOW;
		  case 2:
			  return SignalStrength.MID;
		  case 3:
			  return SignalStrength.HIGH;
		  case 4:
			  return SignalStrength.EXCELLENT;
		  case 5:
			  return SignalStrength.POOR;
		  default:
			  return null;
		 }
	 }
 }
}
