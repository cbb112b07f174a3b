package com.jaltevel.kos.ext.dispense.service.insertion;

import com.jaltevel.kos.commons.core.service.AbstractService;
import com.jaltevel.kos.commons.core.service.trouble.Trouble;
import com.jaltevel.kos.commons.core.service.trouble.TroubleAware;
import com.jaltevel.kos.commons.core.service.trouble.TroubleService;
import com.jaltevel.kos.commons.util.KosUtil;
import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.core.service.assembly.AssemblyListener;
import com.jaltevel.kos.core.service.broker.MessageBroker;
import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.DispenseAssembly;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.IntrinsicContainer;
import com.jaltevel.kos.ext.dispense.LockedContainer;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.service.pumpevent.ReplaceLineListener;
import com.jaltevel.kos.ext.dispense.troubles.ContainerTroubleIface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens to assembly, trouble and line-replacement events. The topic constants name the insert
 * start, update, complete and remove messages.
 */
public final class InsertionService extends AbstractService implements AssemblyListener, TroubleAware, ReplaceLineListener {
    /**
     * Start, update and complete share the /kos/insertion/insert prefix; remove sits outside it.
     */
    public static final String TOPIC_INSERT_START = "/kos/insertion/insert/start";
    public static final String TOPIC_INSERT_UPDATE = "/kos/insertion/insert/update";
    public static final String TOPIC_INSERT_COMPLETE = "/kos/insertion/insert/complete";
    public static final String TOPIC_REMOVE = "/kos/insertion/remove";

    /**
     * Filters in run order; requests pending or inserted, one per container.
     */
    private final List<InsertionFilter<?>> filters = new CopyOnWriteArrayList<>();
    private final List<InsertRequest> requests = new CopyOnWriteArrayList<>();

    /**
     * Constructor for InsertionService Object
     */
    private InsertionService() {
    }

    /**
     * Initialize the InsertionService and wire up all of its required fields
     */
    public boolean onBeanReady() {
        // The InsertionFilter beans of the context become filters, in their own group and position.
        getCtx().getBeans(InsertionFilter.class).forEach(this::addFilter);
        return true;
    }

    /**
     * Takes in an Ingredient ID and Holder pairing and inserts them into a Pump
     */
    public void insertIntrinsic(String ingredientId, Holder holder) {
        insert(false, new IntrinsicContainer(holder.getHandle().getPath(), ingredientId), holder);
    }

    /**
     * Takes in an Ingredient ID and Holder Path pairing and inserts them into a Pump
     */
    public void insertIntrinsic(String ingredientId, String holderPath) {
        insertIntrinsic(ingredientId, findHolder(holderPath));
    }

    /**
     * Takes in an Ingredient ID and Holder pairing, then lock the Holder before inserting it into the Pump
     */
    public void insertLocked(String ingredientId, Holder holder) {
        insert(false, new LockedContainer(holder.getHandle().getPath(), ingredientId), holder);
    }

    /**
     * Takes in an Ingredient ID and Holder Path pairing, then lock the Holder before inserting it into the Pump
     */
    public void insertLocked(String ingredientId, String holderPath) {
        insertLocked(ingredientId, findHolder(holderPath));
    }

    /**
     * Insert Container into the Pump of the specified Holder Path
     */
    public void insert(boolean inventoryScan, Container container, String holderPath) {
        // A path of no installed holder inserts nothing.
        Holder holder = findHolder(holderPath);
        if (holder != null) {
            insert(inventoryScan, container, holder);
        }
    }

    /**
     * Insert Container into the Pump of the specified Holder
     */
    public void insert(boolean inventoryScan, Container container, Holder holder) {
        // Slice i goes into the i-th holder of the chain that starts at the given one. The lock
        // keeps a retry off the request until its first check is done.
        synchronized (this) {
            remove(container);
            List<Holder> holders = new ArrayList<>();
            for (Holder next = holder; next != null && holders.size() < container.getSlices().length; next = next.getNext()) {
                holders.add(next);
            }
            InsertRequest request = new InsertRequest(this, inventoryScan, container, holders.toArray(new Holder[0]));
            requests.add(request);
            getCtx().getBeans(InsertionHolderListener.class).forEach(l -> l.onContainerInsertStart(container, request.getHolders()));
            publish(TOPIC_INSERT_START, request);
            check(request);
        }
    }

