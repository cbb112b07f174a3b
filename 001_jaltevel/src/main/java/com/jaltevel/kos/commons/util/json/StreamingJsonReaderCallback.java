package com.jaltevel.kos.commons.util.json;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Receives the parser at a matched position; the callback may read from it but the reader keeps
 * walking from wherever it leaves it.
 */
public interface StreamingJsonReaderCallback {

    /**
     * This method is called for matching object, array, property name and
     * value json nodes.
     * 
     * To get the name of an object or array, call getCurrentName on the parser.
     *  For example, the following would return "obj":
     *      {
     *          "obj" : {
     *              "prop1" : "val1",
     *              "prop2" : "val2"
     *          }
     *      }
     * 
     * For a callback registered as a value callback, the parser is already
     * positioned on the value of the property.
     */
    void call(JsonParser parser) throws IOException;
    
}
