package com.jaltevel.kos.commons.core.service.trouble;

import com.jaltevel.kos.commons.core.service.AbstractService;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * Keeps the current troubles and tells every TroubleAware bean of the context about them; a
 * TroubleListener is told only when its matcher accepts the trouble.
 */
public class TroubleService extends AbstractService {
    private final AtomicInteger lastId = new AtomicInteger();
    private final List<Trouble> troubles = new CopyOnWriteArrayList<>();

    /**
     * Gives the trouble an id, keeps it, then calls its onAdded hook and tells the beans.
     */
    public Trouble add(Trouble trouble) {
        trouble.setId(lastId.incrementAndGet());
        troubles.add(trouble);
        trouble.onAdded();
        tell(trouble, aware -> aware.onTroubleAdded(trouble));
        return trouble;
    }

    /**
     * Follows the trouble's resolve work (already started by Trouble.resolve); once it succeeds
     * (at once when there is none) the beans are told with done true and the trouble is removed.
     * Work that does not succeed leaves it.
     */
    public void resolve(Trouble trouble) {
        FutureWork work = trouble.resolve();
        if (work == null) {
            resolved(trouble);
            return;
        }
        tell(trouble, aware -> aware.onTroubleResolved(trouble, false));
        work.whenFinished(() -> {
            if (work.isSuccess()) {
                resolved(trouble);
            }
        });
    }

    /**
     * Drops a kept trouble, then calls its onRemoved hook and tells the beans.
     */
    public void remove(Trouble trouble) {
        if (troubles.remove(trouble)) {
            trouble.onRemoved();
            tell(trouble, aware -> aware.onTroubleRemoved(trouble));
        }
    }

    public List<Trouble> getTroubles() {
        return new ArrayList<>(troubles);
    }

    private void resolved(Trouble trouble) {
        tell(trouble, aware -> aware.onTroubleResolved(trouble, true));
        remove(trouble);
    }

    private void tell(Trouble trouble, Consumer<TroubleAware> call) {
        for (TroubleAware aware : getCtx().getBeans(TroubleAware.class)) {
            if (aware instanceof TroubleListener listener) {
                TroubleMatcher matcher = listener.getMatcher();
                if (matcher == null || !matcher.match(trouble)) {
                    continue;
                }
            }
            call.accept(aware);
        }
    }
}
