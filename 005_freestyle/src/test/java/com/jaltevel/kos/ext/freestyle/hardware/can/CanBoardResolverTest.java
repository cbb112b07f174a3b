/*
 * Runs pump infos through DefaultPumpInfoResolver and reads back "name:category". A prefix
 * combined with a position gives a numbered name, counted from the end when the resolver is
 * reversed. A pump without a prefix, or without a position, keeps its own name, while a category
 * set on the resolver still overrides the pump's category.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can;

import com.jaltevel.kos.ext.freestyle.PumpCategory;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.FCMPump;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.LFCVPump;
import com.jaltevel.kos.ext.freestyle.pumpinfo.DefaultPumpInfoResolver;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class CanBoardResolverTest {

    /**
     * resolve changes the PumpInfo in place, so the name and category are read from the same
     * object afterwards.
     */
    static String resolve(DefaultPumpInfoResolver r, PumpInfo info) {
        r.resolve(info);
        return info.getName() + ":" + info.getCategory();
    }

    @Test
    void namesNumberedPumpsFromPrefixAndPosition() {
        // Position 1 of 4 with prefix v gives v1; reversed, it counts from the end, so 4 − 1 + 1 =
        // 4 gives v4.
        assertEquals("v1:macro", resolve(new DefaultPumpInfoResolver("v"), LFCVPump.pumpInfo(1, 4)));
        assertEquals("v4:macro", resolve(new DefaultPumpInfoResolver("v", true), LFCVPump.pumpInfo(1, 4)));
        // Position 3 of 4 reversed gives 4 − 3 + 1 = 2, so the name is v2; the setters chain to
        // the same result as the constructor.
        assertEquals("v2:macro", resolve(new DefaultPumpInfoResolver().setNamePrefix("v").setReverse(true), LFCVPump.pumpInfo(3, 4)));
    }

    @Test
    void keepsNamesWithoutPrefixOrPosition() {
        // With no prefix, the pump's own name macro3 stays.
        assertEquals("macro3:macro", resolve(new DefaultPumpInfoResolver(), LFCVPump.pumpInfo(3, 4)));
        // The water pump info has no position, so the prefix and reversal leave its name alone,
        // but the resolver's AMBIENT category replaces its own.
        assertEquals("water:ambient", resolve(new DefaultPumpInfoResolver("v", true).setCategory(PumpCategory.AMBIENT), FCMPump.pumpInfoWater()));
    }
}
