/*
 * Maps one saved-card row into id and last4 strings through Jackson and keeps any unlisted keys in
 * additionalProperties.
 */
package com.raldelin.models.donation;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * One saved card: its id and last four digits.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "last4"
})
public class Result {

    @JsonProperty("id")
    private String id;
    // Kept as text rather than a number so that leading zeros survive: "0042" stays "0042", while
    // an int would hold 42.
    @JsonProperty("last4")
    private String last4;
    // Holds any other key of the row and is returned live by the getter, not copied.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("last4")
    public String getLast4() {
        return last4;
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
