package com.galdetec.welvitra.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.galdetec.welvitra.rx.event.RxPush;
import com.galdetec.welvitra.rx.event.RxRefresh;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import rx.Subscription;

public class RxBusTest {

    @After
    public void tearDown() {
        RxBus.getInstance().reset();
    }

    @Test
    public void postedEventsReachSubscribersOfTheirClassUntilReset() {
        RxBus bus = RxBus.getInstance();
        List<Object> received = new ArrayList<>();
        Subscription subscription = bus.tObservable(RxPush.class).subscribe(received::add);
        RxPush push = new RxPush(3);

        bus.post(push);
        bus.post(new RxRefresh());
        assertEquals(1, received.size());
        assertEquals(push, received.get(0));

        bus.reset();
        RxBus next = RxBus.getInstance();
        assertNotSame(bus, next);
        next.post(new RxPush(5));
        // the old subscriber is on the old bus
        assertEquals(1, received.size());
        subscription.unsubscribe();
    }
}
