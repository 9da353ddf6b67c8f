/*
 * Builds the String-keyed Kafka producer factory and template from the gema.kafka.producer
 * properties, supplying the KafkaTemplate that the aspect autowires. Both beans are registered
 * unless gema.kafka.producer.enabled is set to false, because a missing property counts as
 * enabled.
 */
package com.lorsavan.gema.kafka.config;

import com.lorsavan.gema.kafka.config.property.GemaKafkaProperty;

import java.util.HashMap;
import java.util.Map;

import org.apache.kafka.clients.producer.ProducerConfig;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.kafka.core.DefaultKafkaProducerFactory;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.kafka.core.ProducerFactory;

@Configuration
@ConditionalOnProperty(prefix = "gema.kafka.producer", name = "enabled", matchIfMissing = true)
public class ProducerConfigKafka {
    @Autowired
    private GemaKafkaProperty gemaKafkaProperty;

    @Bean
    public ProducerFactory<String, String> producerFactory() {
        // Only the bootstrap servers and the two serializers are set here, so every other producer
        // setting keeps the Kafka client's default.
        Map<String, Object> configProps = new HashMap<>();
        configProps.put(
                ProducerConfig.BOOTSTRAP_SERVERS_CONFIG,
                gemaKafkaProperty.getProducer().getBootstrapServer());
        // The serializers are Class-typed properties, so Spring converts the configured class
        // names when it binds them.
        configProps.put(
                ProducerConfig.KEY_SERIALIZER_CLASS_CONFIG,
                gemaKafkaProperty.getProducer().getKeySerializer());
        configProps.put(
                ProducerConfig.VALUE_SERIALIZER_CLASS_CONFIG,
                gemaKafkaProperty.getProducer().getValueSerializer());
        return new DefaultKafkaProducerFactory<>(configProps);
    }

    @Bean
    public KafkaTemplate<String, String> kafkaTemplate() {
        // Calling producerFactory() goes through the configuration proxy, so the template reuses
        // the single factory bean rather than building a new one.
        return new KafkaTemplate<>(producerFactory());
    }
}
