package com.jaltevel.kos.commons.core.dispatcher.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method served as a GET or POST endpoint at the given path, relative to the controller
 * base.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ApiEndpoint {

    String GET() default "";

    String POST() default "";

    String desc();

    Param[] params() default {};

    /**
     * Describes one path variable of the endpoint.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({})
    @interface Param {

        String name();

        String desc();
    }
}