    /**
     * Runs the enabled filters in order until one blocks; the troubles of the check are added. A
     * blocked request stays pending, any other binds its slices to the holders and their pumps.
     */
    private synchronized void check(InsertRequest request) {
        TroubleService troubleService = getCtx().getBean(TroubleService.class);
        request.warnings.forEach(troubleService::remove);
        request.warnings.clear();
        for (InsertionFilter<?> filter : filters) {
            if (request.isBlocked()) {
                break;
            }
            if (filter.getConfig() == null || filter.getConfig().isEnabled()) {
                filter.checkRequest(request);
                for (Holder holder : request.getHolders()) {
                    for (Pump<?> pump : holder.getPumps()) {
                        filter.checkPumpRequest(new InsertPumpRequest(request, holder, pump));
                    }
                }
            }
        }
        request.firstCheck = false;
        request.blocks.forEach(troubleService::add);
        request.warnings.forEach(troubleService::add);
        if (request.isBlocked()) {
            request.notifyUpdate();
            return;
        }
        Container container = request.getContainer();
        Holder[] holders = request.getHolders();
        for (int i = 0; i < holders.length; i++) {
            if (holders[i].getContainer() != null) {
                remove(holders[i].getContainer());
            }
            holders[i].setSlice(container.getSlice(i));
        }
        request.inserted = true;
        for (Holder holder : holders) {
            for (Pump<?> pump : holder.getPumps()) {
                getCtx().getBeans(InsertionPumpListener.class).forEach(l -> l.onContainerInserted(container, pump));
            }
            holder.notifyChanged();
        }
        publish(TOPIC_INSERT_COMPLETE, request);
    }

    /**
     * Drops the request of the container with its troubles and the troubles on the container; an
     * inserted one leaves its holders empty and its pumps keep the ingredient as previous id.
     */
    private synchronized void remove(Container container) {
        InsertRequest request = requests.stream().filter(r -> r.getContainer() == container).findFirst().orElse(null);
        if (request == null) {
            return;
        }
        requests.remove(request);
        TroubleService troubleService = getCtx().getBean(TroubleService.class);
        for (Trouble trouble : troubleService.getTroubles()) {
            if (request.match(trouble) || trouble instanceof ContainerTroubleIface containerTrouble
                    && Objects.equals(containerTrouble.getContainerId(), container.getId())) {
                troubleService.remove(trouble);
            }
        }
        if (request.inserted) {
            for (Holder holder : request.getHolders()) {
                String ingredientId = holder.getIngredientId();
                holder.setSlice(null);
                for (Pump<?> pump : holder.getPumps()) {
                    pump.setPrevIngredientId(ingredientId);
                    getCtx().getBeans(InsertionPumpListener.class).forEach(l -> l.onContainerRemoved(container, pump));
                }
                holder.notifyChanged();
            }
        }
        getCtx().getBeans(InsertionHolderListener.class).forEach(l -> l.onContainerRemove(container, request.getHolders()));
        publish(TOPIC_REMOVE, container);
    }

    void publish(String topic, Object body) {
        getCtx().getBean(MessageBroker.class).publish(topic, body);
    }

    private Holder findHolder(String holderPath) {
        for (DispenseAssembly assembly : getCtx().getBeans(DispenseAssembly.class)) {
            for (Holder holder : assembly.getAllHolders()) {
                if (holder.getHandle().getPath().equals(holderPath)) {
                    return holder;
                }
            }
        }
        return null;
    }

    /**
     * Takes a holder path string; the overload below takes a Holder.
     */
    public void removeFromHolder(String holderPath) {
        removeFromHolder(findHolder(holderPath));
    }

    public void removeFromHolder(Holder holder) {
        if (holder.getContainer() != null) {
            removeContainer(holder.getContainer());
        }
    }

    /**
     * Removes the given Container
     */
    public void removeContainer(Container container) {
        // A locked container stays; removeLockedContainer takes it out.
        if (!container.isLocked()) {
            remove(container);
        }
    }

    /**
     * Remove the locked Container from the associated Pump
     */
    public void removeLockedContainer(Container container) {
        remove(container);
    }

    /**
     * Adds the passed in InsertionFilter
     */
    public void addFilter(InsertionFilter<?> filter) {
        addFilter(filter, filter.getGroup());
    }

