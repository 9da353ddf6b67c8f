/*
 * Holds consumer settings bound under gema.kafka.consumer, with Lombok generating the accessors.
 */
package com.lorsavan.gema.kafka.config.property;

import lombok.Data;

@Data
public class ConsumerKafkaConfig {
    private boolean enabled;
    private String bootstrapServer;
    private Class<?> keySerializer;
    private Class<?> valueSerializer;
    private String groupId;
}
