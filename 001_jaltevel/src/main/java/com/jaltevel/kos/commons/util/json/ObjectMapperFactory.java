/*
 * Builds one Jackson ObjectMapper when the class loads and returns it from getInstance. The static
 * block registers java.time serializers and deserializers, including two private nested classes
 * for ZonedDateTime, and then sets parsing, inclusion and failure rules. Every caller shares that
 * one mapper, so a change here affects all of them.
 */
package com.jaltevel.kos.commons.util.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateDeserializer;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateTimeDeserializer;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalTimeDeserializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateSerializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateTimeSerializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalTimeSerializer;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public final class ObjectMapperFactory
{

	/**
	 * Returns the shared ObjectMapper that implements a number of baseline behavior
	 * modifications:
	 *
	 * <ul>
	 * <li>
	 * {@link JsonParser.Feature#ALLOW_YAML_COMMENTS}
	 * </li>
	 * <li>
	 * {@link JsonParser.Feature#ALLOW_SINGLE_QUOTES}
	 * </li>
	 * <li>
	 * {@link JsonParser.Feature#ALLOW_UNQUOTED_FIELD_NAMES}
	 * </li>
	 * <li>
	 * {@link MapperFeature#DEFAULT_VIEW_INCLUSION} = false
	 * </li>
	 * <li>
	 * {@link DeserializationFeature#FAIL_ON_UNKNOWN_PROPERTIES} = false
	 * </li>
	 * <li>
	 * {@link DeserializationFeature#FAIL_ON_NUMBERS_FOR_ENUMS} = true
	 * </li>
	 * <li>
	 * {@link JsonInclude.Include#NON_NULL}
	 * </li>
	 * <li>
	 * {@link SerializationFeature#FAIL_ON_EMPTY_BEANS} = false
	 * </li>
	 * <li>
	 * {@link SerializationFeature#WRITE_DATE_TIMESTAMPS_AS_NANOSECONDS} = false
	 * </li>
	 * <li>
	 * {@link DeserializationFeature#READ_DATE_TIMESTAMPS_AS_NANOSECONDS} = false
	 * </li>
	 * </ul>
	 *
	 * NOTE: This static final instance is shared and thread safe for reuse.
	 *
	 * @return
	 */
	public static ObjectMapper getInstance()
	{
		return objectMapper;
	}

	/**
	 * Assigned once in the static block below, before getInstance can return it.
	 */
	private static final ObjectMapper objectMapper;

	static
	{
		objectMapper = new ObjectMapper();

		// The serializers fix each java.time type to an ISO pattern; the deserializers are the
		// library's stock instances.
		SimpleModule module = new SimpleModule("json-1");

		//LocalTime
		module.addSerializer(LocalTime.class, new LocalTimeSerializer(DateTimeFormatter.ISO_LOCAL_TIME));
		module.addDeserializer(LocalTime.class, LocalTimeDeserializer.INSTANCE);

		//LocalDate
		module.addSerializer(LocalDate.class, new LocalDateSerializer(DateTimeFormatter.ISO_LOCAL_DATE));
		module.addDeserializer(LocalDate.class, LocalDateDeserializer.INSTANCE);

		//LocalDateTime
		module.addSerializer(LocalDateTime.class, new LocalDateTimeSerializer(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
		module.addDeserializer(LocalDateTime.class, LocalDateTimeDeserializer.INSTANCE);

		//ZonedDateTime - to support ISO-8601
		module.addSerializer(ZonedDateTime.class, new Iso8601JavaZonedDateTimeSerializer());
		module.addDeserializer(ZonedDateTime.class, new Iso8601JavaZonedDateTimeDeserializer());

		objectMapper.registerModule(module);

		// With these three features, input like {name: 'x'} followed by a # comment line parses,
		// which strict JSON would reject.
		objectMapper.enable(JsonParser.Feature.ALLOW_YAML_COMMENTS);
		objectMapper.enable(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES);
		objectMapper.enable(JsonParser.Feature.ALLOW_SINGLE_QUOTES);
		// With this off, a writer for a view leaves out every property that has no @JsonView
		// annotation.
		objectMapper.disable(MapperFeature.DEFAULT_VIEW_INCLUSION);
		// Extra JSON fields with no matching property are skipped instead of raising an error.
		objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
		// An integer such as 0 for an enum property is rejected instead of being read as the first
		// constant.
		objectMapper.enable(DeserializationFeature.FAIL_ON_NUMBERS_FOR_ENUMS);
		// Properties whose value is null are left out of the output.
		objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
		// A type with no serializable properties is written as {} instead of throwing.
		objectMapper.disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);
		// Numeric timestamps, where used, are written here and read below as milliseconds, not
		// nanoseconds.
		objectMapper.disable(SerializationFeature.WRITE_DATE_TIMESTAMPS_AS_NANOSECONDS);
		objectMapper.disable(DeserializationFeature.READ_DATE_TIMESTAMPS_AS_NANOSECONDS);
	}

	private ObjectMapperFactory(){}

	/**
	 * Writes only the numeric offset, so a region zone id is dropped; reading the value back gives
	 * a ZonedDateTime whose zone is that fixed offset.
	 */
	private static class Iso8601JavaZonedDateTimeSerializer extends JsonSerializer<ZonedDateTime>
	{
		@Override
		public void serialize(final ZonedDateTime value, final JsonGenerator jgen, final SerializerProvider provider) throws IOException
		{
			jgen.writeString(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value));
			jgen.flush();
		}
	}

	private static class Iso8601JavaZonedDateTimeDeserializer extends JsonDeserializer<ZonedDateTime>
	{
		@Override
		public ZonedDateTime deserialize(final JsonParser parser, final DeserializationContext context) throws IOException
		{
			// Parses with the default ISO zoned format, which accepts the offset form written
			// above, with or without a bracketed zone id; bad text throws the unchecked
			// DateTimeParseException, not an IOException.
			return ZonedDateTime.parse(parser.getText());
		}
	}
}
