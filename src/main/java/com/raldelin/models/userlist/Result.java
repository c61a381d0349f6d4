/*
 * Holds one voter or donor entry. Every value is text, the amount and the privacy flags included,
 * so callers parse or compare strings themselves, and unknown keys are kept in
 * additionalProperties.
 */
package com.raldelin.models.userlist;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * One voter or donor. The privacy flags are "1" when hidden.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "user_id",
        "full_name",
        "image",
        "is_reported",
        "status",
        "donation_amount",
        "donation_amount_privacy",
        "donation_privacy"
})
public class Result {

    @JsonProperty("user_id")
    private String userId;
    @JsonProperty("full_name")
    private String fullName;
    @JsonProperty("image")
    private String image;
    // Flag as text; compare it with String.equals and allow null when the key is missing.
    @JsonProperty("is_reported")
    private String isReported;
    @JsonProperty("status")
    private String status;
    // Text amount; converting it, for example with new BigDecimal(donationAmount), throws on null
    // or non-numeric text.
    @JsonProperty("donation_amount")
    private String donationAmount;
    // Read independently of donationPrivacy; nothing here ties the two flags together, so each
    // must be checked on its own.
    @JsonProperty("donation_amount_privacy")
    private String donationAmountPrivacy;
    @JsonProperty("donation_privacy")
    private String donationPrivacy;
    // Filled only by setAdditionalProperty; getAdditionalProperties hands out this same map and
    // writes its entries as top-level keys.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("user_id")
    public String getUserId() {
        return userId;
    }

    @JsonProperty("full_name")
    public String getFullName() {
        return fullName;
    }

    @JsonProperty("image")
    public String getImage() {
        return image;
    }

    @JsonProperty("is_reported")
    public String getIsReported() {
        return isReported;
    }

    // Text code; null if the reply omits it.
    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    @JsonProperty("donation_amount")
    public String getDonationAmount() {
        return donationAmount;
    }

    @JsonProperty("donation_amount_privacy")
    public String getDonationAmountPrivacy() {
        return donationAmountPrivacy;
    }

    @JsonProperty("donation_privacy")
    public String getDonationPrivacy() {
        return donationPrivacy;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
