/*
 * Builds the Kafka consumer side for String keys and values from the consumer settings held in
 * GemaKafkaProperty. consumerFactory copies four of those settings into a client property map, and
 * kafkaListenerContainerFactory wraps that factory so @KafkaListener methods get their consumers
 * from it.
 */
package com.lorsavan.gema.kafka.config;

import com.lorsavan.gema.kafka.config.property.ConsumerKafkaConfig;
import com.lorsavan.gema.kafka.config.property.GemaKafkaProperty;

import java.util.HashMap;
import java.util.Map;

import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.kafka.config.ConcurrentKafkaListenerContainerFactory;
import org.springframework.kafka.core.ConsumerFactory;
import org.springframework.kafka.core.DefaultKafkaConsumerFactory;

/**
 * Active only when gema.kafka.consumer.enabled is true. Its serializer entries name deserializers.
 */
@Configuration
@ConditionalOnProperty(prefix = "gema.kafka.consumer", name = "enabled")
public class ConsumerConfigKafka {
    @Autowired
    private GemaKafkaProperty gemaKafkaProperty;

    @Bean
    public ConsumerFactory<String, String> consumerFactory() {
        // Only these four entries reach the client; every other consumer setting keeps the Kafka
        // client default.
        ConsumerKafkaConfig consumer = gemaKafkaProperty.getConsumer();
        Map<String, Object> configProps = new HashMap<>();
        configProps.put(ConsumerConfig.BOOTSTRAP_SERVERS_CONFIG, consumer.getBootstrapServer());
        configProps.put(ConsumerConfig.GROUP_ID_CONFIG, consumer.getGroupId());
        configProps.put(ConsumerConfig.KEY_DESERIALIZER_CLASS_CONFIG, consumer.getKeySerializer());
        configProps.put(ConsumerConfig.VALUE_DESERIALIZER_CLASS_CONFIG, consumer.getValueSerializer());
        // Consumers are created from this map when listener containers start, not here.
        return new DefaultKafkaConsumerFactory<>(configProps);
    }

    @Bean
    public ConcurrentKafkaListenerContainerFactory<String, String> kafkaListenerContainerFactory() {
        ConcurrentKafkaListenerContainerFactory<String, String> factory =
                new ConcurrentKafkaListenerContainerFactory<>();
        // Inside a proxied @Configuration class this call returns the container's single
        // consumerFactory bean rather than building a second one.
        factory.setConsumerFactory(consumerFactory());
        return factory;
    }
}
