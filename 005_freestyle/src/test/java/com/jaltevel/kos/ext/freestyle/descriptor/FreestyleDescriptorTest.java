package com.jaltevel.kos.ext.freestyle.descriptor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.jaltevel.kos.commons.util.json.JsonDescriptor;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** F14: the kos.freestyle overrides of a descriptor read as a FreestyleDescriptorFragment. */
class FreestyleDescriptorTest {

    static JsonDescriptor descriptor(String json) throws Exception {
        return new JsonDescriptor(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    void iceTypesReadFromDescriptor() throws Exception {
        JsonDescriptor desc = descriptor("{kos: {freestyle: {ice: {types: {hard: {durationSec: 4}, follett: {inactivitySec: 30}}}}}}");
        FreestyleDescriptorFragment fragment = desc.getBean(FreestyleDescriptorFragment.PATH, FreestyleDescriptorFragment.class);
        assertEquals(Set.of("hard", "follett"), fragment.getIce().getTypes().keySet());
    }

    @Test
    void missingOrMalformedOverridesGiveNoFragment() throws Exception {
        assertNull(descriptor("{kos: {softwareInfo: {name: 'x'}}}").getBean(FreestyleDescriptorFragment.PATH, FreestyleDescriptorFragment.class));
        assertNull(descriptor("{kos: {freestyle: {ice: {types: ['hard']}}}}").getBean(FreestyleDescriptorFragment.PATH, FreestyleDescriptorFragment.class));
        assertNull(descriptor("{kos: {freestyle: {}}}").getBean(FreestyleDescriptorFragment.PATH, FreestyleDescriptorFragment.class).getIce());
    }
}
