/*
 * Holds one product item's id, name, value, mass and product_id, each read from a map as a string.
 */
package com.norsaria.tareq.leadership_principles.data;

import com.norsaria.tareq.leadership_principles.RecordParser;

import java.util.Map;

public class ProductItem extends RecordParser {
    public String id;
    public String name;
    public String value;
    public String mass;
    public String productId;

    /**
     * Returns this, so a caller can parse and use the item in one expression.
     */
    @Override
    public RecordParser parse(Map data) {
        id = getString(data, "id");
        name = getString(data, "name");
        value = getString(data, "value");
        mass = getString(data, "mass");
        productId = getString(data, "product_id");
        return this;
    }
}
