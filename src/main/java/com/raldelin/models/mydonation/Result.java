/*
 * Maps one donation record from JSON to a plain object that Jackson fills through the annotated
 * setters and writes back through the annotated getters. Every value is held as an unparsed
 * String, amounts and dates included. Null fields are left out on output. Keys with no matching
 * field are kept in a side map, so they survive a read and write cycle.
 */
package com.raldelin.models.mydonation;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the output order of the listed keys. donation_image and challenge_end_datetime are not
 * listed, so Jackson writes them after these. donation_amount_privacy comes before donation_amount
 * here even though the fields are declared the other way round.
 */
@JsonPropertyOrder({"created_date","donation_id","ngo_id","ngo_name","donation_privacy","donation_amount_privacy","donation_amount","image","donation_message","fbsharelink"})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Result {

	@JsonProperty("created_date")
	private String createdDate;
	@JsonProperty("donation_id")
	private String donationId;
	@JsonProperty("ngo_id")
	private String ngoId;
	@JsonProperty("ngo_name")
	private String ngoName;
	@JsonProperty("donation_privacy")
	private String donationPrivacy;
	@JsonProperty("donation_amount")
	private String donationAmount;
	@JsonProperty("donation_amount_privacy")
	private String donationAmountPrivacy;
	@JsonProperty("image")
	private String image;
	@JsonProperty("donation_message")
	private String donationMessage;
	@JsonProperty("fbsharelink")
	private String fbsharelink;
	@JsonProperty("donation_image")
	private String donationImage;
	@JsonProperty("challenge_end_datetime")
	private String challengeEndDateTime;
	// Holds every JSON key that matches no declared property. The field itself is ignored so it is
	// not written as a nested object.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	// Jackson needs this no-argument constructor to create the instance before it calls the
	// setters; any key absent from the JSON leaves its field null.
	public Result() {

	}

	@JsonProperty("created_date")
	public String getCreatedDate() {
		return createdDate;
	}

	@JsonProperty("created_date")
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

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

	@JsonProperty("ngo_name")
	public String getNgoName() {
		return ngoName;
	}

	@JsonProperty("ngo_name")
	public void setNgoName(String ngoName) {
		this.ngoName = ngoName;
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
	@JsonProperty("donation_amount")
	public String getDonationAmount() {
		return donationAmount;
	}

	@JsonProperty("donation_amount")
	public void setDonationAmount(String donationAmount) {
		this.donationAmount = donationAmount;
	}

	@JsonProperty("image")
	public String getImage() {
		return image;
	}

	@JsonProperty("image")
	public void setImage(String image) {
		this.image = image;
	}

	@JsonProperty("donation_message")
	public String getDonationMessage() {
		return donationMessage;
	}

	@JsonProperty("donation_message")
	public void setDonationMessage(String donationMessage) {
		this.donationMessage = donationMessage;
	}

	@JsonProperty("fbsharelink")
	public String getFbsharelink() {
		return fbsharelink;
	}

	@JsonProperty("fbsharelink")
	public void setFbsharelink(String fbsharelink) {
		this.fbsharelink = fbsharelink;
	}

	// Returns the live map, not a copy, and Jackson writes each entry as a top-level key beside
	// the declared ones.
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	// Jackson calls this for each unknown key. A repeated key replaces the earlier value, and
	// because the map is a HashMap it keeps no key order.
	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}
	// This accessor pair has no annotation, but Jackson links it to the annotated field of the
	// same base name, so it reads and writes the donation_image key. The same holds for
	// challenge_end_datetime below.
	public String getDonationImage() {
		return donationImage;
	}

	public void setDonationImage(String donationImage) {
		this.donationImage = donationImage;
	}
	public String getChallengeEndDateTime() {
		return challengeEndDateTime;
	}

	public void setChallengeEndDateTime(String challengeEndDateTime) {
		this.challengeEndDateTime = challengeEndDateTime;
	}
}
