package com.jaltevel.kos.commons.util.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.jaltevel.kos.commons.util.KosUtil;

import java.io.IOException;

/**
 * Serializes the data held by a {@link JsonViewWrapper} using the writer for
 * the wrapper's view, so that collection types such as List and Map can be
 * written with a view without annotating them. Null data is written as null.
 */
public class JsonViewWrapperSerializer extends StdSerializer<JsonViewWrapper> {
	public JsonViewWrapperSerializer() {
		// Jackson instantiates the serializer named in @JsonSerialize through this no-arg
		// constructor.
		this(null);
	}

	public JsonViewWrapperSerializer(Class<JsonViewWrapper> t) {
		super(t);
	}

	@Override
	public void serialize(JsonViewWrapper value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
		if (value.getData() != null) {
			// The data is written to a string by a separate view writer and inserted raw, so the
			// outer generator's settings do not reach it.
			jgen.writeRawValue(KosUtil.getWriters().getWriter(value.getView()).writeValueAsString(value.getData()));
		} else {
			jgen.writeNull();
		}
	}
}
