/*
 * Holds the two values a reset reply returns, both as Strings and read through getters only;
 * Jackson writes the private fields directly because no setters exist.
 */
package com.raldelin.models.forgotPassword;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * The account found for a password reset and the code sent to it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "user_id",
        "otpcode"
})
public class Result {

    @JsonProperty("user_id")
    private String userId;
    // Held as a String, so a code sent as JSON text keeps any leading zeros that a numeric type
    // would drop.
    @JsonProperty("otpcode")
    private String otpcode;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("user_id")
    public String getUserId() {
        return userId;
    }

    @JsonProperty("otpcode")
    public String getOtpcode() {
        return otpcode;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Collects any other reply keys; a repeated key keeps only its last value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
