/*
 * The Kafka aspect reads this annotation at runtime to pick the topic and the optional record key.
 */
package com.lorsavan.gema.kafka.aspect.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks methods intercepted by ProducerKafkaAOP.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GenerateEventKafka {
    /**
     * Used as the topic name.
     */
    String value();
    /**
     * The empty default means no record key.
     */
    String key() default "";
}
