/*
 * Loads descriptor overrides that define two ice types, hard and follett, then checks that a new
 * ice agitator offers exactly these types. Choosing a type copies that type's default settings
 * into the config, an unknown type is refused, and clearing the settings followed by
 * onConfigChanged refills them from the current type's defaults.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.subnode.ice;

import com.jaltevel.kos.commons.util.json.JsonDescriptor;
import com.jaltevel.kos.ext.freestyle.FreestyleExtension;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.KSMBoard;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

/** F7/F14: the ice types of the descriptor overrides are the types an ice agitator can take. */
class IceAgitatorTest {

    @Test
    void overridesGiveTheIceTypesAndTheirDefaultSettings() throws Exception {
        String json = "{kos: {freestyle: {ice: {types: {hard: {durationSec: 4, dilutionOffset: 0.5}, follett: {inactivitySec: 30}}}}}}";
        // The overrides are set before the agitator is built, so it is created with these types;
        // the board has no assembly.
        new FreestyleExtension().setOverrides(new JsonDescriptor(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8))));
        IceAgitator ice = new IceAgitator("ice", new KSMBoard(null, "ksm"));
        assertEquals(Set.of("hard", "follett"), Set.copyOf(ice.getIceTypes()));

        ice.setIceType("hard");
        IceAgitatorSettings settings = ice.getConfig().getSettings();
        assertEquals("hard", ice.getConfig().getType());
        assertEquals(4, settings.getDurationSec());
        // The hard defaults come from the JSON: durationSec 4 and dilutionOffset 0.5.
        assertEquals(0.5, settings.getDilutionOffset());
        settings.setDurationSec(9); // the config holds a copy of the type's defaults
        assertEquals(4, ice.getConfig().getAvailableSettings().get("hard").getDurationSec());

        // cubes is not among the types, so the switch returns false and hard stays selected.
        assertFalse(ice.switchType("cubes"));
        assertEquals("hard", ice.getConfig().getType());

        ice.getConfig().setType(IceAgitatorConfig.NAME_FOLLETT);
        ice.getConfig().setSettings(null);
        // With the settings cleared, the change fills them from follett's defaults, so
        // inactivitySec is 30.
        ice.onConfigChanged(null);
        assertEquals(30, ice.getConfig().getSettings().getInactivitySec());
    }
}
