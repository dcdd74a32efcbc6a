/*
 * Request body carrying a site's RFID cards under the rfIdList key, built from RFIDCard objects
 * and passed between Android components as a Parcelable. Each card is wrapped in an
 * RFIDCardRequest. The list is parceled as a typed list, so RFIDCardRequest's CREATOR rebuilds the
 * elements when it is read back.
 */
package com.evnelio.common.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evnelio.common.models.RFIDCard;
import com.evnelio.common.models.RFIDCardRequest;

import java.util.ArrayList;

public class SiteRfIdCardsRequest implements Parcelable {

    @SerializedName("rfIdList")
    @Expose
    private ArrayList<RFIDCardRequest> cards = new ArrayList<>();

    public final static Creator<SiteRfIdCardsRequest> CREATOR = new Creator<SiteRfIdCardsRequest>() {

        @SuppressWarnings({
                "unchecked"
        })
        public SiteRfIdCardsRequest createFromParcel(Parcel in) {
            return new SiteRfIdCardsRequest(in);
        }

        public SiteRfIdCardsRequest[] newArray(int size) {
            return (new SiteRfIdCardsRequest[size]);
        }

    };

    protected SiteRfIdCardsRequest(Parcel in) {
        // createTypedArrayList reads what writeTypedList writes and needs the element CREATOR. A
        // list written as null reads back as null, replacing the empty default.
        this.cards = (in.createTypedArrayList(RFIDCardRequest.CREATOR));
    }

    public SiteRfIdCardsRequest(){
    }

    /**
     * Always starts from a new empty list, so a null argument yields an empty request rather than
     * a null list. Each card is converted in input order.
     */
    public SiteRfIdCardsRequest(ArrayList<RFIDCard> cards) {
        this.cards = new ArrayList<>();
        if(cards != null){
            for(RFIDCard card : cards){
                this.cards.add(new RFIDCardRequest(card));
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        this.cards = in.createTypedArrayList(RFIDCardRequest.CREATOR);
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(cards);
    }

}
