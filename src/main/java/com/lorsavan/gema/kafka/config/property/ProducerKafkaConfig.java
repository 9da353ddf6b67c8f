/*
 * Producer connection and serializer settings bound from gema.kafka.producer and read by
 * ProducerConfigKafka.
 */
package com.lorsavan.gema.kafka.config.property;

import lombok.Data;

@Data
public class ProducerKafkaConfig {
    private boolean enabled;
    private String bootstrapServer;
    private Class<?> keySerializer;
    private Class<?> valueSerializer;
}
