/*
 * Tests ingredient lookup across named sources and the recovery of an insertion whose ingredient
 * is unknown. Lookups take either "source::id", a source and id pair, or a bare id that goes to
 * the default source. The second test inserts a container before its ingredient exists, expects an
 * UnknownIngredientTrouble, then adds the ingredient and resolves the trouble. The retried
 * insertion is waited for rather than asserted at once.
 */
package com.jaltevel.kos.ext.dispense.service;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.core.service.trouble.TroubleService;
import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.ContainerSlice;
import com.jaltevel.kos.ext.dispense.service.ingredient.BaseIngredient;
import com.jaltevel.kos.ext.dispense.service.ingredient.IngredientChangeListener;
import com.jaltevel.kos.ext.dispense.service.ingredient.IngredientFilter;
import com.jaltevel.kos.ext.dispense.service.ingredient.IngredientService;
import com.jaltevel.kos.ext.dispense.service.ingredient.SimpleIngredientSource;
import com.jaltevel.kos.ext.dispense.service.ingredient.UnknownIngredientTrouble;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertionService;
import com.jaltevel.kos.ext.dispense.testapp.TestAssembly;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static com.jaltevel.kos.ext.dispense.pipeline.beverage.BeveragePourTest.await;
import static org.junit.jupiter.api.Assertions.*;

class IngredientTest {
    private final TestAssembly asm = new TestAssembly();
    private final BeanContext ctx = KosHost.boot(asm, InsertionService.class, IngredientService.class, IngredientFilter.class);
    private final IngredientService ingredients = ctx.getBean(IngredientService.class);

    /**
     * Makes an ingredient that has only its id set, which is all the lookups compare.
     */
    static BaseIngredient ingredient(String id) {
        BaseIngredient ingredient = new BaseIngredient();
        ingredient.setId(id);
        return ingredient;
    }

    @Test
    void ingredientsAreFoundBySourceAndId() {
        List<String> changes = new ArrayList<>();
        // The listener's second argument is the id of the source that changed. Adding "brands",
        // setting "local" as default, then removing "brands" gives the expected list of three.
        ctx.add((IngredientChangeListener) (service, id, source) -> changes.add(id));
        SimpleIngredientSource brands = new SimpleIngredientSource("brands"), local = new SimpleIngredientSource("local");
        brands.add(ingredient("cola"));
        local.add(ingredient("lemon"));
        ingredients.addSource(brands);
        ingredients.setDefaultSource(local);
        assertEquals("cola", ingredients.getIngredient("brands::cola").getId());
        assertEquals("cola", ingredients.getIngredient("brands", "cola").getId());
        assertEquals("lemon", ingredients.getIngredient("lemon").getId());
        // A bare id is looked up only in the default source "local", which has no "cola", so the
        // result is null.
        assertNull(ingredients.getIngredient("cola"));
        assertNull(ingredients.getIngredient("none::cola"));
        ingredients.removeSource("brands");
        assertFalse(ingredients.hasSource("brands"));
        assertNull(ingredients.getIngredient("brands::cola"));
        assertEquals(List.of("brands", "local", "brands"), changes);
    }

    @Test
    void unknownIngredientIsInsertedOnceKnownAndResolved() throws Exception {
        SimpleIngredientSource brands = new SimpleIngredientSource("brands");
        ingredients.addSource(brands);
        // Pointing S1 at the "brands" source makes the insertion look "cola" up there, where it is
        // not yet present.
        asm.getHolder("S1").setIngSourceId("brands");
        insertion().insert(false, new Container("c1", new ContainerSlice("cola")), "test.S1");
        TroubleService troubles = ctx.getBean(TroubleService.class);
        UnknownIngredientTrouble trouble = (UnknownIngredientTrouble) troubles.getTroubles().get(0);
        assertEquals("cola", trouble.getUnknonwnIngredientId());
        // While the trouble stands, the slice is not applied and pump m1 has no ingredient.
        assertNull(asm.micros.get(0).getIngredientId());
        brands.add(ingredient("cola"));
        troubles.resolve(trouble);
        // Once the trouble is resolved, the insertion completes off the test thread, so the test
        // polls for the ingredient before checking that the trouble list is empty.
        await(() -> "cola".equals(asm.micros.get(0).getIngredientId()));
        assertTrue(troubles.getTroubles().isEmpty());
    }

    private InsertionService insertion() {
        return ctx.getBean(InsertionService.class);
    }
}
