/*
 * Pairs any data object with a Jackson view class. The annotation sends serialization to
 * JsonViewWrapperSerializer instead of writing the two fields, and Lombok generates the accessors.
 */
package com.jaltevel.kos.commons.util.json;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@JsonSerialize(using = JsonViewWrapperSerializer.class)
public class JsonViewWrapper {

	public JsonViewWrapper() {
	}

	public JsonViewWrapper(Object data, Class<?> view) {
		this.data = data;
		this.view = view;
	}

	private Object data;

	private Class<?> view;

}
