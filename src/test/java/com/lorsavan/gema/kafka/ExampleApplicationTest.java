/*
 * Checks the example end to end and checks that the gema configs stay out when not enabled. The
 * first test calls the Greeter bean and waits on the application's received queue for the
 * published record. The second builds a separate bare context with only the property and config
 * classes.
 */
package com.lorsavan.gema.kafka;

import static org.assertj.core.api.Assertions.assertThat;

import com.lorsavan.gema.kafka.config.ConsumerConfigKafka;
import com.lorsavan.gema.kafka.config.ProducerConfigKafka;
import com.lorsavan.gema.kafka.config.property.GemaKafkaProperty;

import java.util.concurrent.TimeUnit;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.kafka.core.ConsumerFactory;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.kafka.test.context.EmbeddedKafka;

/**
 * Runs the example on the embedded broker with both configs on, and turns them off without one.
 */
@SpringBootTest
@EmbeddedKafka(kraft = true, topics = "greetings")
class ExampleApplicationTest {
    @Autowired
    private ExampleApplication application;

    @Autowired
    private ExampleApplication.Greeter greeter;

    @Test
    void markedMethodPublishesItsReturnValue() throws InterruptedException {
        assertThat(greeter.greet("Ana")).isEqualTo("Hello, Ana!");
        // poll returns null after 30 seconds without a record, which makes the extraction
        // assertion fail rather than hang.
        assertThat(application.received.poll(30, TimeUnit.SECONDS))
                .extracting(ConsumerRecord::topic, ConsumerRecord::key, ConsumerRecord::value)
                .containsExactly("greetings", "hello", "Hello, Ana!");
    }

    @Test
    void producerAndConsumerConfigsStayOffUnlessEnabled() {
        // Producer is set off and the consumer flag is absent, so neither conditional config
        // loads; the context must still start without a broker.
        new ApplicationContextRunner()
                .withUserConfiguration(GemaKafkaProperty.class, ProducerConfigKafka.class, ConsumerConfigKafka.class)
                .withPropertyValues("gema.kafka.producer.enabled=false")
                .run(context -> assertThat(context).hasNotFailed()
                        .doesNotHaveBean(KafkaTemplate.class).doesNotHaveBean(ConsumerFactory.class));
    }
}
