/*
 * Groups a ParentDonation, a Childdonation and a Challengedata object under lowercase JSON keys
 * for Jackson, and keeps any other top-level keys in a map that is written back beside them.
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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "normaldonation",
    "linkdonation"
})
public class Result {
    // Unmatched keys land here with one entry per name, later duplicates overwriting earlier ones,
    // and the any-getter hands out this same live map.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    @JsonProperty("childdonation")
    private Childdonation childdonation;
    // Only the field carries the key; Jackson joins it with the unannotated accessors through the
    // shared bean name parentDonation.
    @JsonProperty("parentdonation")
    private ParentDonation parentDonation;
    @JsonProperty("challengedata")
    private Challengedata challengedata;

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public Childdonation getChilddonation() {
        return childdonation;
    }

    public void setChilddonation(Childdonation childdonation) {
        this.childdonation = childdonation;
    }

    public ParentDonation getParentDonation() {
        return parentDonation;
    }

    public void setParentDonation(ParentDonation parentDonation) {
        this.parentDonation = parentDonation;
    }

    public Challengedata getChallengedata() {
        return challengedata;
    }

    public void setChallengedata(Challengedata challengedata) {
        this.challengedata = challengedata;
    }
}
