/*
 * Tests cartridge insertion driven by RFID. A simulated antenna holds tags by position and the
 * scanner reads them for RfidService. Each readable cartridge tag inserts its container into the
 * holder at its position, and later bags go into the holders after it. The ingredient filter and
 * the test source, which knows only ingredients 101 and 102, decide which bag ids are accepted.
 * The tests cover single and inventory scans, removal, refused tags, and the fuel gauge a sold-out
 * trouble reads from the tag.
 */
package com.jaltevel.kos.ext.freestyle.service.cartridge;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.core.service.trouble.TroubleService;
import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.core.service.broker.MessageBroker;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.service.ingredient.BaseIngredient;
import com.jaltevel.kos.ext.dispense.service.ingredient.IngredientFilter;
import com.jaltevel.kos.ext.dispense.service.ingredient.IngredientService;
import com.jaltevel.kos.ext.dispense.service.ingredient.SimpleIngredientSource;
import com.jaltevel.kos.ext.dispense.service.ingredient.UnknownIngredientTrouble;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertRequest;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertionService;
import com.jaltevel.kos.ext.dispense.service.nozzle.Nozzle;
import com.jaltevel.kos.ext.freestyle.StandardFreestyleAssembly;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.Micro12Board;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;
import com.jaltevel.kos.ext.freestyle.hardware.can.troubles.MicroPumpSoldOutTrouble;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidAntenna;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidReadDescriptor;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidTag;
import com.jaltevel.kos.ext.freestyle.service.rfid.RfidService;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

/**
 * F5: a cartridge tag read at a holder's antenna position inserts its container into the holder.
 */
class RfidCartridgeTest {

    /** Three micro holders at antenna positions 0, 1 and 2. */
    static class App extends StandardFreestyleAssembly {
        /**
         * The builder hands the micro board's pumps out to the holders one each, in order.
         */
        final Micro12Board micro = new Micro12Board(this, "micro", 1, List.of());
        final RfidAntenna antenna = new RfidAntenna();
        final FreestyleCartridgeScanner scanner = new FreestyleCartridgeScanner(antenna);
        final List<CartridgeHolder> holders;

        App() {
            super("app");
            addBoard(micro);
            Nozzle nozzle = new Nozzle(this, "nozzle");
            CartridgeHolderBuilder builder = new CartridgeHolderBuilder(this, nozzle);
            builder.setIncrementNameIterator("cart", 1);
            builder.setPumpIterator(micro.getMicros());
            builder.setScannerIterator(scanner, 0, 1);
            holders = builder.build(3, Holder.MICROS);
        }
    }

    App app;
    BeanContext ctx;

    /** EPC: word 0 = tag version / reserved bits, plant 7, cartridge number; user: bags then their ingredient ids. */
    void tag(int pos, int word0, int cartridge, int userWords, int... ids) {
        // User memory holds the bag count at word 0 and the ids after it, in an array of userWords
        // shorts, so spare words stay zero. The EPC is word0, plant 7, 0, the cartridge number and
        // four zeros.
        short[] user = new short[userWords];
        user[0] = (short) ids.length;
        for (int i = 0; i < ids.length; i++) user[1 + i] = (short) ids[i];
        app.antenna.setTag(pos, new short[] {(short) word0, 7, 0, (short) cartridge, 0, 0, 0, 0}, new short[0], user);
    }

    @BeforeEach
    void boot() {
        app = new App();
        // IngredientFilter is booted so that bag ids the source does not know are refused, as the
        // second test shows.
        ctx = KosHost.boot(app, InsertionService.class, RfidService.class, IngredientService.class, IngredientFilter.class);
        SimpleIngredientSource source = new SimpleIngredientSource("test");
        for (String id : new String[] {"101", "102"}) {
            BaseIngredient ingredient = new BaseIngredient();
            ingredient.setId(id);
            source.add(ingredient);
        }
        ctx.getBean(IngredientService.class).setDefaultSource(source);
    }

