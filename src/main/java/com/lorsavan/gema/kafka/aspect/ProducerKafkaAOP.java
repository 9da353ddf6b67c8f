/*
 * Sends the return value of each method marked with GenerateEventKafka to Kafka. After the method
 * returns normally, the advice reads the annotation from the invoked method. It then sends the
 * value as text to the named topic through the autowired template.
 */
package com.lorsavan.gema.kafka.aspect;

import com.lorsavan.gema.kafka.aspect.annotation.GenerateEventKafka;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.stereotype.Component;

/**
 * Aspect that runs after methods annotated with GenerateEventKafka return.
 */
@Aspect
@Component
public class ProducerKafkaAOP {
    @Autowired
    private KafkaTemplate<String, String> kafkaTemplate;

    @AfterReturning(
            pointcut = "@annotation(com.lorsavan.gema.kafka.aspect.annotation.GenerateEventKafka)",
            returning = "retVal"
    )
    public Object sendEvent(JoinPoint jp, Object retVal){
        GenerateEventKafka event =
                ((MethodSignature) jp.getSignature()).getMethod().getAnnotation(GenerateEventKafka.class);
        // An empty annotation key becomes a null record key, so the record is sent without a key.
        String key = event.key().isEmpty() ? null : event.key();
        // String.valueOf turns a null return value into the text "null" rather than failing.
        kafkaTemplate.send(event.value(), key, String.valueOf(retVal));
        return retVal;
    }
}
