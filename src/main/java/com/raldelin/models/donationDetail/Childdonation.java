/*
 * Holds one donation entry exchanged as JSON through Jackson, mapping each listed key to a field
 * through matching field, getter and setter annotations. Deserialization fills the named fields
 * through the setters and parks unrecognised keys in a map through setAdditionalProperty.
 * Serialization writes the non-null named fields in the listed order and then the parked keys at
 * the same level, so unknown data survives a read-then-write cycle. Aside from one Object field
 * that takes any JSON shape, every value is stored as received text.
 */
package com.raldelin.models.donationDetail;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * NON_NULL drops fields that are still null from the output, so keys absent on input stay absent
 * on output. The order list sets the sequence of the named keys.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "donation_id",
    "ngo_id",
    "donation_image",
    "image",
    "ngo_name",
    "type",
    "full_name",
    "supported_donation_user_name",
    "user_id",
    "donation_amount",
    "comment_count",
    "created_date",
    "total_donation_amount",
    "donation_privacy",
    "donation_amount_privacy",
    "donation_message",
    "link_donation_id",
    "to_user_id"
})
public class Childdonation {

    // Ids are strings; a numeric JSON id 7 becomes "7" under Jackson's default coercion and is
    // written back quoted.
    @JsonProperty("donation_id")
    private String donationId;
    @JsonProperty("ngo_id")
    private String ngoId;
    @JsonProperty("donation_image")
    private String donationImage;
    @JsonProperty("image")
    private String image;
    @JsonProperty("ngo_name")
    private String ngoName;
    @JsonProperty("type")
    private String type;
    @JsonProperty("full_name")
    private String fullName;
    // Typed as Object, so it accepts any JSON shape: a string stays a String, an object becomes a
    // Map and an array a List. Callers must check the runtime type before casting.
    @JsonProperty("supported_donation_user_name")
    private Object supportedDonationUserName;
    @JsonProperty("user_id")
    private String userId;
    // Amounts are text, so a caller doing arithmetic must parse them and handle empty or malformed
    // values.
    @JsonProperty("donation_amount")
    private String donationAmount;
    @JsonProperty("comment_count")
    private String commentCount;
    // The creation date is kept as raw text with no parsing or time zone, in whatever format the
    // payload used.
    @JsonProperty("created_date")
    private String createdDate;
    @JsonProperty("total_donation_amount")
    private String totalDonationAmount;
    // Privacy settings are opaque strings compared as text; this class applies none of them and
    // will serialize the amount even when a privacy value is set.
    @JsonProperty("donation_privacy")
    private String donationPrivacy;
    @JsonProperty("donation_amount_privacy")
    private String donationAmountPrivacy;
    @JsonProperty("donation_message")
    private String donationMessage;
    // The link and recipient ids are only carried here; nothing in this class resolves them to
    // other records.
    @JsonProperty("link_donation_id")
    private String linkDonationId;
    @JsonProperty("to_user_id")
    private String toUserId;
    // Created at construction, so the any-setter never meets a null map. @JsonIgnore keeps the map
    // from being written as its own key, and HashMap ordering means unknown keys come out in no
    // fixed order.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("donation_id")
    public String getDonationId() {
        return donationId;
    }

    @JsonProperty("donation_id")
    public void setDonationId(String donationId) {
        this.donationId = donationId;
    }

    @JsonProperty("ngo_id")
    public String getNgoId() {
        return ngoId;
    }

    @JsonProperty("ngo_id")
    public void setNgoId(String ngoId) {
        this.ngoId = ngoId;
    }

    @JsonProperty("donation_image")
    public String getDonationImage() {
        return donationImage;
    }

    @JsonProperty("donation_image")
    public void setDonationImage(String donationImage) {
        this.donationImage = donationImage;
    }

    @JsonProperty("image")
    public String getImage() {
        return image;
    }

    @JsonProperty("image")
    public void setImage(String image) {
        this.image = image;
    }

    @JsonProperty("ngo_name")
    public String getNgoName() {
        return ngoName;
    }

    @JsonProperty("ngo_name")
    public void setNgoName(String ngoName) {
        this.ngoName = ngoName;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("full_name")
    public String getFullName() {
        return fullName;
    }

    @JsonProperty("full_name")
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    @JsonProperty("supported_donation_user_name")
    public Object getSupportedDonationUserName() {
        return supportedDonationUserName;
    }

    @JsonProperty("supported_donation_user_name")
    public void setSupportedDonationUserName(Object supportedDonationUserName) {
        this.supportedDonationUserName = supportedDonationUserName;
    }

    @JsonProperty("user_id")
    public String getUserId() {
        return userId;
    }

    @JsonProperty("user_id")
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @JsonProperty("donation_amount")
    public String getDonationAmount() {
        return donationAmount;
    }

    @JsonProperty("donation_amount")
    public void setDonationAmount(String donationAmount) {
        this.donationAmount = donationAmount;
    }

    @JsonProperty("comment_count")
    public String getCommentCount() {
        return commentCount;
    }

    @JsonProperty("comment_count")
    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    @JsonProperty("created_date")
    public String getCreatedDate() {
        return createdDate;
    }

    @JsonProperty("created_date")
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    @JsonProperty("total_donation_amount")
    public String getTotalDonationAmount() {
        return totalDonationAmount;
    }

    @JsonProperty("total_donation_amount")
    public void setTotalDonationAmount(String totalDonationAmount) {
        this.totalDonationAmount = totalDonationAmount;
    }

    @JsonProperty("donation_privacy")
    public String getDonationPrivacy() {
        return donationPrivacy;
    }

    @JsonProperty("donation_privacy")
    public void setDonationPrivacy(String donationPrivacy) {
        this.donationPrivacy = donationPrivacy;
    }

    @JsonProperty("donation_amount_privacy")
    public String getDonationAmountPrivacy() {
        return donationAmountPrivacy;
    }

    @JsonProperty("donation_amount_privacy")
    public void setDonationAmountPrivacy(String donationAmountPrivacy) {
        this.donationAmountPrivacy = donationAmountPrivacy;
    }

    @JsonProperty("donation_message")
    public String getDonationMessage() {
        return donationMessage;
    }

    @JsonProperty("donation_message")
    public void setDonationMessage(String donationMessage) {
        this.donationMessage = donationMessage;
    }

    @JsonProperty("link_donation_id")
    public String getLinkDonationId() {
        return linkDonationId;
    }

    @JsonProperty("link_donation_id")
    public void setLinkDonationId(String linkDonationId) {
        this.linkDonationId = linkDonationId;
    }

    @JsonProperty("to_user_id")
    public String getToUserId() {
        return toUserId;
    }

    @JsonProperty("to_user_id")
    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    // Returns the live map rather than a copy, so changes made by a caller appear in the next
    // serialization, flattened beside the named keys.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for every key with no matching property; a repeated key overwrites the
    // earlier value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
