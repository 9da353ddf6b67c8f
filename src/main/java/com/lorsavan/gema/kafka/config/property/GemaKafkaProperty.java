/*
 * Binds everything under the gema.kafka prefix into separate producer and consumer groups. It also
 * enables processing of Kafka listener annotations.
 */
package com.lorsavan.gema.kafka.config.property;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.kafka.annotation.EnableKafka;

@Data
@Configuration
@EnableKafka
@ConfigurationProperties(prefix = "gema.kafka")
public class GemaKafkaProperty {
    private ProducerKafkaConfig producer;
    private ConsumerKafkaConfig consumer;
}