    /**
     * Adds the passed in InsertionFilter and sets its group
     */
    public void addFilter(InsertionFilter<?> filter, double group) {
        addFilter(filter, group, filter.getPosition());
    }

    /**
     * Adds the passed in InsertionFilter, sets its group, and its position
     */
    public void addFilter(InsertionFilter<?> filter, double group, double position) {
        filter.group = group;
        filter.position = position;
        filters.add(filter);
        filters.sort(Comparator.<InsertionFilter<?>>comparingDouble(InsertionFilter::getGroup).thenComparingDouble(InsertionFilter::getPosition));
    }

    /**
     * Removes the passed in InsertionFilter
     */
    public void removeFilter(InsertionFilter<?> filter) {
        filters.remove(filter);
    }

    /**
     * Attempts to continue any pending inserts asynchronously once the all inserts are able to continue
     */
    public void asyncRetryPending() {
        KosUtil.execute(this::retryPending);
    }

    private synchronized void retryPending() {
        for (InsertRequest request : requests) {
            if (!request.inserted && !request.isBlocked() && requests.contains(request)) {
                check(request);
            }
        }
    }

    /**
     * Gets currently inserted Ingredient IDs from other Pumps except the current Pump inside the Assembly
     */
    public Collection<String> getPrevIngredientIds(Pump<?> excludedPump) {
        // The excluded pump is left out, matching InsertRequest.getPrevIngredientIds. A pump gives
        // its effective id: the inserted one, else the one left in its line.
        Set<String> ids = new LinkedHashSet<>();
        for (DispenseAssembly assembly : getCtx().getBeans(DispenseAssembly.class)) {
            for (Holder holder : assembly.getAllHolders()) {
                for (Pump<?> pump : holder.getPumps()) {
                    if (pump != excludedPump && pump.getEffectiveIngredientId() != null) {
                        ids.add(pump.getEffectiveIngredientId());
                    }
                }
            }
        }
        return ids;
    }

    /**
     * Clears out any 'Pending Trouble' Objects from the Pump based on the source and trouble filter
     */
    public void markAndSweep(String source, String troubleFilter) {
        // A pending request of a container from the source goes when a trouble blocking it has the
        // trouble filter as type (any type when the filter is null).
        for (InsertRequest request : requests) {
            if (!request.inserted && Objects.equals(request.getContainer().getSource(), source)
                    && request.blocks.stream().anyMatch(t -> troubleFilter == null || troubleFilter.equals(t.getType()))) {
                remove(request.getContainer());
            }
        }
    }

    /**
     * Called when an Assembly is added to the Kiosk
     */
    public void onPostInstall(Assembly assembly) {
        // Holders of the new assembly may let pending requests go on.
        asyncRetryPending();
    }

    /**
     * Called when an Assembly is removed from the Kiosk
     */
    public void onPostUninstall(Assembly assembly) {
        // The containers in the holders of the assembly are removed with it.
        for (InsertRequest request : requests) {
            if (request.getHolders().length > 0 && request.getHolders()[0].getAssembly() == assembly) {
                remove(request.getContainer());
            }
        }
    }

    /**
     * Called when any Trouble is added to the Assembly
     */
    public void onTroubleAdded(Trouble trouble) {
        // Do nothing
    }

    /**
     * Handles the Trouble resolution of the Insertion Service or forwards the Trouble along if unable to handle
     */
    public void onTroubleResolved(Trouble trouble, boolean done) {
        // A trouble of a request goes to the request; one that no longer blocks lets it be retried.
        requests.stream().filter(r -> r.match(trouble)).forEach(r -> r.onTroubleResolved(trouble, done));
        asyncRetryPending();
    }

    /**
     * Called when a Trouble is removed from the Assembly
     */
    public void onTroubleRemoved(Trouble toRemove) {
        requests.stream().filter(r -> r.match(toRemove)).forEach(r -> r.onTroubleRemoved(toRemove));
        asyncRetryPending();
    }

    /**
     * Called after a new line is replaced on a Pump
     */
    @Override
    public void onLineReplaced(Holder holder) {
        // The new line holds nothing of the ingredient that was in the pumps before.
        for (Pump<?> pump : holder.getPumps()) {
            pump.setPrevIngredientId(null);
        }
    }
}
