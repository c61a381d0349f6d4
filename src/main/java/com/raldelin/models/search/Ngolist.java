/*
 * Binds one JSON object of an NGO list to a bean through Jackson, writing ngo_id, ngo_name and
 * image in that order and leaving null fields out. Keys with no matching field go to
 * setAdditionalProperty and are written back by the any-getter, so a read-then-write keeps them.
 */
package com.raldelin.models.search;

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
    "ngo_id",
    "ngo_name",
    "image"
})
public class Ngolist {

    @JsonProperty("ngo_id")
    private String ngoId;
    @JsonProperty("ngo_name")
    private String ngoName;
    @JsonProperty("image")
    private String image;
    // Mapped as is_favourites by this field annotation alone; Jackson joins the unannotated
    // accessors to it through the shared bean name, and since it is not in the order list it is
    // written after the three ordered keys.
    @JsonProperty("is_favourites")
    private String isFavourites;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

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

    @JsonProperty("image")
    public String getImage() {
        return image;
    }

    @JsonProperty("image")
    public void setImage(String image) {
        this.image = image;
    }

    // Returns the map itself rather than a copy, so entries a caller adds show up as top-level
    // keys in the next serialization.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public String getIsFavourites() {
        return isFavourites;
    }

    public void setIsFavourites(String isFavourites) {
        this.isFavourites = isFavourites;
    }
}
