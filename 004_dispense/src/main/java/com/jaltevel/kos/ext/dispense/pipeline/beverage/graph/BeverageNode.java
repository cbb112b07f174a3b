/*
 * AND node carrying a beverage id; the one-argument constructor reuses it as the node id, while
 * the other lets the node id differ from it.
 */
package com.jaltevel.kos.ext.dispense.pipeline.beverage.graph;

public class BeverageNode extends AndNode {
    public final static String TYPE = "BEVERAGE";

    private final String beverageId;

    public BeverageNode(String beverageId) {
        this(beverageId, beverageId);
    }

    public BeverageNode(String id, String beverageId) {
        super(TYPE, id);
        this.beverageId = beverageId;
    }

    public String getBeverageId() {
        return beverageId;
    }


    @Override
    public String toString() {
        return TYPE + "[" + getId() + ", beverage " + beverageId + "]";
    }

}
