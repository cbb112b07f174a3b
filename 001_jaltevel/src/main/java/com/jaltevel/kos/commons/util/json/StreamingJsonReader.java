/*
 * Fires user callbacks while streaming JSON through Jackson, without building a tree. Each
 * registered path is split into a trie of CallbackNode whose keys alternate between property names
 * and the single bracket tokens "{", "}", "[" and "]". processTokens walks the parser and moves
 * through the trie in step with the document's nesting. Only objects and arrays that have a
 * matching node are entered; all others are skipped whole with skipChildren. Callbacks run in
 * document order as matching tokens are met.
 */
package com.jaltevel.kos.commons.util.json;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class StreamingJsonReader {

    /**
     * Trie key that any lookup through getChildNode falls back to when no exact key exists,
     * whether for a property name, a bracket or the "." scalar key.
     */
    public static final String WILDCARD = "*";

    /**
     * One trie node: children are keyed by a name segment or one bracket character, and path holds
     * the registration prefix that leads here, used only by toString.
     */
    private class CallbackNode {

        private String path;
        private Map<String, CallbackNode> children;
        /**
         * When true, the parser is advanced one token onto the property's value before the
         * callback runs.
         */
        private boolean value;
        private StreamingJsonReaderCallback callback;

        CallbackNode(String path) {
            this.path = path;
            this.children = new HashMap<>();
        }

        @Override
        public String toString() {
            return path;
        }

    }

    /**
     * Root of the trie; its children are the top-level "{" or "[" keys.
     */
    private CallbackNode callbackGraph;

    public StreamingJsonReader() {
        this.callbackGraph = new CallbackNode("");
    }

    /**
     * Fires when the last token of path is reached, e.g. "{kos{" fires on entering the object held
     * by property "kos".
     */
    public void addCallback(String path, StreamingJsonReaderCallback callback) {
        this.addCallback(path, false, callback);
    }

    /**
     * The path must end in a property name, e.g. "{kos{version", and the callback then sees the
     * parser on that property's value.
     */
    public void addValueCallback(String path, StreamingJsonReaderCallback callback) {
        this.addCallback(path, true, callback);
    }

    /**
     * Cuts the path before and after every bracket, so "{kos{app" yields "{", "kos", "{", "app".
     * Each segment is added under the previous one, so shared prefixes reuse nodes, and
     * registering the same path again replaces the callback and flag.
     */
    private void addCallback(String path, boolean value, StreamingJsonReaderCallback callback) {
        CallbackNode node = this.callbackGraph;
        boolean endsWithName = false;
        int startIdx = 0, endIdx = 0;
        for (; endIdx < path.length(); endIdx++) {
            switch (path.charAt(endIdx)) {
                case '{':
                case '}':
                case '[':
                case ']':
                    if (endIdx > startIdx) {
                        node = this.addNode(node, path.substring(startIdx, endIdx), path.substring(0, endIdx));
                        startIdx = endIdx;
                    }
                    // The bracket always becomes its own one-character segment.
                    node = this.addNode(node, path.substring(startIdx, endIdx + 1), path.substring(0, endIdx + 1));
                    startIdx = endIdx + 1;
                    break;
            }
        }
        // Trailing text after the last bracket is a name segment, the only ending a value callback
        // accepts.
        if (endIdx > startIdx) {
            node = this.addNode(node, path.substring(startIdx, endIdx), path.substring(0, endIdx));
            endsWithName = true;
        }
        if (value && !endsWithName) {
            throw new RuntimeException("Value callback can only be used with a property name");
        }
        node.value = value;
        node.callback = callback;
    }

    private CallbackNode addNode(CallbackNode node, String name, String path) {
        CallbackNode childNode;
        if ((childNode = node.children.get(name)) == null) {
            childNode = new CallbackNode(path);
            node.children.put(name, childNode);
        }
        return childNode;
    }

    public void read(File file) throws IOException {
        JsonFactory factory = new JsonFactory();
        // Closing the parser closes the file it opened.
        try (JsonParser parser = factory.createParser(file)) {
            this.processTokens(this.callbackGraph, parser);
        }
    }

    public void read(InputStream stream) throws IOException {
        JsonFactory factory = new JsonFactory();
        this.processTokens(this.callbackGraph, factory.createParser(stream));
    }

    /**
     * Reads tokens until the END_OBJECT or END_ARRAY that closes the current container, or end of
     * input, so each recursive call covers one nesting level. getCurrentName gives the property a
     * container belongs to, or null at the root and for array elements; scalars are looked up
     * under ".".
     */
    private void processTokens(CallbackNode node, JsonParser parser) throws IOException {
        JsonToken token;
        while ((token = parser.nextToken()) != null) {
            switch (token) {
                case START_OBJECT:
                    this.processChild(node, parser.getCurrentName(), "{", "}", parser);
                    break;
                case START_ARRAY:
                    this.processChild(node, parser.getCurrentName(), "[", "]", parser);
                    break;
                case FIELD_NAME:
                    this.callback(node, parser.getText(), parser);
                    break;
                case END_OBJECT:
                case END_ARRAY:
                    return;
                default:
                    this.callback(node, ".", parser);
                    break;
            }
        }
    }

    /**
     * A null name leaves child null, so unnamed tokens never match a name or WILDCARD.
     */
    private CallbackNode getChildNode(CallbackNode node, String name) {
        CallbackNode child = null;
        if (name != null && (child = node.children.get(name)) == null) {
            child = node.children.get(WILDCARD);
        }
        return child;
    }

    /**
     * A named container first steps to its name's node, while an unnamed one stays on node. It is
     * entered only if that node has an exact openToken child, so a "}" or "]" callback fires only
     * when the matching open key is also registered.
     */
    private void processChild(CallbackNode node, String name, String openToken, String closeToken, JsonParser parser) throws IOException {
        CallbackNode childNode;
        if (name != null) {
            if ((node = this.getChildNode(node, name)) == null) {
                parser.skipChildren();
                return;
            }
        }
        if ((childNode = node.children.get(openToken)) == null) {
            parser.skipChildren();
            return;
        }
        this.callback(node, openToken, parser);
        this.processTokens(childNode, parser);
        this.callback(node, closeToken, parser);
    }

    /**
     * A value callback consumes one token first, so the caller's loop resumes from wherever the
     * callback leaves the parser.
     */
    private void callback(CallbackNode node, String name, JsonParser parser) throws IOException {
        CallbackNode childNode;
        if ((childNode = this.getChildNode(node, name)) != null) {
            if (childNode.callback != null) {
                if (childNode.value) {
                    parser.nextToken();
                }
                childNode.callback.call(parser);
            }
        }
    }

}
