/*
 * Binds one category entry between JSON and Java with Jackson, mapping four snake_case keys onto
 * fields and keeping any other key in a side map so that reading and then writing an object keeps
 * it. Null String fields are left out on output.
 */
package com.raldelin.models.category;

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
    "category_id",
    "category_name",
    "total_ngo",
    "is_selected"
})
public class Result {

    @JsonProperty("category_id")
    private String categoryId;
    @JsonProperty("category_name")
    private String categoryName;
    // Primitive, so an absent key leaves it false and NON_NULL never drops it from output.
    @JsonProperty("is_selected")
    private boolean isSelected;
    @JsonProperty("total_ngo")
    private String totalNgo;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // The explicit name is needed because the accessor names alone would give a property called
    // selected.
    @JsonProperty("is_selected")
    public boolean isSelected() {
        return isSelected;
    }

    @JsonProperty("is_selected")
    public void setSelected(boolean isSelected) {
    	this.isSelected = isSelected;
    }
    
    @JsonProperty("category_id")
    public String getCategoryId() {
        return categoryId;
    }

    @JsonProperty("category_id")
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @JsonProperty("category_name")
    public String getCategoryName() {
        return categoryName;
    }

    @JsonProperty("category_name")
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @JsonProperty("total_ngo")
    public String getTotalNgo() {
        return totalNgo;
    }

    @JsonProperty("total_ngo")
    public void setTotalNgo(String totalNgo) {
        this.totalNgo = totalNgo;
    }

    // Returns the live map, not a copy, so changes a caller makes here are serialized too.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Collects each key with no declared property; a repeated key keeps only its last value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
