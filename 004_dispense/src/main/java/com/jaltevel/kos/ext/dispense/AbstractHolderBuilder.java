package com.jaltevel.kos.ext.dispense;

import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.ext.dispense.service.nozzle.Nozzle;

import java.util.List;

/**
 * Base for builders that create holders of type T for one assembly and nozzle; subclasses supply
 * the concrete holder through getHolderInstance.
 */
public abstract class AbstractHolderBuilder<T extends Holder> {

	/**
	 * Cursor over build inputs: getValue reads the current element and tick moves to the next.
	 */
	public interface BuilderIterator<T> {

		T getValue();

		void tick();
	}

	/**
	 * Cursor backed by an array of values.
	 */
	public static class ArrayBuilderIterator<T> implements BuilderIterator<T> {

		public ArrayBuilderIterator( T[] arr ) {}

		public T getValue() {return null;}

		public void tick() {}
	}

	/**
	 * Cursor backed by a list of values.
	 */
	public static class ListBuilderIterator<T> implements BuilderIterator<T> {

		public ListBuilderIterator( List<T> list ) {}

		public T getValue() {return null;}

		public void tick() {}
	}

	public AbstractHolderBuilder( DispenseAssembly assembly, Nozzle nozzle ) {}

	/**
	 * Names come from the prefix plus a counter that begins at start and moves by step on each
	 * tick.
	 */
	public void setNameIterator( String prefix, int start, int step ) {}

	/**
	 * Same as setNameIterator with a step of 1.
	 */
	public void setIncrementNameIterator( String prefix, int start ) {}

	/**
	 * Same as setNameIterator with a step of -1.
	 */
	public void setDecrementNameIterator( String prefix, int start ) {}

	public void setNameIterator( BuilderIterator<String> nameIter ) {}

	public void setNameIterator( String... names ) {}

	public void setPumpIterator( List<? extends Pump<?>> pumps ) {}

	/**
	 * Walks the pump list from index start, moving by step on each tick.
	 */
	public void setPumpIterator( List<? extends Pump<?>> pumps, int start, int step ) {}

	public void setPumpIterator( BuilderIterator<? extends Pump<?>> pumpIter ) {}

	/**
	 * Registers another cursor to advance alongside the name and pump cursors.
	 */
	public void addIterator( BuilderIterator<?> iter ) {}

	public T build( String name, Pump<?> pump ) {return null;}

	public T build( String name, Pump<?> pump, String group ) {return null;}

	public T buildWater( Pump<?> pump ) {return null;}

	public T buildWater( Pump<?> pump, int pos ) {return null;}

	public T buildCarb( Pump<?> pump ) {return null;}

	public T buildCarb( Pump<?> pump, int pos ) {return null;}

	public T buildNutritive( Pump<?> pump ) {return null;}

	public T buildNutritive( Pump<?> pump, int pos ) {return null;}

	public T buildNonNutritive( Pump<?> pump ) {return null;}

	public T buildNonNutritive( Pump<?> pump, int pos ) {return null;}

	public T buildMacro( Pump<?> pump ) {return null;}

	/**
	 * Builds count holders, taking names and pumps from the configured cursors.
	 */
	public List<T> build( int count ) {return null;}

	public List<T> build( int count, String group ) {return null;}

	public List<T> build( int count, String group, int pos ) {return null;}

	public List<T> buildMicros( int count, int pos ) {return null;}

	public T assemble( String name, Pump<?> pump, String group ) {return null;}

	/**
	 * Factory hook that each subclass implements to create its own holder type.
	 */
	public abstract T getHolderInstance( Assembly assembly, String name, Pump<?> pump );
}
