package com.jaltevel.kos.ext.dispense.pipeline.beverage.graph;

/**
 * Extends AndNode, so a beverage combines its children's visibility and availability with AND.
 */
public class BeverageNode extends AndNode {
    /**
     * Hides AndNode.TYPE; both constants exist side by side.
     */
    public final static String TYPE = "BEVERAGE";

    public BeverageNode(String beverageId) {
        this(beverageId, beverageId);
    }

    public BeverageNode(String id, String beverageId) {
        super(TYPE, id);
    }

    public String getBeverageId() {
        return null;
    }


    @Override
    public String toString() {
        return null;
    }

}
