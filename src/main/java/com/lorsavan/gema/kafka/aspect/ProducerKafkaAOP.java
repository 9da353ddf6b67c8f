package com.lorsavan.gema.kafka.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.stereotype.Component;

/**
 * Aspect that runs after methods annotated with GenerateEventKafka return.
 */
@Aspect
@Component
public class ProducerKafkaAOP {

    /**
     * Runs only when the annotated method returns normally. The value returned here does not
     * replace the caller's result.
     */
    @AfterReturning(
            pointcut = "@annotation(com.lorsavan.gema.kafka.aspect.annotation.GenerateEventKafka)",
            returning = "retVal"
    )
    public Object sendEvent(JoinPoint jp, Object retVal){
        System.out.println("Hola mundo");
        return retVal;
    }
}