    @Test
    void cartridgeTagReadIsInsertedIntoItsHolder() {
        RfidService rfid = ctx.getBean(RfidService.class);
        // The scanner must be registered, and user memory added to the default group, before the
        // single scan can return the user words that list the bags.
        rfid.addScanner(app.scanner);
        rfid.getDefaultGroup().addType(RfidReadDescriptor.USER_MEMORY);
        tag(1, 1, 42, 9, 101, 102);
        Set<RfidTag> gather = new HashSet<>();
        rfid.performSingleScan(RfidReadDescriptor.USER_MEMORY, gather);

        // The two bags go to the holder at position 1 and the next one.
        assertEquals(1, gather.size());
        // The expected id matches EPC words 1 to 3 written as four hex digits each: plant 7, then
        // 0, then cartridge 42 as 2A.
        assertEquals("00070000002A", app.holders.get(1).getContainerId());
        assertEquals("101", app.holders.get(1).getPumps().get(0).getIngredientId());
        assertEquals("102", app.holders.get(2).getIngredientId());
        assertNull(app.holders.get(0).getContainer());

        // The cartridge pulled out empties the holders; an inventory scan puts it back as such.
        app.antenna.setTag(1, null, null, null);
        // With no tag left at position 1, a scan removes the container; no gather set is passed
        // here.
        rfid.performSingleScan(RfidReadDescriptor.USER_MEMORY, null);
        assertNull(app.holders.get(1).getContainer());
        // The pump keeps 101 as its effective ingredient after the container leaves, while the
        // container itself is gone.
        assertEquals("101", app.holders.get(1).getPumps().get(0).getEffectiveIngredientId());
        tag(1, 1, 42, 9, 101, 102);
        app.scanner.inventoryScan();
        // The last insert-start message published shows that the re-insertion came from the
        // inventory scan.
        List<Object> starts = ctx.getBean(MessageBroker.class).getPublished(InsertionService.TOPIC_INSERT_START);
        assertTrue(((InsertRequest) starts.get(starts.size() - 1)).isInventoryScan());
        assertEquals("102", app.holders.get(2).getIngredientId());
    }

    @Test
    void unknownOrUnreadableTagsInsertNothing() {
        tag(0, 1, 1, 9, 999);            // ingredient nobody knows: blocked by the ingredient filter
        tag(1, 1, 2, 5, 101);            // user memory shorter than the read: the read fails
        tag(2, 2, 3, 9, 101);            // tag version 2 is not a freestyle cartridge tag we read
        app.scanner.inventoryScan();
        app.holders.forEach(h -> assertNull(h.getContainer()));
        // The first trouble raised is for the unknown ingredient 999 from the tag at position 0.
        assertInstanceOf(UnknownIngredientTrouble.class, ctx.getBean(TroubleService.class).getTroubles().get(0));

        tag(1, 1, 2, 9);                 // no bags
        // << binds tighter than |, so word 0 is 0x8000 | 0x0200 | 1.
        tag(2, 0x8000 | 2 << 8 | 1, 3, 9, 101); // a technician tag
        app.scanner.inventoryScan();
        app.holders.forEach(h -> assertNull(h.getContainer()));
    }

    /** F10: a pump trouble reaches the fuel gauge (user word 5, tenths of a percent) of the cartridge tag of its holder. */
    @Test
    void pumpTroubleReadsTheFuelGaugeOfItsCartridgeTag() {
        // The user words give bag count 2, ids 101 and 102, and 425 at word 5, so the gauge reads
        // 425 / 10 = 42.5 percent.
        app.antenna.setTag(1, new short[] {1, 7, 0, 42, 0, 0, 0, 0}, new short[0], new short[] {2, 101, 102, 0, 0, 425, 0, 0, 0});
        app.scanner.inventoryScan();
        // Holder 2 takes the cartridge's second bag, so its pump's trouble reaches the same tag.
        MicroPumpSoldOutTrouble second = new MicroPumpSoldOutTrouble((AbstractCANPump<?>) app.holders.get(2).getPumps().get(0));
        assertEquals(42.5, second.getFuelGauge());
        // Holder 0 has no cartridge, so its pump's trouble has no gauge.
        assertNull(new MicroPumpSoldOutTrouble((AbstractCANPump<?>) app.holders.get(0).getPumps().get(0)).getFuelGauge());
        app.antenna.setTag(1, null, null, null);
        app.scanner.inventoryScan();
        // The same trouble object gives null once the tag is gone, so the gauge is read from the
        // current tag each time rather than kept from construction.
        assertNull(second.getFuelGauge());
    }
}
