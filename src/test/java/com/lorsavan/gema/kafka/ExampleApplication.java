/*
 * Runs a small host application against an embedded KRaft broker. Each command-line argument is
 * passed to Greeter.greet, whose result the test expects on the greetings topic. listen prints
 * every record from that topic and queues it in received for tests to read.
 */
package com.lorsavan.gema.kafka;

import com.lorsavan.gema.kafka.aspect.annotation.GenerateEventKafka;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.kafka.annotation.KafkaListener;
import org.springframework.kafka.test.EmbeddedKafkaKraftBroker;
import org.springframework.stereotype.Service;

/**
 * Example host app on an embedded broker: greets each argument and prints the records received.
 */
@SpringBootApplication
public class ExampleApplication {
    /**
     * Filled on the listener thread and drained by the test thread, so a thread-safe blocking
     * queue is used.
     */
    final BlockingQueue<ConsumerRecord<String, String>> received = new LinkedBlockingQueue<>();

    public static void main(String[] args) {
        // Started before the Spring context so the broker, with one partition for greetings,
        // already exists when listeners connect.
        new EmbeddedKafkaKraftBroker(1, 1, "greetings").afterPropertiesSet();
        SpringApplication.run(ExampleApplication.class, args);
    }

    @Bean
    public CommandLineRunner greetEachArgument(Greeter greeter) {
        return args -> Arrays.asList(args).forEach(greeter::greet);
    }

    /**
     * earliest makes a group with no committed offset read records that were sent before its
     * partition was assigned.
     */
    @KafkaListener(topics = "greetings", properties = "auto.offset.reset=earliest")
    public void listen(ConsumerRecord<String, String> record) {
        System.out.println("Received key=" + record.key() + " value=" + record.value());
        received.add(record);
    }

    /**
     * Its greetings are published to the greetings topic.
     */
    @Service
    public static class Greeter {
        @GenerateEventKafka(value = "greetings", key = "hello")
        public String greet(String name) {
            return "Hello, " + name + "!";
        }
    }
}
