/*
 * Collects a donation's fields through setters and reads them back through getters, with no JSON
 * mapping of its own. Because it is Serializable and has only String and boolean fields, a filled
 * instance can move between screens in a Bundle or Intent extra with its values intact.
 */
package com.raldelin.models.donation;

import java.io.Serializable;

/**
 * A donation being written, filled step by step and sent by PreviewActivity.
 */
public class CreateDonationReqModel implements Serializable {

    private String ngoId;
    private String ngoName;
    /**
     * The amount is held as text; nothing here checks its format or range.
     */
    private String donationAmount;
    private String message;
    private String image;
    /**
     * Both privacy flags are primitive booleans, so each is false until its setter runs and can
     * never be null.
     */
    private boolean donationPrivacy;
    private boolean amountPrivacy;
    private String userId;
    /**
     * donationId and challengeId are separate optional values; each stays null unless set, and
     * nothing here requires either one.
     */
    private String donationId;
    private String challengeId;
    /**
     * Card id and card number are stored side by side and set separately; nothing keeps them in
     * step, so a caller that changes the card must set both.
     */
    private String cardId;
    private String cardNumber;

    public String getNgoId() {
        return ngoId;
    }

    public void setNgoId(String ngoId) {
        this.ngoId = ngoId;
    }

    public String getNgoName() {
        return ngoName;
    }

    public void setNgoName(String ngoName) {
        this.ngoName = ngoName;
    }

    public String getDonationAmount() {
        return donationAmount;
    }

    public void setDonationAmount(String donationAmount) {
        this.donationAmount = donationAmount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isDonationPrivacy() {
        return donationPrivacy;
    }

    public void setDonationPrivacy(boolean donationPrivacy) {
        this.donationPrivacy = donationPrivacy;
    }

    public boolean isAmountPrivacy() {
        return amountPrivacy;
    }

    public void setAmountPrivacy(boolean amountPrivacy) {
        this.amountPrivacy = amountPrivacy;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDonationId() {
        return donationId;
    }

    public void setDonationId(String donationId) {
        this.donationId = donationId;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
