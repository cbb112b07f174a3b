/*
 * Wraps a parsed Jackson tree and reads values from it by dotted paths. Each getter calls getNode
 * and falls back to a default when the path is missing. The bean getters convert the subtree they
 * find with the shared mapper from KosUtil.
 */
package com.jaltevel.kos.commons.util.json;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.jaltevel.kos.commons.util.KosUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

/**
 * Provides a facade to safely traverse complex nested JSON documents.
 */
public class JsonDescriptor {

	/**
	 * Serializing a descriptor writes this tree itself, with no wrapping object.
	 */
	@JsonValue
	private JsonNode root;
	
	public JsonDescriptor(File file) throws IOException {
		root = KosUtil.getMapper().readTree(file);
	}

	public JsonDescriptor(InputStream is) throws IOException {
		// A null stream gives an empty object, so every lookup returns its default.
		if (is == null) {
			root = JsonNodeFactory.instance.objectNode();
		} else {
			root = KosUtil.getMapper().readTree(is);
		}
	}
	
	public JsonDescriptor(JsonNode root) {
		this.root = root;
	}
	
	public JsonNode getNode(String path) {
		String [] names = path.split("\\.");
		JsonNode node = root;
		for (String name: names) {
			// A missing segment ends the walk with null: "a.b" on {"a":{"b":1}} yields the node 1,
			// while "a.c" yields null; names are looked up only as field names.
			if ((node = node.get(name)) == null) {
				break;
			}
		}
		return node;
	}
	
	public String getString(String path) {
		return getString(path, null);
	}
	
	public String getString(String path, String def) {
		JsonNode node = getNode(path);
		if (node != null) {
			// An explicit JSON null also gives def; other values are converted, so the number 5
			// gives "5".
			return node.asText(def);
		}
		return def;
	}
	
	public int getInt(String path) {
		return getInt(path, 0);
	}

	public int getInt(String path, int def) {
		JsonNode node = getNode(path);
		if (node != null) {
			// Text such as "42" converts to 42; text that is not a number gives def.
			return node.asInt(def);
		}
		return def;
	}

	public long getLong(String path) {
		return getLong(path, 0);
	}

	public long getLong(String path, long def) {
		JsonNode node = getNode(path);
		if (node != null) {
			return node.asLong(def);
		}
		return def;
	}

	public double getDouble(String path) {
		return getDouble(path, 0);
	}

	public double getDouble(String path, double def) {
		JsonNode node = getNode(path);
		if (node != null) {
			return node.asDouble(def);
		}
		return def;
	}

	public boolean getBoolean(String path) {
		return getBoolean(path, false);
	}

	public boolean getBoolean(String path, boolean def) {
		JsonNode node = getNode(path);
		if (node != null) {
			return node.asBoolean(def);
		}
		return def;
	}
	
	/**
	 * Conversion errors are swallowed, so a missing path and a malformed value both give null.
	 */
	public <T> T getBean(String path, Class<T> clazz) {
		try {
			JsonNode node = getNode(path);
			if (node == null) {
				return null;
			}
			return KosUtil.getMapper().treeToValue(node, clazz);
		} catch (Exception e) {
			return null;
		}
	}	
	
	@SneakyThrows
	public <T> T getNonNullBean(String path, Class<T> clazz) {
		// Otherwise builds a new instance through the no-argument constructor; @SneakyThrows lets
		// reflection errors escape unchecked.
		T bean = getBean(path, clazz);
		if (bean == null) {
			bean = clazz.getDeclaredConstructor().newInstance();
		}
		return bean;
	}	
	
	/**
	 * Takes a JavaType for generic targets such as List<Foo>, which a Class cannot express.
	 */
	public <T> T getBean(String path, JavaType type) {
		try {
			JsonNode node = getNode(path);
			if (node == null) {
				return null;
			}
			return KosUtil.getMapper().treeToValue(node, type);
		} catch (Exception e) {
			return null;
		}
	}	
	
	public JsonNode getRoot() {
		return this.root;
	}

}
