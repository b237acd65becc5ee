/*
 * Gson data holder for one offer. Its JSON keys carry o_ and c_ prefixes, which are mapped onto
 * plain field names. Two getters derive their values: the stored status int is converted to
 * OfferStatus, and the image address has a scheme added.
 */
package com.cydarex.cashcatapp.data.entities;

import com.google.gson.annotations.SerializedName;

public class Offer {
    @SerializedName(value = "o_id")
    private int offerId;
    @SerializedName(value = "c_offer_name")
    private String title;
    @SerializedName(value = "c_offer_description")
    private String description;
    @SerializedName(value = "o_status")
    private int offerStatus;
    @SerializedName(value = "c_offer_link")
    private String offerLink;
    @SerializedName(value = "o_image")
    private String imageUrl;
    @SerializedName(value = "c_payout")
    private double cents;
    @SerializedName(value = "o_created")
    private long createdDate;

    public int getOfferId() {
        return offerId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public OfferStatus getOfferStatus() {
        return OfferStatus.getStatus(offerStatus);
    }

    public String getImageUrl() {
        return "http://" + imageUrl;
    }

    public double getCents() {
        return cents;
    }

    public String getLink() {
        return offerLink;
    }

    enum OfferStatus {
        Active,
        Started,
        Finished;

        /**
         * Maps the raw o_status int: 1 gives Started, 2 gives Finished, and any other value gives
         * Active. That includes 0, which Gson leaves when the key is absent.
         */
        static OfferStatus getStatus(int i) {
            OfferStatus status;
            switch (i) {
                case 1:
                    status = Started;
                    break;
                case 2:
                    status = Finished;
                    break;
                default:
                    status = Active;
                    break;
            }
            return status;
        }
    }
}
